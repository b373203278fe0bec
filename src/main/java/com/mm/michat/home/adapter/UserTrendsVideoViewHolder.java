/*
 * Binds one trend record that carries a video into a list row: avatar, nickname, gender and age
 * badge, collapsible title, a muted looping video sized from its cover's aspect ratio, time and
 * place text, and like, comment, greet and share actions. The constructor inflates
 * item_newtrendslist_video and looks up the views. setData casts the item and hands it to
 * bindTrend, which sets most views in both branches of its checks so a recycled row drops the
 * previous trend's state. bindTrend records the trend in boundTrend. A like tap goes through
 * submitEvaluation, whose callback writes the new count back into that trend object and touches
 * the row only while boundTrend is still the same object. Dialogs open through the fragmentManager
 * given to the constructor.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;

import android.support.v4.app.FragmentManager;
import unnamed.BaseViewHolder;
import unnamed.CollapsibleCallBack;
import unnamed.FollowRequest;
import com.bumptech.glide.Glide;
import unnamed.AdRequest;
import unnamed.DensityUtil;
import unnamed.NavigationHelper;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UrlRouter;
import unnamed.UserSession;

/**
 * (动态视频类型)
 */
public class UserTrendsVideoViewHolder extends BaseViewHolder {
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscuss_count;
    @BindView(R.id.rb_ladyverify)
    public AppCompatTextView rbLadyverify;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.layout_trendinfo)
    public LinearLayout layoutTrendinfo;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.layout_golive)
    public RelativeLayout layoutGolive;
    @BindView(R.id.layout_genderandage)
    public LinearLayout layoutGenderandage;
    @BindView(R.id.rb_living)
    public AlxUrlRoundButton rbLiving;
    @BindView(R.id.arb_golive)
    public AlxUrlRoundButton arbGolive;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.tv_age)
    public AppCompatTextView tvAge;
    /**
     * Holder for the say-hello, share and report dialogs; it is only read when one of those is
     * opened, so it must be set by then.
     */
    public FragmentManager fragmentManager;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    /**
     * True when the bound trend's author is the session user; recomputed on every bind.
     */
    boolean isSelf;
    @BindView(R.id.tv_liveinfo)
    public AppCompatTextView tvLiveinfo;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;
    /**
     * Sends likes for submitEvaluation; each holder has its own instance.
     */
    private AdRequest evaluationApi = new AdRequest();
    private FollowRequest followApi = new FollowRequest();
    /**
     * Given to the video view as its key on every bind.
     */
    String type;
    /**
     * The trend bound last. A like that returns later shows on the row only while it still holds
     * that trend.
     */
    TrendsModel boundTrend;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    public static String defaultType = "1";
    /**
     * The super call inflates the row layout; the findView lookups below then assign every view
     * field, and each cast assumes the view type declared in that layout, throwing
     * ClassCastException if an id points at another type.
     */
    public UserTrendsVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String type) {
        super(parent, R.layout.item_newtrendslist_video);
        this.fragmentManager = fragmentManager;
        this.type = type;

        rlHeadpho = (RelativeLayout) findView(R.id.rl_headpho);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        rbLiving = (AlxUrlRoundButton) findView(R.id.rb_living);
        llNickname = (LinearLayout) findView(R.id.ll_nickname);
        tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
        rbLadyverify = (AppCompatTextView) findView(R.id.rb_ladyverify);
        layoutGenderandage = (LinearLayout) findView(R.id.layout_genderandage);
        ivGender = (ImageView) findView(R.id.iv_gender);
        tvAge = (AppCompatTextView) findView(R.id.tv_age);
        rlMoreactiion = (RelativeLayout) findView(R.id.rl_moreactiion);

        ivMore=(ImageView)findView(R.id.iv_more);

        tvTitle = (CollapsibleTextView) findView(R.id.tv_title);

        layoutTrendvideo = (RelativeLayout)findView(R.id.layout_trendvideo);
        trendVideoView = (TrendVideoView) findView(R.id.trendvideo_view);

        layoutTrendinfo = (LinearLayout)findView(R.id.layout_trendinfo);
        tvTrendpublishtime = (AppCompatTextView) findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress = (AppCompatTextView) findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict = (AppCompatTextView) findView(R.id.tv_trendpublishdistrict);

        layoutGolive = (RelativeLayout)findView(R.id.layout_golive);
        tvLiveinfo = (AppCompatTextView) findView(R.id.tv_liveinfo);
        arbGolive = (AlxUrlRoundButton) findView(R.id.arb_golive);
        ivSegmentationline = (ImageView) findView(R.id.iv_segmentationline);
        tvReson = (TextView) findView(R.id.tv_reson);
        llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (AppCompatTextView) findView(R.id.tv_evaluationok);
        layoutDiscuss = (RelativeLayout) findView(R.id.layout_discuss);
        tvDiscuss_count = (AppCompatTextView) findView(R.id.tv_discuss_count);
        layoutSayhellow = (RelativeLayout)findView(R.id.layout_sayhellow);
        tvSayhellow = (AppCompatTextView) findView(R.id.tv_sayhellow);
    }

    // 按视频宽高比计算显示区域尺寸
    public LinearLayout.LayoutParams calculateImageLayoutParams(int w, int h) {
        {
            LinearLayout.LayoutParams params;
            // Row content width: screen width minus 24dp, matching the 12dp left and right margins
            // bindTrend sets. On a 1080 px screen at density 3 this is 1080 - 72 = 1008, and the
            // square default is 504 x 504.
            int realImageWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(),24.0F);
            float defaultWidth = realImageWidth / 2;
            float defaultHeight = realImageWidth / 2;
            // A zero side has no usable ratio and would make the height divide by zero or
            // infinity, so it falls back to the half-width square.
            if (w == 0 || h == 0) {
                params = new LinearLayout.LayoutParams((int) defaultWidth, (int) defaultHeight);
            } else if ((float) w / (float) h > 1.3f) {
                // Wide video, ratio above 1.3: two thirds of the width, truncated by integer
                // division first. For 1008 and 16:9, width is 336 * 2 = 672 and height is 672 /
                // 1.778 = 378.
                float width = realImageWidth / 3 * 2;
                float height = width / ((float) w / (float) h);
                params = new LinearLayout.LayoutParams((int) width, (int) height);
            } else if ((float) w / (float) h < 0.8f) {
                // Tall video, ratio below 0.8: seven fifteenths of the width, with 1008 / 15
                // truncated to 67 before multiplying, giving 469. For 9:16 the height is 469 /
                // 0.5625 = 833.
                float width = realImageWidth / 15 * 7;
                float height = width / ((float) w / (float) h);
                params = new LinearLayout.LayoutParams((int) width, (int) height);
            } else {
                // Ratios from 0.8 to 1.3 inclusive use the half-width square, so a 4:3 video
                // (1.33) is wide but a 5:4 one (1.25) is square.
                float width = realImageWidth / 2;
                float height = realImageWidth / 2;
                params = new LinearLayout.LayoutParams((int) width, (int) height);
            }

            return params;
        }
    }

    @Override
    public void setData(Object data) {
        // The cast assumes this holder only receives TrendsModel items; anything else throws
        // ClassCastException.
        bindTrend((TrendsModel) data);
    }

    public void bindTrend(final TrendsModel trend) {
        // Recorded before anything else so a like that completes after the row is rebound can tell
        // which trend the row holds.
        boundTrend = trend;
        // trend.userid must not be null, or this throws NullPointerException.
        isSelf = trend.userid.equals(UserSession.getUserid());


        // A non-empty go_to_live swaps the info row, divider and action bar for the go-live strip;
        // the else branch restores them, which a recycled row needs.
        if (!StringUtil.isEmpty(trend.go_to_live)) {
            rbLiving.setVisibility(View.VISIBLE);
            layoutGolive.setVisibility(View.VISIBLE);
            layoutTrendinfo.setVisibility(View.GONE);
            ivSegmentationline.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.GONE);

            // Fixed text; nothing from the trend is shown here.
            tvLiveinfo.setText("直播间标题"+" "+"人数"+" "+"状态"+" "+"或动态信息");
            arbGolive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads trend from the closure, so the button routes to the trend bound when
                    // this listener was set.
                    UrlRouter.open(trend.go_to_live, getContext());
                }
            });
        }else{
            rbLiving.setVisibility(View.GONE);
            layoutGolive.setVisibility(View.GONE);
            layoutTrendinfo.setVisibility(View.VISIBLE);
            ivSegmentationline.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
        }


        // With no avatar URL no load starts and the view keeps what it showed before. The memory
        // cache is skipped, so each load comes from the disk cache of resized results or the
        // network.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openUserInfo(getContext(), trend.userid);
            }
        });


        if(!StringUtil.isEmpty(trend.nickname)){
            tvNickname.setText(trend.nickname);
        }else{
            tvNickname.setText("");
        }


        // Fixed text, not taken from the trend.
        rbLadyverify.setText("显示认证或者vip");


        // Gender "1" gets the man icon and colour; any other non-empty value gets the lady ones.
        // An empty gender changes neither.
        if(!StringUtil.isEmpty(trend.gender)){

            if(trend.gender.equals("1")){

                ivGender.setImageResource(R.drawable.ranking_age_man_icon);

                // The layout background must be a GradientDrawable (a shape drawable), otherwise
                // this cast throws ClassCastException. mutate keeps the colour to this row's
                // drawable instead of the state all badges share.
                GradientDrawable gradientDrawable = (GradientDrawable) layoutGenderandage.getBackground().mutate();
                gradientDrawable.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
            }else{

                ivGender.setImageResource(R.drawable.ranking_age_lady_icon);
                GradientDrawable gradientDrawable = (GradientDrawable) layoutGenderandage.getBackground().mutate();
                gradientDrawable.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
            }

        }




        // With an age shown the badge gets 4dp side padding; without it the padding drops to zero
        // so the icon alone fits the badge.
        if(!StringUtil.isEmpty(trend.age)){
            tvAge.setText(trend.age);
            tvAge.setVisibility(View.VISIBLE);
            int tvAgePadding=DensityUtil.dp2px(getContext(),4.0F);
            layoutGenderandage.setPadding(tvAgePadding,0,tvAgePadding,0);
        }else{
            tvAge.setVisibility(View.GONE);
            layoutGenderandage.setPadding(0,0,0,0);
        }



        if (!StringUtil.isEmpty(trend.title)) {
            // The click opens the trend's detail with the adapter position read at click time, not
            // at bind time.
            tvTitle.setCallBack(new CollapsibleCallBack() {
                @Override
                public void onCallBack(int type, Object value) {
                    if (trend != null) {
                    NavigationHelper.openTrendDetail(getContext(), trend,
                            trend.trendid, getAdapterPosition());
                    }
                }
            });
            // The view itself and the trend are passed along with the text, so the collapsible
            // view can hand the trend to its callback.
            tvTitle.setDesc(trend.title, tvTitle, trend, TextView.BufferType.NORMAL);
        } else {
            // Clearing the callback keeps a recycled row without a title from opening the previous
            // trend's detail.
            tvTitle.setCallBack(null);
            tvTitle.setText("");
        }



        TrendsModel.PicturesBean picture = null;
        if (trend.pictures != null && !trend.pictures.isEmpty()) {
            // Only the first entry is used. An empty list hides the video like a null one.
            picture = trend.pictures.get(0);
        }
        // The container gets its size from the first entry's width and height, plus fixed margins
        // that make up the 24dp calculateImageLayoutParams subtracts.
        if (picture!=null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = calculateImageLayoutParams(picture.width,
                    picture.height);
            layoutParams.topMargin = DensityUtil.dp2px(getContext(),8.0F);
            layoutParams.leftMargin = DensityUtil.dp2px(getContext(),12.0F);
            layoutParams.rightMargin = DensityUtil.dp2px(getContext(),12.0F);
            layoutTrendvideo.setLayoutParams(layoutParams);


            // A fresh ImageView is made on each bind as the thumbnail; the cover URL is
            // centre-cropped so it fills the sized container.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext())
                    .load(picture.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(imageView);

            trendVideoView.
                    setThumbImageView(imageView);
            // The video is keyed by this list's type, loops, starts muted and is tagged with the
            // trend id and the bind-time position.
            trendVideoView.setKey(type);
            trendVideoView.setLooping(true);
            trendVideoView.setmNeedMute(true);
            trendVideoView.setPlayTag(trend.trendid);
            trendVideoView.setPlayPosition(getAdapterPosition());
            // Plays picture.url with caching turned on, using the video cache directory from
            // FileUtil.
            trendVideoView.setDataSource(picture.url,true, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_DIR),"");

            // A tap on the video opens the full trend video screen rather than toggling playback
            // in the row.
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationHelper.openTrendVideo(getContext(), trend,
                            trend.trendid, getAdapterPosition());
                }
            });
        }else{
            layoutTrendvideo.setVisibility(View.GONE);
        }


        // An online status text wins over the publish time; the time shows only when onlineDes is
        // empty.
        if (StringUtil.isEmpty(trend.onlineDes)) {
            if (!StringUtil.isEmpty(trend.timedes)) {
                tvTrendpublishtime.setText(trend.timedes);
            } else {
                tvTrendpublishtime.setText("");
            }
        } else {
            tvTrendpublishtime.setText(trend.onlineDes);
        }



        // The dot prefixes separate the district and address from the text before them; empty
        // values leave the view blank.
        if (!StringUtil.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText("·" + trend.dist);
        } else {
            tvTrendpublishdistrict.setText("");
        }

        if (!StringUtil.isEmpty(trend.address)) {
            tvTrendpublishadress.setText("·" + trend.address);
        } else {
            tvTrendpublishadress.setText("");
        }


        // The like count is shown as stored; the click handler below parses this same string.
        tvEvaluationok.setText(trend.evaluationok);

        // is_up "1" means already liked: the button is checked and disabled, which the click
        // handler checks to block repeat likes. Any other value, or none, leaves it unchecked and
        // enabled.
        if (!StringUtil.isEmpty(trend.is_up)) {
            if (trend.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
        }else{
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
        }

        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // evaluationok must parse as an integer; null or non-numeric text throws
                // NumberFormatException on click. The count passed in is the value captured at
                // bind time. A disabled button means the trend is already liked.
                if (sbEvaluationok.isEnabled()) {
                    submitEvaluation(trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
                }
            }
        });


        // The comment count is shown as stored; the tap opens the detail screen, where comments
        // are listed.
        tvDiscuss_count.setText(trend.comments);
        layoutDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationHelper.openTrendDetail(getContext(), trend,
                        trend.trendid, getAdapterPosition());
            }
        });

        layoutSayhellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The author's id, name and avatar go to the greeting dialog with the fixed code
                // "5".
                new SayHellowDialog(trend.userid, trend.nickname, trend.smallheadpho, "5").showDialog(fragmentManager);
            }
        });




        // The more icon opens the share sheet for the whole trend.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrendShareNewBottomDialog trendShareNewBottomDialog = new TrendShareNewBottomDialog(getContext(), trend);
                trendShareNewBottomDialog.showDialog(fragmentManager);
            }
        });

    }


    /**
     * Opens the report dialog for user toid and item sid with the fixed code "2", through
     * fragmentManager.
     */
    public void showAccusationDialog(String toid, String sid) {
        AccusationDialog accusationDialog = new AccusationDialog(toid,"2", sid);
        accusationDialog.showDialog(fragmentManager);
    }

    /**
     * Sends a like for trendid. count is the caller's bind-time number, so the result is that
     * number plus one even if the server total has changed since.
     */
    void submitEvaluation(String trendid, final String evaluation, final int count){
        // Captured now, because boundTrend may point to another trend by the time the response
        // arrives.
        final TrendsModel liked = boundTrend;
        evaluationApi.evaluateTrend(trendid, evaluation, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The shown count is the bind-time count plus one, e.g. "12" becomes 13. It is
                // updated only when evaluation is "Y". The trend keeps the like for later binds, and
                // the row shows it only if it has not been bound to another trend meanwhile.
                int newCount =count+1;
                // Only "Y" changes state; this class only ever passes "Y".
                if(evaluation.equals("Y")){
                    liked.evaluationok = String.valueOf(newCount);
                    liked.is_up = "1";
                    // Reference comparison: a row rebound to another trend keeps that trend's
                    // count and button, while the liked object still carries the new values for
                    // its next bind.
                    if (liked == boundTrend) {
                        tvEvaluationok.setText(String.valueOf(newCount));
                        // The second argument turns on the shine animation, which the bind-time
                        // setChecked call above leaves out.
                        sbEvaluationok.setChecked(true, true);
                        sbEvaluationok.setEnabled(false);
                    }
                    ToastUtil.showMessage("点赞成功");
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // The server message is shown and nothing else changes, so the button stays
                // enabled and the user can tap again.
                ToastUtil.showMessage(msg);
            }
        });
    }

}
