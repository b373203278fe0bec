/*
 * A bare fragment exposing two public views, a multi-option switch and a list, for a binding class
 * to assign; it has no logic.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;

/**
 * The views MainFragment02Binding binds.
 */
public class MainFragment02 extends Fragment {
    public SwitchMultiButton switchMultiButton;
    public EasyRecyclerView recyclerView;
}
