/*
 * Binds the views of an ActPublishTask window to that activity's fields and sends clicks on six of
 * them to its shared OnClick method, which can tell them apart by the View it receives. Each
 * lookup searches a root view for a resource id, and a missing id or a wrong view type throws at
 * bind time. Plain views are only assigned. Clickable ones get a debounced listener, and a copy of
 * their reference is kept here for unbind. unbind undoes all of this exactly once.
 */
package com.ralronix.qdgj.ui.act.meDe.PublishTakAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActPublishTask_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private ActPublishTask target;

  /**
   * The six click* fields mirror the clickable activity fields, because those are nulled before
   * the listeners are removed.
   */
  private View clickBorDitu;

  private View clickTextRenwu;

  private View clickTextHangYe;

  private View clickTextChooseTime;

  private View clickImgAddRen;

  private View clickImgRelease;

  @UiThread
  public ActPublishTask_ViewBinding(ActPublishTask target) {
    // Binds against the window's decor view, which only holds the layout once the content view is
    // set. The other constructor accepts any root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPublishTask_ViewBinding(final ActPublishTask target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    // The message passed here appears in the exception when R.id.borDitu is missing, naming both
    // the field and the OnClick binding that needed it.
    view = Utils.findRequiredView(source, R.id.borDitu, "field 'borDitu' and method 'OnClick'");
    target.borDitu = Utils.castView(view, R.id.borDitu, "field 'borDitu'", BorderTextView.class);
    clickBorDitu = view;
    // Every clickable view shares one OnClick target. The debouncing wrapper ignores a second
    // click that comes before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textRenwu, "field 'textRenwu' and method 'OnClick'");
    target.textRenwu = Utils.castView(view, R.id.textRenwu, "field 'textRenwu'", TextView.class);
    clickTextRenwu = view;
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
    // Plain lookups with no listener. findRequiredViewAsType both finds the view and checks that
    // it is a ClearEditText, failing fast otherwise.
    target.clearTitle = Utils.findRequiredViewAsType(source, R.id.clearTitle, "field 'clearTitle'", ClearEditText.class);
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.editDescribe, "field 'editDescribe'", ClearEditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", ClearEditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", ClearEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    target.recPos = Utils.findRequiredViewAsType(source, R.id.recPos, "field 'recPos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAddRen, "field 'imgAddRen' and method 'OnClick'");
    target.imgAddRen = Utils.castView(view, R.id.imgAddRen, "field 'imgAddRen'", ImageView.class);
    clickImgAddRen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRelease, "field 'imgRelease' and method 'OnClick'");
    // This id must hold an ImageView, or castView throws.
    target.imgRelease = Utils.castView(view, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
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
    ActPublishTask target = this.target;
    // A second call finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity lives on. After this, any
    // access to these fields sees null.
    target.toolbar_all = null;
    target.borDitu = null;
    target.textRenwu = null;
    target.textHangYe = null;
    target.textChooseTime = null;
    target.clearTitle = null;
    target.editDescribe = null;
    target.editMoney = null;
    target.editAddress = null;
    target.editPhone = null;
    target.recPos = null;
    target.imgAddRen = null;
    target.imgRelease = null;
    target.linDuo = null;
    target.editRenSize = null;

    // Listeners are removed through the kept references, since the activity's own fields are
    // already null. Each handler holds the final target, so leaving one in place would keep the
    // activity reachable from its view.
    clickBorDitu.setOnClickListener(null);
    clickBorDitu = null;
    clickTextRenwu.setOnClickListener(null);
    clickTextRenwu = null;
    clickTextHangYe.setOnClickListener(null);
    clickTextHangYe = null;
    clickTextChooseTime.setOnClickListener(null);
    clickTextChooseTime = null;
    clickImgAddRen.setOnClickListener(null);
    clickImgAddRen = null;
    clickImgRelease.setOnClickListener(null);
    clickImgRelease = null;
  }
}
