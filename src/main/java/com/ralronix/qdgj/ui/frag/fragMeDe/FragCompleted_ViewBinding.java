/*
 * Connects FragCompleted's refresh layout and list fields to views in its layout; unbind sets them
 * back to null.
 */
package com.ralronix.qdgj.ui.frag.fragMeDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FragCompleted_ViewBinding implements Unbinder {
  private FragCompleted target;

  @UiThread
  public FragCompleted_ViewBinding(FragCompleted target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout.
    target.reLayhand = Utils.findRequiredViewAsType(source, R.id.reLayhand, "field 'reLayhand'", RefreshLayout.class);
    target.recycHand = Utils.findRequiredViewAsType(source, R.id.recycHand, "field 'recycHand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragCompleted target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reLayhand = null;
    target.recycHand = null;
  }
}
