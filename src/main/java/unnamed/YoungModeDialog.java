/*
 * A plain alert dialog that records, in app-state preferences, the day it was shown.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 青少年模式提示. Showing it records today's date, which HomeActivity compares to show it at most
 * once a day.
 */
public class YoungModeDialog extends AlertDialog {

    public YoungModeDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setTitle("青少年模式");
        setMessage("为呵护未成年人健康成长，我们推出了青少年模式，开启后部分功能将无法使用。");
        // A null listener still closes the dialog, because AlertDialog buttons dismiss after a
        // click.
        setButton(BUTTON_POSITIVE, "我知道了", (DialogInterface.OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        // Written only after super.show(), from seconds, at day precision. A second show on the
        // same day stores the same yyyy-MM-dd value.
        new SpHelper(SpHelper.SP_APP_STATE).putString(SpHelper.YOUNG_MODE_DIALOG_DATE,
                DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis() / 1000L));
    }
}
