/*
 * Looks up every view that NewTrendVideoDetailActivity uses by resource id and stores each one in
 * the activity's matching field. Fifteen of those views also get a debouncing click listener that
 * forwards the tapped view to target.onViewClick. source must already hold the inflated layout,
 * because every lookup is required and fails if its id is missing. The private View fields keep
 * only the clickable views, so that unbind, the single teardown, can later remove their listeners.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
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
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.home.ui.widget.DiscussEmoticonsKeyBoard;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Binds NewTrendVideoDetailActivity's views and routes the taps on its header, actions and bottom
 * bar to onViewClick(View), which tells them apart by id.
 */
public class NewTrendVideoDetailActivityBinder<T extends NewTrendVideoDetailActivity> implements Unbinder {
  /**
   * Each of these fields holds a view that got a click listener and exists only so unbind can
   * clear it. Wiring a new clickable view takes three steps: a field here, a setOnClickListener in
   * the constructor and a matching clear in unbind. If the clear is left out, that listener keeps
   * the activity reachable.
   */
  private View ivTopbackView;

  private View mainContentView;

  private View cirheadphoView;

  private View layoutInfoView;

  private View arbFollowView;

  private View rlMoreactiionView;

  private View layoutEvaluationokView;

  private View sbEvaluationokView;

  private View tvEvaluationokView;

  private View layoutDiscussView;

  private View ivDiscussicView;

  private View tvDiscussCountView;

  private View layoutSayhellowView;

  private View ivSayhellowView;

  private View tvSayhellowView;

  /**
   * The bound activity stays set from construction until unbind, and its null value afterwards is
   * what makes a second unbind throw.
   */
  protected T target;

  /**
   * finder resolves every id against source, and target receives both the fields and the click
   * callbacks. target is final so the anonymous listeners below can capture it.
   */
  public NewTrendVideoDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable lookup, which runs in this order: look up the view, cast
    // it into the activity field, keep it in this binder's own field, then give it a listener.
    View view;
    // The description string only feeds the error message raised when the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.arb_follow, "field 'arbFollow' and method 'onViewClick'");
    target.arbFollow = finder.castView(view, R.id.arb_follow, "field 'arbFollow'", TextView.class);
    arbFollowView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a fast double tap reaches onViewClick once. p0 is the tapped view, passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are fetched and cast in one call. No reference is kept in this
    // binder, because unbind only needs to null the activity field.
    target.tvUseronliontimeinfo = finder.findRequiredViewAsType(source, R.id.tv_useronliontimeinfo, "field 'tvUseronliontimeinfo'", AppCompatTextView.class);
    target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
    target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.layout_sayhellow, "field 'layoutSayhellow' and method 'onViewClick'");
    target.layoutSayhellow = finder.castView(view, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
    layoutSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_sayhellow gets a listener of its own besides layout_sayhellow's. onViewClick receives
    // whichever view took the tap, so both ids must be handled there.
    view = finder.findRequiredView(source, R.id.tv_sayhellow, "field 'tvSayhellow' and method 'onViewClick'");
    target.tvSayhellow = finder.castView(view, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
    tvSayhellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The evaluation group wires three views, the layout, the ShineButton and the text, to the
    // same handler, so onViewClick can see any of their three ids.
    view = finder.findRequiredView(source, R.id.layout_evaluationok, "field 'layoutEvaluationok' and method 'onViewClick'");
    target.layoutEvaluationok = finder.castView(view, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    layoutEvaluationokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    // The discuss group wires layout_discuss and tv_discuss_count here, and iv_discussic further
    // down without an activity field, all to the same handler.
    view = finder.findRequiredView(source, R.id.layout_discuss, "field 'layoutDiscuss' and method 'onViewClick'");
    target.layoutDiscuss = finder.castView(view, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
    layoutDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount' and method 'onViewClick'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'", AppCompatTextView.class);
    tvDiscussCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    view = finder.findRequiredView(source, R.id.cirheadpho, "field 'cirheadpho' and method 'onViewClick'");
    target.cirheadpho = finder.castView(view, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    cirheadphoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", RelativeLayout.class);
    target.diskeyboard = finder.findRequiredViewAsType(source, R.id.diskeyboard, "field 'diskeyboard'", DiscussEmoticonsKeyBoard.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClick'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_moreactiion, "field 'rlMoreactiion' and method 'onViewClick'");
    target.rlMoreactiion = finder.castView(view, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    rlMoreactiionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClick'");
    target.layoutInfo = finder.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.ivUsergader = finder.findRequiredViewAsType(source, R.id.iv_usergader, "field 'ivUsergader'", ImageView.class);
    target.tvDiscusstitle = finder.findRequiredViewAsType(source, R.id.tv_discusstitle, "field 'tvDiscusstitle'", AppCompatTextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
    target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.layoutScroll = finder.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", NestedScrollView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // main_content, iv_discussic and iv_sayhellow are bound only for clicks. The activity has no
    // field for them, so this binder's own field is the only reference that lets unbind clear
    // their listeners.
    view = finder.findRequiredView(source, R.id.main_content, "method 'onViewClick'");
    mainContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_discussic, "method 'onViewClick'");
    ivDiscussicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
   * Undoes the constructor in three steps: it nulls every view field on the activity, removes each
   * listener so the views stop holding the captured target, then drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws IllegalStateException here, instead of failing with a null pointer on
    // the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, in the same order. A field left out would
    // keep its view, and that view's hierarchy, alive for as long as the activity object lives.
    target.arbFollow = null;
    target.tvUseronliontimeinfo = null;
    target.tvTrendpublishadress = null;
    target.tvTrendpublishdistrict = null;
    target.tvTrendpublishtime = null;
    target.llUseroperation = null;
    target.layoutSayhellow = null;
    target.tvSayhellow = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.layoutDiscuss = null;
    target.tvDiscussCount = null;
    target.tvTitle = null;
    target.cirheadpho = null;
    target.layoutTrendinfo = null;
    target.diskeyboard = null;
    target.ivTopback = null;
    target.rlMoreactiion = null;
    target.rlHeadpho = null;
    target.layoutInfo = null;
    target.tvNickname = null;
    target.ivUsergader = null;
    target.tvDiscusstitle = null;
    target.recycler_view = null;
    target.layoutTrendvideo = null;
    target.trendVideoView = null;
    target.rlTitlebar = null;
    target.ivStatusbg = null;
    target.layoutScroll = null;
    target.ivMore = null;

    // Nulling each listener matters because every anonymous listener captured target. Otherwise a
    // view that outlives the activity would still point at it, and a later tap would still call
    // onViewClick.
    arbFollowView.setOnClickListener(null);
    arbFollowView = null;
    layoutSayhellowView.setOnClickListener(null);
    layoutSayhellowView = null;
    tvSayhellowView.setOnClickListener(null);
    tvSayhellowView = null;
    layoutEvaluationokView.setOnClickListener(null);
    layoutEvaluationokView = null;
    sbEvaluationokView.setOnClickListener(null);
    sbEvaluationokView = null;
    tvEvaluationokView.setOnClickListener(null);
    tvEvaluationokView = null;
    layoutDiscussView.setOnClickListener(null);
    layoutDiscussView = null;
    tvDiscussCountView.setOnClickListener(null);
    tvDiscussCountView = null;
    cirheadphoView.setOnClickListener(null);
    cirheadphoView = null;
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    rlMoreactiionView.setOnClickListener(null);
    rlMoreactiionView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    mainContentView.setOnClickListener(null);
    mainContentView = null;
    ivDiscussicView.setOnClickListener(null);
    ivDiscussicView = null;
    ivSayhellowView.setOnClickListener(null);
    ivSayhellowView = null;

    // target is cleared last so the check at the top of unbind catches any repeat call.
    this.target = null;
  }
}
