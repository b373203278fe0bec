/*
 * A fragment with no view or state of its own; its static factory only creates a new instance and
 * sets no arguments bundle.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;

import com.mm.michat.personal.model.SysParamBean;

/**
 * A tab page for the "rank" bottom menu. HomeActivity always builds its four tabs from other keys,
 * so this page is never shown.
 */
public class RankFragment extends Fragment {

    public static RankFragment newInstance(SysParamBean sysParam, int statusHigh) {
        return new RankFragment();
    }
}
