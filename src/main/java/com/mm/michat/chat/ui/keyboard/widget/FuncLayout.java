/*
 * Panel beneath the chat input, shown and hidden through open and close, that tells registered
 * listeners each time. It starts GONE, and isOpened simply reads visibility. Listeners are kept
 * for the panel's lifetime with no removal.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框下方的功能面板（如表情盘），打开/关闭时通知监听者。
 */
public class FuncLayout extends FrameLayout {
    private List<OnFuncStateListener> listeners = new ArrayList<>();

    public interface OnFuncStateListener {
        void onFuncOpened(int height);

        void onFuncClosed();
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void addOnFuncStateListener(OnFuncStateListener listener) {
        listeners.add(listener);
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        setVisibility(VISIBLE);
        for (OnFuncStateListener listener : listeners) {
            // The height is read right after becoming visible, before a new layout pass, so it is
            // the last laid-out height: 0 on the first open.
            listener.onFuncOpened(getHeight());
        }
    }

    public void close() {
        // Closing an already closed panel notifies no one, but open notifies even when the panel
        // is already open.
        if (isOpened()) {
            setVisibility(GONE);
            for (OnFuncStateListener listener : listeners) {
                listener.onFuncClosed();
            }
        }
    }
}
