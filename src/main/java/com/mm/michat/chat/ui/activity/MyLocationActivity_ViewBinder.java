/*
 * ButterKnife ViewBinder for MyLocationActivity; bind delegates to MyLocationActivityBinder, whose
 * returned Unbinder later releases the bound views.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyLocationActivityBinder;

public final class MyLocationActivity_ViewBinder implements ViewBinder<MyLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity target, Object source) {
    return new MyLocationActivityBinder<>(target, finder, source);
  }
}
