/*
 * Connects the views of a WebActivity layout to fields on that activity and sends taps on five of
 * them to its onViewClicked method. The constructor looks up each view through the Finder and
 * stores it on the target. It also keeps its own reference to every view that was given a click
 * listener. unbind later clears the target's fields and removes those listeners, so the
 * constructor and unbind must run in that order, once each.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.WebActivity;

public class WebActivityBinding<T extends WebActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the binding has already
   * been cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivDeleteView;

  private View ivTitleGobackView;

  private View ivTitleCloseView;

  private View tvReghttitleView;

  private View ivReloadView;

  public WebActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view is missing, and the description string names the field
    // and the method in that error.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    // doClick passes on the tapped view itself, which is the only clue onViewClicked gets about
    // which of the five views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no stored reference.
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_title_goback, "field 'ivTitleGoback' and method 'onViewClicked'");
    target.ivTitleGoback = finder.castView(view, R.id.iv_title_goback, "field 'ivTitleGoback'", ImageView.class);
    ivTitleGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'ivTitleClose' and method 'onViewClicked'");
    target.ivTitleClose = finder.castView(view, R.id.iv_title_close, "field 'ivTitleClose'", ImageView.class);
    ivTitleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_reghttitle, "field 'tvReghttitle' and method 'onViewClicked'");
    target.tvReghttitle = finder.castView(view, R.id.tv_reghttitle, "field 'tvReghttitle'", TextView.class);
    tvReghttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = finder.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    ivReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlWebviewTitle = finder.findRequiredViewAsType(source, R.id.rl_webview_title, "field 'rlWebviewTitle'", RelativeLayout.class);
    target.webviewprogress = finder.findRequiredViewAsType(source, R.id.webview_progress, "field 'webviewprogress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, which would otherwise fail on the view references set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_delete = null;
    target.webView = null;
    target.ivTitleGoback = null;
    target.ivTitleClose = null;
    target.tvTitle = null;
    target.tvReghttitle = null;
    target.ivReload = null;
    target.rlWebviewTitle = null;
    target.webviewprogress = null;

    // Removing the listener detaches the anonymous listener, which holds the target, from the view
    // before the reference is dropped.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivTitleGobackView.setOnClickListener(null);
    ivTitleGobackView = null;
    ivTitleCloseView.setOnClickListener(null);
    ivTitleCloseView = null;
    tvReghttitleView.setOnClickListener(null);
    tvReghttitleView = null;
    ivReloadView.setOnClickListener(null);
    ivReloadView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
