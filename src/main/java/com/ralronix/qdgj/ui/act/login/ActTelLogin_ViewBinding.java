/*
 * Wires the views of an ActTelLogin screen into its fields and sends clicks from six views to its
 * single OnClick(View) method, using ButterKnife's lookup helpers. The two-argument constructor
 * does every lookup against a root view. The one-argument form uses the activity window's decor
 * view as that root, so it must run after the layout is set. unbind reverses the work: it clears
 * the target's view fields and detaches every listener it attached, and a second call throws.
 */
package com.ralronix.qdgj.ui.act.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActTelLogin_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private ActTelLogin target;

  /**
   * Each click field keeps the exact view a listener was attached to, so unbind can detach it even
   * where the target has no field for that view.
   */
  private View clickImgWei;

  private View clickTextForget;

  private View clickTextXie;

  private View clickTextYing;

  private View clickBorTijiao;

  private View clickTextShortMes;

  @UiThread
  public ActTelLogin_ViewBinding(ActTelLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTelLogin_ViewBinding(final ActTelLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout change shows up here at bind time rather than as a later null.
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgWei, "field 'imgWei' and method 'OnClick'");
    target.imgWei = Utils.castView(view, R.id.imgWei, "field 'imgWei'", ImageView.class);
    clickImgWei = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a rapid double tap reaches OnClick once; OnClick tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textForget, "field 'textForget' and method 'OnClick'");
    target.textForget = Utils.castView(view, R.id.textForget, "field 'textForget'", TextView.class);
    clickTextForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textXie, "field 'textXie' and method 'OnClick'");
    target.textXie = Utils.castView(view, R.id.textXie, "field 'textXie'", TextView.class);
    clickTextXie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textYing, "field 'textYing' and method 'OnClick'");
    target.textYing = Utils.castView(view, R.id.textYing, "field 'textYing'", TextView.class);
    clickTextYing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", ClearEditText.class);
    target.editPassWord = Utils.findRequiredViewAsType(source, R.id.editPassWord, "field 'editPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.borTijiao, "field 'borTijiao' and method 'OnClick'");
    target.borTijiao = Utils.castView(view, R.id.borTijiao, "field 'borTijiao'", BorderTextView.class);
    clickBorTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // textShortMes is looked up only for its click; the target has no field for it, so
    // clickTextShortMes is the only reference kept.
    view = Utils.findRequiredView(source, R.id.textShortMes, "method 'OnClick'");
    clickTextShortMes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActTelLogin target = this.target;
    // Guards against a second unbind; the target is copied to a local first so its fields can
    // still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.ivEye = null;
    target.imgWei = null;
    target.textForget = null;
    target.textXie = null;
    target.textYing = null;
    target.edit_phone = null;
    target.editPassWord = null;
    target.borTijiao = null;

    // Listeners are removed as well as references dropped, because the anonymous listeners capture
    // the target and would otherwise keep holding the activity.
    clickImgWei.setOnClickListener(null);
    clickImgWei = null;
    clickTextForget.setOnClickListener(null);
    clickTextForget = null;
    clickTextXie.setOnClickListener(null);
    clickTextXie = null;
    clickTextYing.setOnClickListener(null);
    clickTextYing = null;
    clickBorTijiao.setOnClickListener(null);
    clickBorTijiao = null;
    clickTextShortMes.setOnClickListener(null);
    clickTextShortMes = null;
  }
}
