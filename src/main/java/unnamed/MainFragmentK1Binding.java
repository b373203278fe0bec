/*
 * Binds fifteen required views of a MainFragmentK1 layout into the fragment's fields and clears
 * them again in unbind. It follows MainFragmentBinding's status image, title, search row and
 * notice views, with three differences: the indicator is typed as a ScrollIndicatorView, a
 * CoordinatorLayout and an MZBannerView are added, and the WebView ad, its close text and the last
 * image and layout pair are left out. Lookups run top to bottom, and each throws if its id is
 * missing or of another type. No listeners are attached.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.fragment.MainFragmentK1;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MainFragmentK1Binding<T extends MainFragmentK1> implements Unbinder {
  protected T target;

  public MainFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // The field keeps the name mainMagicIndicator but is cast to ScrollIndicatorView, so the
    // fragment must declare it with a compatible type.
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", ScrollIndicatorView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    // cool_layout is required too, so the layout must contain a CoordinatorLayout under this id.
    target.cool_layout = finder.findRequiredViewAsType(source, R.id.cool_layout, "field 'cool_layout'", CoordinatorLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    target.layout_closeimg = finder.findRequiredViewAsType(source, R.id.layout_closeimg, "field 'layout_closeimg'", LinearLayout.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.notice_layout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
    // adbanner is bound last; if its id is missing, all fourteen earlier fields are already set
    // when the exception is thrown.
    target.adbanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adbanner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws here because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.cool_layout = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.gotoSetting = null;
    target.layout_closeimg = null;
    target.tvPersionhint = null;
    target.notice_layout = null;
    target.adbanner = null;

    this.target = null;
  }
}
