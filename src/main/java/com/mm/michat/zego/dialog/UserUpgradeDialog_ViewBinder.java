/*
 * Gives ButterKnife the binding for UserUpgradeDialog: bind returns a UserUpgradeDialogUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserUpgradeDialogUnbinder;

public final class UserUpgradeDialog_ViewBinder implements ViewBinder<UserUpgradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UserUpgradeDialog target, Object source) {
    return new UserUpgradeDialogUnbinder<>(target, finder, source);
  }
}
