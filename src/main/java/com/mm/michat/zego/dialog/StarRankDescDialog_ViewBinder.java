/*
 * Gives ButterKnife the binding for StarRankDescDialog: bind returns a StarRankDescDialogUnbinder
 * made from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankDescDialogUnbinder;

public final class StarRankDescDialog_ViewBinder implements ViewBinder<StarRankDescDialog> {
  @Override
  public Unbinder bind(Finder finder, StarRankDescDialog target, Object source) {
    return new StarRankDescDialogUnbinder<>(target, finder, source);
  }
}
