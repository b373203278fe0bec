/*
 * Holds the dialog only so that unbind can run once; nothing is looked up or cleared, and a second
 * unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.zego.dialog.StickersGravityDialog;

/**
 * Binder of StickersGravityDialog, which has no bound views.
 */
public class StickersGravityDialogUnbinder<T extends StickersGravityDialog> implements Unbinder {
  protected T target;

  public StickersGravityDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
