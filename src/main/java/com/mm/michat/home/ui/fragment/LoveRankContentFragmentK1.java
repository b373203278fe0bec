/*
 * Plain Fragment holding a tab layout and a pager, which stay null until bound from outside.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mm.framework.tablayout.CommonTabLayout;

/**
 * 榜单: the views LoveRankContentFragmentK1Binding binds.
 */
public class LoveRankContentFragmentK1 extends Fragment {
    public CommonTabLayout commonTabLayout;
    public ViewPager viewPager;
}
