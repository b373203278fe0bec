/*
 * Serves pager pages from a caller-held list; page count and order follow the list, and the base
 * class reuses fragments already added to the FragmentManager.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一页一个 Fragment 的 ViewPager 适配器
 */
public class FragmentTabAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<T> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
