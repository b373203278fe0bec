/*
 * Binds four views of a conversation list fragment (status background, title, unread counter and
 * message list) into its fields, with no click listeners. unbind() nulls those fields and then the
 * target, and a repeat call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ConversationFragmentforcijian;

public class ConversationFragmentForCijianBinder<T extends ConversationFragmentforcijian> implements Unbinder {
  protected T target;

  public ConversationFragmentForCijianBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.tvUnreader = finder.findRequiredViewAsType(source, R.id.tv_unreader, "field 'tvUnreader'", TextView.class);
    // The layout id and the field name differ here, so renaming either one means updating this
    // line as well.
    target.messageContentRecyclerView = finder.findRequiredViewAsType(source, R.id.easyrectclerview_messagecontent, "field 'messageContentRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.singletitle = null;
    target.tvUnreader = null;
    target.messageContentRecyclerView = null;

    this.target = null;
  }
}
