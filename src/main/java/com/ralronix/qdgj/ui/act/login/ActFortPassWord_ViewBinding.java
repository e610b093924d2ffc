/*
 * Looks up ActFortPassWord's required views in the given root, assigns them to its fields, and
 * routes clicks on textHuo and borSucess to its OnClick. On unbind it clears those fields and
 * listeners so the activity is no longer referenced.
 */
package com.ralronix.qdgj.ui.act.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActFortPassWord_ViewBinding implements Unbinder {
  private ActFortPassWord target;

  /**
   * Kept so unbind can remove the click listener attached to the textHuo view.
   */
  private View view2131296766;

  /**
   * Kept so unbind can remove the click listener attached to the borSucess view.
   */
  private View view2131296360;

  @UiThread
  public ActFortPassWord_ViewBinding(ActFortPassWord target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set for the required views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActFortPassWord_ViewBinding(final ActFortPassWord target, View source) {
    this.target = target;

    View view;
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", ClearEditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", ClearEditText.class);
    target.editPassWord = Utils.findRequiredViewAsType(source, R.id.editPassWord, "field 'editPassWord'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.textHuo, "field 'textHuo' and method 'OnClick'");
    target.textHuo = Utils.castView(view, R.id.textHuo, "field 'textHuo'", TextView.class);
    view2131296766 = view;
    // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.borSucess, "field 'borSucess' and method 'OnClick'");
    target.borSucess = Utils.castView(view, R.id.borSucess, "field 'borSucess'", BorderTextView.class);
    view2131296360 = view;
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
    ActFortPassWord target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_phone = null;
    target.edit_code = null;
    target.editPassWord = null;
    target.textHuo = null;
    target.ivEye = null;
    target.borSucess = null;

    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
