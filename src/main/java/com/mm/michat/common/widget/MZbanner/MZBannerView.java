/*
 * A RelativeLayout subclass with no behaviour of its own, inflatable from XML.
 */
package com.mm.michat.common.widget.MZbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 轮播图
 */
public class MZBannerView extends RelativeLayout {

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
