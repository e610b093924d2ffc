/*
 * Binds the two views that FragPublishing marks with BindView, looking each one up by id in the
 * given root view and casting it. unbind clears both fields and throws if it is called a second
 * time.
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

public class FragPublishing_ViewBinding implements Unbinder {
  private FragPublishing target;

  @UiThread
  public FragPublishing_ViewBinding(FragPublishing target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or the view has another type.
    target.reSmart = Utils.findRequiredViewAsType(source, R.id.reSmart, "field 'reSmart'", RefreshLayout.class);
    target.recycPu = Utils.findRequiredViewAsType(source, R.id.recycPu, "field 'recycPu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragPublishing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reSmart = null;
    target.recycPu = null;
  }
}
