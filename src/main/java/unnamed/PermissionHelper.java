/*
 * Checks runtime permissions for an Activity or a support Fragment and takes one of three paths:
 * report an immediate grant, ask the system directly, or show a rationale dialog first. Every path
 * ends in the host's onRequestPermissionsResult, so the host handles all outcomes in one place.
 * The host then passes those arguments to dispatch, which splits them into the two
 * PermissionCallbacks calls.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限. 结果回到宿主的 onRequestPermissionsResult, 由 MichatBaseActivity / MichatBaseFragment
 * 分发到 onPermissionsGranted / onPermissionsDenied; 已全部授予时立即按授予分发。
 * 之前被拒过的权限先用 rationale 说明, 取消则按拒绝分发。
 */
public class PermissionHelper {

    /**
     * Implemented by the host. requestCode is the one passed to requestPermissions, and dispatch
     * never hands over an empty list.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * 把 onRequestPermissionsResult 的结果分成授予和拒绝两组, 不为空的一组分发给 callbacks
     */
    public static void dispatch(int requestCode, String[] permissions, int[] grantResults, PermissionCallbacks callbacks) {
        // permissions and grantResults are read by the same index, so grantResults must be at
        // least as long as permissions. For permissions {A, B} with results {GRANTED, DENIED}, A
        // goes to granted and B to denied, and onPermissionsGranted runs before
        // onPermissionsDenied.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * Returns true only when every listed permission is granted. With no permissions at all the
     * loop is skipped and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... perms) {
        // The activity must implement OnRequestPermissionsResultCallback, or this cast throws
        // ClassCastException. Every result entry is set to PERMISSION_GRANTED, so the host handles
        // it like a system answer.
        if (hasPermissions(activity, perms)) {
            ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                    .onRequestPermissionsResult(requestCode, perms, results(perms, PackageManager.PERMISSION_GRANTED));
            return;
        }
        boolean showRationale = false;
        // A single permission that was denied before is enough to show the rationale for the whole
        // set.
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // The dialog cannot be dismissed by back or an outside touch, so one of its two buttons
        // always decides. The positive button asks the system, and the negative one reports every
        // permission as denied without asking.
        showRationale(activity, rationale, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ActivityCompat.requestPermissions(activity, perms, requestCode);
                } else {
                    ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                            .onRequestPermissionsResult(requestCode, perms, results(perms, PackageManager.PERMISSION_DENIED));
                }
            }
        });
    }

    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode,
                                          final String... perms) {
        // Follows the same flow through the fragment's own methods, so the answer arrives in the
        // fragment's onRequestPermissionsResult. The rationale dialog needs getActivity(), so the
        // fragment must be attached.
        if (hasPermissions(fragment.getContext(), perms)) {
            fragment.onRequestPermissionsResult(requestCode, perms, results(perms, PackageManager.PERMISSION_GRANTED));
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            fragment.requestPermissions(perms, requestCode);
            return;
        }
        showRationale(fragment.getActivity(), rationale, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    fragment.requestPermissions(perms, requestCode);
                } else {
                    fragment.onRequestPermissionsResult(requestCode, perms, results(perms, PackageManager.PERMISSION_DENIED));
                }
            }
        });
    }

    private static void showRationale(Activity activity, String rationale, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", listener)
                .show();
    }

    /**
     * Builds an array as long as perms with every entry set to result, which feeds
     * onRequestPermissionsResult when the system was not asked.
     */
    private static int[] results(String[] perms, int result) {
        int[] results = new int[perms.length];
        Arrays.fill(results, result);
        return results;
    }
}
