/*
 * Single callback for taps in the emoticon panel, including the delete key.
 */
package unnamed;

/**
 * 表情盘点击：o 是被点的表情，isDelBtn 为 true 时点的是删除键
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
