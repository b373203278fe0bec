/*
 * Holds the dialog only so that unbind can run once; there are no views to find or clear, and a
 * second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.zego.dialog.StarRankDescDialog;

/**
 * Binder of StarRankDescDialog, which has no bound views.
 */
public class StarRankDescDialogUnbinder<T extends StarRankDescDialog> implements Unbinder {
  protected T target;

  public StarRankDescDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
