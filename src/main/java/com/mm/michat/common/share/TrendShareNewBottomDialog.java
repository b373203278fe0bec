/*
 * Bottom-sheet dialog fragment for one trend. onStart stretches its window across the bottom of
 * the screen, and onViewCreated routes the share, report and cancel rows to onClick. Sharing sends
 * trend.title as plain text through the system chooser, and reporting opens AccusationDialog.
 * Every click, cancel included, then dismisses the sheet.
 */
package com.mm.michat.common.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.dialog.BaseDialogFragment;

/**
 * 动态的更多操作 (bottom sheet): share the trend's text through the system chooser, or report the trend.
 */
public class TrendShareNewBottomDialog extends BaseDialogFragment implements View.OnClickListener {

    private Context context;
    private TrendsModel trend;

    public TrendShareNewBottomDialog(Context context, TrendsModel trend) {
        this.context = context;
        this.trend = trend;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_trend_share_bottom;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog window exists, so the size and gravity set here apply; a
        // null window keeps the default size.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_accusation).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, trend.title);
                // Started from the context passed to the constructor, not from the fragment's own.
                context.startActivity(Intent.createChooser(send, "分享"));
                break;
            case R.id.tv_accusation:
                // 举报: type "2" is a trend, reported with its author.
                new AccusationDialog(trend.userid, "2", trend.trendid).showDialog(getFragmentManager());
                break;
            default:
                break;
        }
        // Runs for every tapped id, so cancel needs no case of its own.
        dismiss();
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "TrendShareNewBottomDialog");
    }
}
