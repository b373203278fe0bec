/*
 * Passes parent and layout res straight to BaseViewHolder and adds nothing.
 */
package unnamed;

import android.view.ViewGroup;

public class ListViewHolder extends BaseViewHolder {

    public ListViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}
