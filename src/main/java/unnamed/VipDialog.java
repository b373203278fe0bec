/*
 * Shows a themed dialog whose image is chosen by the caller and whose two buttons report to one
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * 开通VIP提示: an image with confirm and cancel; the listener is told which was tapped.
 */
public class VipDialog extends Dialog {

    public interface VipDialogListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * The layout is set before findViewById, which would return null otherwise. listener must be
     * non-null, since both clicks call it.
     */
    public VipDialog(Context context, int themeResId, int imageResId, final VipDialogListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_vip);
        ((ImageView) findViewById(R.id.iv_vip)).setImageResource(imageResId);
        findViewById(R.id.tv_vip_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button dismisses the dialog; the listener gets the dialog so it can
                // close it itself.
                listener.onClick(VipDialog.this, true);
            }
        });
        findViewById(R.id.tv_vip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(VipDialog.this, false);
            }
        });
    }
}
