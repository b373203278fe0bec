/*
 * Butter Knife ViewBinder for ConversationFragmentforcijian: bind returns a new
 * ConversationFragmentForCijianBinder built from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationFragmentForCijianBinder;

public final class ConversationFragmentforcijian_ViewBinder implements ViewBinder<ConversationFragmentforcijian> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragmentforcijian target, Object source) {
    return new ConversationFragmentForCijianBinder<>(target, finder, source);
  }
}
