/*
 * Lays out pictures in rows of COLUMNS square ImageViews. setList rebuilds all of them on every
 * call. Each image reports its list position to whichever listener is set when it is clicked.
 */
package com.mm.michat.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * 九宫格图片：每行 3 张正方形缩略图（视频显示封面），点击回调被点的序号。
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private boolean isSelf;
    private String trendid;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setisSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setTrendid(String trendid) {
        this.trendid = trendid;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<TrendsModel.PicturesBean> list) {
        removeAllViews();
        // A null list leaves the view empty, as an empty list does.
        if (list == null) {
            return;
        }
        // The cell size comes from the screen width, not this view's measured width, minus this
        // view's padding, e.g. (1080 - 15 - 15) / 3 = 350px.
        int size = (getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at positions 0, 3, 6 and so on, so row is never null when an image
            // is added; 7 pictures give rows of 3, 3 and 1.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TrendsModel.PicturesBean picture = list.get(i);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When isvideo equals "1" the cover converurl is shown; any other value shows url.
            Glide.with(getContext()).load("1".equals(picture.isvideo) ? picture.converurl : picture.url).into(image);
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            row.addView(image, new LayoutParams(size, size));
        }
    }
}
