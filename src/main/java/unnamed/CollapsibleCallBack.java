/*
 * Single-method callback that receives a type code and the attached value.
 */
package unnamed;

/**
 * CollapsibleTextView 被点击时的回调，value 是 setDesc 传入的数据
 */
public interface CollapsibleCallBack {
    void onCallBack(int type, Object value);
}
