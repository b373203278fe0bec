/*
 * Keeps at most one progress dialog in a static field; show closes any earlier one before opening
 * the next.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中提示框, one at a time.
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes repeat dismiss calls do nothing.
            dialog = null;
        }
    }
}
