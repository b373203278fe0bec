/*
 * A centred, wrap-sized dialog showing an upgrade hint built from the UserUpgradeEntity in the
 * "data" argument. onViewCreated fills the title, text and two button labels from the entity. It
 * loads the background from imgUrl or falls back to a bundled drawable, and it reveals a middle
 * button only when middleName is set. A tap on any button opens that button's link and then
 * dismisses the dialog. A touch outside also dismisses it.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserUpgradeEntity;

import unnamed.LiveMountsState;
import unnamed.ImagePreviewLauncher;
import unnamed.UrlUtil;

public class UserUpgradeDialog extends BaseDialogFragment {

    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_next_grade)
    public TextView tv_next_grade;
    @BindView(R.id.tv_check)
    public TextView tv_check;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;
    @BindView(R.id.tv_go_upgrade)
    public TextView tv_go_upgrade;
    @BindView(R.id.view_go_upgrade)
    public View view_go_upgrade;
    private UserUpgradeEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_upgrade;
    }

    @Override
    public boolean isTouchOutsideDismissible() {
        // Returning true lets a touch outside the dialog close it.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            entity = arguments.getParcelable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an entity, every view keeps its layout defaults, and the buttons only dismiss.
        if (entity != null) {
            setupDialog();
            tv_title.setText(entity.hintTitle);
            tv_next_grade.setText(entity.hintContent);
            tv_check.setText(entity.negativeName);
            tv_sure.setText(entity.positiveName);
            // An empty imgUrl falls back to the bundled upgrade background.
            if (!TextUtils.isEmpty(entity.imgUrl)) {
                LiveMountsState.loadImage(entity.imgUrl, iv_bg);
            } else {
                iv_bg.setImageResource(R.drawable.bg_user_upgrade);
            }

            // The middle button and its companion view are shown together. With no middleName,
            // both keep their layout visibility.
            if (!TextUtils.isEmpty(entity.middleName)) {
                tv_go_upgrade.setText(entity.middleName);
                tv_go_upgrade.setVisibility(View.VISIBLE);
                view_go_upgrade.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_sure, R.id.tv_check, R.id.tv_go_upgrade})
    public void onViewClick(View view) {
        // Each button maps to its own short link. The page opens with the url built from that
        // link, the raw link, and the entity's web title and right-button settings. With no
        // entity, a button only dismisses.
        if (entity == null) {
            dismiss();
            return;
        }
        // The three ids handled below are exactly those in the OnClick list, so each tap picks one
        // of the entity's links.
        String shortLink = "";
        switch (view.getId()){
            case R.id.tv_sure:
                shortLink = entity.positiveShortLink;
                break;
            case R.id.tv_check:
                shortLink = entity.negativeShortLink;
                break;
            case R.id.tv_go_upgrade:
                shortLink = entity.middleShortLink;
                break;
        }
        ImagePreviewLauncher.launch(mContext, UrlUtil.buildUrl(shortLink),shortLink,entity.webTitle,entity.webRightName,entity.webRightLink);
        dismiss();
    }
}
