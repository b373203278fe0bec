/*
 * ButterKnife ViewBinder for WebActivity; bind delegates to WebActivityBinding, whose returned
 * Unbinder later releases the bound views.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebActivityBinding;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivityBinding<>(target, finder, source);
  }
}
