/*
 * Plain DialogFragment whose four public views are not assigned in this class and stay null until
 * bound; onViewClicked is empty, so clicks do nothing.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;

/**
 * The views and click handler KickingOtherFriendDialogBinding binds.
 */
public class KickingOtherFriendDialog extends DialogFragment {
    public TextView tvFrienddetail;
    public RoundButton rbSend;
    public RoundButton rbGotomichat;
    public ImageView ivClose;

    public void onViewClicked(View view) {
    }
}
