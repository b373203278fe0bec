package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CijianShopFragmentBinder;

public final class CijianShopFragment_ViewBinder implements ViewBinder<CijianShopFragment> {
  @Override
  public Unbinder bind(Finder finder, CijianShopFragment target, Object source) {
    return new CijianShopFragmentBinder<>(target, finder, source);
  }
}
