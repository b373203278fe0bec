/*
 * Two callbacks by tab index: a change of tab, or a repeat.
 */
package unnamed;

/**
 * Bottom tab clicks of MyCommonTabLayout: a new tab, or the current one again.
 */
public interface TabSelectListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
