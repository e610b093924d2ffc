/*
 * Connects ActFaBuZiYuanXiu's view fields to views found by id under a root view. Clicks on the
 * release button, the range text and the time text are all sent to the activity's OnClick. unbind
 * clears those fields and listeners, and it may be called only once per binding.
 */
package com.ralronix.qdgj.ui.act.meDe.TaskAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;

public class ActFaBuZiYuanXiu_ViewBinding implements Unbinder {
  private ActFaBuZiYuanXiu target;

  private View imgReleaseView;
  private View textFanWeiView;
  private View textChooseTimeView;

  @UiThread
  public ActFaBuZiYuanXiu_ViewBinding(ActFaBuZiYuanXiu target) {
    // Uses the activity's window decor view as the root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActFaBuZiYuanXiu_ViewBinding(final ActFaBuZiYuanXiu target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.clearTitle = Utils.findRequiredViewAsType(source, R.id.clearTitle, "field 'clearTitle'", ClearEditText.class);
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.editDescribe, "field 'editDescribe'", ClearEditText.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", ClearEditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", ClearEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.imgRelease, "field 'imgRelease' and method 'OnClick'");
    target.imgRelease = Utils.castView(view, R.id.imgRelease, "field 'imgRelease'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    imgReleaseView = view;
    // The debouncing listener passes the click on to OnClick with the clicked view, whose id picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recFaZhi = Utils.findRequiredViewAsType(source, R.id.recFaZhi, "field 'recFaZhi'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textFanWei, "field 'textFanWei' and method 'OnClick'");
    target.textFanWei = Utils.castView(view, R.id.textFanWei, "field 'textFanWei'", TextView.class);
    textFanWeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textChooseTime, "field 'textChooseTime' and method 'OnClick'");
    target.textChooseTime = Utils.castView(view, R.id.textChooseTime, "field 'textChooseTime'", TextView.class);
    textChooseTimeView = view;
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
    ActFaBuZiYuanXiu target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.clearTitle = null;
    target.editDescribe = null;
    target.editMoney = null;
    target.editAddress = null;
    target.editPhone = null;
    target.imgRelease = null;
    target.recFaZhi = null;
    target.textFanWei = null;
    target.textChooseTime = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    imgReleaseView.setOnClickListener(null);
    imgReleaseView = null;
    textFanWeiView.setOnClickListener(null);
    textFanWeiView = null;
    textChooseTimeView.setOnClickListener(null);
    textChooseTimeView = null;
  }
}
