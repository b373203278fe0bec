/*
 * Wraps an AlertDialog.Builder. builder() must be called first, since every setter writes to the
 * builder it creates, and show() must come before dismiss(). Buttons are registered with a null
 * listener, and their View listeners are attached after show(), once the shown dialog has its
 * buttons. Setting them there replaces the default click handling that would close the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 通用提示框: a title, a message and up to two buttons. A button's View.OnClickListener runs
 * without closing the dialog; the listener calls dismiss() itself. Builder is the plain
 * AlertDialog.Builder form, whose buttons close the dialog.
 */
public class CommonDialog {
    private final Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public CommonDialog builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        // A null DialogInterface listener still adds the button; its real handling is set in
        // show().
        builder.setPositiveButton(text, null);
        positiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, null);
        negativeListener = listener;
    }

    public void show() {
        dialog = builder.show();
        if (positiveListener != null) {
            // Replacing the button's own click listener is what keeps the dialog open on a tap.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
