/*
 * Binds ActXieyi's views. The constructor looks up textTongYi and toolbar_all under the given root
 * (the window decor view by default), stores them on the activity, and routes textTongYi clicks
 * through a debouncing listener to OnClick. unbind may be called once: it nulls both fields and
 * detaches the listener through the View kept in view2131296805.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class ActXieyi_ViewBinding implements Unbinder {
  private ActXieyi target;

  private View view2131296805;

  @UiThread
  public ActXieyi_ViewBinding(ActXieyi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActXieyi_ViewBinding(final ActXieyi target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textTongYi, "field 'textTongYi' and method 'OnClick'");
    target.textTongYi = Utils.castView(view, R.id.textTongYi, "field 'textTongYi'", TextView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActXieyi target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTongYi = null;
    target.toolbar_all = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}
