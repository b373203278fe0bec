/*
 * ButterKnife ViewBinder for GetLocationDescActivity; bind delegates to
 * GetLocationDescActivityBinder, whose returned Unbinder later releases the bound views.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GetLocationDescActivityBinder;

public final class GetLocationDescActivity_ViewBinder implements ViewBinder<GetLocationDescActivity> {
  @Override
  public Unbinder bind(Finder finder, GetLocationDescActivity target, Object source) {
    return new GetLocationDescActivityBinder<>(target, finder, source);
  }
}
