/*
 * A TextView that starts collapsed to COLLAPSED_LINES lines with an end ellipsis. The click
 * handler and setDesc share expanded and value. setDesc stores the value the callback will receive
 * and forces the collapsed state again, so a reused view does not stay expanded.
 */
package com.mm.michat.common.widget.collapsibletextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.CollapsibleCallBack;

/**
 * 可折叠文字：长文字先只显示 COLLAPSED_LINES 行。点击时若设了回调则回调（带 setDesc 的数据），
 * 否则展开/收起。
 */
public class CollapsibleTextView extends AppCompatTextView {
    public static final int COLLAPSED_LINES = 4;
    private CollapsibleCallBack callBack;
    private Object value;
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The first argument is always 0; value is whatever the last setDesc stored,
                    // or null before any call.
                    callBack.onCallBack(0, value);
                } else {
                    expanded = !expanded;
                    setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                }
            }
        });
    }

    public void setCallBack(CollapsibleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDesc(CharSequence desc, TextView target, Object value, TextView.BufferType type) {
        this.value = value;
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        // The text goes to target, which need not be this view; only this view's line limit is
        // reset.
        target.setText(desc, type);
    }
}
