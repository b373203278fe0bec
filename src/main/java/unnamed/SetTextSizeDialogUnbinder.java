/*
 * Holds the dialog only so that unbind can be called once; there are no views to find or clear,
 * and a second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.zego.dialog.SetTextSizeDialog;

/**
 * Binder of SetTextSizeDialog, which has no bound views.
 */
public class SetTextSizeDialogUnbinder<T extends SetTextSizeDialog> implements Unbinder {
  protected T target;

  public SetTextSizeDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
