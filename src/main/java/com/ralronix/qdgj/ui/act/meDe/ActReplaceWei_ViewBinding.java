/*
 * Assigns ActReplaceWei's annotated fields from views in its layout and routes clicks on
 * borJieBang to its OnClick method; unbind reverses both. The one-argument constructor searches
 * the window's decor view, so it needs the content view to be set first.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActReplaceWei_ViewBinding implements Unbinder {
  private ActReplaceWei target;

  /**
   * Held so that unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131296356;

  @UiThread
  public ActReplaceWei_ViewBinding(ActReplaceWei target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActReplaceWei_ViewBinding(final ActReplaceWei target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    // The view is looked up once, then used both to fill the field and to carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.borJieBang, "field 'borJieBang' and method 'OnClick'");
    target.borJieBang = Utils.castView(view, R.id.borJieBang, "field 'borJieBang'", BorderTextView.class);
    view2131296356 = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, which
    // limits repeated removal requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActReplaceWei target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.textName = null;
    target.borJieBang = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;
  }
}
