/*
 * Base for app fragments that inflates and binds the layout and runs the init hooks once the view
 * exists. It triggers lazyFetchData a single time, once the view is created and the fragment is
 * visible to the user. Permission results go to PermissionHelper, as in the activity base.
 */
package com.mm.michat.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.PermissionHelper;

/**
 * Fragment 基类.
 * onCreateView 加载 getContentView() 的布局并绑定视图 (不自己 bind 的子类如 CijianShopFragment 靠这里;
 * 其余子类在 super.onCreateView 之后再 bind 并自己 unbind, 基类不 unbind, 以免子类 onDestroyView 读到 null);
 * onViewCreated 时绑定已完成, 依次调用 initView -> initData -> initListener -> initEvents,
 * 视图已创建且对用户可见时调用一次 lazyFetchData。
 */
public abstract class MichatBaseFragment extends Fragment implements PermissionHelper.PermissionCallbacks {

    /**
     * Set in onAttach and never cleared, so it is null only before the first attach.
     */
    protected Context mContext;
    protected View rootLayout;
    protected boolean isViewCreated = false;
    /**
     * Never reset, so lazyFetchData runs at most once per fragment instance, even if the view is
     * destroyed and rebuilt.
     */
    private boolean dataFetched = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, rootLayout);
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initView();
        initData();
        initListener();
        initEvents();
        tryLazyFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager the visibility hint can arrive before the view exists; then nothing happens
        // here and onViewCreated fetches instead. A view created while hidden waits for this call.
        tryLazyFetch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a later visibility change from fetching into a destroyed view.
        isViewCreated = false;
    }

    private void tryLazyFetch() {
        if (isViewCreated && getUserVisibleHint() && !dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {
    }

    protected void initEvents() {
    }

    /**
     * 懒加载: 视图已创建且可见时调用一次
     */
    protected void lazyFetchData() {
    }

    public void showShortToast(String text) {
        // Skips the toast before attach rather than failing on a null context.
        if (mContext != null) {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatch(requestCode, permissions, grantResults, this);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
