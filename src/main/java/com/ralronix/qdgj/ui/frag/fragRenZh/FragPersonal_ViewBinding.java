/*
 * Connects a FragPersonal instance to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it to the fields that FragPersonal marks
 * with @BindView. Clicks on textXieYi, textHuo and textUpGe all go to FragPersonal.OnClick, which
 * switches on the view id to open the agreement, request an SMS code or submit. unbind works only
 * once, clearing every bound field and detaching the three click listeners.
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

public class FragPersonal_ViewBinding implements Unbinder {
  private FragPersonal target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View textXieYiView;
  private View textHuoView;
  private View textUpGeView;

  @UiThread
  public FragPersonal_ViewBinding(final FragPersonal target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks this id, so each id listed here must exist in
    // frag_personal or the fragment fails while binding.
    view = Utils.findRequiredView(source, R.id.textXieYi, "field 'textXieYi' and method 'OnClick'");
    target.textXieYi = Utils.castView(view, R.id.textXieYi, "field 'textXieYi'", TextView.class);
    textXieYiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is pending, so a
    // double tap on submit reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recPositive = Utils.findRequiredViewAsType(source, R.id.recPositive, "field 'recPositive'", RecyclerView.class);
    target.recPosFan = Utils.findRequiredViewAsType(source, R.id.recPosFan, "field 'recPosFan'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.CheckBox, "field 'checkBox'", CheckBox.class);
    // The code button must be a BorderTextView in the layout, because FragPersonal hands it to
    // TimeCount and toggles its clickability.
    view = Utils.findRequiredView(source, R.id.textHuo, "field 'textHuo' and method 'OnClick'");
    target.textHuo = Utils.castView(view, R.id.textHuo, "field 'textHuo'", BorderTextView.class);
    textHuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUpGe, "field 'textUpGe' and method 'OnClick'");
    target.textUpGe = Utils.castView(view, R.id.textUpGe, "field 'textUpGe'", TextView.class);
    textUpGeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editTel = Utils.findRequiredViewAsType(source, R.id.editTel, "field 'editTel'", ClearEditText.class);
    target.clearName = Utils.findRequiredViewAsType(source, R.id.clearName, "field 'clearName'", ClearEditText.class);
    target.editShenFen = Utils.findRequiredViewAsType(source, R.id.editShenFen, "field 'editShenFen'", ClearEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragPersonal target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textXieYi = null;
    target.recPositive = null;
    target.recPosFan = null;
    target.checkBox = null;
    target.textHuo = null;
    target.textUpGe = null;
    target.editTel = null;
    target.clearName = null;
    target.editShenFen = null;
    target.editCode = null;

    // Listeners are detached because the anonymous classes capture target, and a view that
    // outlives this binding would otherwise keep the fragment reachable.
    textXieYiView.setOnClickListener(null);
    textXieYiView = null;
    textHuoView.setOnClickListener(null);
    textHuoView = null;
    textUpGeView.setOnClickListener(null);
    textUpGeView = null;
  }
}
