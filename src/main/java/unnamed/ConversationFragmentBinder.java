/*
 * Binds the conversation fragment's header views, tab indicator and pager into its fields, and
 * routes clicks on the search icon to the fragment's parameterless onViewClicked(). The binder
 * also holds the search view, so unbind() can detach its listener after nulling the six target
 * fields. unbind() then drops the target and throws if called again.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConversationFragmentBinder<T extends ConversationFragment> implements Unbinder {
  private View searchView;

  protected T target;

  public ConversationFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.converMagicIndicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'converMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed to the handler because the search icon is the only clickable view
        // bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.converMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.tvUnreader = null;
    target.ivSearch = null;

    // This removes the listener, which captured the target, so a tap after unbind does not reach
    // the fragment.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
