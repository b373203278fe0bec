package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConversationFragmentK1Binder;

public final class ConversationFragmentK1_ViewBinder implements ViewBinder<ConversationFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragmentK1 target, Object source) {
    return new ConversationFragmentK1Binder<>(target, finder, source);
  }
}
