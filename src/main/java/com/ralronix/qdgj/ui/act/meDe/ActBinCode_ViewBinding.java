/*
 * Binds ActBinCode's toolbar, number label, code button and confirm button, and sends taps on
 * textCode and borFunction to the single OnClick method, which tells them apart by id. unbind
 * clears the fields and both listeners, and it may be called only once.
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

public class ActBinCode_ViewBinding implements Unbinder {
  private ActBinCode target;

  /**
   * Keeps the textCode and borFunction views so that unbind can detach their listeners.
   */
  private View view2131296747;

  private View view2131296355;

  @UiThread
  public ActBinCode_ViewBinding(ActBinCode target) {
    // Roots the lookups at the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBinCode_ViewBinding(final ActBinCode target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    // findRequiredView keeps the untyped view so the same instance can be cast for the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.textCode, "field 'textCode' and method 'OnClick'");
    target.textCode = Utils.castView(view, R.id.textCode, "field 'textCode'", TextView.class);
    view2131296747 = view;
    // Debounced listener; both buttons call the same OnClick, so a tap on textCode reaches its
    // case through the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.borFunction, "field 'borFunction' and method 'OnClick'");
    target.borFunction = Utils.castView(view, R.id.borFunction, "field 'borFunction'", TextView.class);
    view2131296355 = view;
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
    ActBinCode target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.textNum = null;
    target.textCode = null;
    target.borFunction = null;

    // Listeners are removed before the view references are dropped, so neither view keeps target
    // reachable.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
