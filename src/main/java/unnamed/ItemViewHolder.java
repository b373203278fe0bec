/*
 * Passes parent and layout res straight to BaseViewHolder and adds nothing.
 */
package unnamed;

import android.view.ViewGroup;

public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}
