package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's pager title interface (library not served by any registry): a title
 * of the CommonNavigator, told when its page is selected, deselected, entered or left.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** fraction 0..1 of the scroll away from this page */
    void onLeave(int index, int totalCount, float fraction, boolean leftToRight);

    /** fraction 0..1 of the scroll towards this page */
    void onEnter(int index, int totalCount, float fraction, boolean leftToRight);
}
