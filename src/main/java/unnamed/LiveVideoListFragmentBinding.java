/*
 * Binds five required views of a LiveVideoListFragment layout into the fragment's fields: a
 * NewAdLayout, an ImageView, a MagicIndicator, a RelativeLayout and a ViewPager. unbind nulls them
 * again. No click listeners are attached, so the binding keeps no view references of its own, only
 * the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveVideoListFragmentBinding<T extends LiveVideoListFragment> implements Unbinder {
  protected T target;

  public LiveVideoListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type;
    // earlier fields stay set.
    target.newAdLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'newAdLayout'", NewAdLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newAdLayout = null;
    target.ivStatusbg = null;
    target.magic_indicator = null;
    target.rlTitle = null;
    target.viewPager = null;

    this.target = null;
  }
}
