/*
 * Butter Knife ViewBinder for NewTrendDetailActivity: bind returns a new
 * NewTrendDetailActivityBinder built from the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendDetailActivityBinder;

public final class NewTrendDetailActivity_ViewBinder implements ViewBinder<NewTrendDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendDetailActivity target, Object source) {
    return new NewTrendDetailActivityBinder<>(target, finder, source);
  }
}
