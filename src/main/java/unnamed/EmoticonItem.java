/*
 * Immutable holder of one emoticon's text, set at construction.
 */
package unnamed;

/**
 * 表情盘里的一个表情，content 是插入输入框的文字
 */
public class EmoticonItem {
    private String content;

    public EmoticonItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
