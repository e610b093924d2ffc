/*
 * Binds FragTask's recyclerView and refreshLayout fields to views inside the given root when
 * constructed, and sets both back to null in unbind.
 */
package com.ralronix.qdgj.ui.frag.fraTaskRes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FragTask_ViewBinding implements Unbinder {
  private FragTask target;

  @UiThread
  public FragTask_ViewBinding(FragTask target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not of the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragTask target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
