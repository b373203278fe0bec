package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's pager indicator interface (library not served by any registry): the
 * type of the indicator a CommonNavigatorAdapter may give; the callers give none.
 */
public interface IPagerIndicator {
}
