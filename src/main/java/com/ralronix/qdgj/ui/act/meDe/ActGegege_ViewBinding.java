/*
 * ButterKnife binder for ActGegege. The constructor finds each annotated view by id under the
 * given root, checks its type and stores it on the activity, and unbind clears those fields. This
 * screen declares no click handlers, so no listeners are attached or removed.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActGegege_ViewBinding implements Unbinder {
  private ActGegege target;

  @UiThread
  public ActGegege_ViewBinding(ActGegege target) {
    // Binds against the activity's decor view, the root of its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActGegege_ViewBinding(ActGegege target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at bind time, with the field named in the message.
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textIdCard = Utils.findRequiredViewAsType(source, R.id.textIdCard, "field 'textIdCard'", TextView.class);
    target.textTel = Utils.findRequiredViewAsType(source, R.id.textTel, "field 'textTel'", TextView.class);
    target.imgone = Utils.findRequiredViewAsType(source, R.id.imgone, "field 'imgone'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActGegege target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textIdCard = null;
    target.textTel = null;
    target.imgone = null;
    target.imgTwo = null;
    target.toolbar_all = null;
    target.textOne = null;
    target.textTwo = null;
  }
}
