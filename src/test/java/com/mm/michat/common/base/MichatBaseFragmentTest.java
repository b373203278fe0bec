package com.mm.michat.common.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MichatBaseFragmentTest {

    public static class ProbeFragment extends MichatBaseFragment {
        List<String> calls = new ArrayList<>();
        boolean bound;
        int fetches;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // as the subclasses do with ButterKnife.bind(this, view)
            bound = view == rootLayout;
            return view;
        }

        @Override
        protected int getContentView() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            calls.add("initView bound=" + bound + " created=" + isViewCreated);
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initListener() {
            calls.add("initListener");
        }

        @Override
        protected void initEvents() {
            calls.add("initEvents");
        }

        @Override
        protected void lazyFetchData() {
            fetches++;
        }
    }

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void initHooksRunAfterTheSubclassBindsAndFetchOnceWhenVisible() {
        ProbeFragment fragment = new ProbeFragment();
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Arrays.asList("initView bound=true created=true", "initData", "initListener", "initEvents"),
                fragment.calls);
        assertEquals(1, fragment.fetches);
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.fetches);
    }

    @Test
    public void hiddenPageFetchesOnlyOnceShownAndOnlyWithAView() {
        ProbeFragment fragment = new ProbeFragment();
        fragment.setUserVisibleHint(false);
        FragmentActivity host = host();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(0, fragment.fetches);

        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.setUserVisibleHint(true);
        assertEquals(0, fragment.fetches);

        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(1, fragment.fetches);
    }
}
