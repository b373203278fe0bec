/*
 * Builds a row of equal-width tabs from TabEntity data and keeps each tab's selected or unselected
 * look in step. setTabData creates every tab's views and stores its icon, title and badge in three
 * lists at the tab's index, then selects tab 0. setCurrentTab, showBadge, hideBadge and
 * getBadgeView all find views by that same index, so setTabData must run first. currentTab is
 * shared by setCurrentTab and the click handlers and decides whether a click counts as a reselect.
 * setCurrentTab changes only the look and never calls the listener.
 */
package com.mm.michat.common.widget.CommonTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabEntity;
import unnamed.TabSelectListener;

/**
 * 首页底部标签栏：每个标签一个图标和标题，右上角可显示未读角标。
 * 点击新标签先选中它再回调 onTabSelected，点击当前标签回调 onTabReselected。
 */
public class MyCommonTabLayout extends LinearLayout {
    /**
     * Own copy of the caller's list; icons, titles and badges hold one view per entity in the same
     * order.
     */
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<ImageView> icons = new ArrayList<>();
    private List<TextView> titles = new ArrayList<>();
    private List<TextView> badges = new ArrayList<>();
    private TabSelectListener listener;
    /**
     * Stays -1 until setTabData selects tab 0; setCurrentTab stores whatever index it is given, in
     * range or not.
     */
    private int currentTab = -1;

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Converts dp to pixels for this screen and truncates the result, e.g. 24dp at density 2.75
     * gives 66px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<TabEntity> entities) {
        // Old tab views and lists are cleared first, so a second call rebuilds the bar instead of
        // appending; an empty list adds no tabs and leaves currentTab at 0.
        removeAllViews();
        tabEntities = new ArrayList<>(entities);
        icons.clear();
        titles.clear();
        badges.clear();
        currentTab = -1;
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            content.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setTextSize(11);
            title.setText(tabEntities.get(i).getTabTitle());
            content.addView(title);
            tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            // TOP|CENTER_HORIZONTAL plus a 20dp left margin moves the badge 20dp right of the
            // tab's centre: a 16dp number badge then starts at the 24dp icon's right edge, 12dp
            // from centre.
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(20);
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselected(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelected(position);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. four tabs get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
        }
        setCurrentTab(0);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An index outside the tab range leaves every tab unselected. A non-empty URL is loaded with
     * Glide; otherwise the entity's resource id is used. Color.parseColor throws on a colour
     * string it cannot parse.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabEntities.size(); i++) {
            TabEntity entity = tabEntities.get(i);
            boolean selected = i == index;
            String url = selected ? entity.getIconUrl() : entity.getIconGrayUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(icons.get(i));
            } else {
                icons.get(i).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            }
            titles.get(i).setTextColor(Color.parseColor(selected ? entity.getTextSelectColor() : entity.getTextNormalColor()));
        }
    }

    /**
     * count 大于 0 显示数字，否则显示一个小红点
     */
    public void showBadge(int index, int count) {
        // Throws IndexOutOfBoundsException for an index that has no tab, including any call made
        // before setTabData.
        TextView badge = badges.get(index);
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setMinWidth(dp(16));
            badge.setMinHeight(dp(16));
        } else {
            badge.setText("");
            badge.setMinWidth(dp(8));
            badge.setMinHeight(dp(8));
        }
        badge.setVisibility(VISIBLE);
    }

    public void hideBadge(int index) {
        badges.get(index).setVisibility(GONE);
    }

    public TextView getBadgeView(int index) {
        return badges.get(index);
    }
}
