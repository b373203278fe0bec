/*
 * A ScrollView with only the XML inflation constructor, so it can be declared in layouts but not
 * created from a lone Context; it adds no behaviour.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人页的滚动容器
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
