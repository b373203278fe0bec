/*
 * Binds a web view, a status-bar background image and a back-arrow image from the shop fragment's
 * layout into its fields, with no click handling. unbind() nulls the same three fields and then
 * the target, so calling it twice throws IllegalStateException.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.CijianShopFragment;

public class CijianShopFragmentBinder<T extends CijianShopFragment> implements Unbinder {
  protected T target;

  public CijianShopFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.ivTitleGoback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ivStatusbg = null;
    target.ivTitleGoback = null;

    this.target = null;
  }
}
