/*
 * Binds ActBankCardList's view fields to views under a root and routes borFunction taps to the
 * activity's OnClick, then undoes both in unbind. Bindings can be cleared only once: unbind nulls
 * target first, so a second call throws.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ActBankCardList_ViewBinding implements Unbinder {
  private ActBankCardList target;

  /**
   * Holds the borFunction view so that unbind can remove its click listener.
   */
  private View view2131296355;

  @UiThread
  public ActBankCardList_ViewBinding(ActBankCardList target) {
    // Uses the window's decor view as the root, so every bound id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBankCardList_ViewBinding(final ActBankCardList target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.recCardList = Utils.findRequiredViewAsType(source, R.id.recCardList, "field 'recCardList'", RecyclerView.class);
    target.refer = Utils.findRequiredViewAsType(source, R.id.refer, "field 'refer'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.borFunction, "field 'borFunction' and method 'OnClick'");
    target.borFunction = Utils.castView(view, R.id.borFunction, "field 'borFunction'", BorderTextView.class);
    view2131296355 = view;
    // The debounced listener passes the tapped view to OnClick, where the switch on its id picks
    // the action.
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
    ActBankCardList target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.recCardList = null;
    target.refer = null;
    target.borFunction = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
