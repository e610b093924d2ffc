/*
 * Copies the two views with ids reLayhand and recycHand from the inflated layout into the
 * fragment's fields, checking that each one exists and has the expected type. unbind then clears
 * both fields and drops its hold on the fragment.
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

public class FragToConfirmed_ViewBinding implements Unbinder {
  private FragToConfirmed target;

  @UiThread
  public FragToConfirmed_ViewBinding(FragToConfirmed target, View source) {
    this.target = target;

    target.reLayhand = Utils.findRequiredViewAsType(source, R.id.reLayhand, "field 'reLayhand'", RefreshLayout.class);
    target.recycHand = Utils.findRequiredViewAsType(source, R.id.recycHand, "field 'recycHand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragToConfirmed target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reLayhand = null;
    target.recycHand = null;
  }
}
