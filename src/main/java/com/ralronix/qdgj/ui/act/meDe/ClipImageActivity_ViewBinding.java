/*
 * Binds ClipImageActivity's toolbar field to the view with that id under a source view, and nulls
 * it on unbind. By default the source is the activity window's decor view.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
    this.target = target;

    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
  }
}
