/*
 * Fills the holder's view fields from one inflated row and later empties them. The constructor
 * finds each view by id in source through the Finder and writes it straight into the matching
 * field of target. unbind sets the same fields back to null and drops target. The two must run in
 * that order, and unbind only once, since a second call throws.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Binds the views of a trend row (item_newtrendslist_video); the row sets its own listeners in
 * bindTrend.
 */
public class UserTrendsVideoViewHolderBinder<T extends UserTrendsVideoViewHolder> implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind uses that to detect a repeated call.
   */
  protected T target;

  /**
   * The target's class sits in another package, so every field assigned here must be public in
   * UserTrendsVideoViewHolder.
   */
  public UserTrendsVideoViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is absent from source. A layout missing any of these ids therefore fails at bind
    // time, not at first use.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    // Each class argument must match what the layout declares for that id. A view of another class
    // makes the cast fail with the same kind of error.
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    target.tvDiscuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscuss_count'", AppCompatTextView.class);
    // rbLadyverify is cast to AppCompatTextView, so the view with that id must be that class or a
    // subclass.
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", AppCompatTextView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    // tvTitle needs a CollapsibleTextView rather than a plain TextView. The same holds below for
    // trendVideoView, rbLiving and arbGolive with their own widget classes.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
    target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
    target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    // Containers take RelativeLayout or LinearLayout exactly as typed here. Changing a container's
    // type in the XML means changing both its class argument here and the field type in the
    // holder.
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.layoutDiscuss = finder.findRequiredViewAsType(source, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    target.layoutSayhellow = finder.findRequiredViewAsType(source, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
    target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", LinearLayout.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
    target.layoutGolive = finder.findRequiredViewAsType(source, R.id.layout_golive, "field 'layoutGolive'", RelativeLayout.class);
    target.layoutGenderandage = finder.findRequiredViewAsType(source, R.id.layout_genderandage, "field 'layoutGenderandage'", LinearLayout.class);
    target.rbLiving = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rbLiving'", AlxUrlRoundButton.class);
    target.arbGolive = finder.findRequiredViewAsType(source, R.id.arb_golive, "field 'arbGolive'", AlxUrlRoundButton.class);
    target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", AppCompatTextView.class);
    target.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
    target.ivGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.rlMoreactiion = finder.findRequiredViewAsType(source, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvLiveinfo = finder.findRequiredViewAsType(source, R.id.tv_liveinfo, "field 'tvLiveinfo'", AppCompatTextView.class);
    target.tvSayhellow = finder.findRequiredViewAsType(source, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    // This is the last lookup. Adding a view means adding a line here and a matching null
    // assignment in unbind.
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Thrown when unbind runs twice, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only references are cleared; listeners and state the row put on the views stay on them.
    target.cirheadpho = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.tvDiscuss_count = null;
    target.rbLadyverify = null;
    target.tvNickname = null;
    target.tvReson = null;
    target.tvTitle = null;
    target.tvTrendpublishtime = null;
    target.tvTrendpublishadress = null;
    target.tvTrendpublishdistrict = null;
    target.rlHeadpho = null;
    target.layoutEvaluationok = null;
    target.layoutDiscuss = null;
    target.layoutSayhellow = null;
    target.layoutTrendinfo = null;
    target.layoutTrendvideo = null;
    target.layoutGolive = null;
    target.layoutGenderandage = null;
    target.rbLiving = null;
    target.arbGolive = null;
    target.llNickname = null;
    target.llUseroperation = null;
    target.tvAge = null;
    target.ivSegmentationline = null;
    target.ivGender = null;
    target.rlMoreactiion = null;
    target.ivMore = null;
    target.tvLiveinfo = null;
    target.tvSayhellow = null;
    target.trendVideoView = null;


    // Dropped last, so the binder holds no row after unbind.
    this.target = null;
  }
}
