/*
 * Binds CijianPersonalFragment's views: bind hands the finder, the fragment and the source to a
 * new CijianPersonalFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CijianPersonalFragmentBinder;

public final class CijianPersonalFragment_ViewBinder implements ViewBinder<CijianPersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, CijianPersonalFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, CijianPersonalFragment target, Object source) {
    return new CijianPersonalFragmentBinder<>(target, finder, source);
  }
}
