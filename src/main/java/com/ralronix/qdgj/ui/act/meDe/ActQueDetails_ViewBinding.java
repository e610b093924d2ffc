/*
 * Connects ActQueDetails' toolbar and list fields to their views, throwing if either is missing,
 * and nulls both in unbind.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActQueDetails_ViewBinding implements Unbinder {
  private ActQueDetails target;

  @UiThread
  public ActQueDetails_ViewBinding(ActQueDetails target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActQueDetails_ViewBinding(ActQueDetails target, View source) {
    this.target = target;

    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.recQueDe = Utils.findRequiredViewAsType(source, R.id.recQueDe, "field 'recQueDe'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActQueDetails target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.recQueDe = null;
  }
}
