/*
 * Butter Knife ViewBinder for NewTrendVideoDetailActivity: bind returns a new
 * NewTrendVideoDetailActivityBinder built from the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendVideoDetailActivityBinder;

public final class NewTrendVideoDetailActivity_ViewBinder implements ViewBinder<NewTrendVideoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendVideoDetailActivity target, Object source) {
    return new NewTrendVideoDetailActivityBinder<>(target, finder, source);
  }
}
