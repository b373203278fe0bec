/*
 * Base for app activities that fixes the creation order for subclasses through template hooks. It
 * also offers an immersive status bar helper and a back action, and forwards runtime permission
 * results to PermissionHelper with itself as the callbacks. Subclasses supply getLayoutResId and
 * override initView, initData, getIntentData or the permission callbacks as needed.
 */
package com.mm.michat.common.base;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.PermissionHelper;

/**
 * Activity 基类.
 * 调用顺序: beforeCreate -> super.onCreate -> getIntentData -> setContentView -> ButterKnife.bind,
 * 然后子类 onCreate 的其余部分 (再次 bind、MapView.onCreate、WindowStyler 等),
 * 最后在 onPostCreate 里 initView -> initData, 这样 initView 读到的绑定视图都已就绪。
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements PermissionHelper.PermissionCallbacks {

    /**
     * Shared permission sets for subclasses that request location or camera access.
     */
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass can set themes or window features that must
        // precede the content.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        getIntentData();
        int layoutResId = getLayoutResId();
        // A layout id of 0 skips both setContentView and binding, leaving the subclass to set its
        // own content.
        if (layoutResId != 0) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate comes after onStart and any state restore, so initView sees both the bound
        // views and the restored state.
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }

    protected void beforeCreate(Bundle savedInstanceState) {
    }

    protected void getIntentData() {
    }

    /**
     * 页面的标题栏都在各自布局里 (子类都返回 false), 基类不另加标题栏
     */
    protected boolean hasTitleBar() {
        return false;
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 标题栏左侧返回
     */
    public void left_1_click(boolean backable) {
        // Passing false leaves the activity open.
        if (backable) {
            finish();
        }
    }

    /**
     * 沉浸式状态栏: 内容延伸到状态栏下方, 状态栏着色为 statusBarColor
     */
    public void setImmersive(int statusBarColor, boolean fitsSystemWindows) {
        // On versions before Lollipop only the fitsSystemWindows step below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag is cleared so the status bar color set below takes effect; the
            // layout flags let content draw under the status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(statusBarColor);
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Before setContentView the content view has no child, so only the window part applies.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper routes results to the granted or denied hooks below, and both do
        // nothing unless overridden.
        PermissionHelper.dispatch(requestCode, permissions, grantResults, this);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
