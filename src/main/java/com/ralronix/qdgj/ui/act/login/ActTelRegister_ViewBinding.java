/*
 * Connects the ActTelRegister layout to its fields and sends clicks on the register button and the
 * code view to its OnClick(View). The lookups run once in the constructor against a root view, by
 * default the window's decor view. unbind clears the five fields and both listeners, and refuses a
 * second call.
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

public class ActTelRegister_ViewBinding implements Unbinder {
  private ActTelRegister target;

  /**
   * Kept so unbind can remove the listeners from the same views they were set on.
   */
  private View clickBorzhuce;

  private View clickTextHuo;

  @UiThread
  public ActTelRegister_ViewBinding(ActTelRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTelRegister_ViewBinding(final ActTelRegister target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.borzhuce, "field 'borzhuce' and method 'OnClick'");
    target.borzhuce = Utils.castView(view, R.id.borzhuce, "field 'borzhuce'", BorderTextView.class);
    clickBorzhuce = view;
    // The debouncing listener ignores clicks arriving before the main thread re-enables it, so a
    // quick double tap yields one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These three input fields are bound without listeners; a missing id or wrong type throws here
    // at bind time.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", ClearEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", ClearEditText.class);
    target.editPasWord = Utils.findRequiredViewAsType(source, R.id.editPasWord, "field 'editPasWord'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.textHuo, "field 'textHuo' and method 'OnClick'");
    target.textHuo = Utils.castView(view, R.id.textHuo, "field 'textHuo'", TextView.class);
    clickTextHuo = view;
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
    ActTelRegister target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.borzhuce = null;
    target.edit_phone = null;
    target.editCode = null;
    target.editPasWord = null;
    target.textHuo = null;

    clickBorzhuce.setOnClickListener(null);
    clickBorzhuce = null;
    clickTextHuo.setOnClickListener(null);
    clickTextHuo = null;
  }
}
