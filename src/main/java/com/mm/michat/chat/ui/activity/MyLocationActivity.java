/*
 * Lets the user pick a place near their current position and hands it back to the screen that
 * opened this one. initView sets up the map and a one-shot location client. A successful fix in
 * onLocationChanged centres the camera and starts an asynchronous nearby search, and onPoiSearched
 * fills both mData and the list adapter with the results. Tapping a row changes selectedIndex and
 * moves the camera and the single marker, while a place picked in the search screen replaces the
 * list with that one item. The right title button packs the selected item into a LocationInfoBean
 * result and finishes.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonDialog;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.RecyclerAdapter;
import unnamed.ListDividerDecoration;
import unnamed.ListViewHolder;
import unnamed.LiveCloseEvent;
import unnamed.LocationServiceUtil;
import unnamed.Logger;
import unnamed.PermissionEvent;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UrlRouter;

/**
 * The activity is its own click, location and POI-search listener, so every SDK callback lands in
 * the methods below.
 */
public class MyLocationActivity extends MichatBaseActivity implements View.OnClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.iv_openserach)
    public ImageView ivOpenserach;
    public static final int REQUEST_CODE = 1111;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.tv_right)
    public AppCompatTextView tvRight;
    @BindView(R.id.rl_normaltitle)
    public RelativeLayout rlNormaltitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.ll_map)
    public LinearLayout llMap;
    @BindView(R.id.map)
    public MapView mMapView;//地图
    @BindView(R.id.pb)
    public ProgressBar mPb;
    @BindView(R.id.rlMap)
    public RelativeLayout mRlMap;
    @BindView(R.id.rl_locationdetaillist)
    public RelativeLayout rlLocationdetaillist;
    @BindView(R.id.rvPOI)
    public EasyRecyclerView mRvPOI;
    public AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption locationOption = null;
    AppCompatTextView emptyUserText;
    AppCompatTextView emptyHintText;
    RoundButton retryButton;
    LinearLayout emptyLayout;
    AppCompatTextView openLocationText;
    AppCompatTextView openLocationHintText;
    RoundButton openLocationButton;
    LinearLayout noLocationPermissionLayout;
    LinearLayoutManager layoutManager;
    AMap aMap;//控制地图行为
    MyLocationStyle myLocationStyle;
    UiSettings uiSettings;
    MarkerOptions markerOptions;
    Marker locationMarker;
    LinearLayoutManager placeLayoutManager;
    RecyclerAdapter<PoiItem> placeAdapter;
    /**
     * Nothing in this class changes it, so every query built here asks for page 0.
     */
    int pageNum = 0;
    PoiSearch.Query poiQuery;
    PoiSearch poiSearch;
    View emptyView;
    /**
     * Zoom used for the first camera move after a fix. Row taps and picked search results copy the
     * camera's current zoom into it before recentring, so the user's zoom is kept.
     */
    float zoomLevel = 17;
    /**
     * Holds the same items as placeAdapter, because both are cleared and refilled together. The
     * confirm button reads the chosen place from here, while row taps read from the adapter.
     */
    private List<PoiItem> mData = new ArrayList<>();
    /**
     * Position of the chosen place in mData. It is reset to 0 whenever the list is refilled, so
     * the first result starts out chosen. The view holder shows the check mark on the row whose
     * position equals it.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive every lifecycle call (create, resume, pause, save, destroy)
        // from its activity. These overrides forward them, and onDestroy also ends the location
        // client.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Ends the location service and drops this activity as the client's listener.
        locationClient.onDestroy();
    }

    @Override
    public void left_1_click(boolean backable) {
        finish();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out animation replaces the default exit
        // transition. It pairs with the slide-in set at the start of initView.
        overridePendingTransition(R.anim.bottom_silent,
                R.anim.anim_bottom_out_activity);
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // A missing network only raises a toast, and setup goes on regardless.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showMessage("网络不给力，请检查网络设置。");
        }
        // 初始化地图
        initMap();
        // Must run before the permission check below, because both branches that start locating
        // use locationClient.
        initLocation();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        placeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        placeAdapter = new RecyclerAdapter<PoiItem>(this) {
            @Override
            public ListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };
        placeAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            // notifyDataSetChanged rebinds every row, so the check mark moves from the old row to
            // the tapped one.
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                placeAdapter.notifyDataSetChanged();
                PoiItem item = placeAdapter.getAllData().get(position);
                zoomLevel = aMap.getCameraPosition().zoom;
                moveCamera(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), zoomLevel);
                // 显示地图上对应的标记
                showMarker(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            }
        });
        // The list's empty view holds two alternative layouts: a retry layout for failed locating
        // and a layout asking for location permission. The code below shows one and hides the
        // other for each case.
        emptyView = mRvPOI.getEmptyView();
        emptyLayout = (LinearLayout) emptyView.findViewById(R.id.layout_emptyuser);
        emptyUserText = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuser);
        emptyHintText = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuserhint);
        retryButton = (RoundButton) emptyView.findViewById(R.id.rb_emptyuserrefre);
        noLocationPermissionLayout = (LinearLayout) emptyView.findViewById(R.id.layout_nolocationpermission);
        openLocationText = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocation);
        openLocationHintText = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocationhint);
        openLocationButton = (RoundButton) emptyView.findViewById(R.id.rb_openlocationpermission);
        retryButton.setOnClickListener(this);
        openLocationButton.setOnClickListener(this);
        final ListDividerDecoration itemDecoration = new ListDividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), DensityUtil.dp2px(this, 12), 10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        mRvPOI.addItemDecoration(itemDecoration);
        mRvPOI.setAdapter(placeAdapter);
        mRvPOI.setLayoutManager(layoutManager);
        emptyHintText.setVisibility(View.GONE);
        emptyUserText.setText("获取定位失败，请稍后重试");
        openLocationText.setText("开启定位功能");
        // With permission already held, locating starts at once and the empty view is primed with
        // the retry layout in case it fails. Otherwise the permission layout is shown and
        // permission is requested with code 1005, which onPermissionsGranted and
        // onPermissionsDenied then match.
        if (PermissionHelper.hasPermissions(this, locationPermissions)) {
            locationClient.startLocation();
            emptyLayout.setVisibility(View.VISIBLE);
            noLocationPermissionLayout.setVisibility(View.GONE);
        } else {
            mRvPOI.showEmpty();
            emptyLayout.setVisibility(View.GONE);
            noLocationPermissionLayout.setVisibility(View.VISIBLE);
            PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, locationPermissions);
        }
    }

    /**
     * 在地图上显示需要的位置
     *
     * @param latitude
     * @param longitude
     * @param zoom
     */
    public void moveCamera(double latitude, double longitude, float zoom) {
        // newLatLngZoom sets both the centre and the zoom, and animateCamera moves the map there
        // smoothly.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
        aMap.animateCamera(update);//改变地图状态
    }

    /**
     * 在地图上显示需要的位置
     *
     * @param latitude
     * @param longitude
     */
    public void showMarker(double latitude, double longitude) {
        // 显示地图上对应的标记
        if (locationMarker != null) {
            // Only one marker is kept on the map: the previous one is removed before a new one is
            // added at the given point.
            locationMarker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)));
        locationMarker = aMap.addMarker(markerOptions);
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(MiChatApplication.getContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Each startLocation call yields a single fix, so retrying or granting permission must
        // call startLocation again. Address data is requested so that the city can feed
        // buildQuery. Mock locations and the cache are turned off, so each fix is fresh.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        Logger.debug("MAPTEST", "initMaPLocationService finish");

    }

    /**
     * 初始化地图
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        //设置定位蓝点
        myLocationStyle = new MyLocationStyle();
        // The blue dot refreshes every 3000 ms and the camera follows it. The fully transparent
        // stroke and fill colours hide the accuracy circle, leaving only the custom icon.
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.bg_locationicon));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 设置缩放按钮是否显示;
        uiSettings.setCompassEnabled(false);//设置指南针是否显示;
        uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示，非必需设置。
        uiSettings.setScrollGesturesEnabled(true);// 设置地图是否可以滑动;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only code 1005 is handled. Granting starts a fix, swaps the empty view to the retry
        // layout, and posts a PermissionEvent for coarse location on the default EventBus so other
        // subscribers can react.
        switch (requestCode) {
            case 1005:
                locationClient.startLocation();
                emptyLayout.setVisibility(View.VISIBLE);
                noLocationPermissionLayout.setVisibility(View.GONE);
                EventBus.getDefault().post(new PermissionEvent("android.permission.ACCESS_COARSE_LOCATION"));
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1005:
                // A denial leads to a dialog that finishes the activity if the user cancels.
                showPermissionDialog();
                break;
        }
    }

    public void showPermissionDialog() {
        try {
            CommonDialog dialog = new CommonDialog(this).builder();
            // The dialog can't be dismissed by tapping outside it. The positive button opens an
            // in-app route and leaves the dialog up, and the negative button dismisses it and
            // closes this screen. Any exception while building or showing the dialog is logged and
            // not rethrown.
            dialog.setCancelable(false);
            dialog.setTitle("地理位置需要定位权限");
            dialog.setMessage("使用地理位置功能需要定位权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.open("in://power?type=sound", MyLocationActivity.this);
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    private String buildStaticMapUrl(double latitude, double longitude) {
        // The location and marker parameters put longitude before latitude. For example, latitude
        // 10.0 and longitude 20.0 give location=20.0,10.0 and markers=mid,,A:20.0,10.0. The map
        // has zoom 16, a size of 750*300, and one marker labelled A.
        String url = "https://restapi.amap.com/v3/staticmap?location=" + longitude + "," + latitude + "&zoom=16&size=750*300&markers=mid,,A:" + longitude + "," + latitude;
        Logger.debug("MAPTEST", url);
        // 日志中不输出 key
        return url + "&key=YOUR_AMAP_WEB_KEY";
    }

    @Override
    public void onClick(View view) {
        // The retry button asks for one more fix, and the permission button requests permission
        // again under code 1005.
        switch (view.getId()) {
            case R.id.rb_emptyuserrefre:
                locationClient.startLocation();
                break;
            case R.id.rb_openlocationpermission:
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, locationPermissions);
                break;
        }
    }

    @OnClick({R.id.iv_topback, R.id.tv_right,R.id.iv_openserach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                // A place is sent back only if mData has more items than selectedIndex. Example:
                // an empty list has size 0 and index 0, so 0 > 0 fails, size > 0 also fails, and
                // the "location failed" toast appears. Any non-empty list that fails the first
                // test prompts the user to pick a place instead.
                if (mData != null && mData.size() > selectedIndex) {
                    PoiItem item = mData.get(selectedIndex);
                    Intent intent = new Intent();
                    // The result extra "location" carries latitude, longitude, title, snippet and
                    // a static map image URL for the place.
                    intent.putExtra("location", new LocationInfoBean(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getTitle(), item.getSnippet(), buildStaticMapUrl(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (mData != null && mData.size() > 0) {
                        ToastUtil.showMessage("请先选择位置信息");
                    } else {
                        ToastUtil.showMessage("获取定位失败，请尝试重新定位");
                    }
                }
                break;
            case R.id.iv_openserach:
                // Opens the place search screen. Request code 8885 routes its answer to
                // onActivityResult.
                Intent intent = new Intent(this,GetLocationDescActivity.class);
                startActivityForResult(intent,8885);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    // Any reply with code 8885 and a non-null intent is handled. A returned PoiItem becomes the
    // only list item, is marked chosen at index 0, and gets the camera and marker at the current
    // zoom.
    if(requestCode == 8885 && data !=null){
            PoiItem poiItem = data.getParcelableExtra(GetLocationDescActivity.EXTRA_POI_ITEM);
            if(null != poiItem){
                mData.clear();
                placeAdapter.clear();
                mData.add(poiItem);
                selectedIndex = 0;
                placeAdapter.addAll(mData);
                zoomLevel = aMap.getCameraPosition().zoom;
                moveCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), zoomLevel);
                // 显示地图上对应的标记
                showMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            }
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // On success the camera centres on the fix. Then buildQuery must run before searchNearby,
        // because searchNearby builds the search from the poiQuery field that buildQuery sets. The
        // list shows progress until onPoiSearched answers.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            Logger.debug("MAPTEST", " AMapLocation.getLatitude()= " + aMapLocation.getLatitude() + "-- location.getLongitude()= " + aMapLocation.getLongitude());
            moveCamera(aMapLocation.getLatitude(), aMapLocation.getLongitude(), zoomLevel);
            poiQuery = buildQuery(aMapLocation.getCity());
            poiSearch = searchNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            poiSearch.searchPOIAsyn();// 异步搜索
            mRvPOI.showProgress();
        } else if (aMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
            mRvPOI.showEmpty();
            if (PermissionHelper.hasPermissions(this, locationPermissions)) {
                if (!LocationServiceUtil.isLocationServiceEnabled(this)) {
                    showErrorDialog("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showErrorDialog(aMapLocation.getLocationDetail(), "");
                }
            } else {
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, locationPermissions);
            }
        } else {
            // Any other error shows the SDK's detail text, or a generic network-or-permission
            // message if that text is empty.
            mRvPOI.showEmpty();
            if (!StringUtil.isEmpty(aMapLocation.getLocationDetail())) {
                showErrorDialog(aMapLocation.getLocationDetail(), "");

            } else {
                showErrorDialog("定位失败，请检查网络或权限后重试", "");
            }

        }
    }

    public PoiSearch.Query buildQuery(String city) {
        // The query has an empty keyword and type, is limited to the fix's city, and returns up to
        // 30 items per page.
        poiQuery = new PoiSearch.Query("", "", city);
        poiQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum);//设置查询页码
        return poiQuery;
    }

    private PoiSearch searchNearby(Double latitude, Double longitude) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // The search covers a 3000 m radius around the fix, and its results come back to
        // onPoiSearched on this activity.
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3000));
        return poiSearch;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The list is shown first and then switched back to the empty view for a failed code, a
        // null result or zero places. mPb is hidden only when places arrive.
        mRvPOI.showRecycler();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getPois() != null) {
                if (poiResult.getPois().size() > 0) {
                    mPb.setVisibility(View.GONE);
                    mData.clear();
                    placeAdapter.clear();
                    // mData is refilled before the adapter, and selectedIndex goes back to 0, so
                    // the first nearby place is chosen by default.
                    mData.addAll(poiResult.getPois());
                    selectedIndex = 0;
                    placeAdapter.addAll(mData);
                } else {
                    Logger.debug("MAPTEST", "getPois == 0");
                    mRvPOI.showEmpty();
                }
            } else {
                mRvPOI.showEmpty();
            }
        } else {
            mRvPOI.showEmpty();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Row for one place: name, address snippet, and a check mark that shows whether the row is the
     * chosen one.
     */
    public class PlaceInfoViewHolder extends ListViewHolder {
        @BindView(R.id.place_name)
        public AppCompatTextView placeName;
        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress;
        @BindView(R.id.place_select)
        public ImageView placeSelect;

        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
            placeName = (AppCompatTextView) findView(R.id.place_name);
            placeAdress = (AppCompatTextView) findView(R.id.place_adress);
            placeSelect = (ImageView) findView(R.id.place_select);
        }

        @Override
        public void setData(Object data) {
            PoiItem placeInfo = (PoiItem) data;
            bind(placeInfo);
        }

        public void bind(PoiItem placeInfo) {
            super.setData(placeInfo);
            placeName.setText(placeInfo.getTitle());
            placeAdress.setText(placeInfo.getSnippet());
            // The check mark depends only on the row position matching selectedIndex, so a change
            // of selection shows up only when rows are rebound.
            if (selectedIndex == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }

    }

    public void showErrorDialog(String content, final String url) {
        // Before the dialog appears, a LiveCloseEvent of the BACKGROUND type is posted on the
        // default EventBus.
        EventBus.getDefault().post(new LiveCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            CommonDialog dialog = new CommonDialog(this).builder();
            dialog.setCancelable(false);
            dialog.setTitle("获取位置失败");
            dialog.setMessage(content);
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty url, the confirm button only dismisses the dialog. Otherwise
                    // it first opens that route.
                    if (!StringUtil.isEmpty(url)) {
                        UrlRouter.open(url, MyLocationActivity.this);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

}
