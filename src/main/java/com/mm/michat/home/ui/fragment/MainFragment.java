/*
 * A plain holder of public view fields for a home page layout: a tab indicator with a pager, a
 * search bar, a web ad area with its close control, and a notice strip. It has no logic of its
 * own. Every field stays null until something assigns it, so whoever binds this fragment must set
 * the fields before any code reads them.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 首页 (older layout): the views MainFragmentBinding binds.
 */
public class MainFragment extends Fragment {
    public ImageView ivStatusbg;
    public MagicIndicator mainMagicIndicator;
    public TextView singletitle;
    public ViewPager viewPager;
    public ImageView ivSearch;
    public LinearLayout llSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public WebView wvAd;
    public RelativeLayout rlAd;
    public TextView tvCloseadweb;
    public RoundButton gotoSetting;
    public LinearLayout layout_closeimg;
    public TextView tvPersionhint;
    public RelativeLayout notice_layout;
    public ImageView imgInviteVideoCall;
    public LinearLayout llInvitecaling;
}
