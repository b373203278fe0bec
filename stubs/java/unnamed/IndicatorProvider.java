package unnamed;

/**
 * Stand-in for MagicIndicator's pager indicator interface (library not served by any registry): the
 * type of the indicator a NavigatorAdapter may give; the callers give none.
 */
public interface IndicatorProvider {
}
