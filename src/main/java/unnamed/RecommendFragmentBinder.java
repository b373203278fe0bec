/*
 * Looks up the recycler view in the source and stores it into the fragment's field; unbind clears
 * that field and the target, so a second unbind throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RecommendFragment;

/**
 * Binds RecommendFragment's user list; its buttons are wired by the fragment itself.
 */
public class RecommendFragmentBinder<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EasyRecyclerView, so the layout must
    // contain it.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
