/*
 * Binds ActBingWeiShou's views to its fields. textHuo and borSucess both get debouncing listeners
 * that call target.OnClick, which tells them apart by view id. Those two views are also kept in
 * their own fields so that unbind can detach their listeners after nulling the activity's fields;
 * unbind may run only once.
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

public class ActBingWeiShou_ViewBinding implements Unbinder {
  private ActBingWeiShou target;

  /**
   * Both clickable views are kept so their listeners can be removed in unbind.
   */
  private View textHuoView;

  private View borSucessView;

  @UiThread
  public ActBingWeiShou_ViewBinding(ActBingWeiShou target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBingWeiShou_ViewBinding(final ActBingWeiShou target, View source) {
    this.target = target;

    View view;
    // textHuo is fetched untyped because the same view is needed both as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.textHuo, "field 'textHuo' and method 'OnClick'");
    target.textHuo = Utils.castView(view, R.id.textHuo, "field 'textHuo'", TextView.class);
    textHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain fields need only a typed lookup, which throws if the id is missing.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", ClearEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", ClearEditText.class);
    target.editPassWord = Utils.findRequiredViewAsType(source, R.id.editPassWord, "field 'editPassWord'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.borSucess, "field 'borSucess' and method 'OnClick'");
    target.borSucess = Utils.castView(view, R.id.borSucess, "field 'borSucess'", BorderTextView.class);
    borSucessView = view;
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
    ActBingWeiShou target = this.target;
    // A repeated unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHuo = null;
    target.edit_phone = null;
    target.editCode = null;
    target.editPassWord = null;
    target.borSucess = null;

    // Detaching the listeners drops their references to the activity.
    textHuoView.setOnClickListener(null);
    textHuoView = null;
    borSucessView.setOnClickListener(null);
    borSucessView = null;
  }
}
