/*
 * Connects an inflated upgrade card to its dialog. The constructor fills the dialog's fields and
 * hooks three clicks, and unbind undoes both, exactly once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.UserUpgradeDialog;

/**
 * Binds the upgrade card and routes its three buttons to onViewClick.
 */
public class UserUpgradeDialogUnbinder<T extends UserUpgradeDialog> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here, apart from the dialog's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View tvCheckView;

  private View tvSureView;

  private View tvGoUpgradeView;

  public UserUpgradeDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next_grade = finder.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tv_next_grade'", TextView.class);
    // findRequiredView followed by castView on the same view lets one lookup serve both the field
    // and the listener. The quoted text names both in any missing-view error.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClick'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    // The debouncing listener forwards to doClick. onViewClick receives the tapped view, so the
    // dialog tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_upgrade, "field 'tv_go_upgrade' and method 'onViewClick'");
    target.tv_go_upgrade = finder.castView(view, R.id.tv_go_upgrade, "field 'tv_go_upgrade'", TextView.class);
    tvGoUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // view_go_upgrade is a plain View and gets no listener.
    target.view_go_upgrade = finder.findRequiredView(source, R.id.view_go_upgrade, "field 'view_go_upgrade'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_title = null;
    target.tv_next_grade = null;
    target.tv_check = null;
    target.tv_sure = null;
    target.tv_go_upgrade = null;
    target.view_go_upgrade = null;

    // Listeners are detached through the kept views, because the dialog's fields were already
    // nulled above.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvGoUpgradeView.setOnClickListener(null);
    tvGoUpgradeView = null;

    this.target = null;
  }
}
