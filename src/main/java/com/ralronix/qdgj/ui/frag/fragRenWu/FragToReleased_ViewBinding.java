/*
 * Binds the recycTo and reLayout fields of FragToReleased to views found by id under the given
 * root, and unbind sets them back to null.
 */
package com.ralronix.qdgj.ui.frag.fragRenWu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FragToReleased_ViewBinding implements Unbinder {
  private FragToReleased target;

  @UiThread
  public FragToReleased_ViewBinding(FragToReleased target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type; the description string names the field
    // in that error.
    target.recycTo = Utils.findRequiredViewAsType(source, R.id.recycTo, "field 'recycTo'", RecyclerView.class);
    target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragToReleased target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycTo = null;
    target.reLayout = null;
  }
}
