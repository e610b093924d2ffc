/*
 * ButterKnife binder for ActMeWallet. It finds each annotated view by id under a root view and
 * stores it on the activity. It also attaches a debouncing click listener to the four clickable
 * views, forwarding each click to ActMeWallet.OnClick. unbind clears every field and detaches all
 * four listeners, and may run only once.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActMeWallet_ViewBinding implements Unbinder {
  private ActMeWallet target;

  /**
   * Each clickable view is remembered separately, so unbind can detach its listener after the
   * activity's fields are cleared.
   */
  private View linTranRecClickView;

  private View linWithRecClickView;

  private View borTiXianClickView;

  private View textCommonClickView;

  @UiThread
  public ActMeWallet_ViewBinding(ActMeWallet target) {
    // Uses the decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMeWallet_ViewBinding(final ActMeWallet target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    // A view with a click handler is first fetched as a plain View, then cast for the field, then
    // given the listener. The description mentions the method for the error message.
    view = Utils.findRequiredView(source, R.id.linTranRec, "field 'linTranRec' and method 'OnClick'");
    target.linTranRec = Utils.castView(view, R.id.linTranRec, "field 'linTranRec'", LinearLayout.class);
    linTranRecClickView = view;
    // Every listener forwards to the same OnClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linWithRec, "field 'linWithRec' and method 'OnClick'");
    target.linWithRec = Utils.castView(view, R.id.linWithRec, "field 'linWithRec'", LinearLayout.class);
    linWithRecClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.borTiXian, "field 'borTiXian' and method 'OnClick'");
    target.borTiXian = Utils.castView(view, R.id.borTiXian, "field 'borTiXian'", BorderTextView.class);
    borTiXianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // textYue has no handler, so it is only looked up and type-checked.
    target.textYue = Utils.findRequiredViewAsType(source, R.id.textYue, "field 'textYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textCommon, "field 'textCommon' and method 'OnClick'");
    target.textCommon = Utils.castView(view, R.id.textCommon, "field 'textCommon'", TextView.class);
    textCommonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMeWallet target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.linTranRec = null;
    target.linWithRec = null;
    target.borTiXian = null;
    target.textYue = null;
    target.textCommon = null;

    // The listeners are removed so the views stop referencing the activity through the anonymous
    // listener objects.
    linTranRecClickView.setOnClickListener(null);
    linTranRecClickView = null;
    linWithRecClickView.setOnClickListener(null);
    linWithRecClickView = null;
    borTiXianClickView.setOnClickListener(null);
    borTiXianClickView = null;
    textCommonClickView.setOnClickListener(null);
    textCommonClickView = null;
  }
}
