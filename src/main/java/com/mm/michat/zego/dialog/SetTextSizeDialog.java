package com.mm.michat.zego.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Bound by SetTextSizeDialog_ViewBinder, which binds no views.
 */
public class SetTextSizeDialog extends DialogFragment {
}
