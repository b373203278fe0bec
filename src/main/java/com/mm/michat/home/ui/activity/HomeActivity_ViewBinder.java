/*
 * Butter Knife ViewBinder for HomeActivity: bind returns a new HomeActivityBinder built from the
 * target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomeActivityBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivityBinder<>(target, finder, source);
  }
}
