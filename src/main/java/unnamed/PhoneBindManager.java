/*
 * Hands phone binding to NavigationHelper.openBindPhone, passing activity and from unchanged,
 * through one shared instance.
 */
package unnamed;

import android.app.Activity;

/**
 * 一键绑定手机号. No carrier one-key service here, so it goes to the bind-phone page.
 */
public class PhoneBindManager {
    private static final PhoneBindManager instance = new PhoneBindManager();

    public static PhoneBindManager getInstance() {
        return instance;
    }

    public void bindPhone(Activity activity, String from) {
        NavigationHelper.openBindPhone(activity, from);
    }
}
