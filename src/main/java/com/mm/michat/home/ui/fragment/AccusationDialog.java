/*
 * A dialog on dialog_accusation that closes when the user touches outside it. The constructor
 * stores the reported user, the type and the id. The button handler finds the checked reason, and
 * accuse sends all four values with a callback from dismissOnSuccess carrying the success message.
 * showDialog shows the dialog under the tag "AccusationDialog".
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import unnamed.FollowRequest;

/**
 * 举报: the user picks a reason and it is posted to FriendApi's accusation url with the reported
 * user, the type ("2" a trend) and the trend's id.
 */
public class AccusationDialog extends BaseDialogFragment {

    private String userid;
    private String type;
    private String sid;

    public AccusationDialog(String userid, String type, String sid) {
        this.userid = userid;
        this.type = type;
        this.sid = sid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_accusation;
    }

    @Override
    public boolean isTouchOutsideDismissible() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDialog();
        final RadioGroup reasons = (RadioGroup) view.findViewById(R.id.rg_accusation);
        view.findViewById(R.id.btn_accusation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = "";
                // Every child of rg_accusation is cast to RadioButton, so any other child type
                // throws ClassCastException. If no button is checked, the reason stays empty and
                // is still sent.
                for (int i = 0; i < reasons.getChildCount(); i++) {
                    RadioButton button = (RadioButton) reasons.getChildAt(i);
                    if (button.isChecked()) {
                        reason = button.getText().toString();
                    }
                }
                accuse(reason);
            }
        });
    }

    private void accuse(String reason) {
        // A new FollowRequest is made for each call. The result is handled by the dismissOnSuccess
        // callback, so the dialog is not closed here when the request goes out.
        new FollowRequest().accuse(userid, type, sid, reason, dismissOnSuccess("举报成功"));
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "AccusationDialog");
    }
}
