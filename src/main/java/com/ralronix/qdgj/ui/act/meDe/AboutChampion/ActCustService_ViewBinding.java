/*
 * Binds the RecyclerView and Toolbar fields of ActCustService to views found by id under a source
 * view, and nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that source.
 */
package com.ralronix.qdgj.ui.act.meDe.AboutChampion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActCustService_ViewBinding implements Unbinder {
  private ActCustService target;

  @UiThread
  public ActCustService_ViewBinding(ActCustService target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCustService_ViewBinding(ActCustService target, View source) {
    this.target = target;

    // Throws with the field name in the message if the id is missing or the view has another type.
    target.reKeFu = Utils.findRequiredViewAsType(source, R.id.reKeFu, "field 'reKeFu'", RecyclerView.class);
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCustService target = this.target;
    // Unbinding works once: target is nulled here, so a second call fails on the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reKeFu = null;
    target.toolbar_all = null;
  }
}
