/*
 * Binds the ActVerCode views to its fields and sends clicks on the back text, code text and submit
 * view to its OnClick(View). All lookups happen in the constructor against a root view, by default
 * the activity's decor view. unbind nulls the five fields, detaches the three listeners and throws
 * if called again.
 */
package com.ralronix.qdgj.ui.act.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActVerCode_ViewBinding implements Unbinder {
  private ActVerCode target;

  /**
   * The three click fields hold the views that were given listeners, so unbind can detach those
   * exact views.
   */
  private View clickTextShou;

  private View clickTextCode;

  private View clickBorTijiao;

  @UiThread
  public ActVerCode_ViewBinding(ActVerCode target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActVerCode_ViewBinding(final ActVerCode target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textShou, "field 'textShou' and method 'OnClick'");
    target.textShou = Utils.castView(view, R.id.textShou, "field 'textShou'", TextView.class);
    clickTextShou = view;
    // Debounced so that taps arriving before the main thread re-enables the listener produce one
    // OnClick call; OnClick branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // edit_phone and editPassWord get no listener; their lookups still throw if the id is absent
    // or the type differs.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.textCode, "field 'textCode' and method 'OnClick'");
    target.textCode = Utils.castView(view, R.id.textCode, "field 'textCode'", TextView.class);
    clickTextCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.borTijiao, "field 'borTijiao' and method 'OnClick'");
    target.borTijiao = Utils.castView(view, R.id.borTijiao, "field 'borTijiao'", BorderTextView.class);
    clickBorTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.editPassWord = Utils.findRequiredViewAsType(source, R.id.editPassWord, "field 'editPassWord'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVerCode target = this.target;
    // A second unbind throws; the local copy lets the fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textShou = null;
    target.edit_phone = null;
    target.textCode = null;
    target.borTijiao = null;
    target.editPassWord = null;

    // Detaching listeners releases the anonymous listeners, which keep a reference to the target
    // activity.
    clickTextShou.setOnClickListener(null);
    clickTextShou = null;
    clickTextCode.setOnClickListener(null);
    clickTextCode = null;
    clickBorTijiao.setOnClickListener(null);
    clickBorTijiao = null;
  }
}
