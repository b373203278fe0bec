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
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isTouchOutsideDismissible());
        }
    }
}
