/*
 * Binds fifteen required views of a MainFragmentforcijian layout into the fragment's fields and
 * attaches debounced click listeners to seven of them. Each listener forwards the clicked view to
 * the fragment's single onViewClicked method, which can tell the seven apart by the view it
 * receives. The binding keeps its own references to those seven views so that unbind can detach
 * the listeners after it has nulled the fragment's fields. Lookups run in a fixed order and throw
 * on a missing id or wrong type, so a failure can leave earlier fields set and earlier listeners
 * attached. unbind may be called only once.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragmentforcijian;
import com.mm.michat.widget.ClearEditText;

public class MainFragmentforcijianBinding<T extends MainFragmentforcijian> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views, one per listener. They are needed because unbind clears
   * the target's fields before it removes the listeners.
   */
  private View ivSaomiaoView;

  private View layoutZhishiView;

  private View layoutNewsView;

  private View layoutJiamengView;

  private View rbTakephotoView;

  private View tvChongpaiView;

  private View ivCameraiconView;

  public MainFragmentforcijianBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.cetChinasearch = finder.findRequiredViewAsType(source, R.id.cet_chinasearch, "field 'cetChinasearch'", ClearEditText.class);
    // view is reused for each clickable lookup: findRequiredView fetches it, castView types it for
    // the target field, and that same instance gets the listener and is saved in the private
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_saomiao, "field 'ivSaomiao' and method 'onViewClicked'");
    target.ivSaomiao = finder.castView(view, R.id.iv_saomiao, "field 'ivSaomiao'", ImageView.class);
    ivSaomiaoView = view;
    // Debouncing drops repeat taps that arrive before the listener re-enables itself, so one quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivZhishi gets no listener; only layoutZhishi, bound next, reports clicks.
    target.ivZhishi = finder.findRequiredViewAsType(source, R.id.iv_zhishi, "field 'ivZhishi'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_zhishi, "field 'layoutZhishi' and method 'onViewClicked'");
    target.layoutZhishi = finder.castView(view, R.id.layout_zhishi, "field 'layoutZhishi'", RelativeLayout.class);
    layoutZhishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivNews = finder.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_news, "field 'layoutNews' and method 'onViewClicked'");
    target.layoutNews = finder.castView(view, R.id.layout_news, "field 'layoutNews'", RelativeLayout.class);
    layoutNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivJiameng = finder.findRequiredViewAsType(source, R.id.iv_jiameng, "field 'ivJiameng'", ImageView.class);
    view = finder.findRequiredView(source, R.id.layout_jiameng, "field 'layoutJiameng' and method 'onViewClicked'");
    target.layoutJiameng = finder.castView(view, R.id.layout_jiameng, "field 'layoutJiameng'", RelativeLayout.class);
    layoutJiamengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivCiqicamera is bound without a listener, while rbTakephoto, tvChongpai and ivCameraicon
    // after it all report clicks.
    target.ivCiqicamera = finder.findRequiredViewAsType(source, R.id.iv_ciqicamera, "field 'ivCiqicamera'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rb_takephoto, "field 'rbTakephoto' and method 'onViewClicked'");
    target.rbTakephoto = finder.castView(view, R.id.rb_takephoto, "field 'rbTakephoto'", RoundButton.class);
    rbTakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chongpai, "field 'tvChongpai' and method 'onViewClicked'");
    target.tvChongpai = finder.castView(view, R.id.tv_chongpai, "field 'tvChongpai'", AppCompatTextView.class);
    tvChongpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cameraicon, "field 'ivCameraicon' and method 'onViewClicked'");
    target.ivCameraicon = finder.castView(view, R.id.iv_cameraicon, "field 'ivCameraicon'", ImageView.class);
    ivCameraiconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last two views carry no listeners. They are bound after every clickable view, so a
    // missing id here throws with all seven listeners already attached.
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.layoutChinapho = finder.findRequiredViewAsType(source, R.id.layout_chinapho, "field 'layoutChinapho'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, before it reaches the private view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.cetChinasearch = null;
    target.ivSaomiao = null;
    target.ivZhishi = null;
    target.layoutZhishi = null;
    target.ivNews = null;
    target.layoutNews = null;
    target.ivJiameng = null;
    target.layoutJiameng = null;
    target.ivCiqicamera = null;
    target.rbTakephoto = null;
    target.tvChongpai = null;
    target.ivCameraicon = null;
    target.tvHint = null;
    target.layoutChinapho = null;

    // Listeners are removed through the binding's own view references, since the target fields
    // were just nulled; each private field is then dropped as well.
    ivSaomiaoView.setOnClickListener(null);
    ivSaomiaoView = null;
    layoutZhishiView.setOnClickListener(null);
    layoutZhishiView = null;
    layoutNewsView.setOnClickListener(null);
    layoutNewsView = null;
    layoutJiamengView.setOnClickListener(null);
    layoutJiamengView = null;
    rbTakephotoView.setOnClickListener(null);
    rbTakephotoView = null;
    tvChongpaiView.setOnClickListener(null);
    tvChongpaiView = null;
    ivCameraiconView.setOnClickListener(null);
    ivCameraiconView = null;

    this.target = null;
  }
}
