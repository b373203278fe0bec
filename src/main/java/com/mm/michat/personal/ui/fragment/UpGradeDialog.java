/*
 * A dialog fragment built around the Upgrade it is given at construction. onCreateDialog builds an
 * alert that shows upgrade.version, and its positive button starts a view intent for upgrade.url
 * through NavigationHelper. showDialog is the entry point and uses a fixed tag, so callers can
 * find the dialog by that tag in the fragment manager. The negative button has no listener and
 * only dismisses the dialog.
 */
package com.mm.michat.personal.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.mm.michat.personal.entity.Upgrade;

import unnamed.NavigationHelper;

/**
 * 版本更新: shows the server's version; "立即更新" hands its url to the system to download.
 */
public class UpGradeDialog extends DialogFragment {
    private final Upgrade upgrade;

    public UpGradeDialog(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "UpGradeDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage("新版本号：" + upgrade.version)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uri.parse does not validate the text, so whatever the url holds becomes
                        // the intent's data, and the system chooses the app that opens it.
                        NavigationHelper.start(getActivity(), new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
    }
}
