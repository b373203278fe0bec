/*
 * Gives ButterKnife the binding for ShopCommodityListDialog: bind returns a new
 * ShopCommodityListDialogUnbinder from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShopCommodityListDialogUnbinder;

public final class ShopCommodityListDialog_ViewBinder implements ViewBinder<ShopCommodityListDialog> {
  @Override
  public Unbinder bind(Finder finder, ShopCommodityListDialog target, Object source) {
    return new ShopCommodityListDialogUnbinder<>(target, finder, source);
  }
}
