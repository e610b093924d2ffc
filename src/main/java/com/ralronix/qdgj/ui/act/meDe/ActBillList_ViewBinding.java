/*
 * Binds the tab layout, pager and toolbar of ActBillList from a root view and clears them again in
 * unbind; this binding has no click handlers to detach.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.flyco.tablayout.CommonTabLayout;

public class ActBillList_ViewBinding implements Unbinder {
  private ActBillList target;

  @UiThread
  public ActBillList_ViewBinding(ActBillList target) {
    // Searches the window's decor view, so the ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBillList_ViewBinding(ActBillList target, View source) {
    this.target = target;

    target.tl_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl_3'", CommonTabLayout.class);
    // The vp_2 id is bound to the field named mViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBillList target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_3 = null;
    target.mViewPager = null;
    target.toolbar_all = null;
  }
}
