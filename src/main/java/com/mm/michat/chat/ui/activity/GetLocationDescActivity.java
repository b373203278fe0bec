/*
 * Lets the user pick a nearby place: it takes one AMap location fix, then runs paged AMap POI
 * searches within 3000 metres of that fix for the typed keyword and city, and returns the tapped
 * PoiItem to the caller. Fixes arrive in onLocationChanged and search pages in onPoiSearched, and
 * both drive the EasyRecyclerView through the adapter and its empty, error and no-permission
 * views. The keyword, city, centre point, page number and loading flag are shared fields. Every
 * search rebuilds the query with buildQuery before buildSearch, which reads that query. Searches
 * start only after a fix succeeds, because the search bound needs centerPoint.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonDialog;
import unnamed.ItemViewHolder;
import unnamed.RecyclerAdapter;
import unnamed.ListDividerDecoration;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.UrlRouter;
import unnamed.PermissionEvent;
import unnamed.LiveCloseEvent;
import unnamed.DensityUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.LocationServiceUtil;
import org.greenrobot.eventbus.EventBus;

public class GetLocationDescActivity extends MichatBaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    /**
     * 返回结果码
     */
    public final static int RESULT_CODE_POI = 8885;
    /**
     * 返回的数据
     */
    public final static String EXTRA_POI_ITEM = "poiItem";

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.cet_location)
    public ClearEditText cetLocation;
    @BindView(R.id.pb_loading)
    public ProgressBar pbLading;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.rv_locationresult)
    public EasyRecyclerView rvLocationresult;

    /**
     * 位置信息列表
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * 定位客户端
     */
    public AMapLocationClient locationClient = null;
    /**
     * 选项配置
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 位置搜索
     */
    PoiSearch poiSearch;
    /**
     * 页面
     */
    public int pageNum = 1;
    /**
     * 个数
     */
    public int count = 20;
    /**
     * 城市
     */
    public String city = "";
    /**
     * 搜索关键字
     */
    public String keyword = "";
    /**
     * 中心点坐标
     */
    public LatLonPoint centerPoint = null;
    /**
     * 查询条件
     */
    PoiSearch.Query query;
    /**
     * 定位是否完成
     */
    public boolean locationReady = false;
    /**
     * 适配器
     */
    RecyclerAdapter<PoiItem> adapter;
    /**
     * 是否正在加载
     */
    public boolean loadingMore = false;
    /**
     * 空白布局
     */
    RelativeLayout emptyLayout;
    /**
     * 空白图片
     */
    ImageView ivEmpty;
    /**
     * 空白文案
     */
    AppCompatTextView emptyTextView;
    /**
     * 设置权限布局
     */
    LinearLayout noPermissionLayout;
    /**
     * 提示文案1
     */
    AppCompatTextView openLocationText;
    /**
     * 提示文案2
     */
    AppCompatTextView openLocationHint;
    /**
     * 设置按钮
     */
    RoundButton openPermissionButton;
    /**
     * 错误视图
     */
    View errorView;
    /**
     * 空白视图
     */
    View emptyView;
    /**
     * 错误提示
     */
    AppCompatTextView errorText;
    /**
     * 重试按钮
     */
    RoundButton retryButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_locationdesclist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Relies on initView having created locationClient through initLocation; the field is not
     * null-checked here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the location service and drops this activity as the client's listener.
        locationClient.onDestroy();
    }


    @Override
    public void initData() {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * Every exit path goes through here: the back arrow, a picked item, and the dialog buttons. So
     * each one plays the slide-out animation that pairs with the slide-in set at the start of
     * initView.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    /**
     * initLocation must run first, because the permission check at the end and the retry button
     * both call locationClient.startLocation.
     */
    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        initLocation();
        cetLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword is always stored, even before the first fix, so onLocationChanged
                // can search with whatever was typed while the fix was pending.
                keyword = cetLocation.getText().toString().trim();
                if (locationReady) {
                    // Resetting to page 1 makes the result take the page-1 branch of
                    // onPoiSearched, which replaces the list instead of appending to it.
                    pageNum = 1;
                    buildQuery(keyword, city);
                    buildSearch();
                    poiSearch.searchPOIAsyn();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter = new RecyclerAdapter<PoiItem>(this) {

            @Override
            public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

                return new PlaceInfoViewHolder(parent);
            }

        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PoiItem poiItem = adapter.getAllData().get(position);
                Intent intent = new Intent();
                // The caller gets result code RESULT_CODE_POI (8885) and reads the chosen PoiItem
                // under the key EXTRA_POI_ITEM.
                intent.putExtra(GetLocationDescActivity.EXTRA_POI_ITEM, poiItem);
                GetLocationDescActivity.this.setResult(RESULT_CODE_POI, intent);
                finish();
            }
        });
        // The load-more footer and the scroll listener below both call loadMore, and the
        // loadingMore flag keeps them from asking for the same page twice.
        adapter.setMore(R.layout.view_locationmore, new RecyclerAdapter.OnLoadListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // The list's empty view holds two alternative layouts, the no-results layout and the
        // no-permission layout, which are switched by visibility. The error view holds the message
        // and the retry button.
        emptyView = rvLocationresult.getEmptyView();
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.layout_empty);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyTextView = (AppCompatTextView) emptyView.findViewById(R.id.tv_empty);
        noPermissionLayout = (LinearLayout) emptyView.findViewById(R.id.layout_nolocationpermission);
        openLocationText = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocation);
        openLocationHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocationhint);
        openPermissionButton = (RoundButton) emptyView.findViewById(R.id.rb_openlocationpermission);
        openPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1005 is what onPermissionsGranted and onPermissionsDenied switch
                // on.
                PermissionHelper.requestPermissions(GetLocationDescActivity.this, "需要开启位置权限，才能看到附近的位置。", 1005, locationPermissions);
            }
        });

        errorView = rvLocationresult.getErrorView();
        errorText = (AppCompatTextView) errorView.findViewById(R.id.tv_errorgetloc);
        retryButton = (RoundButton) errorView.findViewById(R.id.rb_errorgetloc);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fix is one-shot, so each retry asks for a new fix, and a successful fix then
                // runs a fresh search.
                locationClient.startLocation();
            }
        });
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLocationresult.setAdapter(adapter);
        ListDividerDecoration decoration = new ListDividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), DensityUtil.dp2px(this, 12.0f), 10);
        decoration.setDrawLastItem(true);
        decoration.setDrawHeaderFooter(false);
        rvLocationresult.addItemDecoration(decoration);
        rvLocationresult.setLayoutManager(linearLayout);
        rvLocationresult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 接近列表底部时加载下一页
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    if (!loadingMore) {
                        loadMore();
                    }
                }
            }
        });
        openLocationText.setText("开启定位功能");
        // With permission, the fix starts under the spinner with the no-results layout showing.
        // Without it, the no-permission layout is shown and permission is requested with code
        // 1005.
        if (PermissionHelper.hasPermissions(this, locationPermissions)) {
            locationClient.startLocation();
            pbLading.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            noPermissionLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            noPermissionLayout.setVisibility(View.VISIBLE);
            PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, locationPermissions);
        }
    }


    /**
     * 初始化定位相关代码
     */
    public void initLocation() {
        // The client is built on the application context and is set to give a single high-accuracy
        // fix per startLocation call, with address data, no mock locations and no cache.
        locationClient = new AMapLocationClient(MiChatApplication.getContext());
        // 设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        locationOption.setOnceLocation(true);
        // 设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        // 禁止模拟位置
        locationOption.setMockEnable(false);
        //关闭定位缓存
        locationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        Logger.debug("MAPTEST", "initMaPLocationService finish");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The spinner is hidden for every outcome, success or error.
        pbLading.setVisibility(View.GONE);
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // locationReady lets later text changes search. city and centerPoint feed every later
            // query. This search uses the current keyword and pageNum, and the progress view stays
            // until onPoiSearched shows the list.
            locationReady = true;
            city = aMapLocation.getCity();
            centerPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            buildQuery(keyword, city);
            buildSearch();
            poiSearch.searchPOIAsyn();
            rvLocationresult.showProgress();
        } else if (aMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {//无权限
            rvLocationresult.showError();
            locationReady = false;
            if (PermissionHelper.hasPermissions(this, locationPermissions)) {
                if (!LocationServiceUtil.isLocationServiceEnabled(this)) {
                    showLocationError("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationError(aMapLocation.getLocationDetail(), "");
                }
            } else {
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, locationPermissions);
            }
        } else {
            // Any other error code shows the SDK's detail text when there is one, and a generic
            // retry message otherwise.
            rvLocationresult.showError();
            locationReady = false;
            if (!StringUtil.isEmpty(aMapLocation.getLocationDetail())) {
                showLocationError(aMapLocation.getLocationDetail(), "");
            } else {
                showLocationError("获取位置信息失败，请重试", "");
            }
        }
    }

    /**
     * 配置查询条件
     */
    public PoiSearch.Query buildQuery(String keyWord, String city) {
        // The empty string is the POI category, so only the keyword and city narrow the search.
        // Pages hold count (20) items, and the page number is taken from pageNum. The query goes
        // into the query field for buildSearch.
        query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(count);
        query.setPageNum(pageNum);
        return query;
    }

    /**
     * 构造PoiSearch对象
     */
    private PoiSearch buildSearch() {
        // A new PoiSearch is made for each request from the latest query, limited to a 3000-metre
        // circle around centerPoint.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 3000));
        return poiSearch;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // loadingMore is cleared only in onPoiSearched: by a non-empty page equal to pageNum or
        // page 1, or by a failed search.
        if (!loadingMore) {
            loadingMore = true;
            // For example, pageNum goes from 1 to 2, so this requests items 21 to 40 of the
            // current keyword.
            pageNum++;
            buildQuery(keyword, city);
            buildSearch();
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            rvLocationresult.showRecycler();
            if (poiResult != null && poiResult.getPois() != null) {
                // The page number comes from the result's own query, not from pageNum, so a late
                // reply can be matched against what is currently wanted.
                int currentPage = poiResult.getQuery().getPageNum();
                int size = poiResult.getPois().size();
                if (size > 0) {
                    tvHint.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list for a new keyword or a new fix, and ends any next-page
                    // load of the old list.
                    if (currentPage == 1) {
                        loadingMore = false;
                        poiItems.clear();
                        adapter.clear();
                        poiItems.addAll(poiResult.getPois());
                        adapter.addAll(poiItems);
                    } else if (pageNum == currentPage) {
                        loadingMore = false;
                        poiItems.addAll(poiResult.getPois());
                        adapter.addAll(poiResult.getPois());
                    }
                    adapter.stopMore();
                    // A short page means the end of the results. For example, 13 results against a
                    // page size of 20 shows the no-more footer, while exactly 20 keeps loading
                    // enabled.
                    if (size < count) {
                        adapter.setNoMore(R.layout.view_locationnomore);
                    }
                } else {
                    // An empty first page clears the old results and the hint and shows the
                    // no-results view.
                    if (currentPage == 1) {
                        Logger.debug("MAPTEST", "getPois == 0");
                        tvHint.setVisibility(View.GONE);
                        poiItems.clear();
                        adapter.clear();
                        rvLocationresult.showEmpty();
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_locationnomore);
                    } else {
                        // Here size is 0, which is always below count, so the no-more footer is
                        // always set.
                        adapter.stopMore();
                        if (size < count) {
                            adapter.setNoMore(R.layout.view_locationnomore);
                        }
                    }
                }
            }
        } else {
            // A failed next page is asked for again by the next loadMore.
            if (loadingMore) {
                loadingMore = false;
                // For example, a failed page 3 puts pageNum back to 2, so the next loadMore asks
                // for page 3 again. A failed first-page search only shows the toast, which ends
                // with rCode.
                pageNum--;
            }
            ToastUtil.showMessage("获取附近位置失败，请稍后重试" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick({R.id.iv_topback})
    public void onViewClicked(View view) {
        // finish() is the overridden one, so the exit animation plays.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Request code 1005 is the one used by every location-permission request here. On grant,
        // the fix starts, the no-permission layout is swapped for the no-results layout, and a
        // PermissionEvent for coarse location is posted on EventBus.
        switch (requestCode) {
            case 1005:
                locationClient.startLocation();
                emptyLayout.setVisibility(View.VISIBLE);
                noPermissionLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new PermissionEvent("android.permission.ACCESS_COARSE_LOCATION"));
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1005:
                showPermissionDeniedDialog();
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, and both buttons close the activity. The settings button
     * first opens the in-app route to the location permission page. Exceptions while building the
     * dialog are only logged.
     */
    public void showPermissionDeniedDialog() {
        try {
            final CommonDialog dialog = new CommonDialog(GetLocationDescActivity.this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置信息失败");
            dialog.setMessage("使用附近位置功能需要开启位置权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("in://power?type=location", GetLocationDescActivity.this);
                    GetLocationDescActivity.this.finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GetLocationDescActivity.this.finish();
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 显示定位错误情况
     */
    public void showLocationError(String errorMessage, final String url) {
        // A LiveCloseEvent with the BACKGROUND close type is posted on EventBus before every
        // location-error dialog.
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final CommonDialog dialog = new CommonDialog(GetLocationDescActivity.this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置失败");
            dialog.setMessage(errorMessage);
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is opened only when one was given. The activity stays open either
                    // way, leaving the error view and its retry button.
                    if (!StringUtil.isEmpty(url)) {
                        UrlRouter.open(url, GetLocationDescActivity.this);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Each row inflates item_place, finds its views with findView, and shows the PoiItem's title
     * and snippet.
     */
    public class PlaceInfoViewHolder extends ItemViewHolder {

        @BindView(R.id.place_name)
        public AppCompatTextView placeName;

        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress;

        @BindView(R.id.place_select)
        public ImageView placeSelect;

        @Override
        public void setData(Object o) {
            // The adapter hands rows a plain Object, which is cast here, so the adapter must hold
            // only PoiItem values.
            bindItem((PoiItem) o);
        }

        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
            placeName = (AppCompatTextView) findView(R.id.place_name);
            placeAdress = (AppCompatTextView) findView(R.id.place_adress);
            placeSelect = (ImageView) findView(R.id.place_select);
        }

        public void bindItem(PoiItem data) {
            // The item is passed to the base holder's setData before the row's text is set.
            super.setData(data);
            placeName.setText(data.getTitle());
            placeAdress.setText(data.getSnippet());
        }

    }
}
