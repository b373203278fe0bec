/*
 * Sets up the comment box to send from the keyboard, and supplies the emoticon grid adapter and
 * the backspace logic. The adapter does not edit text itself; it only reports taps through
 * EmoticonClickListener. deleteChar is the matching removal and treats a surrogate-pair emoji as
 * one character.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * 评论输入框与表情盘
 */
public class KeyboardUtil {
    private static final String[] EMOTICONS = {"😀", "😂", "😍", "😘", "😭", "😡", "😱", "😎",
            "👍", "👏", "🌹", "❤", "🎉"};
    private static final String DELETE_KEY = "⌫";

    public static void initEditText(EditText editText) {
        // The send action plus single-line mode make Enter trigger send instead of inserting a
        // newline.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setSingleLine();
    }

    /**
     * 表情盘适配器: 每个文字表情一格, 最后一格是删除键; 点击回调 onEmoticonClick(TextEmoticon, 0, false),
     * 删除键回调 onEmoticonClick(null, 0, true)
     */
    public static ListAdapter createEmoticonAdapter(final Context context, final EmoticonClickListener listener) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell after the emoticons for the delete key.
                return EMOTICONS.length + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no item, so its click passes null.
                return position < EMOTICONS.length ? new TextEmoticon(EMOTICONS[position]) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses the recycled TextView when the grid offers one.
                TextView view = convertView != null ? (TextView) convertView : new TextView(context);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                view.setText(position < EMOTICONS.length ? EMOTICONS[position] : DELETE_KEY);
                // The listener is replaced on every bind, so a reused view reports its current
                // position, not the one it was first built for.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEmoticonClick(getItem(position), 0, position == EMOTICONS.length);
                    }
                });
                return view;
            }
        };
    }

    /**
     * 删除光标前的一个字符 (表情按一个字符算)
     */
    public static void deleteChar(EditText editText) {
        int end = editText.getSelectionStart();
        // A cursor at 0, or -1 when there is no selection, leaves nothing to delete.
        if (end <= 0) {
            return;
        }
        Editable text = editText.getText();
        // Example: text a😀 with the cursor at 3, where the emoji takes two chars.
        // offsetByCodePoints steps back one code point to 1, and delete(1, 3) removes the whole
        // emoji.
        text.delete(Character.offsetByCodePoints(text, end, -1), end);
    }
}
