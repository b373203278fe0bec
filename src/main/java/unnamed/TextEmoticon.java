/*
 * Mutable holder whose public content field is the text to insert.
 */
package unnamed;

/**
 * 文字表情（如 [微笑]），content 是插入输入框的文字
 */
public class TextEmoticon {
    public String content;

    public TextEmoticon(String content) {
        this.content = content;
    }
}
