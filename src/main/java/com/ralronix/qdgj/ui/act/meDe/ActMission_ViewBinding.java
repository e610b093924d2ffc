/*
 * Wires ActMission's tab layout, pager and toolbar fields to the views with those ids and clears
 * them again in unbind; a missing or wrongly typed view makes the constructor throw.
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

public class ActMission_ViewBinding implements Unbinder {
  private ActMission target;

  @UiThread
  public ActMission_ViewBinding(ActMission target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMission_ViewBinding(ActMission target, View source) {
    this.target = target;

    target.tl_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl_3'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMission target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_3 = null;
    target.mViewPager = null;
    target.toolbar_all = null;
  }
}
