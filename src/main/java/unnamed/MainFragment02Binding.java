/*
 * Binds a MainFragment02's SwitchMultiButton and EasyRecyclerView from source into its fields.
 * unbind clears both and then the target, after which another unbind call throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment02;

public class MainFragment02Binding<T extends MainFragment02> implements Unbinder {
    protected T target;

    public MainFragment02Binding(T target, Finder finder, Object source) {
        this.target = target;

        // The switch is looked up first, so if the recycler view is missing, the exception leaves
        // the fragment with only switchMultiButton set.
        target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.switchMultiButton = null;
        target.recyclerView = null;

        this.target = null;
    }
}
