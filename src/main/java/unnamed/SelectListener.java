/*
 * Reports a chosen list row by its position and the item itself.
 */
package unnamed;

/**
 * 列表里选中一项
 */
public interface SelectListener {
    void onSelect(int position, Object item);
}
