/*
 * Shows a short toast from the application context, so callers need no activity.
 */
package unnamed;

import android.widget.Toast;

import com.mm.michat.app.MiChatApplication;

/**
 * 短提示
 */
public class ToastUtil {
    public static void showMessage(String msg) {
        Toast.makeText(MiChatApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
