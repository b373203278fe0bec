/*
 * Shows one tab of a paged user list, whose tab key comes from the NearlistBean passed to
 * newInstance, in a refreshable EasyRecyclerView. initView wires the empty and error views and
 * calls setupRecyclerAdapter, which picks a layout manager, an item view holder and a scroll
 * listener. lazyFetchData, tab events and the reload buttons go through onRefresh to
 * loadData(true), which replaces the list, while scrolling near the end calls onMoreShow to append
 * a page. The isLoading flag is shared by both request paths so that only one runs at a time. The
 * items list holds the data across view destruction, and lastRefreshTime drives the time-based
 * refresh rules in the EventBus handlers.
 */
package com.mm.michat.home.ui.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.CacheCleaner;
import unnamed.AccountManager;
import unnamed.AdScrollEvent;
import unnamed.AppForegroundMonitor;
import unnamed.AppUtil;
import unnamed.CommonDialog;
import unnamed.CloseHomeEvent;
import unnamed.DensityUtil;
import unnamed.ErrorBean;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.ListScrollEvent;
import unnamed.LiveRefreshConfig;
import unnamed.Logger;
import unnamed.UserInfoLauncher;
import unnamed.NearbyGridAdapter;
import unnamed.NearbyUser;
import unnamed.PermissionEvent;
import unnamed.PermissionHelper;
import unnamed.RecyclerAdapter;
import unnamed.ResultCallback;
import unnamed.SpacingItemDecoration;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabChangeEvent;
import unnamed.TabReselectEvent;
import unnamed.ToastUtil;
import unnamed.UrlRouter;
import unnamed.UserListData;
import unnamed.UserListRequester;
import unnamed.UserSession;
import unnamed.CardItemViewHolder;
import unnamed.GridAltItemViewHolder;
import unnamed.GridItemViewHolder;
import unnamed.LinearItemViewHolder;

/**
 * 推荐页面的用户列表
 */
public class RecommendFragment extends MichatBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecyclerAdapter.OnMoreListener, RecyclerAdapter.OnNoMoreListener {
    public static final String TAG = RecommendFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the NearlistBean and initView reads it back.
     */
    public static final String ARG_TITLE = "title";
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    Unbinder unbinder;
    View rootView;
    /**
     * Resolved on the first onScrolled call from the layout manager actually set, then reused for
     * every later scroll event.
     */
    protected layoutManagerType layoutType;
    AppCompatTextView emptyUserText, emptyUserHint, locationTitle, locationHint;
    RoundButton emptyRefreshButton, errorReloadButton, openLocationButton;
    View emptyView, errorView;
    LinearLayout emptyUserLayout, noLocationLayout;
    /**
     * Kept in step with the adapter's data by onDataLoaded and onMoreShow, and outlives the view,
     * so setupRecyclerAdapter can refill a new adapter from it. Item click handlers index into
     * this list by adapter position.
     */
    List<NearbyUser> items = new ArrayList<>();
    RecyclerAdapter<NearbyUser> adapter;
    /**
     * One request object serves both the full refresh and load more; tab is set once in initView,
     * while lasttime and coordinates are overwritten on each loadData.
     */
    private UserListRequester requester = new UserListRequester();
    private UserListData reqParam = new UserListData();
    /**
     * Replaced in initView by the bean from the arguments; its key selects the tab and its
     * adheight sets the ad scroll step.
     */
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    /**
     * Set when a request starts and cleared in every callback; onScrolled and onMoreShow check it
     * so that a scroll cannot start a second load while one is pending.
     */
    private boolean isLoading;
    /**
     * Pixel distances scrolled up and down since the last cache clear; each resets to zero when it
     * passes the threshold computed in onScrolled.
     */
    private int scrollUpCache = 0;
    private int scrollDownCache = 0;
    /**
     * Pixel distances scrolled since the last AdScrollEvent in each direction, compared against
     * the ad height from nearlistBean.
     */
    private int adScrollUpDistance = 0;
    private int adScrollDownDistance = 0;

    public RecommendFragment() {
    }

    /**
     * Builds the fragment with its tab configuration in the arguments, so the bean survives
     * fragment recreation and is read in initView.
     */
    public static RecommendFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, nearlistBean);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscribers can run while
        // no view exists; they null-check adapter and recyclerView for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger.debug("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Set before calling super, so the flag is already true while the base class's
        // onViewCreated runs; onDestroyView clears it again.
        isViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("推荐页面onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("推荐页面onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling the view fields lets pending callbacks see that the
        // view is gone; onMoreShow, onLoadError and the event handlers test these fields for null
        // before touching them.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
        isViewCreated = false;
        Logger.debug("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + this.nearlistBean.key);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Both the error reload button and the empty list refresh button run the same full
        // refresh; the location button asks for permission under request code 1005, whose answer
        // arrives in onPermissionsGranted or onPermissionsDenied.
        switch (v.getId()) {
            case R.id.rb_reloading:
                onRefresh();
                break;
            case R.id.rb_emptyuserrefre:
                onRefresh();
                break;
            case R.id.rb_openlocationpermission:
                // The prompt's last word is chosen by whether UserSession.getSex() returns "2".
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才可以查看附近" + ("2".equals(UserSession.getSex()) ? "男神" : "女神"),
                        1005, MichatBaseActivity.locationPermissions);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        // If the argument bean is null, none of the views or the adapter are set up, so everything
        // below depends on newInstance having been used.
        nearlistBean = getArguments().getParcelable(ARG_TITLE);
        if (nearlistBean != null) {
            reqParam.tab = nearlistBean.key;
            errorView = recyclerView.getErrorView();
            errorReloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
            errorReloadButton.setOnClickListener(this);
            emptyView = recyclerView.getEmptyView();
            emptyUserLayout = (LinearLayout) emptyView.findViewById(R.id.layout_emptyuser);
            emptyUserText = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuser);
            emptyUserHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuserhint);
            emptyRefreshButton = (RoundButton) emptyView.findViewById(R.id.rb_emptyuserrefre);

            noLocationLayout = (LinearLayout) emptyView.findViewById(R.id.layout_nolocationpermission);
            locationTitle = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocation);
            locationHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocationhint);
            openLocationButton = (RoundButton) emptyView.findViewById(R.id.rb_openlocationpermission);
            emptyRefreshButton.setOnClickListener(this);
            openLocationButton.setOnClickListener(this);
            setupRecyclerAdapter();
            // The nearlist tab shows one of two empty states: the normal empty message when
            // location permission is held, otherwise the layout with the button that requests it.
            // Any other tab always shows the plain empty message.
            if (reqParam.tab.equals("nearlist")) {
                emptyUserText.setText("暂无附近用户");
                if (PermissionHelper.hasPermissions(this.getContext(), MichatBaseActivity.locationPermissions)) {
                    emptyUserLayout.setVisibility(View.VISIBLE);
                    noLocationLayout.setVisibility(View.GONE);
                } else {
                    emptyUserLayout.setVisibility(View.GONE);
                    noLocationLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emptyUserLayout.setVisibility(View.VISIBLE);
                emptyUserText.setText("暂无用户");
                noLocationLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Chooses adapter, layout manager and spacing from MiChatApplication.isappcheck and a fixed
     * package string, then attaches a scroll listener for avatar preloading, load more, cache
     * clearing and ad events, and finally binds the adapter with the current items.
     */
    private void setupRecyclerAdapter() {

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        RecyclerView.LayoutManager layoutManager = null;
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 6));
        // When isappcheck is not "1", the first group of branches is used; otherwise the second
        // group, which adds a linear list, a card staggered grid and a wider-spaced grid.
        if (!MiChatApplication.isappcheck.equals("1")) {
            if ("com.china.cijian".equals("com.fengliao.app.live")) {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new CardItemViewHolder(parent);
                    }
                };
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                // The grid has two columns, and the adapter's span lookup is built for the same
                // count so that its items span consistently with the manager.
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
                layoutManager = manager;
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 2));
            } else if ("com.china.cijian".equals("com.mm.tutu") || "com.china.cijian".equals("com.mm.jiaoliao")
                    || "com.china.cijian".equals("com.diying.huliao")) {
                adapter = new NearbyGridAdapter(getActivity());
                NearbyGridAdapter nearbyGridAdapter = (NearbyGridAdapter) adapter;
                // The click listener maps the position back into items, so items must hold the
                // same order as the adapter's data for the right user to open.
                nearbyGridAdapter.setOnItemClickListener(new NearbyGridAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View itemView, int postion, String midleheadpho) {
                        OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                        reqParam.userid = items.get(postion).userid;
                        reqParam.midleheadpho = midleheadpho;
                        UserInfoLauncher.open(mContext, reqParam);
                    }
                });
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 3));
            } else {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new GridItemViewHolder(parent);
                    }
                };
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
                layoutManager = manager;
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 2));

            }
        } else {
            if ("com.china.cijian".equals("com.mm.peiliao")) {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new LinearItemViewHolder(parent);
                    }
                };
                layoutManager = new LinearLayoutManagerWrapper(getContext());
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 6));
            } else if ("com.china.cijian".equals("com.mm.miliao")) {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new CardItemViewHolder(parent);
                    }
                };
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 6));

            } else if ("com.china.cijian".equals("com.mm.youliao")) {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new GridAltItemViewHolder(parent);
                    }
                };
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
                layoutManager = manager;
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 10));
            } else if ("com.china.cijian".equals("com.fengliao.app.live")) {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new CardItemViewHolder(parent);
                    }
                };
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
                layoutManager = manager;
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 2));
            } else if ("com.china.cijian".equals("com.mm.tutu") || "com.china.cijian".equals("com.mm.jiaoliao")
                    || "com.china.cijian".equals("com.diying.huliao")) {
                adapter = new NearbyGridAdapter(getActivity());
                NearbyGridAdapter nearbyGridAdapter = (NearbyGridAdapter) adapter;
                nearbyGridAdapter.setOnItemClickListener(new NearbyGridAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View itemView, int postion, String midleheadpho) {
                        OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                        reqParam.userid = items.get(postion).userid;
                        reqParam.midleheadpho = midleheadpho;
                        UserInfoLauncher.open(mContext, reqParam);
                    }
                });
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 3));
            } else {
                adapter = new RecyclerAdapter<NearbyUser>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new GridItemViewHolder(parent);
                    }
                };
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
                layoutManager = manager;
                recyclerView.setLayoutManager(layoutManager);
                itemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(getActivity(), 2));
            }
        }
        // The spacing decoration also pads the outer edges, the leading edge and header and footer
        // rows, not only the gaps between items.
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored so that loadData(false) can skip applying a background result while the
                // user is dragging or the list is settling.
                scrollState = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The size comes from the layout manager, while the preloaded entries are
                        // read from adapter.getAllData().
                        int size = recyclerView.getLayoutManager().getItemCount();
                        // 停止滑动时预加载后面几项的头像
                        try {
                            // lastVisiblePosition is the last visible position from onScrolled,
                            // so this preloads up to four items past the visible ones,
                            // never the last index. Example: size 20, position 14 preloads indices
                            // 15 to 18; 19 fails "< size - 1". The layout count can differ from
                            // getAllData(), and the Exception catch absorbs any index error from
                            // get.
                            if (lastVisiblePosition + 1 < size - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 1).headpho);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 1).headpho);
                            }
                            if (lastVisiblePosition + 2 < size - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 2).headpho);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 2).headpho);
                            }
                            if (lastVisiblePosition + 3 < size - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 3).headpho);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 3).headpho);
                            }
                            if (lastVisiblePosition + 4 < size - 1) {
                                preloadImage(adapter.getAllData().get(lastVisiblePosition + 4).headpho);
                                Logger.debug("addOnScrollListener", "onScrolled" + adapter.getAllData().get(lastVisiblePosition + 4).headpho);
                            }
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            Logger.debug(ex.getMessage());
                        } catch (Exception ex1) {
                            Logger.debug(ex1.getMessage());
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // GridLayoutManager is a subclass of LinearLayoutManager, so grid managers also
                // match the first test; both cases read findLastVisibleItemPosition, so the result
                // is the same. Any other manager type throws.
                if (layoutType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutType = layoutManagerType.LINEAR_LAYOUT;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutType = layoutManagerType.GRID_LAYOUT;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                    } else {
                        throw new RuntimeException(
                                "不支持的layoutManager");
                    }
                }

                switch (layoutType) {
                    case LINEAR_LAYOUT:
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID_LAYOUT:
                        lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID_LAYOUT:
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (staggeredPositions == null) {
                            // Allocated once with one slot per span and refilled on every scroll;
                            // with two spans it holds the last visible position of each column.
                            staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(staggeredPositions);
                        lastVisiblePosition = findMaxValue(staggeredPositions);
                        break;
                }
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                //接近列表末尾时加载更多
                if (lastVisiblePosition >= totalCount - 4 && dy > 0 && !isLoading) {
                    onMoreShow();
                }
                if (recyclerView.getAdapter().getItemCount() > 0) {
                    // The threshold is eight times the first child's height, or 20 pixels if no
                    // child is laid out. Example: 300-pixel rows give 2400, so the cache is
                    // cleared after more than 2400 pixels of travel in one direction.
                    int mScrollThreshold = 20;
                    if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                        mScrollThreshold = 8 * recyclerView.getLayoutManager().getChildAt(0).getHeight();
                    }
                    // Posted on every scroll frame whose downward step exceeds 60 pixels, so one
                    // fast fling can post several ListScrollEvents.
                    boolean isSignificantDelta = dy > 60;
                    if (isSignificantDelta) {
                        EventBus.getDefault().post(new ListScrollEvent());
                    }
                    if (dy > 0) {
                        scrollDownCache += Math.abs(dy);
                    } else {//dy小于为上拉
                        scrollUpCache += Math.abs(dy);
                    }
                    // The two directions accumulate separately, so alternating short scrolls up
                    // and down each take longer to reach the threshold than one steady scroll.
                    if (scrollDownCache > mScrollThreshold) {
                        scrollDownCache = 0;
                        Logger.debug("下拉清缓存");
                        CacheCleaner.clear(getContext());
                    }
                    if (scrollUpCache > mScrollThreshold) {
                        scrollUpCache = 0;
                        Logger.debug("上滑清缓存");
                        CacheCleaner.clear(getContext());
                    }
                    try {
                        // adheight is a string; a null or non-numeric value throws inside the try,
                        // and the empty catch then skips ad events for that frame. Example: if
                        // adHeight converts to 150 pixels, three frames of dy = 60 reach 180,
                        // which posts AdScrollEvent(true) and resets the downward distance.
                        int adheightDp = Integer.valueOf(nearlistBean.adheight);
                        if (adheightDp > 0) {
                            int adHeight = DensityUtil.dp2px(getContext(), adheightDp);
                            if (dy > 0) {
                                adScrollDownDistance += Math.abs(dy);
                            } else {//dy小于为上拉
                                adScrollUpDistance += Math.abs(dy);
                            }
                            if (adScrollDownDistance > adHeight) {
                                adScrollDownDistance = 0;
                                EventBus.getDefault().post(new AdScrollEvent(true));
                            }
                            if (adScrollUpDistance > adHeight) {
                                adScrollUpDistance = 0;
                                EventBus.getDefault().post(new AdScrollEvent(false));
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });
        // Both showing and clicking the load more error footer call resumeMore on the adapter.
        adapter.setError(R.layout.view_adaptererror, new RecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The fragment itself is the load more listener, so the adapter's more footer calls
        // onMoreShow alongside the scroll trigger in onScrolled; isLoading keeps the two from
        // overlapping.
        adapter.setMore(R.layout.view_more, this);
        // Refills the new adapter from items kept since an earlier view, so a recreated view shows
        // the earlier data without a request.
        adapter.addAll(items);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        if (items != null && items.size() <= 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * Expects a non-empty array, as filled by findLastVisibleItemPositions. Example: per-column
     * last positions {11, 12} give 12.
     */
    private int findMaxValue(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * Empty urls are skipped. Glide fetches the image into its cache at high priority without a
     * target view, keeping the source data on disk, so a later bind can be served from cache.
     */
    void preloadImage(String url) {
        if (!StringUtil.isEmpty(url)) {
            Glide.with(this).load(url).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
        }
    }

    @Override
    protected void initData() {
    }

    int lastVisiblePosition = 0;
    int[] staggeredPositions = null;


    boolean isViewCreated = false;
    /**
     * Both timestamps start at construction time, so the 60-second and 15-minute rules in the
     * TabChangeEvent handler count from creation until the first request.
     */
    long lastRefreshTime = System.currentTimeMillis();
    long lastFetchTime = System.currentTimeMillis();
    /**
     * Stays -1 until the first scroll state change, which matches neither SETTLING nor DRAGGING in
     * loadData's check.
     */
    int scrollState = -1;

    @Override
    protected void lazyFetchData() {
        Log.i(TAG, "lazyFetchData");
        onRefresh();
    }

    /**
     * For the nearlist tab, missing location permission skips the request: it records
     * lastRefreshTime so that event handlers do not retry at once, asks for permission under code
     * 1005 and shows the empty view, whose permission layout was chosen in initView.
     */
    @Override
    public void onRefresh() {
        if (reqParam.tab.equals("nearlist")) {
            if (PermissionHelper.hasPermissions(this.getContext(), MichatBaseActivity.locationPermissions)) {
                loadData(true);
            } else {
                lastRefreshTime = System.currentTimeMillis();
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才可以查看附近" + ("2".equals(UserSession.getSex()) ? "男神" : "女神"),
                        1005, MichatBaseActivity.locationPermissions);
                if (recyclerView != null) {
                    recyclerView.showEmpty();
                }
            }
        } else {
            loadData(true);
        }
    }

    /**
     * Bound to the main looper so that onDataLoaded touches the views on the UI thread. Message 0
     * carries a UserListData built by the delayed post in loadData.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i(TAG, "start hidemode refresh");
                    UserListData result = (UserListData) msg.obj;
                    onDataLoaded(result);
                    break;

            }
        }
    };

    /**
     * Replaces the list instead of appending: adapter and items are both cleared and then refilled
     * with the same page. A null or empty page leaves both empty and shows the empty view. Nothing
     * changes once the activity is gone or finishing, and any exception is only printed.
     */
    void onDataLoaded(UserListData result) {
        try {
            // Recorded before the activity check, so a result that arrives after the activity has
            // finished still updates the shared refresh time.
            LiveRefreshConfig.getInstance().setLastRefreshTime(System.currentTimeMillis());
            if (getActivity() != null && !getActivity().isFinishing()) {
                recyclerView.showRecycler();
                adapter.clear();
                items.clear();
                if (result.items == null || result.items.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    items.addAll(result.items);
                    if (adapter instanceof NearbyGridAdapter) {
                        NearbyGridAdapter adapter = (NearbyGridAdapter) this.adapter;
                        adapter.setTotalCount(items.size());
                    }
                    adapter.addAll(result.items);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Error 101 logs the account out, -1 treats msg as a JSON error body shown in a dialog, and
     * any other code shows the list if data remains, otherwise the error view, and then a toast.
     */
    void onLoadError(int error, String msg) {
        try {
            if (error == 101) {
                AccountManager.getInstance().logout();
            } else if (error == -1) {
                //返回json字符串解析
                JsonElement jsonElement = new JsonParser().parse(msg);
                Gson gson = new Gson();
                final ErrorBean errorBean = gson.fromJson(jsonElement, ErrorBean.class);
                if (getContext() != null) {
                    final CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
                    builder.setMessage(errorBean.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (errorBean.gotourl.startsWith("mqqwpa://")) {
                                if (AppUtil.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                    UrlRouter.open(errorBean.gotourl, getContext());
                                    EventBus.getDefault().post(new CloseHomeEvent(true));
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                    builder.show();
                                }
                            } else {
                                EventBus.getDefault().post(new CloseHomeEvent(true, errorBean.gotourl));
                            }
                        }
                    });
                    // Not cancelable, so the dialog can only leave through its single button.
                    builder.setCancelable(false);
                    builder.show();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }

                }
                // Error -2 gets a fixed network failure message; other codes show the server's
                // text as is.
                if (error == -2) {
                    ToastUtil.showMessage("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showMessage(msg);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * refresh true shows the progress view and replaces the list when the result arrives. refresh
     * false is a quiet background fetch: it keeps the current list visible and applies the result
     * only under the conditions checked in the callback.
     */
    void loadData(final boolean refresh) {
        try {
            isLoading = true;
            lastRefreshTime = System.currentTimeMillis();
            // lasttime is reset to 0 on every full load, and onMoreShow sends reqParam as this
            // method leaves it.
            reqParam.lasttime = 0;
            reqParam.longitude = MiChatApplication.longitude;
            reqParam.latitude = MiChatApplication.latitude;
            if (refresh) {
                recyclerView.showProgress();
            } else {
                // Only the quiet path stamps lastFetchTime; the callback compares against it to
                // drop results that arrive too late.
                lastFetchTime = System.currentTimeMillis();
            }
            requester.load(reqParam, new ResultCallback() {
                public void handleResult(final UserListData result) {
                    isLoading = false;
                    if (refresh) {
                        Log.i(TAG, "isRefresh true");
                        onDataLoaded(result);
                    } else {
                        // refresh is false here, so this reduces to: not dragging or settling, and
                        // the answer came within 10 seconds of the request. Example: a reply after
                        // 12 seconds, or one that arrives mid-fling, is discarded and the old list
                        // stays.
                        if (!((scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) && !refresh)
                                && (System.currentTimeMillis() - lastFetchTime <= 10000L)) {
                            Log.i(TAG, "isRefresh false");
                            if (result.items != null && result.items.size() > 0) {
                                for (int i = 0; i < result.items.size(); i++) {
                                    // Avatars of the new page are preloaded first so they are
                                    // likely cached when the list is swapped two seconds later.
                                    preloadImage(result.items.get(i).headpho);
                                }
                            }
                            // The 2000 ms delay gives the preloads time to run before the list is
                            // swapped; the message then reaches onDataLoaded through mHandler.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = Message.obtain();
                                    message.obj = result;
                                    message.what = 0;
                                    mHandler.sendMessage(message);
                                }
                            }, 2000);
                        }
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    handleResult((UserListData) result);
                }

                @Override
                public void onFail(int error, String msg) {
                    // Cleared before the error handling so that a later scroll can retry even if
                    // onLoadError throws or returns early.
                    isLoading = false;
                    onLoadError(error, msg);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //当权限允许时走这里
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case 1005://获取定位
                onRefresh();
                EventBus.getDefault().post(new PermissionEvent("android.permission.ACCESS_COARSE_LOCATION"));
                break;
        }
    }

    //当权限拒绝的时候走这里
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1005://获取定位
                if (recyclerView != null) {
                    recyclerView.showEmpty();
                }
                showLocationPermissionDialog();
                break;
        }
    }

    //定位权限被拒绝时提示去开启
    public void showLocationPermissionDialog() {
        try {
            String type = "2".equals(UserSession.getSex()) ? "男神" : "女神";
            final CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setTitle("很遗憾");
            builder.setMessage("定位权限开启失败，" + "无法为你推荐附近的" + type + "和你聊天，你感兴趣的" + type + "也无法发现你。" + "请在设置-应用管理-闪爱-权限中开启" + getResources().getString(R.string.app_name) + "的定位权限");
            builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UrlRouter.open("in://power?type=location", getContext());
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * Appends the next page; unlike loadData it neither resets the list nor shows progress.
     * isLoading gates entry, and handleResult clears it only after the page is added.
     */
    @Override
    public void onMoreShow() {
        if (!isLoading) {
            isLoading = true;
            lastRefreshTime = System.currentTimeMillis();
            requester.load(reqParam, new ResultCallback() {
                public void handleResult(final UserListData result) {
                    // An empty or null page stops paging and shows the no-more footer. Otherwise
                    // items and adapter are appended in step, as in onDataLoaded. Once the view is
                    // destroyed only items takes the page, and the next view's adapter starts from it.
                    if (result.items == null || result.items.size() == 0) {
                        if (adapter != null) {
                            adapter.stopMore();
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    } else {
                        items.addAll(result.items);
                        if (adapter instanceof NearbyGridAdapter) {
                            // Cast through the outer field because the local name shadows it; the
                            // total count is taken from items after the append.
                            NearbyGridAdapter adapter = (NearbyGridAdapter) RecommendFragment.this.adapter;
                            adapter.setTotalCount(items.size());
                        }
                        if (adapter != null) {
                            adapter.addAll(result.items);
                        }
                    }
                    isLoading = false;
                }

                @Override
                public void onSuccess(Object result) {
                    handleResult((UserListData) result);
                }

                @Override
                public void onFail(int error, String msg) {
                    // Switches the footer to the error layout, whose listener set in
                    // setupRecyclerAdapter resumes loading when it is shown or clicked.
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setErrorLayout(R.layout.view_adaptererror);
                    }
                    isLoading = false;
                    onLoadError(error, msg);
                }
            });
        }
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {
    }

    public void checkTab() {
        if (reqParam.tab.equals("nearlist")) {


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabReselectEvent tabReselectEvent) {
        Log.i(TAG, "RefreshRecommendEvent");
        // Below JELLY_BEAN_MR2 the attached and hidden checks are skipped; on later versions the
        // fragment must be attached and not hidden to react.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !isDetached() && !isHidden()) {
            try {
                // Re-selecting the "first" tab refreshes only if this fragment is the visible page
                // and the app is in the foreground.
                if (tabReselectEvent.getTab().equals("first") && getUserVisibleHint() && AppForegroundMonitor.getInstance().isForeground()) {
                    Log.i(TAG, "RefreshRecommendEvent1111");
                    onRefresh();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabChangeEvent isVisibleToUserEvent) {
        // Handles switching to the "first" tab while this page is visible, choosing the kind of
        // refresh by the time since lastRefreshTime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !isDetached() && !isHidden()) {
            Log.i(TAG, "isVisibleToUserEvent");
            if (isVisibleToUserEvent != null && isVisibleToUserEvent.getPosition().equals("first") && getUserVisibleHint()) {
                // After more than 900000 ms (15 minutes), an empty list gets a full refresh while
                // a filled one gets a quiet loadData(false), which keeps current items visible.
                if (System.currentTimeMillis() - lastRefreshTime > 15 * 60000) {
                    if (adapter != null && adapter.getAllData().size() <= 0) {
                        Logger.debug("isVisibleToUserEvent", "onRefresh getUserVisibleHint()= " + getUserVisibleHint() + " userlistReqParam.tab= " + reqParam.tab);
                        onRefresh();
                    } else {
                        Logger.debug("isVisibleToUserEvent", "getNewDataRefresh getUserVisibleHint()= " + getUserVisibleHint() + " userlistReqParam.tab= " + reqParam.tab);
                        loadData(false);
                    }
                } else {
                    // Within 15 minutes only an empty list is reloaded, and only if at least 60000
                    // ms have passed, so quick tab switches do not repeat failed or empty
                    // requests.
                    if (adapter != null && adapter.getAllData().size() <= 0) {

                        Logger.debug("isVisibleToUserEvent", "数据列表是空的情况");
                        if (System.currentTimeMillis() - lastRefreshTime > 60000) {
                            Logger.debug("isVisibleToUserEvent", "获取刷新数据");
                            onRefresh();
                        }

                    }
                }
            }
        }

    }

    /**
     * Layout kinds that onScrolled distinguishes to read the last visible position.
     */
    public enum layoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT
    }
}
