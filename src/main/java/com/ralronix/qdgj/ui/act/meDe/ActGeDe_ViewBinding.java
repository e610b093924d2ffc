/*
 * ButterKnife binder for ActGeDe. The constructor looks up every annotated view by id, casts it to
 * the field's type and stores it on the activity, then hooks the borTiXiu click to
 * ActGeDe.OnClick. unbind reverses this by clearing every field and the click listener, and it may
 * run only once per binder.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActGeDe_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ActGeDe target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View borTiXiuClickView;

  @UiThread
  public ActGeDe_ViewBinding(ActGeDe target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActGeDe_ViewBinding(final ActGeDe target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has a different type. A layout change therefore fails at bind time
    // rather than later.
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.textJieShao = Utils.findRequiredViewAsType(source, R.id.textJieShao, "field 'textJieShao'", TextView.class);
    // The view is fetched once and serves both the field and the click listener. The description
    // names both, for use in the error message.
    view = Utils.findRequiredView(source, R.id.borTiXiu, "field 'borTiXiu' and method 'OnClick'");
    target.borTiXiu = Utils.castView(view, R.id.borTiXiu, "field 'borTiXiu'", BorderTextView.class);
    borTiXiuClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has processed
    // the first, so a quick double tap opens ActNiCheng only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textIdCard = Utils.findRequiredViewAsType(source, R.id.textIdCard, "field 'textIdCard'", TextView.class);
    target.textTel = Utils.findRequiredViewAsType(source, R.id.textTel, "field 'textTel'", TextView.class);
    target.textGongName = Utils.findRequiredViewAsType(source, R.id.textGongName, "field 'textGongName'", TextView.class);
    target.textXiangDe = Utils.findRequiredViewAsType(source, R.id.textXiangDe, "field 'textXiangDe'", TextView.class);
    target.textGongAddress = Utils.findRequiredViewAsType(source, R.id.textGongAddress, "field 'textGongAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActGeDe target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.textJieShao = null;
    target.borTiXiu = null;
    target.textOne = null;
    target.textTwo = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.textName = null;
    target.textIdCard = null;
    target.textTel = null;
    target.textGongName = null;
    target.textXiangDe = null;
    target.textGongAddress = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls
    // OnClick.
    borTiXiuClickView.setOnClickListener(null);
    borTiXiuClickView = null;
  }
}
