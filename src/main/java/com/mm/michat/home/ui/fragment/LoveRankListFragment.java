/*
 * A bare fragment exposing one public list view field that outside code assigns and reads; it has
 * no logic of its own.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/**
 * 榜单列表: the view LoveRankListFragmentBinding binds.
 */
public class LoveRankListFragment extends Fragment {
    public EasyRecyclerView recyclerView;
}
