/*
 * Plain Fragment holding five public views for the ad strip, status bar strip, indicator, title
 * bar and pager; nothing here assigns them, so they stay null until bound.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.michat.ad_notice.widets.NewAdLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 直播列表: the views LiveVideoListFragmentBinding binds.
 */
public class LiveVideoListFragment extends Fragment {
    public NewAdLayout newAdLayout;
    public ImageView ivStatusbg;
    public MagicIndicator magic_indicator;
    public RelativeLayout rlTitle;
    public ViewPager viewPager;
}
