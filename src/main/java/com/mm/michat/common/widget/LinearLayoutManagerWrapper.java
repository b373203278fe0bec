/*
 * LinearLayoutManager with the same two constructors; it overrides only onLayoutChildren.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.Logger;

/**
 * LinearLayoutManager that survives the RecyclerView "Inconsistency detected" crash when the data
 * changes while a layout is in progress: the failed layout pass is logged and skipped.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and only its message is logged; any other
        // exception from the layout pass still reaches RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.error(e.getMessage());
        }
    }
}
