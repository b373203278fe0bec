/*
 * Finds five views in the source by resource id and stores them into the dialog's fields; unbind
 * sets them back to null and drops the target. Calling unbind twice throws, since the target is
 * cleared on the first call.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;

/**
 * Binds the red envelope dialog's views. Its clicks are set by the dialog itself.
 */
public class SendRedEnvelopesDialogUnbinder<T extends SendRedEnvelopesDialog> implements Unbinder {
  protected T target;

  public SendRedEnvelopesDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all five views.
    target.iv_tips = finder.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.rb_send = finder.findRequiredViewAsType(source, R.id.rb_send, "field 'rb_send'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_tips = null;
    target.iv_close = null;
    target.rl_base = null;
    target.recycler_view = null;
    target.rb_send = null;

    // Clearing the target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
