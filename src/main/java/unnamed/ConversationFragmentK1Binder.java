/*
 * Binds a conversation fragment variant's lists, notice bar, web view and header views into its
 * fields, and sends clicks on three views to the fragment's onViewClicked(View). Two of the
 * clickable views are also stored as fields on the fragment. The close area is only located and
 * given a listener, so the fragment can reach it only through the View passed to its handler.
 * unbind() nulls the nine target fields, removes the three listeners through the views held here,
 * then drops the target; a second call throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragmentK1;

public class ConversationFragmentK1Binder<T extends ConversationFragmentK1> implements Unbinder {
  /**
   * Held only for unbind(); together with the two fields below, these are the three views that
   * carry listeners.
   */
  private View gotoSettingView;

  private View persionhintView;

  private View closeimgView;

  protected T target;

  public ConversationFragmentK1Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recycler_view_label = finder.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recycler_view_label'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.goto_setting, "field 'gotoSetting' and method 'onViewClicked'");
    target.gotoSetting = finder.castView(view, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    gotoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so that one handler can tell goto_setting, tv_persionhint and
        // layout_closeimg apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_persionhint, "field 'tvPersionhint' and method 'onViewClicked'");
    target.tvPersionhint = finder.castView(view, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    persionhintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeLayout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    // The description names only the method because no field receives this view; the lookup still
    // throws if the id is absent.
    view = finder.findRequiredView(source, R.id.layout_closeimg, "method 'onViewClicked'");
    closeimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view_label = null;
    target.gotoSetting = null;
    target.tvPersionhint = null;
    target.noticeLayout = null;
    target.recyclerView = null;
    target.webview = null;
    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;

    gotoSettingView.setOnClickListener(null);
    gotoSettingView = null;
    persionhintView.setOnClickListener(null);
    persionhintView = null;
    // closeimgView is the only reference to this view that the binding keeps, so its listener has
    // to be cleared here.
    closeimgView.setOnClickListener(null);
    closeimgView = null;

    this.target = null;
  }
}
