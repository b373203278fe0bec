/*
 * A fragment with no view or state of its own; its static factory only creates a new instance and
 * sets no arguments bundle.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.support.v4.app.Fragment;

import com.mm.michat.personal.model.SysParamBean;

/**
 * A tab page for the "shortvideo" bottom menu. HomeActivity always builds its four tabs from other keys,
 * so this page is never shown.
 */
public class ShortVideoFragment extends Fragment {

    /**
     * Each call returns a new instance, so callers do not share a page.
     */
    public static ShortVideoFragment newInstance(SysParamBean sysParam, int statusHigh) {
        return new ShortVideoFragment();
    }
}
