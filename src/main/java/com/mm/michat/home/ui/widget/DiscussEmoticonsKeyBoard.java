/*
 * Builds its whole UI in code: a horizontal bar with a one-line text field, an emoticon toggle and
 * a send button, above a FuncLayout panel that holds a seven-column emoticon grid 220 dp tall. The
 * toggle switches between the soft keyboard and the panel, and each path closes one before opening
 * the other, so both are never up together. Callers reach the text field and send button through
 * the getters and attach their own listeners; this class sends nothing itself.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

/**
 * 评论输入条：输入框、表情键、发送键，下方是表情盘。表情键在软键盘与表情盘之间切换。
 */
public class DiscussEmoticonsKeyBoard extends LinearLayout {
    private EditText etChat;
    private Button btnSend;
    private FuncLayout funcLayout;
    private GridView emoticonGrid;

    public DiscussEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        etChat = new EditText(context);
        etChat.setHint("说点什么吧...");
        // IME_ACTION_SEND only labels the keyboard's action key; no editor-action listener is set
        // here, so a caller that wants send-on-enter must add one through getEtChat.
        etChat.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etChat.setSingleLine();
        // Width 0 with weight 1 gives the field all the width left over after the toggle and the
        // send button.
        bar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView btnFace = new ImageView(context);
        btnFace.setImageResource(android.R.drawable.btn_star);
        bar.addView(btnFace);
        btnSend = new Button(context);
        btnSend.setText("发送");
        bar.addView(btnSend);
        addView(bar);
        funcLayout = new FuncLayout(context, null);
        emoticonGrid = new GridView(context);
        emoticonGrid.setNumColumns(7);
        funcLayout.addView(emoticonGrid);
        // Converts 220 dp to pixels; for example, at density 3.0 the panel is 660 px tall, and the
        // int cast drops any fraction.
        addView(funcLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (220 * getResources().getDisplayMetrics().density)));
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is open, a tap goes back to typing. Otherwise the keyboard is
                // hidden first, so the keyboard and the panel never share the screen.
                if (funcLayout.isOpened()) {
                    openSoftKeyboard(getContext());
                } else {
                    hideSoftKeyboard();
                    funcLayout.open();
                }
            }
        });
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /**
     * 表情盘的内容，各表情的点击由适配器的视图自己处理
     */
    public void setAdapter(ListAdapter adapter) {
        emoticonGrid.setAdapter(adapter);
    }

    public void addOnFuncStateListener(FuncLayout.OnFuncStateListener listener) {
        funcLayout.addOnFuncStateListener(listener);
    }

    /**
     * Closes the panel before focusing the field, so the keyboard takes the panel's place. The
     * context passed in only supplies the input method service; the toggle passes the view's own
     * context.
     */
    public void openSoftKeyboard(Context context) {
        funcLayout.close();
        etChat.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etChat, 0);
    }

    /**
     * Uses the text field's window token, so the call only has an effect while the field is
     * attached to a window.
     */
    private void hideSoftKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etChat.getWindowToken(), 0);
    }

    /**
     * 收起软键盘和表情盘
     */
    public void reset() {
        hideSoftKeyboard();
        funcLayout.close();
    }
}
