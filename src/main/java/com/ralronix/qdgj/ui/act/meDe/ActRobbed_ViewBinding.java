/*
 * Binds only the toolbar field of ActRobbed, searching the window's decor view when given just the
 * activity; unbind clears that field and rejects a second call.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActRobbed_ViewBinding implements Unbinder {
  private ActRobbed target;

  @UiThread
  public ActRobbed_ViewBinding(ActRobbed target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRobbed_ViewBinding(ActRobbed target, View source) {
    this.target = target;

    // The pager and tab layout are found in ActRobbed.findViews instead, so only this field is set
    // here.
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_tab'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActRobbed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_tab = null;
  }
}
