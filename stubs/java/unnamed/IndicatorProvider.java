package unnamed;

/**
 * Stand-in for MagicIndicator's pager indicator interface (library not served by any registry): a
 * view drawn under the titles that follows the pager.
 */
public interface IndicatorProvider {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
