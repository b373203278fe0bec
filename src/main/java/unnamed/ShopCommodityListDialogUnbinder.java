/*
 * Finds the shop list view in the source and stores it into the dialog; unbind clears it and the
 * target, and throws if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ShopCommodityListDialog;

/**
 * Binds the shop list of ShopCommodityListDialog.
 */
public class ShopCommodityListDialogUnbinder<T extends ShopCommodityListDialog> implements Unbinder {
  protected T target;

  public ShopCommodityListDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not an EasyRecyclerView.
    target.shoplist = finder.findRequiredViewAsType(source, R.id.shoplist, "field 'shoplist'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoplist = null;

    this.target = null;
  }
}
