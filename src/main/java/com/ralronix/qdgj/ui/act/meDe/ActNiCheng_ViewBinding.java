/*
 * Connects ActNiCheng's toolbar, submit button and edit field to their views and routes submit
 * clicks to OnClick; unbind clears the fields and removes the click listener.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;

public class ActNiCheng_ViewBinding implements Unbinder {
  private ActNiCheng target;

  private View borTijiaoView;

  @UiThread
  public ActNiCheng_ViewBinding(ActNiCheng target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNiCheng_ViewBinding(final ActNiCheng target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.borTijiao, "field 'borTijiao' and method 'OnClick'");
    target.borTijiao = Utils.castView(view, R.id.borTijiao, "field 'borTijiao'", TextView.class);
    // The button view is kept separately so unbind can still detach its listener after the
    // activity's field has been nulled.
    borTijiaoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.clearText = Utils.findRequiredViewAsType(source, R.id.clearText, "field 'clearText'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActNiCheng target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.borTijiao = null;
    target.clearText = null;

    borTijiaoView.setOnClickListener(null);
    borTijiaoView = null;
  }
}
