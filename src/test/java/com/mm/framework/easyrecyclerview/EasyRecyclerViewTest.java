package com.mm.framework.easyrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.BaseViewHolder;
import unnamed.RecyclerAdapter;

@RunWith(RobolectricTestRunner.class)
public class EasyRecyclerViewTest {

    private void assertShown(EasyRecyclerView view, View shown) {
        for (View state : new View[]{view.getEmptyView(), view.getErrorView(), (View) view.getRecyclerView().getParent()}) {
            assertEquals(state == shown, state.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void showsOneStateAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyRecyclerView view = new EasyRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_progress, "@android:layout/simple_list_item_1")
                .addAttribute(R.attr.layout_empty, "@android:layout/simple_list_item_2")
                .addAttribute(R.attr.layout_error, "@android:layout/simple_spinner_item")
                .build());
        View list = (View) view.getRecyclerView().getParent();
        assertTrue(view.getEmptyView().findViewById(android.R.id.text2) != null);
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(activity) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(parent, android.R.layout.simple_list_item_1);
            }
        };

        // An empty adapter waits behind the progress view; data brings the list, clearing it the empty view.
        view.setAdapterWithProgress(adapter);
        assertShown(view, view.getChildAt(1));
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
        adapter.addAll(Arrays.asList("a", "b"));
        assertShown(view, list);
        adapter.clear();
        assertShown(view, view.getEmptyView());
        view.showError();
        assertShown(view, view.getErrorView());
        view.showRecycler();
        assertShown(view, list);

        // Inside a scroll view (unbounded height) the list takes its rows' height.
        view.setLayoutManager(new LinearLayoutManager(activity));
        adapter.addAll(Arrays.asList("a", "b"));
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(view.getMeasuredHeight() > 0);

        // Pull to refresh only once a listener is set.
        assertFalse(list.isEnabled());
        view.setRefreshListener(null);
        assertTrue(list.isEnabled());
    }
}
