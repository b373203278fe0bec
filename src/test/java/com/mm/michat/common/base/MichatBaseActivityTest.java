/*
 * Records the order in which the base activity calls its template hooks during setup. The probe
 * subclass appends one entry per hook and notes whether the content view exists by the end of its
 * own onCreate. This pins down that the layout is set inside super.onCreate, and that initView and
 * initData run afterwards, once each.
 */
package com.mm.michat.common.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MichatBaseActivityTest {

    /**
     * A subclass whose hooks only append their names to `calls`, in call order.
     */
    public static class ProbeActivity extends MichatBaseActivity {
        List<String> calls = new ArrayList<>();

        @Override
        protected void beforeCreate(Bundle savedInstanceState) {
            calls.add("beforeCreate");
        }

        @Override
        protected void getIntentData() {
            calls.add("getIntentData");
        }

        @Override
        protected int getLayoutResId() {
            // A framework layout that contains android.R.id.text1, so the lookup in onCreate shows
            // whether the base class has already set the content view.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate returns, so "content=true" means the layout was set inside
            // the base onCreate.
            calls.add("onCreate content=" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    /**
     * initView runs after the subclass's own onCreate (MyLocationActivity's MapView.onCreate, a second bind).
     */
    @Test
    public void initViewRunsOnceAfterTheSubclassOnCreate() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // initView and initData follow the subclass's onCreate entry, and each appears only once.
        assertEquals(Arrays.asList("beforeCreate", "getIntentData", "onCreate content=true", "initView", "initData"),
                activity.calls);
    }
}
