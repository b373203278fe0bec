/*
 * Butter Knife ViewBinder for UserTrendsVideoViewHolder: bind passes the target, finder and source
 * to a new UserTrendsVideoViewHolderBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideoViewHolderBinder;

public final class UserTrendsVideoViewHolder_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolder target, Object source) {
    return new UserTrendsVideoViewHolderBinder<>(target, finder, source);
  }
}
