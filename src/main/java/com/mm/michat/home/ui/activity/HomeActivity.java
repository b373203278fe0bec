/*
 * Runs the app's home screen: a ViewPager of tab fragments whose tabs, default tab and app-wide
 * flags are rebuilt from a system-parameter bean. The bean is read from preferences or fetched
 * from the server. applySysParam is the hub: it sets MiChatApplication flags, may show the upgrade
 * and young-mode dialogs, and rebuilds the tab lists through MainPagerAdapter. setupTabs then
 * binds the tab bar and sets tabsReady, after which badge updates take effect. initView runs the
 * startup chain (deep links, push, location, config, profile, badges, push token, login report,
 * message poll), and EventBus subscribers re-run parts of it. Static fields such as selectedTab,
 * latLng and meTabIndex expose the current state to other screens.
 */
package com.mm.michat.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.KeepLiveService.LiveMountsService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.CommonTabLayout.MyCommonTabLayout;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.CijianLiveVideoListFragment;
import com.mm.michat.home.ui.fragment.CijianPersonalFragment;
import com.mm.michat.home.ui.fragment.CijianShopFragment;
import com.mm.michat.home.ui.fragment.ConversationFragmentforcijian;
import com.mm.michat.home.ui.fragment.MainFragmentforcijian;
import com.mm.michat.home.ui.fragment.RankFragment;
import com.mm.michat.impush.PushBean;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragment;
import com.mm.michat.liveroom.fragment.LiveVideoFragment;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.personal.ui.fragment.UpGradeDialog;
import com.mm.michat.shortvideo.ui.fragment.ShortVideoFragment;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.TabSelectListener;
import unnamed.PhoneBindManager;
import unnamed.YoungModeDialog;
import unnamed.UserInfoLauncher;
import unnamed.TabReselectEvent;
import unnamed.ServerConfig;
import unnamed.UrlRouter;
import unnamed.ResultCallback;
import unnamed.LoginStatusEvent;
import unnamed.ThirdLaunchUrlEvent;
import unnamed.TabEntity;
import unnamed.PushTokenEvent;
import unnamed.NavigationHelper;
import unnamed.CloseHomeEvent;
import unnamed.UserConfigEvent;
import unnamed.PermissionEvent;
import unnamed.LocationPermissionEvent;
import unnamed.BackToHomeEvent;
import unnamed.TabChangeEvent;
import unnamed.GenderPromptEvent;
import unnamed.IntentExtras;
import unnamed.EffectsUpdateEvent;
import unnamed.TabSwitchEvent;
import unnamed.LiveMountsManager;
import unnamed.LiveMountsState;
import unnamed.UserSession;
import unnamed.HomeInitEvent;
import unnamed.UserLoginEvent;
import unnamed.ImagePreviewLauncher;
import unnamed.PrefsFileNames;
import unnamed.ConversationRecord;
import unnamed.YoungModeEvent;
import unnamed.SysParamApi;
import unnamed.AdRequest;
import unnamed.CipherUtil;
import unnamed.AppUtil;
import unnamed.DensityUtil;
import unnamed.LiveRefreshConfig;
import unnamed.SpHelper;
import unnamed.StringUtil;
import unnamed.DateUtils;
import unnamed.ToastUtil;
import unnamed.DebugReporter;
import unnamed.ZegoManager;
import unnamed.CryptoConfig;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BackgroundTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 首页
 */
public class HomeActivity extends MichatBaseActivity implements AMapLocationListener {

    /**
     * The tab bar; setupTabs, the tab listener and onNewIntent keep its selection in step with the
     * pager position.
     */
    @BindView(R.id.bottomCommonTabsIndicator)
    public MyCommonTabLayout bottomCommonTabsIndicator;
    @BindView(R.id.viewPger)
    public ViewPager viewPger;

    String TAG = getClass().getSimpleName();

    /**
     * Push payload from the launching intent; handlePushBean clears it once routed, so a later
     * call does nothing for the same push.
     */
    PushBean pushBean;
    /**
     * Reset to false by each MainPagerAdapter build and set only when a menu with key "live" is
     * present; the menus built in applySysParam include none, so with them it stays false.
     */
    public static boolean hasLiveTab = false;

    /**
     * Key of the tab in view, shared statically. It is written from the intent's "location" extra,
     * from the server's default_bottom_select and from onPageSelected, and read through indexOfKey
     * to position the pager and tab bar. It is null when the intent lacks that extra, and
     * indexOfKey then falls back to position 0.
     */
    public static String selectedTab = "first";
    /**
     * Filled by onLocationChanged on a successful fix, e.g. "30.5,114.3"; address receives the POI
     * name and district the district.
     */
    public static String latLng = "";
    public static String district = "";
    public static String address = "";

    /**
     * Static, so it lasts across new instances in the same process; only a successful request in
     * reportLoginInfo sets it.
     */
    public static boolean loginInfoReported = false;

    /**
     * Menu entries in display order; applySysParam refills it before every adapter build, and
     * onPageSelected maps a pager position back to a key through it.
     */
    private ArrayList<BottomMenuBean> bottomMenus = new ArrayList<>();

    /**
     * Five titles only as a starting value; MainPagerAdapter replaces the array with one title per
     * recognized menu, which is four for the menus applySysParam builds.
     */
    private String[] tabTitles = {"首页", "动态", "榜单", "消息", "我的"};
    /**
     * tabNames, tabKeys and keyIndex are rebuilt together by MainPagerAdapter; keyIndex maps a tab
     * key to its menu position and is what indexOfKey and keyOfIndex search.
     */
    private ArrayList<String> tabNames = new ArrayList<>();
    private ArrayList<String> tabKeys = new ArrayList<>();
    private Map<String, Integer> keyIndex = new HashMap<>();

    /**
     * Text colors indexed by tab position; eight entries cover up to eight tabs, and setupTabs
     * reads entry i for tab i.
     */
    private String[] tabTextNormal = {"#767676", "#767676", "#767676", "#767676", "#767676", "#767676", "#767676", "#767676"};
    private String[] tabTextSelected = {"#C6A341", "#C6A341", "#C6A341", "#C6A341", "#C6A341", "#C6A341", "#C6A341",
            "#C6A341"};

    /**
     * Starting icon resources; MainPagerAdapter replaces both icon arrays with one entry per built
     * tab so setupTabs can index them in step with tabKeys.
     */
    private int[] iconNormalRes = {R.drawable.ya_bottomtab_home_normal, R.drawable.ya_bottomtab_hall_normal,
            R.drawable.ya_bottomtab_rank_normal, R.drawable.ya_bottomtab_recentchat_normal, R.drawable
            .ya_bottomtab_moreset_normal};
    private ArrayList<Integer> iconNormalList = new ArrayList<>();

    private int[] iconSelectedRes = {R.drawable.ya_bottomtab_home_selected, R.drawable.ya_bottomtab_hall_selected,
            R.drawable.ya_bottomtab_rank_selected, R.drawable.ya_bottomtab_recentchat_selected, R.drawable
            .ya_bottomtab_moreset_selected};
    private ArrayList<Integer> iconSelectedList = new ArrayList<>();

    private ArrayList<TabEntity> tabEntities = new ArrayList<>();
    /**
     * Remote icon URLs, collected only from menus that carry both a normal and a gray icon.
     */
    private ArrayList<String> iconUrlList = new ArrayList<>();
    private ArrayList<String> iconGrayUrlList = new ArrayList<>();
    private String[] iconUrlArray = {};
    private String[] iconGrayUrlArray = {};

    /**
     * Replaced on every applySysParam; the previous instance is removed as page listener first so
     * only the current one writes selectedTab.
     */
    MainPagerAdapter pagerAdapter;

    /**
     * Set once in beforeCreate and passed to each tab fragment. The index fields below are
     * overwritten by MainPagerAdapter for the tabs it builds; with the four menus from
     * applySysParam, meIndex becomes 3 and messageIndex 2.
     */
    private int statusBarHeight = 0;
    private int meIndex = 4;
    private int liveIndex = 2;
    private int firstIndex = 0;
    /**
     * Static position of the "me" tab written by setupTabs; 0 when there is no such tab.
     */
    public static int meTabIndex = 0;
    private int messageIndex = 3;

    /**
     * Banner shown on logout with a prompt; a tap on it is routed by account state in
     * onViewClicked.
     */
    @BindView(R.id.ll_bindphonehint)
    public LinearLayout llBindphonehint;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvhint;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    /**
     * Retry button inside rlErrorcontent, the panel applySysParam shows when no parameters are
     * available at all.
     */
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.rb_closeyoungmode)
    public RoundButton rbCloseyoungmode;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.rl_homecontent)
    public RelativeLayout rlHomecontent;

    /**
     * Current system parameters; successful fetches replace it, and checkUpgrade and the push
     * setup in initView read it.
     */
    SysParamBean sysParam = new SysParamBean();
    AdRequest adRequest = new AdRequest();
    /**
     * Milliseconds before push routing in handlePushBean runs.
     */
    int pushDelayMs = 2000;
    int personalDelayMs = 200;
    /**
     * A value of 1 from the intent sends the task to the back once initView's setup has been
     * started.
     */
    int background = 0;
    /**
     * Times of the last two reselections of the current tab, compared in onTabReselected to detect
     * a double tap.
     */
    long previousTabClick = 0L;
    long lastTabClick = 0L;
    /**
     * The parameters serialized with their upgrade block removed; checkUpgrade writes this back to
     * the settings cache.
     */
    String upgradeJson;
    /**
     * Set by an update_effects event so updateLiveMounts shows its "already latest" toast only for
     * that explicit request; cleared when the toast is shown.
     */
    private boolean effectsRefreshRequested;

    @Override
    protected void getIntentData() {
        // selectedTab is static, so a new launch overwrites the key for every reader; a missing
        // "location" extra leaves it null.
        selectedTab = getIntent().getStringExtra("location");
        background = getIntent().getIntExtra("background", 0);
        pushBean = getIntent().getParcelableExtra(IntentExtras.PUSH_BEAN);
        super.getIntentData();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // A translucent status bar lets the fragments draw under it; each is given statusBarHeight
        // to offset its content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            // Asks the platform's own dimen for the height; when that is missing or zero the
            // height falls back to 20 dp, e.g. 60 px at density 3. Any exception is only logged
            // and leaves 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(), 20f);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before EventBus registration, because the main-thread subscribers below
        // touch bound views; onDestroy undoes the registration.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Logger.debug(TAG, "HomeActivity-------onCreate");
        Logger.debug("启动时间优化=主页开始", "" + System.currentTimeMillis());
    }

    @Override
    protected void initView() {
        // The home screen is flagged as shown and announced before any further setup.
        MiChatApplication.homeShown = true;
        Logger.debug(TAG, "HomeActivity------initView");
        EventBus.getDefault().post(new HomeInitEvent());

        setImmersive(getResources().getColor(R.color.transparent0), false);

        // Deep-link extras are handled first; personal-info and push routing are both posted with
        // a delay so they open on top of the home UI.
        openPersonalFromIntent(false);

        handlePushBean();

        // Creates the location client without starting it; startLocation runs only when a
        // coarse-location PermissionEvent arrives.
        initLocation();

        // A parsed bean from the current cache is applied at once with popups, and this branch
        // starts no fetch. Without one, the older cache becomes the fallback and a fetch starts.
        // Success applies the fetched bean, or the fallback when the response is null. Failure
        // applies the fallback without popups, which shows the error panel when it too is null.
        sysParam = loadSysParam();
        if (sysParam != null) {
            applySysParam(sysParam, true);
        } else {
            //加载旧的缓存数据
            sysParam = loadOldSysParam();
            new SysParamApi().getSysParam(true, new ResultCallback<SysParamBean>() {
                @Override
                public void onSuccess(SysParamBean data) {
                    handleSysParam(data);
                }

                @Override
                public void onFail(int error, String message) {
                    applySysParam(sysParam, false);
                }

                public void handleSysParam(SysParamBean data) {
                    if (data != null) {
                        sysParam = data;
                    }
                    applySysParam(sysParam, true);
                }
            });
        }

        // The launch should stay out of sight, but the setup above has already been started and
        // the calls after this still run.
        if (background == 1) {
            moveTaskToBack(false);
        }

        // With no cached params sysParam stays null until the fetch answers; a failed fetch shows
        // the error panel.
        if (sysParam != null) {
            IntentExtras.initPush(sysParam.config.pushchannel, sysParam.config.pushappkey, sysParam.config.pushappid);
        }

        //获取个人信息
        fetchPersonalInfo();
        //未读取信息条数
        refreshBadges();
        //pushtoken 注册
        registerPushToken();
        //上报登录信息
        reportLoginInfo();
        //处理uri
        handleSchemeUri();

        //获取消息
        pollMessages();
    }

    @OnClick({R.id.rb_reloading, R.id.rb_closeyoungmode, R.id.ll_bindphonehint, R.id.tv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_reloading:
                //重新加载配置
                reloadSysParam();
                break;
            case R.id.rb_closeyoungmode://关闭青少年模式
                ImagePreviewLauncher.closeYoungMode(HomeActivity.this);
                break;
            case R.id.ll_bindphonehint:
                String phoneStatus = UserSession.getAccountState();
                // Account state "2" binds through PhoneBindManager when that flow is enabled and
                // otherwise opens the bind-phone screen; state "3" always opens the bind-phone
                // screen; any other state just hides the banner.
                if (phoneStatus.equals("2")) {
                    if (MiChatApplication.phoneBindManagerEnabled) {
                        PhoneBindManager.getInstance().bindPhone(this, "");
                    } else {
                        NavigationHelper.openBindPhone(this, "");
                    }
                } else if (phoneStatus.equals("3")) {
                    NavigationHelper.openBindPhone(this, "");
                } else {
                    llBindphonehint.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reads the parameter JSON stored under sysParamUrl in the current settings file. It returns
     * null when nothing is stored, otherwise whatever SysParamBean.paseSysPamData yields.
     * checkUpgrade writes to this same key.
     */
    public SysParamBean loadSysParam() {
        String jsonStr = new SpHelper(PrefsFileNames.SP_SETTING).getString(ServerConfig.SettingUrls
                .sysParamUrl, "");
        SysParamBean bean = null;
        if (!StringUtil.isEmpty(jsonStr)) {
            Logger.debug("REGISTERTEST", "SP_SETTING= " + PrefsFileNames.SP_SETTING);
            bean = SysParamBean.paseSysPamData(jsonStr);
        }
        return bean;
    }

    /**
     * Same lookup in the older settings file; initView uses it only as a fallback when the current
     * cache is empty.
     */
    public SysParamBean loadOldSysParam() {
        SysParamBean bean = null;
        String jsonStr = new SpHelper(PrefsFileNames.OLD_SP_SETTING).getString(ServerConfig
                .SettingUrls.sysParamUrl, "");
        if (!StringUtil.isEmpty(jsonStr)) {
            Logger.debug("REGISTERTEST", "OLD_SP_SETTING= " + PrefsFileNames.OLD_SP_SETTING);
            bean = SysParamBean.paseSysPamData(jsonStr);
        }
        return bean;
    }

    /**
     * Backs the retry button. Unlike refreshSysParam, a failure leaves the screen as it is and
     * only shows a toast: a network hint for error -1, the server message otherwise. A null
     * success is ignored.
     */
    public void reloadSysParam() {
        new SysParamApi().getSysParam(true, new ResultCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                handleSysParam(data);
            }

            @Override
            public void onFail(int error, String message) {
                if (error == -1) {
                    ToastUtil.showMessage("网络请求失败，请检查网络后重试");
                } else {
                    ToastUtil.showMessage(message);
                }
            }

            public void handleSysParam(SysParamBean data) {
                if (data != null) {
                    sysParam = data;
                    applySysParam(sysParam, true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //更新直播特效资源
        updateLiveMounts();
    }

    private void applySysParam(SysParamBean sysParamBean, boolean enablePopup) {
        // Cleared first so badge updates that arrive while tabs are rebuilt are dropped; only the
        // end of setupTabs sets it again, so with a null bean it stays false.
        tabsReady = false;
        if (sysParamBean != null) {
            rlErrorcontent.setVisibility(View.GONE);
            // Only the exact value "Y" turns video chat on; any other value turns it off.
            if (sysParamBean.config.show_video_chat.equals("Y")) {
                MiChatApplication.showVideoChat = true;
            } else {
                MiChatApplication.showVideoChat = false;
            }
            MiChatApplication.showVideoRule = sysParamBean.config.show_video_rule;
            MiChatApplication.cmccBindMobile = sysParamBean.config.cmcc_bindmobile;
            MiChatApplication.systemBill = sysParamBean.config.systemBill;
            MiChatApplication.billUrl = sysParamBean.config.billUrl;
            MiChatApplication.missCallUrl = sysParamBean.config.miss_call_url;
            MiChatApplication.missCallTips = sysParamBean.config.miss_call_tips;
            // Both dialogs depend on enablePopup, so an apply after a failed fetch changes
            // settings without popping anything.
            checkUpgrade(enablePopup);
            MiChatApplication.youngMode = sysParamBean.config.is_young_mode;
            showYoungModeDialog(enablePopup);
            Logger.debug("openYoundModel", "referhomeactivity");
            MiChatApplication.isappcheck = sysParamBean.config.isappcheck;
            // The menu set is fixed here and the server only picks the default tab. The four
            // entries give pager positions first 0, trends 1, message 2 and me 3.
            bottomMenus.clear();
            bottomMenus.add(new BottomMenuBean("", "", "first", "首页"));
            bottomMenus.add(new BottomMenuBean("", "", "trends", "商城"));
            bottomMenus.add(new BottomMenuBean("", "", "message", "消息"));
            bottomMenus.add(new BottomMenuBean("", "", "me", "我"));

            // A non-empty default_bottom_select overrides the tab from the intent on every apply,
            // including refreshes after login.
            if (!TextUtils.isEmpty(sysParamBean.config.default_bottom_select))
                selectedTab = sysParamBean.config.default_bottom_select;

            // The old adapter is detached before the new one is attached, so only one listener
            // writes selectedTab. The new adapter's constructor also rebuilds tabTitles and the
            // icon arrays that setupTabs reads, so it must exist before setupTabs runs.
            viewPger.removeOnPageChangeListener(pagerAdapter);
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), sysParamBean);
            viewPger.setAdapter(pagerAdapter);
            viewPger.addOnPageChangeListener(pagerAdapter);
            // tabTitles already holds the rebuilt titles here, so every tab's fragment is kept
            // alive offscreen.
            viewPger.setOffscreenPageLimit(tabTitles.length);
            setupTabs();
            //直播刷新时间策略设置
            int listRefreshTime = sysParamBean.live_list_refresh_time; //直播刷新时间，单位为分钟
            int roomRefreshTime = sysParamBean.live_room_refresh_time; //直播间刷新时间，单位为分钟

            // Server values are minutes and are converted to milliseconds, e.g. 5 becomes 300000;
            // a value of 0 keeps the current interval.
            if (listRefreshTime != 0) {
                // 直播列表刷新时间设置
                LiveRefreshConfig.listRefreshInterval = listRefreshTime * 60 * 1000;
            }
            if (roomRefreshTime != 0) {
                MiChatApplication.roomRefreshInterval = roomRefreshTime * 60 * 1000;
            }
        } else {
            // No parameters at all: the retry panel appears and tabsReady stays false.
            rlErrorcontent.setVisibility(View.VISIBLE);
            ToastUtil.showMessage("网络错误，请稍后再试~");

        }

    }

    private void setupTabs() {

        // Builds one TabEntity per title, pairing tabKeys, icons and colors at the same index,
        // which relies on MainPagerAdapter having filled them in step. Remote icon URLs are used
        // only when the URL arrays are non-empty, so either every menu supplies both icons or none
        // must. Otherwise each entry gets empty URLs and the bundled drawables.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            String iconUrl = "";
            String iconGrayUrl = "";
            if (iconUrlArray != null && iconUrlArray.length > 0) {
                iconUrl = iconUrlArray[i];
            }
            if (iconGrayUrlArray != null && iconGrayUrlArray.length > 0) {
                iconGrayUrl = iconGrayUrlArray[i];
            }
            TabEntity tabEntity = new TabEntity(tabKeys.get(i), tabTitles[i], iconUrl, iconGrayUrl,
                    iconSelectedRes[i], iconNormalRes[i], tabTextSelected[i], tabTextNormal[i]);
            tabEntities.add(tabEntity);
        }

        bottomCommonTabsIndicator.setTabData(tabEntities);
        bottomCommonTabsIndicator.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                String tabKey = tabKeys.get(position);
                // Account state "3" blocks tab switching: the bar is reset to the current tab and
                // the bind-phone screen opens instead.
                if (UserSession.getAccountState().equals("3")) {
                    bottomCommonTabsIndicator.setCurrentTab(indexOfKey(selectedTab));
                    NavigationHelper.openBindPhone(HomeActivity.this, "");
                } else {
                    if (!StringUtil.isEmpty(tabKey)) {
                        // A short-video tab gets a dark status bar and a bottom background chosen
                        // by aspect ratio. Ratios below 1.96 use the transparent background (16:9
                        // is about 1.78), and taller screens such as 2.0 use the white one. Any
                        // other tab restores a light status bar and a white bar.
                        if (!StringUtil.isEmpty(tabKey) && tabKey.equals("shortvideo")) {
                            StatusBarHelper.setStatusBarLight(HomeActivity.this, false);
                            //根据当前屏幕宽高比进行判断
                            float screenRatio = DensityUtil.getScreenRatio(HomeActivity.this);
                            if (screenRatio <= 1.78) {
                                bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R
                                        .drawable.bg_bottom_tran));
                            } else if (screenRatio > 1.78 && screenRatio < 1.96) {
                                bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R
                                        .drawable.bg_bottom_tran));
                            } else {
                                bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R
                                        .drawable.bg_bottom_white));
                            }
                        } else {
                            StatusBarHelper.setStatusBarLight(HomeActivity.this, true);
                            bottomCommonTabsIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // outsideLiveTab records whether the chosen tab is not the live tab; it is
                        // only updated when the key is non-empty.
                        if (tabKey.equals("live")) {
                            MiChatApplication.outsideLiveTab = false;
                        } else {
                            MiChatApplication.outsideLiveTab = true;
                        }
                    }
                    // Moving the pager fires onPageSelected, which is what updates selectedTab;
                    // the event then tells listeners which key was chosen.
                    viewPger.setCurrentItem(position);
                    bottomCommonTabsIndicator.setCurrentTab(position);
                    EventBus.getDefault().post(new TabSwitchEvent(tabKey));
                }
            }

            @Override
            public void onTabReselected(int position) {
                // Detects a double tap on the tab already in view. Two reselections less than 300
                // ms apart, e.g. at 1000 and 1250 ms, post TabReselectEvent. The first reselection
                // is compared against 0 and so never fires.
                String tabKey = tabKeys.get(position);

                if (tabKey.equals(selectedTab)) {
                    previousTabClick = lastTabClick;
                    lastTabClick = System.currentTimeMillis();

                    long diff = lastTabClick - previousTabClick;

                    //双击当前tab
                    if (diff < 300) {
                        EventBus.getDefault().post(new TabReselectEvent(tabKey));
                    }
                }
            }
        });

        // The initial selection follows selectedTab; an unknown or null key resolves to position
        // 0.
        viewPger.setCurrentItem(indexOfKey(selectedTab));
        bottomCommonTabsIndicator.setCurrentTab(indexOfKey(selectedTab));

        // Badge calls are accepted from this point on.
        tabsReady = true;

        // When the first tab is the live tab, the user starts inside it.
        if (tabKeys.get(0).equals("live")) {
            MiChatApplication.outsideLiveTab = false;
        }

        // Gives 0 when no "me" tab exists, because indexOfKey falls back to 0.
        meTabIndex = indexOfKey("me");

    }

    private int indexOfKey(String tabKey) {
        // Linear search of keyIndex; returns 0 for a key that is absent or null, so callers land
        // on the first tab instead of failing.
        int index = 0;
        for (Map.Entry<String, Integer> entry : keyIndex.entrySet()) {
            if (entry.getKey().equals(tabKey)) {
                index = entry.getValue();
                break;
            }
        }
        return index;
    }

    private String keyOfIndex(int index) {
        // Reverse lookup of keyIndex; yields "first" when no key holds the index.
        String key = "first";
        for (Map.Entry<String, Integer> entry : keyIndex.entrySet()) {
            if (entry.getValue() == index) {
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    private void showYoungModeDialog(boolean enablePopup) {
        // Shows the young-mode dialog at most once per calendar day, when popups are allowed and
        // the mode is not "3". Today's date as yyyy-MM-dd is compared with the stored date, and on
        // a mismatch the dialog appears after 3 seconds if the activity is still alive. Exceptions
        // are printed and swallowed.
        try {
            if (enablePopup) {
                //判断当天内是否弹框过
                if (!MiChatApplication.youngMode.equals("3")) {
                    String time = new SpHelper(SpHelper.SP_APP_STATE).getString(SpHelper.YOUNG_MODE_DIALOG_DATE, "");
                    String currtime = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() / 1000L);
                    Logger.debug("openYoundModel", "time=" + time + "---" + "currtime" + currtime);
                    if (!time.equals(currtime)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && !isDestroyed()) {//窗口是否已经被消毁
                                    YoungModeDialog dialog = new
                                            YoungModeDialog(HomeActivity.this, true, false);
                                    dialog.show();
                                }
                            }
                        }, 3000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检测是否需要更新版本
    private void checkUpgrade(boolean enablePopup) {
        if (enablePopup) {
            try {
                // Reads the field sysParam rather than the bean passed to applySysParam. An update
                // is offered when the server version is non-zero and above the installed version
                // code, e.g. installed 120 and server 125. The upgrade block is cleared before
                // serializing, so the copy written to the settings cache carries none; that write
                // happens only when the upgrade has a URL.
                if (sysParam.upgrade != null) {
                    Upgrade upgrade = sysParam.upgrade;
                    int currVersion = AppUtil.getAppVersionCode(MiChatApplication.getContext());
                    Logger.debug("currVersion= " + currVersion);
                    Logger.debug("upgrade.version= " + upgrade.version);
                    if (upgrade.version != 0 && currVersion < upgrade.version) {
                        sysParam.upgrade = null;
                        Gson gson = new Gson();
                        upgradeJson = gson.toJson(sysParam, SysParamBean.class);
                        if (upgrade != null && !StringUtil.isEmpty(upgrade.url)) {
                            UpGradeDialog upGradeDialog = new UpGradeDialog(upgrade);
                            if (upgradeJson != null) {//缓存在本地
                                SpHelper spHelper = new SpHelper(PrefsFileNames.SP_SETTING);
                                spHelper.putString(ServerConfig.SettingUrls.sysParamUrl, upgradeJson);
                            }
                            upGradeDialog.showDialog(getSupportFragmentManager());
                        }
                    }
                } else {
                    Logger.debug("sysParamBean.upgrade= null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created by initLocation and destroyed in onDestroy; startLocation creates it first if it is
     * still null.
     */
    public AMapLocationClient locationClient = null;
    //定位参数
    public AMapLocationClientOption locationOption = null;

    public void initLocation() {
        // Configures high-accuracy fixes every 900000 ms (15 minutes), with addresses, no mock
        // locations and no cached fix; nothing starts the client here.
        locationClient = new AMapLocationClient(MiChatApplication.getContext());
        //设置定位回调
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔时间
        locationOption.setInterval(900000L);
        // 返回地址信息
        locationOption.setNeedAddress(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //利用定位参数设置实例
        locationClient.setLocationOption(locationOption);

        Logger.debug("MAPTEST", "initMaPLocationService finish");
    }

    private void startLocation() {

        if (locationClient != null) {
            locationClient.startLocation();
        } else {
            initLocation();
            locationClient.startLocation();
        }

    }

    private void fetchPersonalInfo() {
        //获取自己的信息,更新本地缓存的用户信息
        new AdRequest().getPersonalInfo(new PersonalInfo(), new ResultCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                handlePersonalInfo(data);
            }

            @Override
            public void onFail(int error, String message) {

            }

            public void handlePersonalInfo(PersonalInfo data) {
                // Several fields are both set in memory and persisted through the save calls, so
                // later launches see them too.
                UserSession.getInstance().saveUserId(HomeActivity.this, data.userid);
                UserSession.currentUserId = data.userid;
                UserSession.setHeadpho(data.headpho);
                UserSession.setUsernum(data.usernum);
                UserSession.saveHeadpho(data.headpho);
                UserSession.setVideoPrice(data.videoprice);
                UserSession.setSoundPrice(data.soundprice);
                UserSession.setPriceDesc(data.pricedesc);
                UserSession.setCanVoice(data.canvoice);
                UserSession.setCanVideo(data.canvideo);
                UserSession.setVerify(data.verify);
                UserSession.saveVerify(data.verify);
                UserSession.setSex(data.sex);
                UserSession.saveSex(data.sex);
                UserSession.setNickname(data.nickname);
                UserSession.setCertified(data.is_certified);
                UserSession.setBindPhone(data.bind_phonenumber);
                UserSession.saveBindPhone(data.bind_phonenumber);
                UserSession.setLiveResolution(data.live_resolution);
                UserSession.setSmallHeadpho(data.smallheadpho);
                UserSession.setShowReverseCall(data.show_reverse_call);
                // 等级信息存储
                UserSession.setLevelInfo(data.level_info);
                UserSession.updateLevelInfo();
                // The live SDK is initialized two seconds later on the main looper, not inside
                // this callback.
                mHandler.sendEmptyMessageDelayed(Handler_Start_Conn, 2000L); //延迟初始化直播sdk

                //已绑定手机号
                if (!StringUtil.isEmpty(data.bind_phonenumber)) {
                    if (!StringUtil.isEmpty(data.sex) && data.sex.equals("0")) {
                        Message msg = new Message();
                        msg.what = Handler_New_UserInfo;
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                    } else {
                        EventBus.getDefault().post(new GenderPromptEvent());
                    }
                }

            }
        });
    }

    //更新首页tab红点
    private void refreshBadges() {

        // While the "isfrist" flag is set, a badge is shown on meIndex with count 0.
        if (SpHelper.getFlag("isfrist")) {
            updateBadge(false, meIndex, 0);
        } else {
            // Otherwise the me tab gets a badge if any stored conversation record is unread;
            // several unread records repeat the same showBadge call. An empty table returns
            // without hiding a badge already shown.
            List<ConversationRecord> conversationRecordList = new Select().from(ConversationRecord.class).queryList();

            if (conversationRecordList == null || conversationRecordList.size() == 0) {
                return;
            } else {
                for (ConversationRecord con : conversationRecordList) {
                    if (!con.isRead) {
                        //有未读消息
                        updateBadge(false, meIndex, 0);
                    }
                }
            }
        }
    }

    /**
     * False while applySysParam rebuilds tabs and after a failed load; updateBadge ignores every
     * call while it is false.
     */
    boolean tabsReady = false;

    /**
     * hide true hides the badge and false shows it with count. Calls made before the tabs
     * exist are dropped.
     */
    void updateBadge(boolean hide, int index, int count) {
        try {
            if (tabsReady) {
                if (hide) {
                    bottomCommonTabsIndicator.hideBadge(index);
                } else {
                    // Badge text is 9 sp, and counts above 9 get 4 dp of horizontal padding, e.g.
                    // 12 px on each side at density 3. Any exception from the tab view is logged
                    // and swallowed.
                    bottomCommonTabsIndicator.showBadge(index, count);
                    bottomCommonTabsIndicator.getBadgeView
                            (index).setTextSize(9f);
                    if (count > 9) {
                        try {
                            DisplayMetrics displayMetrics = bottomCommonTabsIndicator.getBadgeView(index).getResources()
                                    .getDisplayMetrics();
                            bottomCommonTabsIndicator.getBadgeView
                                    (index).setPadding((int) (4 * displayMetrics.density), 0, (int) (4 * displayMetrics
                                    .density), 0);
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                }
            }
        } catch (NullPointerException npe) {
            Logger.error(npe.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Shared by registerPushToken and the PushTokenEvent handler so one instance sends a token at
     * most once; it is set before the request, so a failed send is not retried.
     */
    public boolean pushTokenSent = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 158 returns a scan result whose image path is shown in a toast; results without
        // extras are ignored.
        if (requestCode == 158 && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            String result = extras.getString("SCAN_RESULT_IMAGE_PATH");
            Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserConfigEvent userConfigEvent) {
        // On API levels where this check runs, events that reach a finishing or destroyed activity
        // are dropped; most subscribers below share this guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        AdRequest adRequest = new AdRequest();
        // Fetches the user configuration when the event arrives; a failure is only logged.
        adRequest.getUserConfig(new ResultCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo data) {

                handleUserConfig(data);

            }

            public void handleUserConfig(UserConfigInfo data) {
            }

            @Override
            public void onFail(int error, String message) {
                Logger.debug(message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent.TabBadgeEvent hideReadDot) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // Shows or hides a count-free badge on the event's tab, then re-derives the me-tab badge
        // from the conversation table through refreshBadges.
        if (hideReadDot != null) {
            if (hideReadDot.isHide()) {
                //隐藏底部Tab红点
                updateBadge(true, hideReadDot.getTabIndex(), 0);
            } else {
                updateBadge(false, hideReadDot.getTabIndex(), 0);
            }

            refreshBadges();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent refreshUnReadEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        Log.i(TAG, "onEventBus getUnReadCount = " + refreshUnReadEvent.getUnReadCount());
        if (refreshUnReadEvent != null) {
            // Only CHAT_MSG counts drive the message tab: 0 or less hides its badge, and a
            // positive count shows it, e.g. 12 with the extra padding.
            if (refreshUnReadEvent.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
                if (refreshUnReadEvent.getUnReadCount() <= 0) {
                    updateBadge(true, messageIndex, 0);
                } else {
                    updateBadge(false, messageIndex, refreshUnReadEvent.getUnReadCount());
                }
            }
        }
    }

    /**
     * 用户登录状态变化的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(UserLoginEvent userLoginEvent) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            String loginmode = userLoginEvent.getLoginmode();
            // Login hides the bind-phone banner; logout shows it with a hint that depends on
            // whether a phone is bound. Both then refetch parameters, which rebuilds the tabs.
            if (loginmode.equals("login")) {

                llBindphonehint.setVisibility(View.GONE);
                refreshSysParam();
            } else if (loginmode.equals("logout")) {

                llBindphonehint.setVisibility(View.VISIBLE);
                String text = "";
                if (StringUtil.isEmpty(UserSession.getBoundPhone())) {
                    text = "绑定手机号，可与美女免费视频语音通话~";
                } else {
                    text = "登录后方可与喜爱的美女亲密互动哦~";
                }
                tvhint.setText(text);
                refreshSysParam();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新配置信息并获取用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(UserLoginEvent.UserInfoSetEvent setInfoFinishEvent) {
        try {
            // After profile setup finishes, both the profile and the parameters are loaded again.
            fetchPersonalInfo();
            refreshSysParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 青少年模式事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onYoungModeEventBus(YoungModeEvent youngModeEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            // A young-mode change refetches parameters so applySysParam picks up the new
            // is_young_mode value and dialog state.
            String mode = youngModeEvent.getMode();
            if (mode.equals("1")) {
                refreshSysParam();
            } else {
                refreshSysParam();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshSysParam() {
        // Shared refetch used by the event handlers. A non-null response replaces sysParam and is
        // applied with popups. A null response re-applies the current value with popups, and a
        // failure re-applies it without popups. A still-null value therefore shows the error
        // panel.
        new SysParamApi().getSysParam(true, new ResultCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean data) {
                handleSysParam(data);
            }

            @Override
            public void onFail(int error, String message) {
                applySysParam(sysParam, false);
            }

            public void handleSysParam(SysParamBean data) {
                if (data != null) {
                    sysParam = data;
                }
                applySysParam(sysParam, true);
            }
        });
    }

    void openPersonalFromIntent(boolean newIntent) {

        // Opens the profile named by a "personal_info" extra two seconds after this call; without
        // that extra nothing happens.
        OtherUserInfoReqParam param = getIntent().getParcelableExtra("personal_info");
        int delayMs = newIntent ? personalDelayMs : pushDelayMs;
        final OtherUserInfoReqParam finalParam = param;
        if (param != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserInfoLauncher.open(HomeActivity.this, finalParam);
                }
            }, 2000);
        }
    }

    void handlePushBean() {
        // 处理点击推送消息跳转到指定页面
        if (pushBean == null) {
            Logger.error("MichatPushManager", "pushToActivity  pushBean=null");

        } else if (!StringUtil.isEmpty(pushBean.getUserid())) {

            final OtherUserInfoReqParam finalParam = new OtherUserInfoReqParam();
            finalParam.userid = pushBean.getUserid();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserInfoLauncher.open(HomeActivity.this, finalParam);
                    pushBean = null;
                }
            }, pushDelayMs); //延迟处理
        } else if (!StringUtil.isEmpty(pushBean.getShortLink())) {
            String shortlink = pushBean.getShortLink();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UrlRouter.open(shortlink,
                            HomeActivity.this);
                    pushBean = null;
                }
            }, pushDelayMs); //延迟处理
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final CloseHomeEvent closeHomeEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // When the event asks to close, its URL is opened if present and isappcheck is reset to
        // "-1", the same value onDestroy writes.
        if (closeHomeEvent != null) {
            if (closeHomeEvent.isClose()) {
                if (!StringUtil.isEmpty(closeHomeEvent.getUrl())) {
                    UrlRouter.open(closeHomeEvent.getUrl(),
                            HomeActivity.this);
                }
                MiChatApplication.isappcheck = "-1";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ThirdLaunchUrlEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // A non-empty URI from an external launch is routed through UrlRouter.
        if (!StringUtil.isEmpty(event.getUri())) {
            UrlRouter.open(event.getUri(), this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PushTokenEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        String token = event.getToken();
        Logger.debug("devuser", "pushtoken=" + token);
        // A token from the push SDK is sent once per instance; empty tokens and any token after a
        // send are ignored.
        if (!StringUtil.isEmpty(token) && !pushTokenSent) {
            pushTokenSent = true;
            new AdRequest().sendPushToken(token, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.i(TAG, " sendPushToken ok = " + data);
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.debug(message);
                    Log.i(TAG, " sendPushToken error = " + error + " message=" + message);
                }
            });
        }
    }

    //处理uri跳转
    public void handleSchemeUri() {
        Logger.debug("SCHEME_URI", "SCHEME_URI = " + MiChatApplication.schemeUri);
        // The scheme URI stored on the application is consumed: opened once, then cleared so a
        // later call does not open it again.
        if (!StringUtil.isEmpty(MiChatApplication.schemeUri)) {
            UrlRouter.open
                    (MiChatApplication.schemeUri, HomeActivity.this);
            MiChatApplication.schemeUri = "";
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(TAG, "HomeActivity------onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug(TAG, "HomeActivity------onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "HomeActivity-------onResume");
        Log.i("callvideo", "homeactivity-onResumetaskId" + getTaskId());
        MobclickAgent.onResume(this);
        Logger.debug("ADTEST", "HomeActivity-------onResume");
        // Tells listeners which tab is visible again; onPause posts "no", which matches no tab
        // key, so listeners can tell that none is in view.
        EventBus.getDefault().post(new TabChangeEvent(selectedTab));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "HomeActivity-------onPause");
        Log.i("callvideo", "homeactivity-onResumetaskId" + getTaskId());
        MobclickAgent.onPause(this);
        EventBus.getDefault().post(new TabChangeEvent("no"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "HomeActivity-------onNewIntent");
        // setIntent makes getIntent return the new intent, which openPersonalFromIntent reads. The
        // new extras move the pager and bar to the requested tab, falling back to position 0 when
        // the key is missing, and any push is routed again.
        setIntent(intent);
        selectedTab = getIntent().getStringExtra("location");
        background = getIntent().getIntExtra("background", 0);
        pushBean = getIntent().getParcelableExtra(IntentExtras.PUSH_BEAN);
        if (viewPger != null) {
            try {
                viewPger.setCurrentItem(indexOfKey(selectedTab));
                bottomCommonTabsIndicator.setCurrentTab(indexOfKey(selectedTab));
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        openPersonalFromIntent(true);
        handlePushBean();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG, "HomeActivity-------onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "HomeActivity-------onDestroy");
        // Undoes the EventBus registration from onCreate and releases the location client.
        EventBus.getDefault().unregister(this);
        //退出app时停止定位
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        MiChatApplication.isappcheck = "-1";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(TAG, "onBackPressed :");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown :" + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // On the trends tab, Back posts BackToHomeEvent and returns without calling super, so
            // the default back handling does not run. On other tabs the task is moved to the
            // background before the default handling.
            if (!StringUtil.isEmpty(selectedTab) && selectedTab.equals("trends")) {
                EventBus.getDefault().post(new BackToHomeEvent());
                return false;
            }
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onGetLocationPermission(LocationPermissionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // A denied location permission sends the whole task to the background.
        if (!event.isGranted()) {
            moveTaskToBack(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onGetLocationPermission(PermissionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Location starts only for the coarse-location permission; events for other permissions
        // are ignored.
        if (event.getPermission().equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.debug("MAPTEST", "onLocationChanged");
        if (null != aMapLocation) {
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                String lat = String.valueOf(aMapLocation.getLatitude());
                String lon = String.valueOf(aMapLocation.getLongitude());
                Logger.debug("onLocationChanged", lat + lon);
                if (!StringUtil.isEmpty(lat)) {
                    MiChatApplication.latitude = lat;
                    new SpHelper(SpHelper.SP_COMMON).putString("latitude", lat);
                }
                if (!StringUtil.isEmpty(lon)) {
                    MiChatApplication.longitude = lon;
                    new SpHelper(SpHelper.SP_COMMON).putString("longitude", lon);
                }

                latLng = lat + "," + lon;
                address = aMapLocation.getPoiName();
                district = aMapLocation.getDistrict();
                Gson gson = new Gson();
                String gpsjson = gson.toJson(aMapLocation, AMapLocation.class);
                Logger.debug("MAPTEST", gpsjson);
                reportLocation(gpsjson, "");
            } else {
                Gson gson = new Gson();
                String errorjson = gson.toJson(aMapLocation, AMapLocation.class);
                Logger.debug("MAPTEST", errorjson);
                reportLocation("", errorjson);
            }
        }
    }

    public void reportLocation(String gps, String error) {
        String encrypt_result = "";
        String encrypt_error = "";
        // Encrypts whichever payload is non-empty, the fix taking precedence, using the app cipher
        // key and CIPHER_IV. Both fields are uploaded with the other one empty. When both inputs
        // are empty nothing is sent, and upload results are ignored.
        if (!StringUtil.isEmpty(gps)) {
            encrypt_result = CipherUtil.encrypt(gps, MiChatApplication
                    .cipherKey, CryptoConfig.CIPHER_IV);
        } else if (!StringUtil.isEmpty(error)) {
            encrypt_error = CipherUtil.encrypt(error, MiChatApplication
                    .cipherKey, CryptoConfig.CIPHER_IV);
        }
        if (!StringUtil.isEmpty(encrypt_result) || !StringUtil.isEmpty(encrypt_error)) {
            //测试
            Logger.debug("MAPTEST", encrypt_result);
            Logger.debug("MAPTEST", CipherUtil.decrypt(encrypt_result, MiChatApplication.cipherKey,
                    CryptoConfig.CIPHER_IV));
            if (StringUtil.isEmpty(encrypt_result)) {
                encrypt_result = "";
            } else if (StringUtil.isEmpty(encrypt_error)) {
                encrypt_error = "";
            }
            adRequest.uploadLocation(encrypt_result, encrypt_error, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFail(int error, String message) {
                }
            });
        }
    }

    void registerPushToken() {
        try {
            String pushToken = "";
            // Sends the token already stored in SP_COMMON at startup; exceptions are printed and
            // swallowed.
            SpHelper sharedPreferences = new SpHelper(SpHelper.SP_COMMON);
            pushToken = sharedPreferences.getString(SpHelper.PUSH_TOKEN,
                    "");
            Logger.i(TAG, " pushToken  = " + pushToken);
            if (!TextUtils.isEmpty(pushToken) && !pushTokenSent) {
                pushTokenSent = true;

                new AdRequest().sendPushToken(pushToken, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, " sendPushToken ok = " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.debug(message);
                        Log.i(TAG, " sendPushToken error = " + error + " message=" + message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, " registerPushToken error");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginStatusEvent loginStatusEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (loginStatusEvent != null) {

            // Status 0 retries the login report, which does nothing once a report has succeeded.
            if (loginStatusEvent.getStatus() == 0) {
                reportLoginInfo();
            }
        }
    }

    /**
     * Message codes for mHandler: 1 starts the live SDK, and 3 opens the complete-info screen with
     * the PersonalInfo carried in msg.obj.
     */
    private static final int Handler_Start_Conn = 1;
    private static final int Handler_New_UserInfo = 3;
    /**
     * Bound to the main looper so both actions run on the UI thread whichever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == Handler_Start_Conn) {
                //初始化直播SDK
                Log.i(TAG, "start initzego");
                ZegoManager.getInstance().init();
            }
            if (msg.what == Handler_New_UserInfo) {
                PersonalInfo data = (PersonalInfo) msg.obj;
                NewUserInfo newUserInfo = new NewUserInfo(data.headpho, data
                        .sex, data.nickname, data.area, data.invite_num);
                NavigationHelper.openCompleteInfo(HomeActivity.this, newUserInfo);
            }
        }
    };

    /**
     * 上报登录信息
     */
    synchronized void reportLoginInfo() {
        Logger.debug("reportLoginInfo开始");
        // Reports the login once per process. It is skipped when loginInfoReported is set or no IM
        // user is logged in. Only success sets the flag, so after a failure a later
        // LoginStatusEvent tries again.
        if (loginInfoReported == false) {
            String loginUser = TIMManager.getInstance().getLoginUser();
            if (!StringUtil.isEmpty(loginUser)) {
                new SysParamApi().reportLoginInfo(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        loginInfoReported = true;
                        Logger.debug("reportLoginInfo onSuccess结束");
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.debug("reportLoginInfo onFail结束");
                        return;
                    }
                });
            }
        } else {
            Logger.debug("reportLoginInfo 已上报");
            return;
        }

    }

    //模仿轮巡机制接消息
    public static synchronized void pollMessages() {
        // Throttled poll: the last poll time in seconds comes from SP_COMMON, 0 if never polled. A
        // fetch runs only when more than messagePollMinutes minutes have passed, e.g. with 5
        // minutes, a last poll at 1000 s and now 1400 s gives 400 > 300. The new time is saved
        // before the request, so a failed fetch still waits a full interval. The previous time is
        // what gets sent.
        final String time = new SpHelper(SpHelper.SP_COMMON).getLong("getmessagetime", 0) + "";
        long regTime = System.currentTimeMillis() / 1000 - Long.valueOf(time);

        if (regTime > MiChatApplication.messagePollMinutes * 60) {

            new SpHelper(SpHelper.SP_COMMON).put("getmessagetime", System.currentTimeMillis() / 1000);

            BackgroundTask.execute
                    (new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            new AdRequest().getMessages(time, new ResultCallback<MessageData>() {
                                @Override
                                public void onSuccess(MessageData data) {
                                    handleMessageData(data);
                                }

                                @Override
                                public void onFail(int error, String message) {
                                    DebugReporter.report("HomeActivity", "getMessageFromService onFail  error = " + error + " message=" + message);
                                }

                                public void handleMessageData(MessageData data) {
                                    //设置时间差
                                    if (data.getRegTime() > 0) {
                                        MiChatApplication.messagePollMinutes = data.getRegTime();
                                    }
                                    for (MessageData.MessageEntity msg : data.getMessageEntityArrayList()) {
                                        NewChatMessage.saveMessage(msg);
                                        NewChatMessage.notifyMessage(msg);
                                    }
                                }
                            });
                            return null;
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EffectsUpdateEvent effectsEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (effectsEvent != null) {
            // Only the "update_effects" action reruns the mounts check, marking it as
            // user-requested so an up-to-date result is reported.
            if (effectsEvent.getAction().equals("update_effects")) {
                effectsRefreshRequested = true;
                updateLiveMounts();
            }
        }
    }

    private void updateLiveMounts() {
        SpHelper sp = new SpHelper(SpHelper.SP_APP_STATE);
        // oldVersion is read once before the request, so every entry is compared against the
        // version stored before this pass, even as the loop raises the stored value.
        int oldVersion = sp.getInt("mounts_version");
        LiveMountsManager.getInstance().loadMounts(0, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMounts((LiveMountsEntity) data);
            }

            public void handleMounts(LiveMountsEntity data) {
                // Only errno 0 with a non-empty list is processed; anything else, a failure
                // included, leaves files and state unchanged.
                if (data.getErrno() == 0) {
                    List<LiveMountsEntity.DataBean> list = data.getData();
                    if (list != null && list.size() != 0) {
                        try {
                            File tempDir = new File(FileUtil.MOUNTS_DIR);
                            if (tempDir != null && !tempDir.exists()) {
                                tempDir.mkdirs();
                            }
                            List<String> mountsList = new ArrayList<>();
                            for (LiveMountsEntity.DataBean d : list) {
                                boolean isNeedDownload = true;
                                // Each URL is decrypted, and its local path is MOUNTS_DIR plus the
                                // last path segment, e.g. a URL ending in /file1 maps to
                                // MOUNTS_DIR + "file1".
                                String url = CipherUtil.decrypt(d.getMurl(), MiChatApplication.cipherKey, CryptoConfig.CIPHER_IV);
                                int newVersion = Integer.parseInt(d.getVersion());
                                String path = FileUtil.MOUNTS_DIR + url.substring(url.
                                        lastIndexOf("/") + 1);
                                if (!FileUtil.isFileExist(path)) {
                                    isNeedDownload = true;
                                } else {
                                    File file = new File(path);
                                    long fileSize = file.length();
                                    String size = d.getSize();
                                    // An existing file is replaced when the entry's version is
                                    // above the stored one or its length differs from the size
                                    // field. E.g. stored version 3 and entry version 4: the file
                                    // is deleted and queued, and mounts_version becomes 4. A
                                    // non-numeric version or size throws and ends the whole pass
                                    // in the catch.
                                    if (newVersion > oldVersion || fileSize != Long.parseLong(size)) {
                                        //服务器版本高 或新版本文件大小变了 则把旧版文件删除
                                        FileUtil.deleteFile(file);
                                        isNeedDownload = true;
                                    } else { //不用下载
                                        isNeedDownload = false;
                                    }
                                }
                                if (isNeedDownload) {
                                    //记下版本
                                    sp.put("mounts_version", Math.max(newVersion, sp.getInt("mounts_version")));
                                    mountsList.add(url);
                                }
                            }
                            //开启service 下载
                            if (mountsList.size() > 0) {
                                //在开启service前 置为0
                                LiveMountsState.progress = 0;
                                // progress is reset before the service starts so its readers see a
                                // fresh download; on API 26 and up the service is started as a
                                // foreground service. With nothing to download, progress is set to
                                // 100 instead.
                                Intent intent = new Intent(HomeActivity.this, LiveMountsService.class);
                                intent.putStringArrayListExtra("mounts_list", (ArrayList<String>) mountsList);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent);
                                } else {
                                    startService(intent);
                                }
                            } else {
                                LiveMountsState.progress = 100;
                                if (effectsRefreshRequested) {
                                    effectsRefreshRequested = false;
                                    ToastUtil.showMessage("当前特效为最新版本");
                                }
                            }
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    /**
     * Builds the tab fragments and, as a side effect of construction, rewrites the activity's tab
     * lists, key index, icon arrays and tab indices. applySysParam relies on this before setupTabs
     * runs. The adapter also acts as the pager's page listener.
     */
    class MainPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments;
        private FragmentManager fragmentManager;

        public MainPagerAdapter(FragmentManager fm, SysParamBean sysParamBean) {
            super(fm);
            fragments = new ArrayList<>();
            fragmentManager = fm;

            tabNames.clear();
            tabKeys.clear();
            keyIndex.clear();
            iconNormalList.clear();
            iconSelectedList.clear();
            iconUrlList.clear();
            iconGrayUrlList.clear();

            hasLiveTab = false;

            // keyIndex stores the bottomMenus position, which equals the pager position only while
            // every key is recognized; a key that matches no branch gets neither a fragment nor a
            // tab.
            for (int index = 0; index < bottomMenus.size(); index++) {
                BottomMenuBean menu = bottomMenus.get(index);

                if (menu.getKey().equals("first")) {

                    firstIndex = index;
                    fragments.add(MainFragmentforcijian.newInstance(sysParamBean, statusBarHeight,
                            selectedTab));

                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.ya_bottomtab_home_normal);
                    iconSelectedList.add(R.drawable.ya_bottomtab_home_selected);

                } else if (menu.getKey().equals("trends")) {
                    fragments.add(CijianShopFragment.newInstance("", statusBarHeight));
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.ya_bottomtab_hall_normal);
                    iconSelectedList.add(R.drawable.ya_bottomtab_hall_selected);
                } else if (menu.getKey().equals("videochat")) {

                    // The video-chat tab picks its fragment by role: "2" gets LiveVideoFragment,
                    // and every other role gets LiveTakeTwoAudiceFragment.
                    if (UserSession.getRole().equals("2")) {
                        fragments.add(LiveVideoFragment.newInstance(sysParamBean));
                    } else {
                        fragments.add(LiveTakeTwoAudiceFragment.newInstance(sysParamBean));
                    }
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.live_tab_video_normal);
                    iconSelectedList.add(R.drawable.live_tab_video_select);
                } else if (menu.getKey().equals("message")) {

                    messageIndex = index;
                    fragments.add(ConversationFragmentforcijian.newInstance(sysParamBean, statusBarHeight));
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.ya_bottomtab_recentchat_normal);
                    iconSelectedList.add(R.drawable.ya_bottomtab_recentchat_selected);
                } else if (menu.getKey().equals("shortvideo")) {

                    fragments.add(ShortVideoFragment.newInstance(sysParamBean, statusBarHeight));
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.live_tab_video_normal);
                    iconSelectedList.add(R.drawable.live_tab_video_select);

                } else if (menu.getKey().equals("rank")) {

                    fragments.add(RankFragment.newInstance(sysParamBean, statusBarHeight));
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.ya_bottomtab_rank_normal);
                    iconSelectedList.add(R.drawable.ya_bottomtab_rank_selected);

                } else if (menu.getKey().equals("me")) {
                    meIndex = index;
                    fragments.add(CijianPersonalFragment.newInstance(statusBarHeight));
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.ya_bottomtab_moreset_normal);
                    iconSelectedList.add(R.drawable.ya_bottomtab_moreset_selected);
                } else if (menu.getKey().equals("live")) {
                    liveIndex = index;
                    fragments.add(CijianLiveVideoListFragment.newInstance(sysParamBean,
                            statusBarHeight, selectedTab));
                    tabNames.add(menu.getName());
                    tabKeys.add(menu.getKey());
                    keyIndex.put(menu.getKey(), index);
                    iconNormalList.add(R.drawable.ya_bottomtab_live_normal);
                    iconSelectedList.add(R.drawable.ya_bottomtab_live_selected);
                    hasLiveTab = true;
                }

                // Remote icons are kept only in pairs, so the URL arrays line up with the tabs
                // only if every menu supplies both icons.
                if (!TextUtils.isEmpty(menu.getIco()) && !TextUtils.isEmpty(menu.getIco_gray())) {
                    iconUrlList.add(menu.getIco());
                    iconGrayUrlList.add(menu.getIco_gray());
                }
            }

            // The arrays are rebuilt from the lists so setupTabs and setOffscreenPageLimit see the
            // built tab count.
            tabTitles = new String[tabNames.size()];
            tabTitles = tabNames.toArray(tabTitles);

            iconSelectedRes = new int[iconSelectedList.size()];
            for (int i = 0; i < iconSelectedList.size(); i++) {
                iconSelectedRes[i] = iconSelectedList.get(i);
            }
            iconNormalRes = new int[iconNormalList.size()];
            for (int i = 0; i < iconNormalList.size(); i++) {
                iconNormalRes[i] = iconNormalList.get(i);
            }
            iconUrlArray = new String[iconUrlList.size()];
            iconUrlArray = iconUrlList.toArray(iconUrlArray);
            iconGrayUrlArray = new String[iconGrayUrlList.size()];
            iconGrayUrlArray = iconGrayUrlList.toArray(iconGrayUrlArray);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            try {
                // Exceptions from the base class are logged here instead of propagating into the
                // pager.
                super.setPrimaryItem(container, position, object);
            } catch (Exception e) {
                Logger.error("MainPagerAdapter", e.getMessage());
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.debug("HOMEACTIVITY", "destroyItem");
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // 捕获父类中抛出的异常
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Logger.debug(nullPointerException.getMessage());
                System.out.println("Catch the NullPointerException in " +
                        "FragmentPagerAdapter.finishUpdate");
            } catch (Exception exception) {
                Logger.debug(exception.getMessage());
                System.out.println(exception.getMessage());
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter reuses a fragment the manager already holds for this pager and
            // position, so getItem is consulted only for positions without one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The key is looked up in bottomMenus rather than tabKeys; both give the same key
            // while every menu is recognized.
            selectedTab = bottomMenus.get(position).getKey();
            EventBus.getDefault().post(new TabChangeEvent(bottomMenus.get(position).getKey()));

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
