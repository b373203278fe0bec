/*
 * Binds the same two views as the LoveRankContentFragment binding, typed to
 * LoveRankContentFragmentK1: it assigns the CommonTabLayout and ViewPager fields from source and
 * nulls them on unbind.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LoveRankContentFragmentK1;

public class LoveRankContentFragmentK1Binding<T extends LoveRankContentFragmentK1> implements Unbinder {
  protected T target;

  public LoveRankContentFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must exist with these types, or construction throws; if only viewPager fails,
    // commonTabLayout is already set.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
