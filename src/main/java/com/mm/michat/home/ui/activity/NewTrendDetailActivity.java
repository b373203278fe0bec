/*
 * Shows one trend post in detail: the author header, the text, either a looping muted video or an
 * image grid, and a paged list of comments, with actions to comment, like, follow, share and
 * greet. The trend comes from the intent or, failing that, is fetched by id. Either way bindTrend,
 * setupDiscussList and setupInputKeyboard must run before loadDiscuss, which needs trend and
 * discussAdapter. mData, pageIndex and the shared footer button carry the paging state between
 * loads. Each successful comment, like or follow posts a BusEvent.TrendChangeEvent carrying the
 * intent's position.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.BaseRecyclerAdapter;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.UserInfoLauncher;
import unnamed.FollowRequest;
import unnamed.EmoticonConstants;
import unnamed.TextEmoticon;
import unnamed.KeyboardUtil;
import unnamed.EmoticonItem;
import unnamed.EmoticonClickListener;
import unnamed.UrlRouter;
import unnamed.ApiResponse;
import unnamed.ResultCallback;
import unnamed.NavigationHelper;
import unnamed.DiscussAdapter;
import unnamed.LiveMountsManager;
import unnamed.UserSession;
import unnamed.ImagePreviewLauncher;
import unnamed.BusEvent;
import unnamed.AdRequest;
import unnamed.AppUtil;
import unnamed.DensityUtil;
import unnamed.WindowStyler;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TrendPlaybackController;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity registers itself with the emoticon keyboard as a FuncLayout.OnFuncStateListener in
 * setupInputKeyboard, but both callbacks are empty.
 */
public class NewTrendDetailActivity extends MichatBaseActivity implements FuncLayout.OnFuncStateListener {


    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.main_content)
    public CoordinatorLayout mainContent;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscussCount;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;
    @BindView(R.id.layout_trendinfo)
    public RelativeLayout layoutTrendinfo;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.iv_usergader)
    public ImageView ivUsergader;
    @BindView(R.id.arb_follow)
    public TextView arbFollow;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_useronliontimeinfo)
    public AppCompatTextView tvUseronliontimeinfo;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.nine)
    public MultiImageView nine;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.tv_followhint)
    public TextView tvFollowhint;
    @BindView(R.id.tv_discusstitle)
    public AppCompatTextView tvDiscusstitle;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.diskeyboard)
    public DiscussEmoticonsKeyBoard diskeyboard;

    /**
     * Passed to DiscussAdapter's constructor. Each load edits this list and then calls
     * notifyDataSetChanged, and row clicks index into it by adapter position.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    private DiscussAdapter discussAdapter;
    /**
     * Zero-based page of comments to request. loadMoreDiscuss increments it before asking, and a
     * page-0 result replaces mData instead of appending. It is reset to 0 only after a comment is
     * posted while comments are listed.
     */
    private int pageIndex = 0;
    /**
     * Null until it arrives from the intent extra or from loadTrendById, so click and send
     * handlers check it first.
     */
    TrendsModel trend;
    /**
     * The same key is used to get the playback controller, tag the video view, and pause, resume
     * and release playback, so all of these calls refer to one player.
     */
    private String playKey = "trenddetail";
    /**
     * Set only when bindTrend takes the video branch. The pause, resume and release helpers do
     * nothing while it is null.
     */
    TrendPlaybackController videoController;
    /**
     * Only a warning threshold: the text watcher shows a toast once the text reaches this length,
     * but nothing here trims the input.
     */
    private int maxMessageLength = 100;

    /**
     * Computed in beforeCreate and used in initView as the height and top padding of the
     * status-bar spacer image.
     */
    private int statusBarHeight = 0;

    View footerView;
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
     * True when the trend's author is the signed-in user. It is passed to the image grid and to
     * the image preview.
     */
    boolean isSelf;
    /**
     * When true, a like no longer shows the follow hint. It is set when the author is already
     * followed or after the hint has auto-hidden once.
     */
    private boolean followHintDismissed = false;

    /**
     * Comes from the intent. If a trend extra is present, initView overwrites it with
     * trend.trendid. Used to fetch the trend and to open the full-screen video.
     */
    private String trendId = "";
    /**
     * List position from the intent, 0 by default. It is forwarded unchanged in every
     * TrendChangeEvent and to openTrendVideo.
     */
    private int position;
    /**
     * Main-thread handler used only to delay hideFollowHintRunnable.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs 5000 ms after a like has shown the hint. After it runs, later likes skip the hint. Each
     * like made before it runs posts another copy.
     */
    private Runnable hideFollowHintRunnable = new Runnable() {
        @Override
        public void run() {
            followHintDismissed = true;
            if (tvFollowhint != null) tvFollowhint.setVisibility(View.GONE);
        }
    };

    /**
     * Sizes the status-bar spacer before the layout exists. It reads the platform's
     * status_bar_height dimension and falls back to 20dp when the resource id is missing, the size
     * is 0 or less, or the lookup throws.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // setFlags writes only the bits selected by the mask argument, which is
        // FLAG_TRANSLUCENT_STATUS here.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            int resourceId = getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(), 20);
            }
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            statusBarHeight = DensityUtil.dp2px(MiChatApplication.getContext(), 20);
        }
    }

    /**
     * WindowStyler is applied after the base onCreate, so its styling comes after whatever the
     * base class sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        WindowStyler.apply(this, true);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newtrenddetail;
    }

    /**
     * Reads the three extras. A TrendsModel extra wins over trend_id in initView, and position
     * defaults to 0 when absent.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        trend = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position", 0);
    }

    /**
     * Plays the exit animation that mirrors the slide-in set in initView.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    /**
     * Sets the bottom-in transition and the light status bar, sizes the spacer, and builds the
     * comment footer. It then chooses a path: a trend passed in is bound at once, with comments
     * loaded later in initData; a bare id is fetched first; with neither, a toast is shown and the
     * screen closes.
     */
    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        this.setImmersive(this.getResources().getColor(R.color.white), false);
        StatusBarHelper.setStatusBarLight(this, true);
        // The spacer is exactly as tall as the status bar, because the window was made translucent
        // in beforeCreate.
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        StatusBarHelper.setStatusBarLight(this, true);

        // The footer is inflated once and reused for every page. Its button pages comments until
        // showNoMoreComments detaches the listener, and again after a posted comment.
        footerView = View.inflate(this, R.layout.footer_trend_detail, null);
        moreButton = (RoundButton) footerView.findViewById(R.id.rb_more);
        moreButton.setOnClickListener(moreListener);

        if (trend != null) {
            trendId = trend.trendid;
            bindTrend();
            setupDiscussList();
            setupInputKeyboard();
        } else if (!StringUtil.isEmpty(trendId)) {
            loadTrendById();
        } else {
            // Neither a trend nor an id was supplied, so there is nothing to show.
            ToastUtil.showMessage("动态异常");
            finish();
        }
    }

    /**
     * Fetches the trend by id. On success it runs the same three setup steps as initView and also
     * calls loadDiscuss itself, because initData skipped the load while trend was null. A null
     * result leaves the screen unbound, and a failure only shows a toast while the activity stays
     * open.
     */
    private void loadTrendById() {
        LiveMountsManager.getInstance().getTrendDetail(trendId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleTrend((TrendsModel) data);
            }

            private void handleTrend(TrendsModel trendsModel) {
                if (trendsModel != null) {
                    trend = trendsModel;
                    bindTrend();
                    setupDiscussList();
                    setupInputKeyboard();
                    loadDiscuss();
                }
            }

            @Override
            public void onFail(int reason, String errMsg) {
                ToastUtil.showMessage(errMsg);
            }
        });
    }

    /**
     * Copies the trend into the header views and sets up either the video player or the image
     * grid. It expects userid, isfollow and isvideo to be non-null, because equals is called on
     * them directly.
     */
    private void bindTrend() {
        isSelf = trend.userid.equals(UserSession.getUserid());
        // The avatar skips the memory cache, so each bind loads it from the disk cache or the
        // network. On error it shows head_default.
        Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.head_default).into(cirheadpho);
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Avatar taps go through the shared click switch, where go_to_live takes
                // precedence over opening the profile.
                onViewClick(view);
            }
        });

        if (!StringUtil.isEmpty(trend.gender)) {
            ivUsergader.setVisibility(View.VISIBLE);
            // Any gender value other than "2" shows the male icon. An empty value hides the icon.
            if (trend.gender.equals("2")) {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_woman);
            } else {
                ivUsergader.setImageResource(R.drawable.ic_userinfo_man);
            }
        } else {
            ivUsergader.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        }

        // An author who is already followed gets no follow button and never triggers the follow
        // hint on like.
        if (trend.isfollow.equals("Y")) {
            followHintDismissed = true;
            arbFollow.setVisibility(View.GONE);
        } else {
            followHintDismissed = false;
            arbFollow.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.isEmpty(trend.title)) {
            tvTitle.setDesc(trend.title, tvTitle, trend, TextView.BufferType.NORMAL);
        }

        // Video mode requires isvideo to be non-null, and only the value "1" selects it. Only the
        // first picture drives the player. A null or empty pictures list hides the video container.
        if (trend.isvideo.equals("1")) {
            // The controller is fetched by playKey and muted before the view is configured and
            // started.
            videoController = TrendPlaybackController.getInstance(playKey);
            videoController.setNeedMute(true);
            TrendsModel.PicturesBean mPic = null;
            if (trend.pictures != null && !trend.pictures.isEmpty()) {
                mPic = trend.pictures.get(0);
            }
            if (mPic != null) {
                layoutTrendvideo.setVisibility(View.VISIBLE);
                trendVideoView.setVisibility(View.VISIBLE);
                // Sized by buildVideoLayoutParams from the first picture's width and height, then
                // given the same 8dp top and 12dp side margins as the image grid.
                LinearLayout.LayoutParams mParams = buildVideoLayoutParams(mPic.width, mPic.height);
                mParams.topMargin = DensityUtil.dp2px(this, 8);
                mParams.leftMargin = DensityUtil.dp2px(this, 12);
                mParams.rightMargin = DensityUtil.dp2px(this, 12);
                layoutTrendvideo.setLayoutParams(mParams);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover image keeps the memory cache, unlike the avatar, and is center-cropped
                // as the video's thumbnail.
                Glide.with(imageView.getContext()).load(mPic.converurl).priority(Priority.HIGH)
                        .skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(imageView);
                trendVideoView.setThumbImageView(imageView);
                trendVideoView.setLooping(true);
                trendVideoView.setmNeedMute(true);
                trendVideoView.setKey(playKey);
                trendVideoView.setPlayTag(trend.trendid);
                // Streams the first picture's url, with the player cache directory as the file
                // location, then starts playback immediately. onResume and onPause drive it from
                // here on.
                trendVideoView.setDataSource(mPic.url, true, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_DIR), "");
                trendVideoView.startPlay();
            } else {
                layoutTrendvideo.setVisibility(View.GONE);
            }

        } else {
            // The image grid spans the width and wraps its height.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.topMargin = DensityUtil.dp2px(this, 8);
            mParams.leftMargin = DensityUtil.dp2px(this, 12);
            mParams.rightMargin = DensityUtil.dp2px(this, 12);
            layoutTrendvideo.setLayoutParams(mParams);
            // The grid gets the owner flag and trend id before its picture list, then a click
            // listener that reads from the same trend.pictures list.
            nine.setisSelf(isSelf);
            nine.setVisibility(View.VISIBLE);
            nine.setTrendid(trend.trendid);
            nine.setList(trend.pictures);
            nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tapped video item plays its own url and cover. Image items open the
                    // preview at the tapped index.
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        ImagePreviewLauncher.playVideo(NewTrendDetailActivity.this,
                                trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                    } else {
                        ImagePreviewLauncher.previewImages(NewTrendDetailActivity.this, trend.pictures, position, isSelf);
                    }
                }
            });
        }

        // Each optional text is set, or cleared to an empty string when missing. Only the online
        // description gets 4dp of right padding.
        if (!StringUtil.isEmpty(trend.onlineDes)) {
            tvUseronliontimeinfo.setText(trend.onlineDes);
            tvUseronliontimeinfo.setPadding(0, 0, DensityUtil.dp2px(this, 4), 0);
        } else {
            tvUseronliontimeinfo.setText("");
        }
        if (!StringUtil.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText(trend.dist);
        } else {
            tvTrendpublishdistrict.setText("");
        }
        if (!StringUtil.isEmpty(trend.timedes)) {
            tvTrendpublishtime.setText(trend.timedes);
        } else {
            tvTrendpublishtime.setText("");
        }
        if (!StringUtil.isEmpty(trend.address)) {
            // A middle dot is placed before the address to separate it from the time text beside
            // it.
            tvTrendpublishadress.setText("·" + trend.address);
        } else {
            tvTrendpublishadress.setText("");
        }
    }

    @Override
    protected void initData() {
        // Fetched by id, the trend arrives later and its comments load then.
        if (trend != null) {
            loadDiscuss();
        }
    }

    /**
     * Receives both the bound clicks and the avatar click forwarded from bindTrend. Most cases
     * check trend first, because it may still be loading by id.
     */
    @OnClick({R.id.iv_topback, R.id.main_content, R.id.cirheadpho, R.id.layout_info, R.id.arb_follow, R.id.rl_moreactiion,
            R.id.layout_discuss, R.id.iv_discussic, R.id.tv_discuss_count,
            R.id.layout_evaluationok, R.id.sb_evaluationok, R.id.tv_evaluationok,
            R.id.layout_sayhellow, R.id.iv_sayhellow, R.id.tv_sayhellow, R.id.trendvideo_view})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.main_content:
                // Tapping the page background closes the emoticon keyboard.
                diskeyboard.reset();
                break;
            case R.id.cirheadpho:
                if (trend != null) {

                    // A non-empty go_to_live link is opened through UrlRouter. Otherwise the
                    // author's profile opens, as it does for layout_info.
                    if (!StringUtil.isEmpty(trend.go_to_live)) {
                        UrlRouter.open(trend.go_to_live, this);
                    } else {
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
            case R.id.trendvideo_view:
                // Opens the full-screen video with the trend, the trend id and the list position.
                NavigationHelper.openTrendVideo(this, trend, trendId, position);
                break;
            case R.id.layout_evaluationok:
            case R.id.sb_evaluationok:
            case R.id.tv_evaluationok:
                if (trend != null) {
                    // The first like shows the follow hint for 5000 ms. The current like count is
                    // parsed from trend.evaluationok and passed to likeTrend, which displays it
                    // plus one.
                    if (!followHintDismissed) {
                        tvFollowhint.setVisibility(View.VISIBLE);
                        mMainHandler.postDelayed(hideFollowHintRunnable, 5000);
                    }
                    likeTrend(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
                break;
            case R.id.layout_discuss:
            case R.id.iv_discussic:
            case R.id.tv_discuss_count:
                diskeyboard.openSoftKeyboard(this);
                break;
            case R.id.layout_sayhellow:
            case R.id.iv_sayhellow:
            case R.id.tv_sayhellow:
                if (trend != null) {
                    // Opens the greeting dialog with the author's id, nickname and avatar.
                    new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5").showDialog(getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resumes and mutes the player when the screen comes back. Without a video this does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    /**
     * Pauses the player and closes the keyboard when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
        diskeyboard.reset();
    }

    /**
     * Releases the player only if this screen obtained one in bindTrend.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    private void pauseVideo() {
        if (videoController != null) {
            videoController.setNeedMute(true);
            videoController.pause(playKey);
        }
    }

    private void resumeVideo() {
        if (videoController != null) {
            videoController.setNeedMute(true);
            videoController.resume(playKey);
        }
    }

    private void releaseVideo() {
        if (videoController != null) {
            // The release is static and keyed by playKey, so it frees the player shared under that
            // key.
            TrendPlaybackController.release(playKey);
        }
    }

    // Sizes the video container from the video's aspect ratio.
    public LinearLayout.LayoutParams buildVideoLayoutParams(int width, int height) {
        // Fits the video into the width left after 24dp of margins. Integer division truncates
        // before the float conversion. Example with toalwidth 1008: an unknown size or a ratio
        // from 0.8 to 1.3 gives 504x504. A 1920x1080 video (rate 1.78) gives 1008/3*2 = 672 wide
        // and 672/1.78, about 378 tall. A 720x1280 video (rate 0.5625) gives 1008/15 = 67, times 7
        // = 469 wide and 469/0.5625, about 833 tall.
        LinearLayout.LayoutParams params;
        int toalwidth = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 24);
        float defaultwidth = toalwidth / 2;
        float defaultheight = toalwidth / 2;
        if (width == 0 || height == 0) {
            params = new LinearLayout.LayoutParams((int) defaultwidth, (int) defaultheight);
        } else {
            float rate = (float) width / height;
            if (rate > 1.3) {
                float twidth = toalwidth / 3 * 2;
                float theight = twidth / rate;
                params = new LinearLayout.LayoutParams((int) twidth, (int) theight);
            } else if (rate < 0.8) {
                float twidth = toalwidth / 15 * 7;
                float theight = twidth / rate;
                params = new LinearLayout.LayoutParams((int) twidth, (int) theight);
            } else {
                params = new LinearLayout.LayoutParams((int) defaultwidth, (int) defaultheight);
            }
        }
        return params;
    }

    /**
     * Sets up a vertical list with a fixed size and nested scrolling off, backed by mData. Both
     * child buttons open the profile of the comment's replyto user: the head through
     * NavigationHelper, the reply button through UserInfoLauncher with an OtherUserInfoReqParam.
     */
    private void setupDiscussList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.getRecyclerView().setHasFixedSize(true);
        recycler_view.getRecyclerView().setNestedScrollingEnabled(false);
        discussAdapter = new DiscussAdapter(R.layout.item_trend_detail_discuss, mData);
        recycler_view.setAdapter(discussAdapter);
        discussAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                TrendDetailEntity.DataBean data = mData.get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        NavigationHelper.openUserInfo(NewTrendDetailActivity.this, data.getReplyto_userid());
                        break;
                    case R.id.rb_reply:
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = data.getReplyto_userid();
                        UserInfoLauncher.open(NewTrendDetailActivity.this, param);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Marks the end of the comments. The footer stays attached, but its button shows the end text
     * and ignores taps until sendDiscuss puts the listener back.
     */
    private void showNoMoreComments() {
        moreButton.setText("没有更多评论了");
        moreButton.setOnClickListener(null);
    }

    /**
     * Shows a spinner and requests page pageIndex. With errno 0 and a non-empty page, page 0
     * replaces mData and later pages append. The shared footer is attached once there are at least
     * 5 comments: 3 comments give no footer, 10 give one. An empty page, an error or a failure
     * shows the empty state. The title count is refreshed after each successful response.
     */
    public void loadDiscuss() {
        recycler_view.showProgress();

        LiveMountsManager.getInstance().getTrendDiscussList(trend.trendid, pageIndex, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleDiscuss((TrendDetailEntity) data);
            }

            private void handleDiscuss(TrendDetailEntity trendDetailEntity) {
                // The callback can arrive after the screen has closed. The guard keeps it from
                // touching views then.
                if (isFinishing() || isDestroyed()) return;

                if (trendDetailEntity != null && trendDetailEntity.getErrno() == 0) {
                    recycler_view.showRecycler();
                    try {
                        List<TrendDetailEntity.DataBean> discusslist = trendDetailEntity.getData();
                        if (discusslist != null && discusslist.size() != 0) {
                            if (pageIndex == 0) {
                                mData.clear();
                            }
                            mData.addAll(discusslist);
                            discussAdapter.notifyDataSetChanged();

                            if (discussAdapter.getFooterLayout() == null && mData.size() >= 5) {
                                discussAdapter.addFooterView(footerView);
                            }
                        } else {
                            recycler_view.showEmpty();
                        }
                        updateDiscussTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    recycler_view.showEmpty();
                }
            }

            @Override
            public void onFail(int reason, String errMsg) {
                if (isFinishing() || isDestroyed()) return;
                recycler_view.showEmpty();
            }
        });
    }

    /**
     * Increments pageIndex first, so the request asks for the next page. A null entity, a non-zero
     * errno, an empty page or a failure ends paging through showNoMoreComments. A non-empty page
     * is appended, and the footer stays only while at least 5 comments are loaded. The title count
     * is not refreshed on this path.
     */
    public void loadMoreDiscuss() {
        pageIndex++;
        LiveMountsManager.getInstance().getTrendDiscussList(trend.trendid, pageIndex, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleDiscuss((TrendDetailEntity) data);
            }

            void handleDiscuss(TrendDetailEntity trendDetailEntity) {
                if (isFinishing() || isDestroyed()) return;

                if (trendDetailEntity == null || trendDetailEntity.getErrno() != 0) {
                    showNoMoreComments();
                    return;
                }

                List<TrendDetailEntity.DataBean> entities = trendDetailEntity.getData();
                if (entities != null && entities.size() != 0) {
                    mData.addAll(entities);
                    discussAdapter.notifyDataSetChanged();

                    if (mData.size() >= 5) {
                        if (discussAdapter.getFooterLayout() == null) discussAdapter.addFooterView(footerView);
                    } else {
                        showNoMoreComments();
                    }
                } else {
                    showNoMoreComments();
                }
            }

            @Override
            public void onFail(int reason, String errMsg) {
                if (isFinishing() || isDestroyed()) return;
                showNoMoreComments();
            }
        });
    }

    /**
     * The count is the number of comments loaded into mData, not a server total. With 20 comments
     * loaded, the title shows 20 in its parentheses. The title is hidden when none are loaded.
     */
    private void updateDiscussTitle() {
        if (tvDiscusstitle == null) return;

        if (mData.size() != 0) {
            tvDiscusstitle.setText("全部评论(" + mData.size() + ")");
            tvDiscusstitle.setVisibility(View.VISIBLE);
        } else {
            tvDiscusstitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the "livequickmessage" behavior is locked, and shows a toast for an empty
     * message. The send button clears the input right after this call, so the text has to be read
     * here, synchronously, before the request starts.
     */
    private void sendDiscuss() {
        if (AppUtil.isBehaviorLocked(this, "livequickmessage")) {
            return;
        }

        String message = diskeyboard.getEtChat().getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showMessage("说点什么吧...");
            return;
        }

        LiveMountsManager.getInstance().sendTrendDiscuss(trend.trendid, message, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSent((ApiResponse) data);
            }

            // After posting, the comment list is reloaded so the new comment appears. An
            // update_discuss event is then posted with the list position and the author id.
            private void handleSent(ApiResponse response) {
                ToastUtil.showMessage("评论成功");
                if (discussAdapter != null) {
                    // When comments are already listed, they load again from the first page, and the
                    // footer pages again even if it had reached the end. Otherwise page pageIndex
                    // is reloaded from scratch.
                    if (discussAdapter.getData().size() > 0) {
                        pageIndex = 0;
                        moreButton.setText("查看更多评论");
                        moreButton.setOnClickListener(moreListener);
                        loadDiscuss();
                    } else {
                        loadDiscuss();
                    }
                }
                EventBus.getDefault().post(new BusEvent.TrendChangeEvent("update_discuss", position, trend.userid));
            }

            @Override
            public void onFail(int reason, String errMsg) {
                // Failure reason -8888 opens the restricted dialog instead of showing the server
                // message.
                if (reason == -8888) {
                    AppUtil.showRestrictedDialog(NewTrendDetailActivity.this);
                } else {
                    ToastUtil.showMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void onFuncClosed() {

    }

    @Override
    public void onFuncOpened(int height) {

    }

    /**
     * Sets up the emoticon keyboard's text field and adapter and registers this activity for its
     * panel state. The send button and the IME send action both go through sendDiscuss, and only
     * the button also clears the field and closes the keyboard.
     */
    private void setupInputKeyboard() {
        KeyboardUtil.initEditText(diskeyboard.getEtChat());
        diskeyboard.setAdapter(KeyboardUtil.createEmoticonAdapter(this, emoticonListener));
        diskeyboard.addOnFuncStateListener(this);

        diskeyboard.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trend != null) {
                    sendDiscuss();
                    diskeyboard.getEtChat().setText("");
                    diskeyboard.reset();
                }
            }
        });
        diskeyboard.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows a toast on every edit while the text is at or above maxMessageLength. The
                // text itself is left unchanged.
                if (editable.length() >= maxMessageLength)
                    ToastUtil.showMessage("最大消息长度" + maxMessageLength);
            }
        });

        diskeyboard.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME send is consumed after sending. IME_NULL is also consumed but sends nothing.
                // Other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (trend != null) {
                        sendDiscuss();
                    }
                    return true;
                }
                return actionId == EditorInfo.IME_NULL;
            }
        });
    }

    /**
     * On each ACTION_DOWN, closes the keyboard when isTouchOutsideEditText reports the touch as
     * outside. The event is always passed on to super, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(diskeyboard, ev)) {
                diskeyboard.reset();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates. The inequalities are
     * strict, so a touch on an edge counts as outside. Example: for a view at top 1500 with height
     * 120, y = 1550 is inside and y = 1400 is outside. Views that are not EditText always return
     * false.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(motionEvent.getX() > left && motionEvent.getX() < right
                    && motionEvent.getY() > top && motionEvent.getY() < bottom);
        }
        return false;
    }

    /**
     * Sends the evaluation. For "Y" it shows the given count plus one, animates the like button to
     * checked, shows a toast, and posts an update_like event. Any other evaluation succeeds
     * without changing the UI. trend.evaluationok itself is not updated here.
     */
    private void likeTrend(String trendId, final String evaluation, final int evaluationok) {

        new AdRequest().evaluateTrend(trendId, evaluation, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {

                int newCount = evaluationok + 1;

                if (evaluation.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(newCount));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.showMessage("点赞成功");
                    EventBus.getDefault().post(new BusEvent.TrendChangeEvent("update_like", position, true, trend.userid));
                }
            }

            @Override
            public void onFail(int reason, String errMsg) {
                ToastUtil.showMessage(errMsg);
            }
        });
    }

    /**
     * Returns early when the "follow" behavior is locked. On success it hides the button, records
     * the follow on the trend, and posts update_follow with "Y". A failure only shows the server
     * message.
     */
    public void followUser(final String userId) {
        if (AppUtil.isBehaviorLocked(MiChatApplication.getContext(), "follow")) {
            return;
        }

        new FollowRequest().follow("thrends", userId, new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                ToastUtil.showMessage("关注对方成功");
                updateFollowState(true);
                EventBus.getDefault().post(new BusEvent.TrendChangeEvent("update_follow", position, "Y", userId));
            }

            @Override
            public void onFail(int reason, String errMsg) {
                ToastUtil.showMessage(errMsg);
            }
        });
    }

    /**
     * Keeps trend.isfollow in step with the button's visibility, so a later bindTrend shows the
     * same follow state.
     */
    private void updateFollowState(boolean followed) {
        if (followed) {
            arbFollow.setVisibility(View.GONE);
            trend.isfollow = "Y";
        } else {
            arbFollow.setVisibility(View.VISIBLE);
            trend.isfollow = "N";
        }
    }

    /**
     * Opens the report dialog for the given user and topic.
     */
    public void showAccusation(String userid, String topicid) {
        new AccusationDialog(userid, "2", topicid).showDialog(getSupportFragmentManager());
    }

    /**
     * Handles emoticon keyboard taps. The delete key removes a character through KeyboardUtil. A
     * null item is ignored, and big-emoticon taps are accepted but do nothing. Otherwise the text
     * of a TextEmoticon or EmoticonItem is inserted at the selection start, and empty content adds
     * nothing.
     */
    EmoticonClickListener emoticonListener = new EmoticonClickListener() {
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
                        TextEmoticon emoticon = (TextEmoticon) o;
                        content = emoticon.content;
                    } else if (o instanceof EmoticonItem) {
                        EmoticonItem emoticon = (EmoticonItem) o;
                        content = emoticon.getContent();
                    }
                    if (!TextUtils.isEmpty(content)) {
                        int index = diskeyboard.getEtChat().getSelectionStart();
                        Editable editable = diskeyboard.getEtChat().getText();
                        editable.insert(index, content);
                    }
                }
            }
        }
    };
}
