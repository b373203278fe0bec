/*
 * Looks up three required views in the source hierarchy for a KickingOtherFriendDialog and stores
 * them in the dialog's fields. Clicks on the two RoundButtons and the close ImageView all go to
 * the dialog's single onViewClicked method, which gets the clicked view so it can tell them apart.
 * unbind reverses this: it nulls the dialog's fields, detaches each click listener and drops the
 * target. It must run once, after the constructor has finished.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.KickingOtherFriendDialog;

public class KickingOtherFriendDialogBinding<T extends KickingOtherFriendDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View rbSendView;

  private View rbGotomichatView;

  private View ivCloseView;

  public KickingOtherFriendDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
    View view;
    // The description string only feeds the exception message thrown when the id is missing from
    // source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
    target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
    rbSendView = view;
    // Debounced, so a rapid repeat tap that arrives before the listener re-enables itself does not
    // call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
    target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
    rbGotomichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFrienddetail = null;
    target.rbSend = null;
    target.rbGotomichat = null;
    target.ivClose = null;

    rbSendView.setOnClickListener(null);
    rbSendView = null;
    rbGotomichatView.setOnClickListener(null);
    rbGotomichatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
