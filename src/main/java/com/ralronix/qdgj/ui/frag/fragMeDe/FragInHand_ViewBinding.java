/*
 * Binds and releases FragInHand's two views. The constructor finds reLayhand and recycHand in the
 * inflated view by id and type and fails if either is missing. unbind nulls both fields and throws
 * if called again.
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

public class FragInHand_ViewBinding implements Unbinder {
  private FragInHand target;

  @UiThread
  public FragInHand_ViewBinding(FragInHand target, View source) {
    this.target = target;

    target.reLayhand = Utils.findRequiredViewAsType(source, R.id.reLayhand, "field 'reLayhand'", RefreshLayout.class);
    target.recycHand = Utils.findRequiredViewAsType(source, R.id.recycHand, "field 'recycHand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragInHand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the check above.
    this.target = null;

    target.reLayhand = null;
    target.recycHand = null;
  }
}
