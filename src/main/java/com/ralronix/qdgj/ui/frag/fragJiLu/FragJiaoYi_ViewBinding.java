/*
 * Binds FragJiaoYi's list, refresh layout and month header from the source view and sends header
 * clicks to its OnClick method. unbind sets the fields to null, removes the click listener and
 * releases the fragment, after which this binding cannot be used again.
 */
package com.ralronix.qdgj.ui.frag.fragJiLu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FragJiaoYi_ViewBinding implements Unbinder {
  private FragJiaoYi target;

  /**
   * Keeps the header view so unbind can remove the click listener placed on it.
   */
  private View view2131296803;

  @UiThread
  public FragJiaoYi_ViewBinding(final FragJiaoYi target, View source) {
    this.target = target;

    View view;
    target.retJiaoYi = Utils.findRequiredViewAsType(source, R.id.retJiaoYi, "field 'retJiaoYi'", RecyclerView.class);
    target.refer = Utils.findRequiredViewAsType(source, R.id.refer, "field 'refer'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.textTimeYi, "field 'textTimeYi' and method 'OnClick'");
    target.textTimeYi = Utils.castView(view, R.id.textTimeYi, "field 'textTimeYi'", TextView.class);
    view2131296803 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap opens one picker.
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
    FragJiaoYi target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retJiaoYi = null;
    target.refer = null;
    target.textTimeYi = null;

    // Removing the listener drops its reference to the fragment, which the anonymous listener
    // holds.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
