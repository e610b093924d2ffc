/*
 * Assigns each of ActWithDetails' seven annotated view fields from its layout, with no click
 * handling, and unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActWithDetails_ViewBinding implements Unbinder {
  private ActWithDetails target;

  @UiThread
  public ActWithDetails_ViewBinding(ActWithDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWithDetails_ViewBinding(ActWithDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not of the
    // given class, naming the field in the message.
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.textMoney, "field 'textMoney'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textQuDao = Utils.findRequiredViewAsType(source, R.id.textQuDao, "field 'textQuDao'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.textState, "field 'textState'", TextView.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.textOrder, "field 'textOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWithDetails target = this.target;
    // Guards against a second unbind; target is cleared right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.textMoney = null;
    target.textName = null;
    target.textQuDao = null;
    target.textTime = null;
    target.textState = null;
    target.textOrder = null;
  }
}
