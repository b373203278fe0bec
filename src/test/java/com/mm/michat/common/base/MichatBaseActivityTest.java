package com.mm.michat.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class MichatBaseActivityTest {

    public static class ProbeActivity extends MichatBaseActivity {
        List<String> calls = new ArrayList<>();
        int grantedCode = -1;
        List<String> granted;
        List<String> denied;

        @Override
        protected void beforeCreate(Bundle savedInstanceState) {
            calls.add("beforeCreate");
        }

        @Override
        protected void getIntentData() {
            calls.add("getIntentData");
        }

        @Override
        protected boolean hasTitleBar() {
            return false;
        }

        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("onCreate content=" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            grantedCode = requestCode;
            granted = perms;
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            denied = perms;
        }
    }

    public static class TitleActivity extends MichatBaseActivity {
        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void initViewRunsOnceAfterTheSubclassOnCreate() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertEquals(Arrays.asList("beforeCreate", "getIntentData", "onCreate content=true", "initView", "initData"),
                activity.calls);
    }

    @Test
    public void permissionResultsAreSplitIntoGrantedAndDenied() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        shadowOf(activity.getApplication()).denyPermissions(MichatBaseActivity.locationPermissions);
        PermissionHelper.requestPermissions(activity, "需要开启位置权限", 1005, MichatBaseActivity.locationPermissions);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1005, request.requestCode);
        assertNull(activity.granted);

        activity.onRequestPermissionsResult(1005, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1005, activity.grantedCode);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), activity.granted);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), activity.denied);
    }

    @Test
    public void alreadyGrantedPermissionsAreReportedWithoutAsking() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(MichatBaseActivity.CAMERA_PERMISSIONS);
        PermissionHelper.requestPermissions(activity, "需要摄像头权限", 1004, MichatBaseActivity.CAMERA_PERMISSIONS);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1004, activity.grantedCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), activity.granted);
        assertNull(activity.denied);
    }

    @Test
    public void titleBarBackButtonFinishes() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Toolbar titleBar = (Toolbar) root.getChildAt(0);
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            if (titleBar.getChildAt(i) instanceof ImageButton) {
                titleBar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
