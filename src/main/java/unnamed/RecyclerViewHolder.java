/*
 * Concrete BaseViewHolder inflating the given layout resource, adding no behaviour.
 */
package unnamed;

import android.view.ViewGroup;

public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}
