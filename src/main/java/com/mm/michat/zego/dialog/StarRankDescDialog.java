package com.mm.michat.zego.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Bound by StarRankDescDialog_ViewBinder, which binds no views.
 */
public class StarRankDescDialog extends DialogFragment {
}
