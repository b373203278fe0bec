/*
 * A RelativeLayout that fetches an ad list through AdRequest, shows each ad as a page of a
 * BannerViewPager with dot indicators, advances the pages on its own and fetches the list again on
 * a countdown. loadAds hands the first successful result to setupBanner, which creates the
 * adapter; later results rebuild views, adapter data and dots in place and also restart the
 * countdown. Autoplay reposts autoPlayRunnable on AdHandler, waiting each ad's keep time between
 * steps. A java.util.Timer lowers remainingTime once a second while autoplay is enabled and, at
 * zero, sends a message so AdHandler calls loadAds again.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.Logger;
import unnamed.AdPagerAdapter;
import unnamed.ResultCallback;
import unnamed.AdRequest;
import unnamed.DensityUtil;
import unnamed.GsonUtil;
import unnamed.ToastUtil;
import android.widget.EdgeEffect;

/**
 * 广告层
 */
public class NewAdLayout extends RelativeLayout {
    /**
     * Stays null until setupBanner succeeds; loadAds and onAttachedToWindow test it to tell a
     * first load from a refresh.
     */
    private AdPagerAdapter adapter;
    private BannerViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Runs both the autoplay steps and the refresh message on the thread that built this view.
     */
    private AdHandler handler;
    /**
     * Wait before the next autoplay step: 5000 ms at first, then the keep time of the page just
     * shown, or 3000 ms while autoplay is disabled.
     */
    private long delayTime; //延迟的时间

    private List<View> viewList;
    private AdListBean adBean;
    /**
     * Read from the ad_mode attribute and sent with every list request.
     */
    private int mode = 0;
    /**
     * Index of the indicator dot currently enabled, so the next page change can disable it.
     */
    private int lastPosition = 0;
    private int currentPosition = 0;
    /**
     * Milliseconds left before the list is fetched again.
     */
    private long remainingTime = 10000L;//更新的时间
    /**
     * Cleared by pause and by dragging; it gates both page advancing and the refresh countdown.
     */
    private boolean autoPlayEnabled = true;

    // 用于更新广告的Timer和TimerTask
    private Timer updateTimer;
    private TimerTask updateTask;

    /**
     * The pager's own overscroll glow objects, fetched by reflection so they can be cleared on
     * every scroll.
     */
    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;

    public NewAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initView, because initView can start loading and autoplay reads this value.
        delayTime = 5000;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The handler holds the layout only weakly, so queued messages do not keep it reachable.
        handler = new AdHandler(new WeakReference<NewAdLayout>(this));
        LayoutInflater.from(context).inflate(R.layout.layout_new_ad, this);

        viewPager = (BannerViewPager) findViewById(R.id.pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        // Without a pager in the inflated layout, no attributes are read and nothing is loaded.
        if (viewPager != null) {

            initEdgeEffects();

            // 按 R.styleable.NewAdLayout 中的下标读取属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewAdLayout);
            // A margin value of -1 means not set, and the layout's own margin stays.
            mode = a.getInt(R.styleable.NewAdLayout_ad_mode, 0);
            int marginTop = a.getDimensionPixelSize(R.styleable.NewAdLayout_ad_margin_top, -1);
            int marginBottom = a.getDimensionPixelSize(R.styleable.NewAdLayout_ad_margin_bottom, -1);
            int marginRight = a.getDimensionPixelSize(R.styleable.NewAdLayout_ad_margin_right, -1);
            int marginLeft = a.getDimensionPixelSize(R.styleable.NewAdLayout_ad_margin_left, -1);
            ViewGroup.LayoutParams p = viewPager.getLayoutParams();
            // LayoutParams here is RelativeLayout's nested class; other params keep their margins.
            if (p instanceof LayoutParams) {
                if (marginTop != -1) {
                    ((LayoutParams) p).topMargin = marginTop;
                }
                if (marginBottom != -1) {
                    ((LayoutParams) p).bottomMargin = marginBottom;
                }
                if (marginRight != -1) {
                    ((LayoutParams) p).rightMargin = marginRight;
                }
                if (marginLeft != -1) {
                    ((LayoutParams) p).leftMargin = marginLeft;
                }
            }
            viewPager.setLayoutParams(p);
            a.recycle();

            // An initially hidden layout waits for setVisibility to make the first request.
            if (getVisibility() == View.VISIBLE) {
                loadAds();
            }
        }
    }

    synchronized void loadAds() {

        AdRequest request = new AdRequest();
        request.getAdList(mode, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                // A failed parse or missing data list throws inside the try below, is printed, and
                // leaves the banner as it was.
                AdListBean adListBean = GsonUtil.fromJson(response, AdListBean.class);
                try {
                    // An empty list leaves the current ads as they are; a refresh counts down again.
                    if (adListBean.getData().size() > 0) {
                        adBean = adListBean;
                        // Refresh path: refills viewList, gives the adapter the new bean, returns
                        // to page 0, rebuilds the dots and restarts both autoplay and a full
                        // countdown.
                        if (adapter != null) {
                            fillViews(adBean);
                            adapter.setData(adBean);
                            adapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(0, false); //设置到第一页
                            // buildIndicators appends one dot per ad, so the old dots must go
                            // first or they would double up.
                            indicatorLayout.removeAllViews();
                            buildIndicators();
                            startAutoPlay();
                            startUpdateTimer(true);
                        } else {
                            setupBanner();
                        }

                    } else if (adapter != null) {
                        startUpdateTimer(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // Only error code -1 shows the network message; every failure restarts the
                // countdown once ads exist.
                if (errorNo == -1) {
                    ToastUtil.showMessage("网络失败，请稍后再试");
                }
                // A failed refresh counts down again.
                if (adapter != null) {
                    startUpdateTimer(true);
                }
            }
        });

    }


    private void setupBanner() {
        try {
            // fillViews adds to viewList without a null check, so it must exist before the first
            // fillViews; refreshes call fillViews only after this method has created the adapter.
            if (viewList == null) {
                viewList = new ArrayList<>();
            }
            if (adBean == null || adBean.getData().size() <= 0) {
                return;
            }
            fillViews(adBean);
            adapter = new AdPagerAdapter(getContext(), adBean, viewList);
            viewPager.setAdapter(adapter);
            // Registered once, since later loads take the refresh path and never return here.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Clearing the glow on each scroll frame keeps overscroll effects from showing
                    // at either end.
                    resetEdgeEffects();
                }

                @Override
                public void onPageSelected(int i) {
                    currentPosition = i;
                    // Pages beyond the ad count, or a missing dot, leave the indicators unchanged.
                    if (indicatorLayout == null || i >= adBean.getData().size()) {
                        return;
                    }
                    if (indicatorLayout.getChildAt(lastPosition) == null ||
                            indicatorLayout.getChildAt(i) == null) {
                        return;
                    }
                    // Moving from page 2 to page 0 turns dot 2 off and dot 0 on, then remembers 0.
                    indicatorLayout.getChildAt(lastPosition).setEnabled(false);
                    indicatorLayout.getChildAt(i).setEnabled(true);
                    lastPosition = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    Logger.debug("ADTEST", "onPageScrollStateChanged = " + i);
                    switch (i) {
                        // A drag pauses autoplay and the countdown; settling after release turns
                        // both back on.
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // 拖拽：手指滑动，滚动停止前
                            autoPlayEnabled = false;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            // 保持：手指松开，滚动停止前
                            autoPlayEnabled = true;
                            break;
                        default:
                            break;
                    }
                }
            });
            buildIndicators();
            startAutoPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false and leaves viewList alone when there is nothing to show; an ad whose type
     * matches none of the four layouts gets no view, so viewList can be shorter than the data.
     */
    private boolean fillViews(AdListBean listBean) {
        if (getContext() == null
                || listBean == null
                || listBean.getData() == null
                || listBean.getData().size() == 0) {
            return false;
        }
        if (viewList != null) {
            viewList.clear();
        }

        for (int i = 0; i < listBean.getData().size(); i++) {
            if (listBean.getData().get(i).getType().equals(AdPagerAdapter.TYPE_LAYOUT1)) {
                View mView = View.inflate(getContext(), R.layout.ad_layout1, null);
                viewList.add(mView);
            } else if (listBean.getData().get(i).getType().equals(AdPagerAdapter.TYPE_LAYOUT2)) {
                View mView = View.inflate(getContext(), R.layout.ad_layout2, null);
                viewList.add(mView);
            } else if (listBean.getData().get(i).getType().equals(AdPagerAdapter.TYPE_LAYOUT3)) {
                View mView = View.inflate(getContext(), R.layout.ad_layout3, null);
                viewList.add(mView);
            } else if (listBean.getData().get(i).getType().equals(AdPagerAdapter.TYPE_LAYOUT4)) {
                View mView = View.inflate(getContext(), R.layout.ad_layout4, null);
                viewList.add(mView);
            }
        }

        return true;
    }


    private void buildIndicators() {
        try {
            // A single ad gets no dots.
            if (adBean.getData().size() > 1) { //当广告数量大于1时添加滑动的点
                for (int i = 0; i < adBean.getData().size(); i++) {
                    View view = new View(getContext());
                    view.setBackgroundResource(R.drawable.ad_indicator);
                    view.setEnabled(false);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtil.dp2px(getContext(), 3.0F),
                            DensityUtil.dp2px(getContext(), 3.0F));
                    // Each dot is 3 dp square, with a 3 dp gap before every dot but the first.
                    params.gravity = Gravity.BOTTOM | Gravity.END;
                    if (i != 0) {
                        params.leftMargin = DensityUtil.dp2px(getContext(), 3.0F);
                    }
                    view.setLayoutParams(params);
                    indicatorLayout.addView(view);
                }
                // The first dot starts enabled to match page 0.
                indicatorLayout.getChildAt(0).setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses keep_time as milliseconds; values under 3000, unparsable text or an out-of-range
     * position give 5000. For example "8000" gives 8000, while "2000" or "abc" give 5000.
     */
    public long getItemDelay(int position) {
        long itemDelay = 5000;
        try {
            if (adBean != null
                    && adBean.getData().size() > 0
                    && position < adBean.getData().size()) {
                String stayTime = adBean.getData().get(position).getKeep_time();
                long keepTime = Long.parseLong(stayTime);
                Logger.debug("ADTEST", "单个广告停留时间getSingleBannerDelayedTime = " + stayTime);
                if (keepTime >= 3000) {
                    itemDelay = keepTime;
                } else {
                    itemDelay = 5000;
                }
            }
        } catch (Exception e) {
        }
        return itemDelay;
    }

    /**
     * Advances from the pager's current item; with 3 pages and item 2, the next index 3 wraps to
     * 0. Both branches jump without animation, because BannerViewPager's one-argument
     * setCurrentItem also passes false. The next step waits the keep time of the page now shown.
     */
    private final Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (autoPlayEnabled) {
                    currentPosition = viewPager.getCurrentItem();
                    Logger.debug("ADTEST", "单个广告自动播放 现在的position " + currentPosition);
                    Logger.debug("ADTEST", "单个广告自动播放 总共数量 " + adapter.getCount());
                    currentPosition++;
                    if (currentPosition >= adapter.getCount()) {
                        currentPosition = 0;
                        delayTime = getItemDelay(currentPosition);
                        viewPager.setCurrentItem(currentPosition, false);

                        handler.postDelayed(this, delayTime);
                    } else {
                        delayTime = getItemDelay(currentPosition);
                        viewPager.setCurrentItem(currentPosition);

                        handler.postDelayed(this, delayTime);
                    }
                } else {
                    delayTime = 3000;
                    handler.postDelayed(this, delayTime);
                }

            } catch (Exception e) {
            }
        }
    };

    /**
     * pause removes any pending step first, so only one autoplay loop runs; the first step waits
     * whatever delayTime holds.
     */
    private void startAutoPlay() {
        Logger.debug("ADTEST", "开始轮播");
        if (adBean != null) {
            pause();
            autoPlayEnabled = true;
            handler.postDelayed(autoPlayRunnable, delayTime);
        }
    }

    /**
     * 停止自动播放
     */
    public void pause() {
        Logger.debug("ADTEST", "停止轮播");
        autoPlayEnabled = false;
        handler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * Acts only while visible; resuming keeps the remaining countdown instead of resetting it.
     */
    public void controlBanner(boolean flag) {
        Logger.debug("ADTEST", "controlBanner" + flag);
        if (getVisibility() == View.VISIBLE) {
            if (flag) {
                startAutoPlay();
                startUpdateTimer(false);
            } else {
                pause();
                stopUpdateTimer();
            }

        }
    }

    /**
     * 创建更新任务定时器
     */
    private synchronized void startUpdateTimer(boolean isReset) {
        // A cancelled Timer cannot be scheduled again, so any running one is stopped and a new one
        // is built below.
        stopUpdateTimer();
        // Computed on every call, but it replaces remainingTime only when a reset is asked for.
        long finalRemainingTime = getTotalShowTime();
        if (isReset) {
            remainingTime = finalRemainingTime;
        }
        if (updateTimer == null) {
            updateTimer = new Timer();
        }
        if (updateTask == null) {
            updateTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.debug("ADTEST", "startUpdateTimer--finalRemainingTime= " + finalRemainingTime);
                    if (autoPlayEnabled) {
                        // Ticks every second after one second; 15000 ms left with autoplay on
                        // sends the refresh after 15 ticks.
                        remainingTime -= 1000L;
                    }
                    Logger.debug("ADTEST", "startUpdateTimer--remainingTime= " + remainingTime);
                    if (remainingTime <= 0L) {
                        // The tick runs on the Timer's thread, so loading is handed to the handler
                        // rather than called here; stopping first prevents further ticks from
                        // sending again.
                        stopUpdateTimer();
                        handler.sendEmptyMessage(AdHandler.MSG_ID_UPDATE);
                    }
                }
            };
        }
        if (updateTimer != null && updateTask != null) {
            updateTimer.schedule(updateTask, 1000L, 1000L);
        }
    }

    private synchronized void stopUpdateTimer() {
        try {
            Logger.debug("ADTEST", "stopUpdateTimer");
            if (updateTimer != null) {
                Logger.debug("ADTEST", "stopUpdateTimer--updateTimer.cancel");
                updateTimer.cancel();
                updateTimer = null;
            }
            if (updateTask != null) {
                updateTask.cancel();
                updateTask = null;
            }
            // Also drops a refresh message that was queued but not yet handled.
            handler.removeMessages(AdHandler.MSG_ID_UPDATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One ad uses req_interval; several use the sum of keep times, where a running total under
     * 5000 becomes 10000. For example, keep times 2000 and 8000 give 10000 after the first ad,
     * then 18000. A null bean, empty list or parse error returns 10000.
     */
    private long getTotalShowTime() {
        long totalTime = 10000L;
        long totalAdTime = 0L;
        try {
            if (adBean.getData().size() == 1) {
                String requestInterval = adBean.getReq_interval();
                totalTime = Long.parseLong(requestInterval);
            } else if (adBean.getData().size() > 1) {
                for (int i = 0; i < adBean.getData().size(); i++) {
                    String keepTime = adBean.getData().get(i).getKeep_time();
                    long keepTimer = Long.parseLong(keepTime);
                    Logger.debug("ADTEST", "keepTimer = " + keepTime);
                    totalAdTime += keepTimer;
                    if (totalAdTime < 5000L) {
                        totalAdTime = 10000L;
                    }
                }
                totalTime = totalAdTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalTime;
    }

    /**
     * Static, so a queued message does not keep the layout reachable through an inner-class
     * reference.
     */
    static class AdHandler extends Handler {

        private static final int MSG_ID_UPDATE = 1;
        private WeakReference<NewAdLayout> owner;

        private AdHandler(WeakReference<NewAdLayout> owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_ID_UPDATE:
                        Logger.debug("ADTEST", "handleMessage == 1");
                        // If the layout has been collected, get returns null and the resulting
                        // exception is caught below.
                        owner.get().loadAds();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a change from GONE to VISIBLE with nothing loaded yet triggers the first request;
        // INVISIBLE to VISIBLE does not.
        if (visibility == View.VISIBLE
                && getVisibility() == View.GONE
                && adBean == null) {
            loadAds();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back on screen, loaded ads play and count down again.
        if (adapter != null) {
            // controlBanner also does nothing unless the layout is visible.
            controlBanner(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off screen, autoplay and the refresh countdown stop, so neither keeps the layout alive.
        pause();
        stopUpdateTimer();
        super.onDetachedFromWindow();
    }

    void initEdgeEffects() {
        try {
            // On failure both fields stay null and resetEdgeEffects does nothing.
            Field lef = ViewPager.class.getDeclaredField("mLeftEdge");
            Field ref = ViewPager.class.getDeclaredField("mRightEdge");
            if (lef != null && ref != null) {
                lef.setAccessible(true);
                ref.setAccessible(true);
                leftEdge = (EdgeEffect) lef.get(viewPager);
                rightEdge = (EdgeEffect) ref.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("NewAdLayout ", e.toString());
        }
    }

    void resetEdgeEffects() {
        if (leftEdge != null && rightEdge != null) {
            // finish stops the glow, and the zero size keeps it from drawing again.
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }
}
