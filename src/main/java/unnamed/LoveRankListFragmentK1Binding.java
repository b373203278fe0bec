/*
 * Assigns the one EasyRecyclerView of a LoveRankListFragmentK1 to its recyclerView field and nulls
 * it on unbind. Construction throws if the id is missing or the view is of another type.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LoveRankListFragmentK1;

public class LoveRankListFragmentK1Binding<T extends LoveRankListFragmentK1> implements Unbinder {
  protected T target;

  public LoveRankListFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
