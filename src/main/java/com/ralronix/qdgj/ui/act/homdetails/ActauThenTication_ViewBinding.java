/*
 * Binds the layout's toolbar_all view to ActauThenTication's field toolbar_tab, which has a
 * different name, and nulls it again in unbind; a second unbind throws IllegalStateException.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActauThenTication_ViewBinding implements Unbinder {
  private ActauThenTication target;

  @UiThread
  public ActauThenTication_ViewBinding(ActauThenTication target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActauThenTication_ViewBinding(ActauThenTication target, View source) {
    this.target = target;

    // The lookup throws if the layout has no toolbar_all view or it is not a Toolbar.
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_tab'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActauThenTication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_tab = null;
  }
}
