/*
 * Opens a chooser over every app that answers ACTION_GET_CONTENT for images. The picked uri comes
 * back in the result Intent's getData.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 选择照片: the system's picker, answered to the fragment's onActivityResult with requestCode.
 */
public class PhotoPickerLauncher {

    public static void open(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, "选择照片"), requestCode);
    }
}
