/*
 * Wires the views of an ActPublishTaskXiu window into that activity's fields and sends clicks on
 * four of them to its one OnClick method. The constructors look up each view by id under a root
 * view and cast it to the field's type. For each clickable view they also keep a second reference
 * here, so unbind can detach its listener later. unbind must be called once; afterwards the
 * activity's view fields are null and the listeners are gone.
 */
package com.ralronix.qdgj.ui.act.meDe.PublishTakAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;

public class ActPublishTaskXiu_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ActPublishTaskXiu target;

  /**
   * This and the three view fields below are kept apart from the activity's fields, so unbind can
   * still reach the views after nulling target.textRenwu and the rest.
   */
  private View clickTextRenwu;

  private View clickTextHangYe;

  private View clickTextChooseTime;

  private View clickImgRelease;

  @UiThread
  public ActPublishTaskXiu_ViewBinding(ActPublishTaskXiu target) {
    // The decor view is the search root, so ids are looked up across the whole window, and the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPublishTaskXiu_ViewBinding(final ActPublishTaskXiu target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.textRenwu, "field 'textRenwu' and method 'OnClick'");
    target.textRenwu = Utils.castView(view, R.id.textRenwu, "field 'textRenwu'", TextView.class);
    clickTextRenwu = view;
    // DebouncingOnClickListener drops clicks until the main thread runs the re-enable it posts, so
    // a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textHangYe, "field 'textHangYe' and method 'OnClick'");
    target.textHangYe = Utils.castView(view, R.id.textHangYe, "field 'textHangYe'", TextView.class);
    clickTextHangYe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textChooseTime, "field 'textChooseTime' and method 'OnClick'");
    target.textChooseTime = Utils.castView(view, R.id.textChooseTime, "field 'textChooseTime'", TextView.class);
    clickTextChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.clearTitle = Utils.findRequiredViewAsType(source, R.id.clearTitle, "field 'clearTitle'", ClearEditText.class);
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.editDescribe, "field 'editDescribe'", ClearEditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", ClearEditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", ClearEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    target.recPos = Utils.findRequiredViewAsType(source, R.id.recPos, "field 'recPos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgRelease, "field 'imgRelease' and method 'OnClick'");
    // castView throws unless this id holds a TextView, so the layout and the field type must
    // agree.
    target.imgRelease = Utils.castView(view, R.id.imgRelease, "field 'imgRelease'", TextView.class);
    clickImgRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.linDuo = Utils.findRequiredViewAsType(source, R.id.linDuo, "field 'linDuo'", LinearLayout.class);
    target.editRenSize = Utils.findRequiredViewAsType(source, R.id.editRenSize, "field 'editRenSize'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPublishTaskXiu target = this.target;
    // target is cleared before any field, so a repeated unbind fails here without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.textRenwu = null;
    target.textHangYe = null;
    target.textChooseTime = null;
    target.clearTitle = null;
    target.editDescribe = null;
    target.editMoney = null;
    target.editAddress = null;
    target.editPhone = null;
    target.recPos = null;
    target.imgRelease = null;
    target.linDuo = null;
    target.editRenSize = null;

    // The anonymous handlers capture target, so detaching them stops the views from keeping the
    // activity reachable.
    clickTextRenwu.setOnClickListener(null);
    clickTextRenwu = null;
    clickTextHangYe.setOnClickListener(null);
    clickTextHangYe = null;
    clickTextChooseTime.setOnClickListener(null);
    clickTextChooseTime = null;
    clickImgRelease.setOnClickListener(null);
    clickImgRelease = null;
  }
}
