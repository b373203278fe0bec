/*
 * Shows one trend post with its video, its author's header, a paged comment list and an emoticon
 * comment keyboard. The trend arrives as a parcelable extra or is fetched by id. Either way it
 * passes through bindTrendInfo, initDiscussList and initKeyboard, and then loadDiscuss fills the
 * list. Shared state ties the steps together: trend, the mData list behind the adapter, the
 * discussPage cursor, and the playback controller found by videoKey. buildVideoLayoutParams sets
 * titleTransparent, and bindTrendInfo reads it later, so video sizing must run before the title
 * bar styling. statusBarHeight and titleBarHeight must also be set before the video is sized.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BusEvent;
import unnamed.ApiResponse;
import unnamed.AdRequest;
import unnamed.AppUtil;
import unnamed.DensityUtil;
import unnamed.DiscussAdapter;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonConstants;
import unnamed.EmoticonItem;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowRequest;
import com.bumptech.glide.Glide;
import unnamed.KeyboardUtil;
import unnamed.LiveMountsManager;
import unnamed.Logger;
import unnamed.LocationServiceUtil;
import unnamed.NavigationHelper;
import unnamed.ResultCallback;
import unnamed.StatusBarHelper;
import unnamed.StringUtil;
import unnamed.TextEmoticon;
import unnamed.ToastUtil;
import unnamed.TrendPlaybackController;
import unnamed.UrlRouter;
import unnamed.UserInfoLauncher;
import unnamed.WindowStyler;

/**
 * Registers itself with the comment keyboard through addOnFuncStateListener in initKeyboard; both
 * panel callbacks are empty.
 */
public class NewTrendVideoDetailActivity  extends MichatBaseActivity implements FuncLayout.OnFuncStateListener{

    /**
     * Hidden when trend.isfollow is "Y" and shown for any other value; setFollowState flips it
     * after a follow succeeds.
     */
    @BindView(R.id.arb_follow)
    public TextView arbFollow;
    @BindView(R.id.tv_useronliontimeinfo)
    public AppCompatTextView tvUseronliontimeinfo;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    /**
     * Set checked with its animation only after a like request succeeds.
     */
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.layout_trendinfo)
    public RelativeLayout layoutTrendinfo;
    /**
     * Comment input panel; it is reset on pause, on a touch outside it, on a main_content click
     * and after the send button fires.
     */
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.iv_usergader)
    public ImageView ivUsergader;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView tvDiscusstitle;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    /**
     * Its height is set to statusBarHeight in initView, and its background alpha always moves
     * together with the title bar's.
     */
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Gets scrollListener only when the transparent title style is chosen in bindTrendInfo.
     */
    @BindView(R.id.layout_scroll)
    public NestedScrollView layoutScroll;
    @BindView(R.id.iv_more)
    public ImageView ivMore;


    /**
     * Built in initDiscussList over mData, so both always hold the same list.
     */
    private DiscussAdapter discussAdapter;
    /**
     * Inflated once in initView and added to the adapter the first time at least five comments are
     * listed.
     */
    View footerView;
    /**
     * The paging button inside footerView; its label and listener switch between the paging and
     * end-of-list states.
     */
    RoundButton moreButton;
    /**
     * Pages comments from the footer button; showNoMoreComments detaches it and a posted comment
     * attaches it again.
     */
    View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadMoreDiscuss();
        }
    };
    /**
     * Cleared only when a first-page load returns comments; later pages append to it.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    /**
     * Zero-based page index. loadMoreDiscuss raises it before each request, and a posted comment
     * sets it back to 0 when comments are already listed.
     */
    private int discussPage = 0;
    /**
     * Null until it comes from the intent or from fetchTrend, which is why click handlers check it
     * first.
     */
    TrendsModel trend;
    /**
     * Null until bindTrendInfo runs, so the lifecycle pause, resume and release calls do nothing
     * before that.
     */
    TrendPlaybackController videoHelper;
    /**
     * Taken from the intent with a default of 0 and only sent back inside TrendChangeEvent posts.
     */
    private int position;
    /**
     * One key shared by the controller lookup, the video view and the release call, so all three
     * act on the same player.
     */
    private String videoKey = "trenddetail";
    /**
     * The length watcher only shows a toast once the text reaches this many characters.
     */
    private int maxMessageLength = 100;
    private int statusBarHeight =0;
    /**
     * Set to 50dp in initView; it is both the scroll distance over which the title bar fades and
     * part of the video's top margin.
     */
    private int titleBarHeight = 0 ;
    /**
     * Written by buildVideoLayoutParams; it keeps its initial true when the trend has no picture
     * entry.
     */
    private boolean titleTransparent=true;
    private boolean immersiveMode=false;
    /**
     * Defaults to ""; the intent may replace it with null, which StringUtil.isEmpty is relied on
     * to treat as empty.
     */
    private String trendId="";


    /**
     * Reads the platform status_bar_height dimension by name. A zero resource id, a non-positive
     * size or any exception all fall back to 20dp, so the value is always positive before initView
     * sizes ivStatusbg.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        try {
            int resourceId=getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(resourceId>0){
                statusBarHeight=getResources().getDimensionPixelSize(resourceId);
            }
            if(statusBarHeight<=0){
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(),20);
            }
        }catch (Exception e){
            Logger.error(e.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(),20);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyler.apply(this,true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until bindTrendInfo has created the controller.
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
        // Resetting here keeps the emoticon or soft keyboard from staying open when the user
        // returns.
        diskeyboard.reset();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player registered under videoKey.
        releaseVideo();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newtrendvideodetail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // May be null when the extra is absent; initView then falls back to trend_id.
        trend = (TrendsModel) getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position",0);
    }




    @Override
    public void finish() {
        super.finish();
        // Exit animation that pairs with the enter animation set at the start of initView.
        overridePendingTransition(R.anim.bottom_silent,R.anim.anim_bottom_out_activity);
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity,R.anim.bottom_silent);
        setImmersive(getResources().getColor(R.color.f9),false);
        StatusBarHelper.setStatusBarLight(this,true);
        immersiveMode = LocationServiceUtil.isLocationServiceEnabled(this);
        // Gives the status bar spacer the measured status bar height so the title bar sits below
        // it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        // Must be set before bindTrendInfo, because buildVideoLayoutParams adds it to the video
        // top margin.
        titleBarHeight = DensityUtil.dp2px(this,50);
        footerView = View.inflate(this, R.layout.footer_trend_detail, null);
        moreButton = (RoundButton) footerView.findViewById(R.id.rb_more);
        moreButton.setOnClickListener(moreListener);
        // Three paths: a parceled trend binds at once and initData loads its comments; an id alone
        // triggers fetchTrend; with neither, an error toast shows and the activity closes.
        if(trend!=null){
            bindTrendInfo();
            initDiscussList();
            initKeyboard();
        }else{
           if(!StringUtil.isEmpty(trendId)){
                fetchTrend();
           }else{
               ToastUtil.showMessage("动态异常");
               finish();
           }
        }
    }

    /**
     * On success it runs the same three setup steps as initView, then calls loadDiscuss itself,
     * because initData found trend null and skipped loading. A failure only shows the server
     * message and leaves the page unbound.
     */
    private void fetchTrend(){
        LiveMountsManager.getInstance().getTrendDetail(trendId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleTrend((TrendsModel)data);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showMessage(message);
            }

            private void handleTrend(TrendsModel trendsModel){
                // A null result leaves trend null, so the page stays empty and the click handlers
                // keep doing nothing.
                if(trendsModel!=null){
                    trend = trendsModel;
                    bindTrendInfo();
                    initDiscussList();
                    initKeyboard();
                    loadDiscuss();
                }
            }
        });
    }

    /**
     * Requires trend to be non-null. The avatar loads with the memory cache skipped and a default
     * head image on error.
     */
    private void bindTrendInfo(){
        Glide.with(cirheadpho.getContext())
                .load(trend.smallheadpho)
                .priority(Priority.HIGH)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .error(R.drawable.head_default)
                .into(cirheadpho);
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes avatar taps into the cirheadpho branch of onViewClick, so live-room
                // routing applies here too.
                onViewClick(view);
            }
        });
        if(!StringUtil.isEmpty(trend.gender)){
            ivUsergader.setVisibility(View.VISIBLE);
            // "2" selects the female icon and any other non-empty value the male icon; an empty
            // gender hides the icon.
            if(trend.gender.equals("2")){
                ivUsergader.setImageResource(R.drawable.ic_userinfo_woman);
            }else{
                ivUsergader.setImageResource(R.drawable.ic_userinfo_man);
            }
        }else{
            ivUsergader.setVisibility(View.GONE);
        }
        if(!StringUtil.isEmpty(trend.nickname)){
            tvNickname.setText(trend.nickname);
        }
        // Any isfollow value other than "Y", including "N", leaves the follow button visible.
        if(trend.isfollow.equals("Y")){
            arbFollow.setVisibility(View.GONE);
        }else{
            arbFollow.setVisibility(View.VISIBLE);
        }

        if(!StringUtil.isEmpty(trend.title)){
            tvTitle.setDesc(trend.title,tvTitle,trend, TextView.BufferType.NORMAL);
        }
        // The controller is fetched by the same videoKey later given to trendVideoView, so pause,
        // resume and release reach this player.
        videoHelper = TrendPlaybackController.getInstance(videoKey);
        // Autoplay is turned off, and playback starts only through the explicit startPlay call
        // below.
        videoHelper.setAutoPlay(false);
        // Only the first picture entry is used as the video source. A null or empty pictures list
        // hides the video area.
        TrendsModel.PicturesBean picturesBean = (trend.pictures==null||trend.pictures.isEmpty()?null:trend.pictures.get(0));
        if(picturesBean!=null){
            layoutTrendvideo.setVisibility(View.VISIBLE);
            trendVideoView.setVisibility(View.VISIBLE);
            // Besides sizing the video area, this call decides titleTransparent, which the styling
            // block below reads.
            LinearLayout.LayoutParams layoutParams = buildVideoLayoutParams(picturesBean.width,picturesBean.height);
            layoutTrendvideo.setLayoutParams(layoutParams);
            // A thumbnail built from the cover URL; it is cropped to fill the view and handed to
            // the video view.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext())
                    .load(picturesBean.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(imageView);
            trendVideoView.setThumbImageView(imageView);
            trendVideoView.setLooping(true);
            trendVideoView.setKey(videoKey);

            trendVideoView.setPlayTag(trend.trendid);
            boolean useCache = true;
            // Plays the first picture's url with caching enabled in the FileUtil video cache
            // directory.
            trendVideoView.setDataSource(picturesBean.url, useCache, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_DIR),"");

            trendVideoView.startPlay();
            // A tap on the video switches between playing and paused.
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trendVideoView.togglePlay();
                }
            });

        }else{
            // With no picture entry, titleTransparent keeps its current value, which is true by
            // default.
            layoutTrendvideo.setVisibility(View.GONE);
        }

        // Transparent style: both backgrounds start at alpha 0 with white icons and text, and the
        // scroll listener fades them in. Opaque style: alpha 255, dark icons and no scroll
        // listener.
        if(titleTransparent){
            rlTitlebar.getBackground().setAlpha(0);
            ivStatusbg.getBackground().setAlpha(0);
            layoutScroll.setOnScrollChangeListener(scrollListener);
            ivTopback.setImageResource(R.drawable.icon_back_white);
            ivMore.setImageResource(R.drawable.nav_icon_more_white);
            tvNickname.setTextColor(Color.WHITE);
            tvUseronliontimeinfo.setTextColor(Color.WHITE);
            tvTrendpublishdistrict.setTextColor(Color.WHITE);
        }else{
            rlTitlebar.getBackground().setAlpha(255);
            ivStatusbg.getBackground().setAlpha(255);
            ivTopback.setImageResource(R.drawable.icon_back_black);
            ivMore.setImageResource(R.drawable.dyn_icon_more);
            tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
            tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
        }
        if(!StringUtil.isEmpty(trend.onlineDes)){
            tvUseronliontimeinfo.setText(trend.onlineDes);
            // The 4dp right padding is added only when there is online text.
            tvUseronliontimeinfo.setPadding(0,0, DensityUtil.dp2px(this,4),0);
        }else{
            tvUseronliontimeinfo.setText("");
        }
        if(!StringUtil.isEmpty(trend.dist)){
            tvTrendpublishdistrict.setText(trend.dist);
        }else{
            tvTrendpublishdistrict.setText("");
        }
        if(!StringUtil.isEmpty(trend.timedes)){
            tvTrendpublishtime.setText(trend.timedes);
        }else{
            tvTrendpublishtime.setText("");
        }
        if(!StringUtil.isEmpty(trend.address)){
            // The address is prefixed with a middle dot and cleared when empty.
            tvTrendpublishadress.setText("·"+trend.address);
        }else{
            tvTrendpublishadress.setText("");
        }
    }

    /**
     * Reacts to scroll direction. Scrolling down past titleBarHeight fades the bar in and switches
     * to dark icons. Scrolling down within it keeps alpha 0. Scrolling up into it fades by ratio
     * and restores white icons. Scrolling up while still beyond it holds full opacity. An equal
     * old and new offset changes nothing.
     */
    NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            float headerBarOffsetY =titleBarHeight;
            Logger.debug("oldScrollY= "+oldScrollY);
            Logger.debug("scrollY= "+scrollY);
            Logger.debug("titleBar_Height= "+titleBarHeight);
            if (oldScrollY < scrollY) {
                if (scrollY > headerBarOffsetY) {
                    setTitleAlpha(scrollY, headerBarOffsetY);
                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                } else {
                    // With both arguments 0, the float division 0f/0f gives NaN, and Java casts
                    // NaN to the int 0, so alpha is 0.
                    setTitleAlpha(0, 0);
                }
            } else if (oldScrollY > scrollY) {
                if (scrollY <= headerBarOffsetY) {
                    setTitleAlpha(scrollY, headerBarOffsetY);
                    ivTopback.setImageResource(R.drawable.icon_back_white);
                    ivMore.setImageResource(R.drawable.nav_icon_more_white);
                    tvNickname.setTextColor(Color.WHITE);
                    tvUseronliontimeinfo.setTextColor(Color.WHITE);
                    tvTrendpublishdistrict.setTextColor(Color.WHITE);
                }else if(scrollY>headerBarOffsetY){
                    // Arguments 1 and 1 give 1/1*255 = 255, fully opaque.
                    setTitleAlpha(1, 1);
                    ivTopback.setImageResource(R.drawable.icon_back_black);
                    ivMore.setImageResource(R.drawable.dyn_icon_more);
                    tvNickname.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvUseronliontimeinfo.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                    tvTrendpublishdistrict.setTextColor(getResources().getColor(R.color.TextColorSeconeary));
                }
            }
        }
    };

    // Fades the title bar and status bar background in proportion to the scroll offset, capped at 255.
    private void setTitleAlpha(int scrollY, float headerBarOffsetY) {
        // Example with titleBarHeight 150px: scrollY 75 gives 75/150*255 = 127, and scrollY 300
        // gives 510, which is capped to 255 below.
        int alpha = (int) ((float) (Math.abs(scrollY)) / Math.abs(headerBarOffsetY) * 255);
        Logger.debug("alpha= "+alpha);
        if (alpha > 255) {
            alpha = 255;
        }
        rlTitlebar.getBackground().setAlpha(alpha);
        ivStatusbg.getBackground().setAlpha(alpha);
    }

    @Override
    protected void initData() {
        // Fetched by id, the trend arrives later and its comments load then.
        if (trend != null) {
            loadDiscuss();
        }
    }

    /**
     * ButterKnife wires every listed id to this method, and the avatar listener set in
     * bindTrendInfo calls it as well; most branches need trend to be loaded.
     */
    @OnClick({R.id.iv_topback,R.id.main_content,R.id.cirheadpho,R.id.layout_info, R.id.arb_follow,
            R.id.rl_moreactiion, R.id.layout_evaluationok, R.id.sb_evaluationok, R.id.tv_evaluationok,
            R.id.layout_discuss, R.id.iv_discussic, R.id.tv_discuss_count, R.id.layout_sayhellow, R.id.iv_sayhellow,
            R.id.tv_sayhellow})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.main_content:
                diskeyboard.reset();
                break;
            case R.id.cirheadpho:
                if (trend != null) {
                    // A non-empty go_to_live link is opened through UrlRouter; otherwise the
                    // author's profile opens.
                    if(!StringUtil.isEmpty(trend.go_to_live)){
                        UrlRouter.open(trend.go_to_live,this);
                    }else{
                        NavigationHelper.openUserInfo(this, trend.userid);
                    }
                }
                break;
            case R.id.layout_info:
                if (trend != null) {
                    NavigationHelper.openUserInfo(this, trend.userid);
                }
                break;
            case R.id.arb_follow:
                if (trend != null) {
                    followUser(trend.userid);
                }
                break;
            case R.id.rl_moreactiion:
                if (trend != null) {
                    new TrendShareNewBottomDialog(this, trend).showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.layout_evaluationok:
            case R.id.sb_evaluationok:
            case R.id.tv_evaluationok:
                if (trend != null) {
                    // Always sends "Y" with the current count; evaluationok must be a decimal
                    // integer string, or Integer.valueOf throws NumberFormatException.
                    likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
                break;
            case R.id.layout_discuss:
            case R.id.iv_discussic:
            case R.id.tv_discuss_count:
                // Any of the three discuss views opens the soft keyboard on the comment input.
                diskeyboard.openSoftKeyboard(this);
                break;
            case R.id.layout_sayhellow:
            case R.id.iv_sayhellow:
            case R.id.tv_sayhellow:
                if (trend != null) {
                    new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5").showDialog(getSupportFragmentManager());
                }
                break;
        }

    }

    /**
     * Pause and resume both turn autoplay off first and then act only on the player under
     * videoKey.
     */
    private void pauseVideo(){
        if(videoHelper!=null){
            videoHelper.setAutoPlay(false);
            videoHelper.pause(videoKey);
        }
    }

    private void resumeVideo(){
        if(videoHelper!=null){
            videoHelper.setAutoPlay(false);
            videoHelper.resume(videoKey);
        }
    }

    /**
     * Releases by key through the static call, but only once a controller was obtained.
     */
    private void releaseVideo(){
        if(videoHelper != null){
            TrendPlaybackController.release(videoKey);
        }
    }

    /**
     * Picks one of three size classes from width/height. Above 1.3 (e.g. 1920x1080 = 1.78 on a
     * 1080-wide screen) it uses width 1080, height 1080/1.78 = 607, a top margin and an opaque
     * bar. Below 0.8 it uses full width with a transparent bar; the height is the screen height
     * when the video is narrower than the screen ratio, else width/ratio. Ratios from 0.8 to 1.3
     * inclusive, and a zero dimension, give a screenWidth square below the bar.
     */
    public LinearLayout.LayoutParams buildVideoLayoutParams(int videoWidth, int videoHeight){
        LinearLayout.LayoutParams layoutParams ;

        int screenWidth = DensityUtil.getScreenWidth(this);
        int screenHeight = DensityUtil.getScreenHeight(this);
        float screenRatio = (float)screenWidth/screenHeight;
        if(videoWidth!=0 && videoHeight!=0){
            float videoratio = (float)videoWidth/videoHeight;
            if(videoratio > 1.3f){
                titleTransparent = false;
                layoutParams = new LinearLayout.LayoutParams(screenWidth,(int)(screenWidth/videoratio));
                layoutParams.topMargin = statusBarHeight + titleBarHeight;
            }else if(videoratio < 0.8f){
                // Tall videos fill the screen behind a transparent title bar.
                titleTransparent = true;
                // Example on a 1080x1920 screen (ratio 0.5625): a 540x1280 video (0.42) gets
                // height 1920, and a 720x1280 video (0.5625, not smaller) gets 1080/0.5625 = 1920.
                layoutParams = new LinearLayout.LayoutParams(screenWidth,videoratio<screenRatio?screenHeight:(int) (screenWidth/videoratio));

            }else{
                titleTransparent = false;
                layoutParams = new LinearLayout.LayoutParams(screenWidth,screenWidth);
                layoutParams.topMargin = statusBarHeight + titleBarHeight;
            }
        }else{
            titleTransparent = false;
            layoutParams = new LinearLayout.LayoutParams(screenWidth,screenWidth);
            layoutParams.topMargin = statusBarHeight + titleBarHeight;
        }
        return layoutParams;
    }

    /**
     * Turns off nested scrolling and turns on auto-measure so the list grows to its content and
     * scrolls with layoutScroll. The adapter is built directly on mData.
     */
    private void initDiscussList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(manager);
        recycler_view.getRecyclerView().setHasFixedSize(true);
        recycler_view.getRecyclerView().setNestedScrollingEnabled(false);

        discussAdapter = new DiscussAdapter(R.layout.item_trend_detail_discuss, mData);
        recycler_view.setAdapter(discussAdapter);
        discussAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                TrendDetailEntity.DataBean dataBean = mData.get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        // Both the avatar and the reply button act on the reply-to user id of the
                        // tapped comment.
                        NavigationHelper.openUserInfo(NewTrendVideoDetailActivity.this,dataBean.getReplyto_userid());
                        break;
                    case R.id.rb_reply:
                        OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                        reqParam.userid = dataBean.getReplyto_userid();
                        UserInfoLauncher.open(NewTrendVideoDetailActivity.this, reqParam);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests the page at discussPage and shows a progress view until the callback. A failure, a
     * null body, a non-zero errno or an empty page shows the empty view.
     */
    public void loadDiscuss(){
        recycler_view.showProgress();
        LiveMountsManager.getInstance().getTrendDiscussList(trend.trendid,discussPage,new ResultCallback(){
            @Override
            public void onSuccess(Object data) {
               handleDiscuss((TrendDetailEntity)data);
            }

            @Override
            public void onFail(int code, String message) {
                // The lifecycle check keeps a late callback from touching views after the activity
                // is finishing or destroyed.
                if(isFinishing()||isDestroyed()){
                    return;
                }
                recycler_view.showEmpty();
            }

            private void handleDiscuss(TrendDetailEntity response){
                if(isFinishing()||isDestroyed()){
                    return;
                }
                if(response==null || response.getErrno()!=0){
                    recycler_view.showEmpty();
                }else{
                    recycler_view.showRecycler();
                    try{
                        final List<TrendDetailEntity.DataBean> comments = response.getData();
                        if(comments!= null && comments.size()!= 0){
                            // Only page 0 clears first, so a reload after posting replaces the
                            // list instead of duplicating it.
                            if(discussPage == 0){
                                mData.clear();
                            }
                            mData.addAll(comments);
                            discussAdapter.notifyDataSetChanged();
                            if(discussAdapter.getFooterLayout()==null){
                                // The footer is attached once, and only when at least five
                                // comments are listed; fewer means no paging button.
                                if(mData.size()>=5){
                                    discussAdapter.addFooterView(footerView);
                                }
                            }
                        }else{
                            recycler_view.showEmpty();
                        }
                        // Runs only for an error-free response, so failures leave the old count in
                        // the title.
                        updateDiscussTitle();
                    }catch (Exception e){
                        // Any exception while applying the page is printed and swallowed, leaving
                        // whatever was already shown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Raises discussPage before the request; for example, after page 0 a click asks for page 1. A
     * failure leaves the page raised and calls showNoMoreComments.
     */
    public void loadMoreDiscuss(){
        discussPage++;
        LiveMountsManager.getInstance().getTrendDiscussList(trend.trendid,discussPage,new ResultCallback(){
            @Override
            public void onSuccess(Object data) {
                handleMoreDiscuss((TrendDetailEntity)data);
            }

            @Override
            public void onFail(int code, String message) {
                if(isFinishing()||isDestroyed()){
                    return;
                }
                showNoMoreComments();
            }

            private void handleMoreDiscuss(TrendDetailEntity response){
                if(isFinishing()||isDestroyed()){
                    return;
                }
                if(response==null || response.getErrno()!=0){
                    showNoMoreComments();
                }else{
                    final List<TrendDetailEntity.DataBean> comments = response.getData();
                    if(comments!= null && comments.size()!= 0){
                        mData.addAll(comments);
                        discussAdapter.notifyDataSetChanged();
                        // If the list holds five or more comments, the footer is attached if
                        // missing; otherwise the button switches to its end state.
                        if(mData.size()>=5){
                            if(discussAdapter.getFooterLayout()==null) discussAdapter.addFooterView(footerView);
                        }else{
                            showNoMoreComments();
                        }
                    }else{
                        showNoMoreComments();
                    }
                }
            }
        });
    }

    /**
     * Removing the listener stops further page requests until a posted comment attaches it again.
     */
    private void showNoMoreComments() {
        moreButton.setText("没有更多评论了");
        moreButton.setOnClickListener(null);
    }


    /**
     * The count is mData.size(), meaning the comments loaded so far, not a server total; one page
     * of 8 shows 8.
     */
    private void updateDiscussTitle(){
        if(tvDiscusstitle == null){
            return;
        }
        if(mData.size()!=0){
            tvDiscusstitle.setText("全部评论("+mData.size()+")");
            tvDiscusstitle.setVisibility(View.VISIBLE);
        }else{
            tvDiscusstitle.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the "livequickmessage" behavior lock is on, and shows a hint for empty
     * text. The text is read synchronously here, before the send button handler clears the field.
     */
    private void sendComment(){
        if (!AppUtil.isBehaviorLocked(this, "livequickmessage")) {
            final String message = diskeyboard.getEtChat().getText().toString();
            if(TextUtils.isEmpty(message)){
                ToastUtil.showMessage("说点什么吧...");
                return;
            }

            LiveMountsManager.getInstance().sendTrendDiscuss(trend.trendid, message, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleSendResult((ApiResponse) data);
                }

                @Override
                public void onFail(int code, String message) {
                    // Error code -8888 shows the restricted dialog instead of the server message.
                    if(code==-8888){
                        AppUtil.showRestrictedDialog(NewTrendVideoDetailActivity.this);
                    }else {
                        ToastUtil.showMessage(message);
                    }
                }

                private void handleSendResult(ApiResponse response){
                    ToastUtil.showMessage("评论成功");
                    // If comments are already listed, they load again from the first page, and the
                    // footer pages again even if it had reached the end. Otherwise the list is
                    // reloaded from discussPage as it stands.
                    if(discussAdapter!=null && discussAdapter.getData().size()>0){
                        discussPage = 0;
                        moreButton.setText("查看更多评论");
                        moreButton.setOnClickListener(moreListener);
                        loadDiscuss();
                    }else{
                        loadDiscuss();
                    }
                    // Announces the new comment over EventBus with the list position and author id
                    // passed in the intent.
                    EventBus.getDefault().post(
                            new BusEvent.TrendChangeEvent(
                                    "update_discuss",
                                    position,trend.userid));
                }
            });
        }
    }

    @Override
    public void onFuncOpened(int height) {

    }

    @Override
    public void onFuncClosed() {

    }

    /**
     * Must run after trend is known, since the send paths use trend.trendid; it wires the emoticon
     * adapter, send button, length watcher and IME send action to the same input.
     */
    private void initKeyboard() {
        KeyboardUtil.initEditText(diskeyboard.getEtChat());
        diskeyboard.setAdapter(KeyboardUtil.createEmoticonAdapter(this, keyboardListener));
        diskeyboard.addOnFuncStateListener(this);
        diskeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trend != null) {
                    // sendComment has already copied the text when the field is cleared on the
                    // next line; swapping the two would send empty text and hit the hint.
                    sendComment();
                    diskeyboard.getEtChat().setText("");
                    diskeyboard.reset();
                }
            }
        });
        diskeyboard.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: at 100 characters, each further edit shows the toast again; the text
                // itself is left unchanged.
                if (editable.length() >= maxMessageLength) {
                    ToastUtil.showMessage("最大消息长度" + maxMessageLength);
                }
            }
        });
        diskeyboard.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {

                    // The unspecified action is consumed so it does nothing; IME send posts the
                    // comment but leaves the text in the field and the panel open.
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        if (trend != null) {
                            sendComment();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * The delete button removes one character. A text emoticon or emoticon item with non-empty
     * content is inserted at the cursor. A big-emoticon action inserts nothing.
     */
    EmoticonClickListener keyboardListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                KeyboardUtil.deleteChar(diskeyboard.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == EmoticonConstants.TYPE_BIG_EMOTICON) {
                    if (o instanceof EmoticonItem) {
                    }
                } else {
                    String content = null;
                    if (o instanceof TextEmoticon) {
                        content = ((TextEmoticon) o).content;
                    } else if (o instanceof EmoticonItem) {
                        EmoticonItem emoticon = (EmoticonItem) o;
                        content = emoticon.getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Insertion happens at the selection start, so a typed selection is kept and
                    // the emoticon goes before it.
                    int index = diskeyboard.getEtChat().getSelectionStart();
                    Editable editable = diskeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    /**
     * Checks only ACTION_DOWN, and always passes the event on to the normal dispatch afterward.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(diskeyboard, ev)) {
                diskeyboard.reset();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True only when the view is an EditText and the touch lies outside its window bounds.
    private boolean isTouchOutside(View view, MotionEvent event) {
        // Compares window coordinates with the event's x and y using strict bounds, so a touch
        // exactly on an edge counts as outside. Example: an input at top 1700 with height 120
        // treats y 1650 as outside.
        boolean isOutside = false;
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view
                    .getWidth();
            isOutside = !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY
                    () < bottom);
        }
        return isOutside;
    }

    /**
     * count is the total before this like, so success shows count + 1; for example an evaluationok
     * of "12" shows 13. Only evaluation "Y" updates the view and posts the event.
     */
    private void likeTrend(String trenId, final String evaluation, final int count) {
        AdRequest adRequest = new AdRequest();
        adRequest.evaluateTrend(trenId, evaluation, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                 int newCount = count+1;
                if (evaluation.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(newCount));
                    sbEvaluationok.setChecked(true,true);
                    ToastUtil.showMessage("点赞成功");
                    EventBus.getDefault().post(
                            new BusEvent.TrendChangeEvent(
                                    "update_like",
                                    position,true,trend.userid));
                }
            }

            @Override
            public void onFail(int error, String errMsg) {
                ToastUtil.showMessage(errMsg);
            }
        });
    }

    /**
     * Skipped when the "follow" behavior lock is on; the "thrends" source tag is passed through
     * unchanged.
     */
    public void followUser(final String userId) {
        if (!AppUtil.isBehaviorLocked(MiChatApplication.getContext(), "follow")) {
            new FollowRequest().follow("thrends", userId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showMessage("关注对方成功");
                    // Writes "Y" back into trend as well, so a later bindTrendInfo keeps the
                    // follow button hidden.
                    setFollowState(true);
                    EventBus.getDefault().post(
                            new BusEvent.TrendChangeEvent(
                                    "update_follow",
                                    position,"Y",userId));
                }

                @Override
                public void onFail(int error, String errMsg) {
                    ToastUtil.showMessage(errMsg);
                }
            });
        }
    }

    private void setFollowState(boolean isFollow) {
        if (isFollow) {
            arbFollow.setVisibility(View.GONE);
            trend.isfollow="Y";
        } else {
            arbFollow.setVisibility(View.VISIBLE);
            trend.isfollow="N";
        }
    }


    /**
     * Opens the report dialog for the given user and trend ids.
     */
    public void showAccusationDialog(String userId, String trendId) {
        AccusationDialog accusationDialog = new AccusationDialog(userId, "2", trendId);
        accusationDialog.showDialog(getSupportFragmentManager());
    }

}
