/*
 * Wires eighteen required views of a MainFragment layout into the fragment's fields: an indicator
 * with its ViewPager and title, a search row with its EditText, clear icon and search text, a
 * WebView inside a RelativeLayout with a close TextView, a RoundButton with its hint and close
 * layout, a notice layout, and an image plus layout pair near the end. Lookups run in a fixed
 * order, and each throws if its id is missing or has the wrong type. A failure therefore leaves
 * earlier fields set and later ones untouched. No click listeners are set, so unbind only nulls
 * the eighteen fields and then the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Uses the same field names as MainFragmentK1Binding, but mainMagicIndicator is cast to
    // MagicIndicator here rather than ScrollIndicatorView.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // wvAd is cast to android.webkit.WebView, so the view under this id must be a WebView or a
    // subclass of it.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.gotoSetting = finder.findRequiredViewAsType(source, R.id.goto_setting, "field 'gotoSetting'", RoundButton.class);
    target.layout_closeimg = finder.findRequiredViewAsType(source, R.id.layout_closeimg, "field 'layout_closeimg'", LinearLayout.class);
    target.tvPersionhint = finder.findRequiredViewAsType(source, R.id.tv_persionhint, "field 'tvPersionhint'", TextView.class);
    target.notice_layout = finder.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", RelativeLayout.class);
    target.imgInviteVideoCall = finder.findRequiredViewAsType(source, R.id.img_invite_video_call, "field 'imgInviteVideoCall'", ImageView.class);
    target.llInvitecaling = finder.findRequiredViewAsType(source, R.id.ll_invitecaling, "field 'llInvitecaling'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind gets past this check; target is nulled at the end, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to the WebView and the other views
    // after unbind.
    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.gotoSetting = null;
    target.layout_closeimg = null;
    target.tvPersionhint = null;
    target.notice_layout = null;
    target.imgInviteVideoCall = null;
    target.llInvitecaling = null;

    this.target = null;
  }
}
