/*
 * A plain holder of public view fields for the K1 home layout: a tab indicator over a pager inside
 * a coordinator layout, a search bar, a notice strip and an ad banner. It adds no logic, and each
 * field is null until it is assigned.
 */
package com.mm.michat.home.ui.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * 首页 (K1 layout): the views MainFragmentK1Binding binds.
 */
public class MainFragmentK1 extends Fragment {
    public ImageView ivStatusbg;
    /**
     * Holds a ScrollIndicatorView here, not the MagicIndicator type the same-named field has in
     * MainFragment, so code written for one layout cannot reuse this field as is.
     */
    public ScrollIndicatorView mainMagicIndicator;
    public TextView singletitle;
    public CoordinatorLayout cool_layout;
    public ViewPager viewPager;
    public ImageView ivSearch;
    public LinearLayout llSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public RoundButton gotoSetting;
    public LinearLayout layout_closeimg;
    public TextView tvPersionhint;
    public RelativeLayout notice_layout;
    public MZBannerView adbanner;
}
