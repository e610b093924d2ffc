/*
 * Connects a FragBusiness instance to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. Clicks on textXieYi,
 * textHuo and textBusiness all go to the single target.OnClick(View) method, which has to tell
 * them apart by view id. Those three views are also kept here so unbind can detach their
 * listeners. The constructor must run on the UI thread once the layout exists, and unbind works
 * only once; it nulls every bound field so the target stops referencing the views.
 */
package com.ralronix.qdgj.ui.frag.fragRenZh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class FragBusiness_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected.
   */
  private FragBusiness target;

  /**
   * These three views are kept only so unbind can remove the click listeners set in the
   * constructor; the target's own fields are cleared separately.
   */
  private View textXieYiView;
  private View textHuoView;
  private View textBusinessView;

  @UiThread
  public FragBusiness_ViewBinding(final FragBusiness target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks this id, so a layout missing any of these views
    // fails here rather than later through a null field; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.textXieYi, "field 'textXieYi' and method 'OnClick'");
    target.textXieYi = Utils.castView(view, R.id.textXieYi, "field 'textXieYi'", TextView.class);
    textXieYiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.CheckBox, "field 'checkBox'", CheckBox.class);
    target.recPositive = Utils.findRequiredViewAsType(source, R.id.recPositive, "field 'recPositive'", RecyclerView.class);
    target.recShopFan = Utils.findRequiredViewAsType(source, R.id.recShopFan, "field 'recShopFan'", RecyclerView.class);
    target.recYing = Utils.findRequiredViewAsType(source, R.id.recYing, "field 'recYing'", RecyclerView.class);
    target.clearCompanyName = Utils.findRequiredViewAsType(source, R.id.clearCompanyName, "field 'clearCompanyName'", ClearEditText.class);
    target.clearJieshao = Utils.findRequiredViewAsType(source, R.id.clearJieshao, "field 'clearJieshao'", ClearEditText.class);
    target.clearAddress = Utils.findRequiredViewAsType(source, R.id.clearAddress, "field 'clearAddress'", ClearEditText.class);
    // The code button is bound as BorderTextView, so the layout view with this id must be of that
    // type or the cast fails here.
    view = Utils.findRequiredView(source, R.id.textHuo, "field 'textHuo' and method 'OnClick'");
    target.textHuo = Utils.castView(view, R.id.textHuo, "field 'textHuo'", BorderTextView.class);
    textHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editTel = Utils.findRequiredViewAsType(source, R.id.editTel, "field 'editTel'", ClearEditText.class);
    target.clearName = Utils.findRequiredViewAsType(source, R.id.clearName, "field 'clearName'", ClearEditText.class);
    target.editShenFen = Utils.findRequiredViewAsType(source, R.id.editShenFen, "field 'editShenFen'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.textBusiness, "field 'textBusiness' and method 'OnClick'");
    target.textBusiness = Utils.castView(view, R.id.textBusiness, "field 'textBusiness'", TextView.class);
    textBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragBusiness target = this.target;
    // A second call finds target already null and fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target outlive its views without keeping them in memory.
    target.textXieYi = null;
    target.checkBox = null;
    target.recPositive = null;
    target.recShopFan = null;
    target.recYing = null;
    target.clearCompanyName = null;
    target.clearJieshao = null;
    target.clearAddress = null;
    target.textHuo = null;
    target.editTel = null;
    target.clearName = null;
    target.editShenFen = null;
    target.textBusiness = null;
    target.editCode = null;

    // The listeners are detached because the anonymous classes capture target, and a view that
    // outlives this binding would otherwise keep it reachable.
    textXieYiView.setOnClickListener(null);
    textXieYiView = null;
    textHuoView.setOnClickListener(null);
    textHuoView = null;
    textBusinessView.setOnClickListener(null);
    textBusinessView = null;
  }
}
