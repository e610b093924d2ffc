/*
 * Connects ActWithDrawal's fields and clicks to its layout: the constructor looks up each required
 * view by id, assigns it to the activity field, and sends clicks on borSureTi, textAllTi and
 * LinZhang to OnClick. unbind clears those fields and listeners and can run only once.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActWithDrawal_ViewBinding implements Unbinder {
  private ActWithDrawal target;

  private View borSureTiView;
  private View textAllTiView;
  private View LinZhangView;

  @UiThread
  public ActWithDrawal_ViewBinding(ActWithDrawal target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWithDrawal_ViewBinding(final ActWithDrawal target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so every field below is
    // non-null after construction.
    view = Utils.findRequiredView(source, R.id.borSureTi, "field 'borSureTi' and method 'OnClick'");
    target.borSureTi = Utils.castView(view, R.id.borSureTi, "field 'borSureTi'", BorderTextView.class);
    // Keeps the clickable view so unbind can remove its listener.
    borSureTiView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.textUserHu = Utils.findRequiredViewAsType(source, R.id.textUserHu, "field 'textUserHu'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.textMoney, "field 'textMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textAllTi, "field 'textAllTi' and method 'OnClick'");
    target.textAllTi = Utils.castView(view, R.id.textAllTi, "field 'textAllTi'", TextView.class);
    textAllTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.LinZhang, "field 'LinZhang' and method 'OnClick'");
    target.LinZhang = Utils.castView(view, R.id.LinZhang, "field 'LinZhang'", LinearLayout.class);
    LinZhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editMoneyEd = Utils.findRequiredViewAsType(source, R.id.editMoneyEd, "field 'editMoneyEd'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWithDrawal target = this.target;
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.borSureTi = null;
    target.textUserHu = null;
    target.img_head = null;
    target.toolbar_all = null;
    target.textMoney = null;
    target.textAllTi = null;
    target.LinZhang = null;
    target.editMoneyEd = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    borSureTiView.setOnClickListener(null);
    borSureTiView = null;
    textAllTiView.setOnClickListener(null);
    textAllTiView = null;
    LinZhangView.setOnClickListener(null);
    LinZhangView = null;
  }
}
