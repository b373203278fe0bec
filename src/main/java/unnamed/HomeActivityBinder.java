/*
 * Fills HomeActivity's view fields on construction and clears them on unbind. Required views are
 * looked up by id and cast, failing with the given description when missing or of the wrong type.
 * The bind-phone hint, the hint text and the reload and close buttons get debouncing listeners
 * that all call onViewClicked, so the activity tells them apart by view id. The binder keeps those
 * four views to remove their listeners at unbind.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CommonTabLayout.MyCommonTabLayout;
import com.mm.michat.home.ui.activity.HomeActivity;

/**
 * Binds HomeActivity's tabs, pager, bind-phone hint and error panel. The four views of its
 * @OnClick ids (rb_reloading, rb_closeyoungmode, ll_bindphonehint, tv_hint) send taps to
 * onViewClicked(View).
 */
public class HomeActivityBinder<T extends HomeActivity> implements Unbinder {
  /**
   * The four view fields hold the clickable views, kept because unbind must remove their listeners
   * after the target fields are cleared.
   */
  private View reloadingView;

  private View closeyoungmodeView;

  private View bindphonehintView;

  private View hintView;

  /**
   * Null after unbind; checked to reject a second unbind.
   */
  protected T target;

  public HomeActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bottomCommonTabsIndicator = finder.findRequiredViewAsType(source, R.id.bottomCommonTabsIndicator, "field 'bottomCommonTabsIndicator'", MyCommonTabLayout.class);
    target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", ViewPager.class);
    // findRequiredView then castView, rather than findRequiredViewAsType, because the raw view is
    // also needed for the listener and the stored reference.
    view = finder.findRequiredView(source, R.id.ll_bindphonehint, "field 'llBindphonehint' and method 'onViewClicked'");
    target.llBindphonehint = finder.castView(view, R.id.ll_bindphonehint, "field 'llBindphonehint'", LinearLayout.class);
    bindphonehintView = view;
    // Debouncing lets a burst of taps on this or any other debounced view reach onViewClicked
    // once, until the main thread runs its next queued task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvhint' and method 'onViewClicked'");
    target.tvhint = finder.castView(view, R.id.tv_hint, "field 'tvhint'", AppCompatTextView.class);
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    reloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_closeyoungmode, "field 'rbCloseyoungmode' and method 'onViewClicked'");
    target.rbCloseyoungmode = finder.castView(view, R.id.rb_closeyoungmode, "field 'rbCloseyoungmode'", RoundButton.class);
    closeyoungmodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    target.rlHomecontent = finder.findRequiredViewAsType(source, R.id.rl_homecontent, "field 'rlHomecontent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomCommonTabsIndicator = null;
    target.viewPger = null;
    target.llBindphonehint = null;
    target.tvhint = null;
    target.tvError = null;
    target.ivError = null;
    target.rbReloading = null;
    target.rbCloseyoungmode = null;
    target.rlErrorcontent = null;
    target.rlHomecontent = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    bindphonehintView.setOnClickListener(null);
    bindphonehintView = null;
    hintView.setOnClickListener(null);
    hintView = null;
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    closeyoungmodeView.setOnClickListener(null);
    closeyoungmodeView = null;

    // Nulling target last marks this binder as unbound.
    this.target = null;
  }
}
