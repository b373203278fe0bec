package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import okhttp3.Call;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.FriendApi;
import unnamed.HttpMethod;
import unnamed.StringCallback;
import unnamed.ToastUtil;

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
        new BaseApi().buildRequest(HttpMethod.post(), FriendApi.getInstance().getAccusationUserUrl(MiChatApplication.HOST))
                .addParam("userid", userid).addParam("type", type).addParam("sid", sid).addParam("content", reason)
                .build().enqueue(new StringCallback() {
            @Override
            public void onResponse(Object o, long id) {
                try {
                    ApiResponse response = BaseApi.parseResponse((String) o);
                    ToastUtil.showMessage(response.isSuccess() ? "举报成功" : response.getContent());
                    if (response.isSuccess()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage("举报失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                ToastUtil.showMessage("网络请求失败");
            }
        });
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "AccusationDialog");
    }
}
