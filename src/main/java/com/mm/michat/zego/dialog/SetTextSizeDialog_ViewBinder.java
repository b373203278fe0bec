/*
 * Gives ButterKnife the binding for SetTextSizeDialog: bind returns a SetTextSizeDialogUnbinder
 * created from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetTextSizeDialogUnbinder;

public final class SetTextSizeDialog_ViewBinder implements ViewBinder<SetTextSizeDialog> {
  @Override
  public Unbinder bind(Finder finder, SetTextSizeDialog target, Object source) {
    return new SetTextSizeDialogUnbinder<>(target, finder, source);
  }
}
