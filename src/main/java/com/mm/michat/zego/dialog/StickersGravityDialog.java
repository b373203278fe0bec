package com.mm.michat.zego.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Bound by StickersGravityDialog_ViewBinder, which binds no views.
 */
public class StickersGravityDialog extends DialogFragment {
}
