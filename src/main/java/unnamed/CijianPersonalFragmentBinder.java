/*
 * Wires the views of a personal-page fragment layout into the fragment's fields and routes clicks
 * on sixteen of those views to the fragment's onViewClicked(View). The constructor looks up each
 * id through the Finder in the given source, casts the view and stores it on the target. For each
 * clickable view it also keeps the view in a private field of this binder. unbind() clears every
 * bound field on the target, detaches the listeners through those private view references and then
 * drops the target, so a second call throws.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.CijianPersonalFragment;
import com.mm.michat.home.ui.widget.ObservableScrollView;

/**
 * Generic over T so a subclass of the fragment can be bound with the same code; the fragment
 * fields it assigns are written directly from this class, so they cannot be private.
 */
public class CijianPersonalFragmentBinder<T extends CijianPersonalFragment> implements Unbinder {
  /**
   * Holds the head image view only so unbind() can remove its listener; each other *View field
   * below serves the same purpose for its own id.
   */
  private View userheadView;

  private View rightView;

  private View shoucangLayoutView;

  private View followLayoutView;

  private View zujiLayoutView;

  private View fensiLayoutView;

  private View alldingdanView;

  private View daifukuanView;

  private View daifahuoView;

  private View daishouhuoView;

  private View yiwangchengView;

  private View seedingdanView;

  private View wodedingdanView;

  private View kefuzhongxinView;

  private View yijianfankuiView;

  private View shezhiView;

  /**
   * The fragment being bound; it is non-null from construction until unbind(), and its null value
   * is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each required lookup throws at construction if its id is missing from the source, so a layout
   * that drifts from this binder fails immediately instead of leaving a null field to be hit
   * later.
   */
  public CijianPersonalFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The string argument is only the description ButterKnife puts in its error message when the
    // view is absent or has the wrong type.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    View view;
    // Clickable views are first fetched untyped, so the same View can be both cast into the target
    // field and kept here for listener registration.
    view = finder.findRequiredView(source, R.id.civ_userhead, "field 'civUserhead' and method 'onViewClicked'");
    target.civUserhead = finder.castView(view, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    // Kept here so unbind() can clear the listener without going through the target, whose field
    // it nulls first.
    userheadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick. The fragment
    // receives the clicked view itself, so one onViewClicked can handle all sixteen ids by
    // checking p0; for example, a tap on civ_userhead arrives with p0.getId() ==
    // R.id.civ_userhead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views go through findRequiredViewAsType, which looks up and casts in one step
    // and registers no listener.
    target.lUserinfo = finder.findRequiredViewAsType(source, R.id.lluserinfo, "field 'lUserinfo'", RelativeLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvUsernum = finder.findRequiredViewAsType(source, R.id.tv_usernum, "field 'tvUsernum'", TextView.class);
    target.rlLinemenu = finder.findRequiredViewAsType(source, R.id.rl_linemenu, "field 'rlLinemenu'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shoucang, "field 'layoutShoucang' and method 'onViewClicked'");
    target.layoutShoucang = finder.castView(view, R.id.layout_shoucang, "field 'layoutShoucang'", LinearLayout.class);
    shoucangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_follow, "field 'layoutFollow' and method 'onViewClicked'");
    target.layoutFollow = finder.castView(view, R.id.layout_follow, "field 'layoutFollow'", LinearLayout.class);
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_zuji, "field 'layoutZuji' and method 'onViewClicked'");
    target.layoutZuji = finder.castView(view, R.id.layout_zuji, "field 'layoutZuji'", LinearLayout.class);
    zujiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fensi, "field 'layoutFensi' and method 'onViewClicked'");
    target.layoutFensi = finder.castView(view, R.id.layout_fensi, "field 'layoutFensi'", LinearLayout.class);
    fensiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView throws if the inflated view is not a SuperTextView or a subclass, so the class
    // argument here must match the layout's element type.
    view = finder.findRequiredView(source, R.id.stv_alldingdan, "field 'stvAlldingdan' and method 'onViewClicked'");
    target.stvAlldingdan = finder.castView(view, R.id.stv_alldingdan, "field 'stvAlldingdan'", SuperTextView.class);
    alldingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvBoxmenu = finder.findRequiredViewAsType(source, R.id.cv_boxmenu, "field 'cvBoxmenu'", CardView.class);
    target.cvLinemenu = finder.findRequiredViewAsType(source, R.id.cv_linemenu, "field 'cvLinemenu'", CardView.class);
    target.osvContent = finder.findRequiredViewAsType(source, R.id.osv_content, "field 'osvContent'", ObservableScrollView.class);
    target.shareWx = finder.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", ImageView.class);
    // The order-status entries are cast to RelativeLayout rather than SuperTextView; changing
    // their type in the layout requires changing the class argument here too.
    view = finder.findRequiredView(source, R.id.daifukuan, "field 'daifukuan' and method 'onViewClicked'");
    target.daifukuan = finder.castView(view, R.id.daifukuan, "field 'daifukuan'", RelativeLayout.class);
    daifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareWxTimeline = finder.findRequiredViewAsType(source, R.id.share_wx_timeline, "field 'shareWxTimeline'", ImageView.class);
    view = finder.findRequiredView(source, R.id.daifahuo, "field 'daifahuo' and method 'onViewClicked'");
    target.daifahuo = finder.castView(view, R.id.daifahuo, "field 'daifahuo'", RelativeLayout.class);
    daifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareQq = finder.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", ImageView.class);
    view = finder.findRequiredView(source, R.id.daishouhuo, "field 'daishouhuo' and method 'onViewClicked'");
    target.daishouhuo = finder.castView(view, R.id.daishouhuo, "field 'daishouhuo'", RelativeLayout.class);
    daishouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareQzone = finder.findRequiredViewAsType(source, R.id.share_qzone, "field 'shareQzone'", ImageView.class);
    view = finder.findRequiredView(source, R.id.yiwangcheng, "field 'yiwangcheng' and method 'onViewClicked'");
    target.yiwangcheng = finder.castView(view, R.id.yiwangcheng, "field 'yiwangcheng'", RelativeLayout.class);
    yiwangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_seedingdan, "field 'stvSeedingdan' and method 'onViewClicked'");
    target.stvSeedingdan = finder.castView(view, R.id.stv_seedingdan, "field 'stvSeedingdan'", SuperTextView.class);
    seedingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_wodedingdan, "field 'stvWodedingdan' and method 'onViewClicked'");
    target.stvWodedingdan = finder.castView(view, R.id.stv_wodedingdan, "field 'stvWodedingdan'", SuperTextView.class);
    wodedingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_kefuzhongxin, "field 'stvKefuzhongxin' and method 'onViewClicked'");
    target.stvKefuzhongxin = finder.castView(view, R.id.stv_kefuzhongxin, "field 'stvKefuzhongxin'", SuperTextView.class);
    kefuzhongxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_yijianfankui, "field 'stvYijianfankui' and method 'onViewClicked'");
    target.stvYijianfankui = finder.castView(view, R.id.stv_yijianfankui, "field 'stvYijianfankui'", SuperTextView.class);
    yijianfankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_shezhi, "field 'stvShezhi' and method 'onViewClicked'");
    target.stvShezhi = finder.castView(view, R.id.stv_shezhi, "field 'stvShezhi'", SuperTextView.class);
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound; it may be called at most once per binder.
   */
  @Override
  public void unbind() {
    // The target is read into a local, so the null check and the clearing below work on one value
    // while this.target is reset only at the end.
    T target = this.target;
    // A repeat call fails fast here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the view hierarchy be collected even if the fragment
    // instance outlives its views.
    target.ivStatusbg = null;
    target.civUserhead = null;
    target.lUserinfo = null;
    target.tvNickname = null;
    target.tvUsernum = null;
    target.rlLinemenu = null;
    target.ivRight = null;
    target.layoutShoucang = null;
    target.layoutFollow = null;
    target.layoutZuji = null;
    target.layoutFensi = null;
    target.stvAlldingdan = null;
    target.cvBoxmenu = null;
    target.cvLinemenu = null;
    target.osvContent = null;
    target.shareWx = null;
    target.daifukuan = null;
    target.shareWxTimeline = null;
    target.daifahuo = null;
    target.shareQq = null;
    target.daishouhuo = null;
    target.shareQzone = null;
    target.yiwangcheng = null;
    target.stvSeedingdan = null;
    target.stvWodedingdan = null;
    target.stvKefuzhongxin = null;
    target.stvYijianfankui = null;
    target.stvShezhi = null;

    // The listeners capture the constructor's target parameter, not this.target, so removing them
    // here is what stops later clicks from reaching the fragment after unbind.
    userheadView.setOnClickListener(null);
    userheadView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    shoucangLayoutView.setOnClickListener(null);
    shoucangLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    zujiLayoutView.setOnClickListener(null);
    zujiLayoutView = null;
    fensiLayoutView.setOnClickListener(null);
    fensiLayoutView = null;
    alldingdanView.setOnClickListener(null);
    alldingdanView = null;
    daifukuanView.setOnClickListener(null);
    daifukuanView = null;
    daifahuoView.setOnClickListener(null);
    daifahuoView = null;
    daishouhuoView.setOnClickListener(null);
    daishouhuoView = null;
    yiwangchengView.setOnClickListener(null);
    yiwangchengView = null;
    seedingdanView.setOnClickListener(null);
    seedingdanView = null;
    wodedingdanView.setOnClickListener(null);
    wodedingdanView = null;
    kefuzhongxinView.setOnClickListener(null);
    kefuzhongxinView = null;
    yijianfankuiView.setOnClickListener(null);
    yijianfankuiView = null;
    shezhiView.setOnClickListener(null);
    shezhiView = null;

    // This marks the binder as cleared; the check at the top relies on it.
    this.target = null;
  }
}
