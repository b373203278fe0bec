/*
 * Dialog fragment for greeting another user. onViewCreated fills the avatar and nickname from the
 * constructor values and wires the send button, which posts the typed text with the target id and
 * the from value through FollowRequest. The request's callback comes from the inherited
 * dismissOnSuccess with the success message.
 */
package com.mm.michat.common.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import unnamed.FollowRequest;

/**
 * 打招呼: shows whom the greeting goes to and sends the greeting text to them. from tells the
 * server where it was sent from ("5" a trend).
 */
public class SayHellowDialog extends BaseDialogFragment {

    private String userid;
    private String nickname;
    private String headpho;
    private String from;

    public SayHellowDialog(String userid, String nickname, String headpho, String from) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpho = headpho;
        this.from = from;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sayhellow;
    }

    @Override
    public boolean isTouchOutsideDismissible() {
        // Tapping outside the dialog closes it.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDialog();
        // A failed or missing avatar falls back to head_default.
        Glide.with(this).load(headpho).error(R.drawable.head_default).into((ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(nickname);
        final EditText content = (EditText) view.findViewById(R.id.et_sayhellow);
        view.findViewById(R.id.btn_sayhellow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time and sent as is, even when empty; each tap sends
                // another request.
                sayHello(content.getText().toString());
            }
        });
    }

    private void sayHello(String content) {
        new FollowRequest().sayHello(userid, content, from, dismissOnSuccess("打招呼成功"));
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shown under a fixed tag in the fragment transaction.
        show(fragmentManager, "SayHellowDialog");
    }
}
