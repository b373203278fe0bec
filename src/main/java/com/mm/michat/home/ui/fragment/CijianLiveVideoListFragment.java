/*
 * newInstance ignores its three arguments and returns a plain fragment with no arguments bundle
 * and no view of its own.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;

import com.mm.michat.personal.model.SysParamBean;

/**
 * A tab page for the "live" bottom menu. HomeActivity always builds its four tabs from other keys,
 * so this page is never shown.
 */
public class CijianLiveVideoListFragment extends Fragment {

    public static CijianLiveVideoListFragment newInstance(SysParamBean sysParam, int statusHigh, String homeCurrentItem) {
        return new CijianLiveVideoListFragment();
    }
}
