/*
 * Looks up every required view of the trend detail screen and casts it into the matching
 * NewTrendDetailActivity field. It wires sixteen views to debounced listeners that all call
 * onViewClick with the tapped view. Views that only show data are bound by type with no listener.
 * unbind reverses all of it once, in order: it nulls every activity field, removes each listener,
 * then clears target, so a further call throws.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.ui.activity.NewTrendDetailActivity;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Binds NewTrendDetailActivity's views and routes the taps on its header, actions and bottom bar to
 * onViewClick(View), which tells them apart by id.
 */
public class NewTrendDetailActivityBinder<T extends NewTrendDetailActivity> implements Unbinder {
  /**
   * The sixteen clickable views are kept only so unbind can take their listeners off; nothing else
   * in this class reads them.
   */
  private View ivTopbackView;

  private View mainContentView;

  private View cirheadphoView;

  private View layoutInfoView;

  private View arbFollowView;

  private View rlMoreactiionView;

  private View layoutDiscussView;

  private View ivDiscussicView;

  private View tvDiscussCountView;

  private View layoutEvaluationokView;

  private View sbEvaluationokView;

  private View tvEvaluationokView;

  private View layoutSayhellowView;

  private View ivSayhellowView;

  private View tvSayhellowView;

  private View trendvideoViewView;

  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Every lookup happens once here, against source, which Finder searches for each id.
   */
  public NewTrendDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the field and handler in
    // that error.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // Each debounced listener ignores a tap that arrives before clicks are re-enabled after the
    // previous one, then passes the tapped view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ivMore is bound for display only; the clickable target is rl_moreactiion.
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The more-actions container is cast to RelativeLayout and wired to the same handler.
    view = finder.findRequiredView(source, R.id.rl_moreactiion, "field 'rlMoreactiion' and method 'onViewClick'");
    target.rlMoreactiion = finder.castView(view, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    rlMoreactiionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title bar, app bar and list are bound by type only; findRequiredViewAsType still throws
    // if a view has the wrong class.
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    // The whole content area is also clickable, so onViewClick receives it alongside the inner
    // views and tells them apart by id.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent' and method 'onViewClick'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    mainContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The comment count text and the discuss layout below both go to the same handler.
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount' and method 'onViewClick'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    tvDiscussCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // layout_discuss is cast to RelativeLayout; a layout change to another type would throw here
    // at bind time.
    view = finder.findRequiredView(source, R.id.layout_discuss, "field 'layoutDiscuss' and method 'onViewClick'");
    target.layoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    layoutDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The like area is wired three times, as layout, shine button and label, so a tap on any part
    // reaches onViewClick with that part's own id.
    view = finder.findRequiredView(source, R.id.layout_evaluationok, "field 'layoutEvaluationok' and method 'onViewClick'");
    target.layoutEvaluationok = finder.castView(view, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    layoutEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // sb_evaluationok must be a ShineButton, or castView throws.
    view = finder.findRequiredView(source, R.id.sb_evaluationok, "field 'sbEvaluationok' and method 'onViewClick'");
    target.sbEvaluationok = finder.castView(view, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    sbEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluationok, "field 'tvEvaluationok' and method 'onViewClick'");
    target.tvEvaluationok = finder.castView(view, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
    tvEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The greeting area follows the same pattern; its icon is wired near the end of the
    // constructor without a field.
    view = finder.findRequiredView(source, R.id.layout_sayhellow, "field 'layoutSayhellow' and method 'onViewClick'");
    target.layoutSayhellow = finder.castView(view, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
    layoutSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_sayhellow reports its own id, not the layout's.
    view = finder.findRequiredView(source, R.id.tv_sayhellow, "field 'tvSayhellow' and method 'onViewClick'");
    target.tvSayhellow = finder.castView(view, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    tvSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The trend info container is bound for display only.
    target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", RelativeLayout.class);
    // The user info block takes taps as a whole, beside the head photo and follow button bound
    // after it.
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClick'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rlHeadpho is bound without a listener; the tappable head photo is cirheadpho.
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    // The head photo is a CircleImageView and reports its own id to onViewClick.
    view = finder.findRequiredView(source, R.id.cirheadpho, "field 'cirheadpho' and method 'onViewClick'");
    target.cirheadpho = finder.castView(view, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    cirheadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivUsergader = finder.findRequiredViewAsType(source, R.id.iv_usergader, "field 'ivUsergader'", ImageView.class);
    // The follow control is cast to TextView, so any TextView subclass in the layout is accepted.
    view = finder.findRequiredView(source, R.id.arb_follow, "field 'arbFollow' and method 'onViewClick'");
    target.arbFollow = finder.castView(view, R.id.arb_follow, "field 'arbFollow'", TextView.class);
    arbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The nickname, online time, district, time and address texts, the collapsible title, the
    // video container and the picture grid are all display-only bindings.
    target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.tvUseronliontimeinfo = finder.findRequiredViewAsType(source, R.id.tv_useronliontimeinfo, "field 'tvUseronliontimeinfo'", AppCompatTextView.class);
    target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
    target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    // Among the media views, only the video view takes clicks; the picture grid is bound without
    // one.
    view = finder.findRequiredView(source, R.id.trendvideo_view, "field 'trendVideoView' and method 'onViewClick'");
    target.trendVideoView = finder.castView(view, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    trendvideoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining display fields, the discuss keyboard included, are bound by type without
    // listeners.
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    target.tvFollowhint = finder.findRequiredViewAsType(source, R.id.tv_followhint, "field 'tvFollowhint'", TextView.class);
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    // iv_discussic has no activity field, so the description names only the method, and the view
    // is held here just to remove its listener in unbind.
    view = finder.findRequiredView(source, R.id.iv_discussic, "method 'onViewClick'");
    ivDiscussicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The greeting icon has no field either, so onViewClick knows a tap on it only by the view
    // passed in.
    view = finder.findRequiredView(source, R.id.iv_sayhellow, "method 'onViewClick'");
    ivSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: the activity's fields, then the listeners, then target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing on a null view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's hold on the view tree.
    target.ivTopback = null;
    target.ivMore = null;
    target.rlMoreactiion = null;
    target.rlTitlebar = null;
    target.appbar = null;
    target.recycler_view = null;
    target.mainContent = null;
    target.tvDiscussCount = null;
    target.layoutDiscuss = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.layoutSayhellow = null;
    target.tvSayhellow = null;
    target.layoutTrendinfo = null;
    target.layoutInfo = null;
    target.rlHeadpho = null;
    target.cirheadpho = null;
    target.ivUsergader = null;
    target.arbFollow = null;
    target.llNickname = null;
    target.tvNickname = null;
    target.tvUseronliontimeinfo = null;
    target.tvTrendpublishdistrict = null;
    target.tvTrendpublishtime = null;
    target.tvTrendpublishadress = null;
    target.tvTitle = null;
    target.layoutTrendvideo = null;
    target.nine = null;
    target.trendVideoView = null;
    target.llUseroperation = null;
    target.tvFollowhint = null;
    target.tvDiscusstitle = null;
    target.ivSegmentationline = null;
    target.ivStatusbg = null;
    target.diskeyboard = null;

    // Each listener captures target, so it is removed before its view reference is dropped.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    rlMoreactiionView.setOnClickListener(null);
    rlMoreactiionView = null;
    mainContentView.setOnClickListener(null);
    mainContentView = null;
    tvDiscussCountView.setOnClickListener(null);
    tvDiscussCountView = null;
    layoutDiscussView.setOnClickListener(null);
    layoutDiscussView = null;
    layoutEvaluationokView.setOnClickListener(null);
    layoutEvaluationokView = null;
    sbEvaluationokView.setOnClickListener(null);
    sbEvaluationokView = null;
    tvEvaluationokView.setOnClickListener(null);
    tvEvaluationokView = null;
    layoutSayhellowView.setOnClickListener(null);
    layoutSayhellowView = null;
    tvSayhellowView.setOnClickListener(null);
    tvSayhellowView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    cirheadphoView.setOnClickListener(null);
    cirheadphoView = null;
    arbFollowView.setOnClickListener(null);
    arbFollowView = null;
    trendvideoViewView.setOnClickListener(null);
    trendvideoViewView = null;
    ivDiscussicView.setOnClickListener(null);
    ivDiscussicView = null;
    ivSayhellowView.setOnClickListener(null);
    ivSayhellowView = null;

    // Cleared last, marking this binder as used up.
    this.target = null;
  }
}
