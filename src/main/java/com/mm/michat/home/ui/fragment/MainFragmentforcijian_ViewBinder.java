/*
 * Gives ButterKnife a binder that, for a MainFragmentforcijian target, returns a
 * MainFragmentforcijianBinding built from the given finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentforcijianBinding;

public final class MainFragmentforcijian_ViewBinder implements ViewBinder<MainFragmentforcijian> {
  @Override
  public Unbinder bind(Finder finder, MainFragmentforcijian target, Object source) {
    return new MainFragmentforcijianBinding<>(target, finder, source);
  }
}
