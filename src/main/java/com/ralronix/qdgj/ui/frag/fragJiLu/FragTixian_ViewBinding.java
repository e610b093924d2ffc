/*
 * Connects FragTixian's annotated fields to views in the fragment's layout and routes clicks on
 * the month label to its OnClick method; unbind undoes both.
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

public class FragTixian_ViewBinding implements Unbinder {
  private FragTixian target;

  /**
   * Keeps the month label so unbind can remove the click listener it was given.
   */
  private View view2131296802;

  @UiThread
  public FragTixian_ViewBinding(final FragTixian target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout, so a layout change fails here
    // rather than later.
    target.retixian = Utils.findRequiredViewAsType(source, R.id.retixian, "field 'retixian'", RecyclerView.class);
    target.refer = Utils.findRequiredViewAsType(source, R.id.refer, "field 'refer'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.textTimeTi, "field 'textTimeTi' and method 'OnClick'");
    target.textTimeTi = Utils.castView(view, R.id.textTimeTi, "field 'textTimeTi'", TextView.class);
    view2131296802 = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // quick double tap reaches OnClick once.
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
    FragTixian target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retixian = null;
    target.refer = null;
    target.textTimeTi = null;

    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}
