/*
 * Holds the action type value that click callbacks use for big emoticons.
 */
package unnamed;

/**
 * 表情点击回调里的类型
 */
public class EmoticonConstants {
    public static final int TYPE_BIG_EMOTICON = 1;
}
