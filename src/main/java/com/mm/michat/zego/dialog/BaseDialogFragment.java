/*
 * A shared base for dialogs that keeps the attaching context, inflates and binds the layout, and
 * releases the bindings when the view goes away. Subclasses can enable touch-outside dismissal and
 * call setupDialog to apply it. They can also pass dismissOnSuccess to a request, so that a
 * success shows a toast and closes the dialog while a failure only shows the message.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

/**
 * 弹窗基类. onCreateView 加载 getLayoutId() 的布局并绑定视图, 子类在 super.onCreateView 之前设置窗口,
 * 在 onViewCreated 里使用绑定的视图。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked and then cleared, so a second call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    /**
     * 点击弹窗外部是否关闭
     */
    public boolean isTouchOutsideDismissible() {
        return false;
    }

    public void setupDialog() {
        // getDialog() is null until the dialog has been created, so calling this earlier changes
        // nothing.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isTouchOutsideDismissible());
        }
    }

    /**
     * 请求成功时提示 okText 并关闭弹窗，失败时提示原因
     */
    protected ResultCallback<String> dismissOnSuccess(final String okText) {
        return new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showMessage(okText);
                dismiss();
            }

            @Override
            public void onFail(int error, String message) {
                // The dialog stays open on failure.
                ToastUtil.showMessage(message);
            }
        };
    }
}
