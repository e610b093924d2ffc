/*
 * Connects ActPingJiaIng's submit image, rating bar, score label, description field, toolbar,
 * avatar and name label to their views, and sends taps on the submit image to OnClick. unbind
 * nulls each of those seven fields and removes the listener, so the activity must not touch them
 * afterwards.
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
import com.ralronix.qdgj.customView.ClearEditText;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActPingJiaIng_ViewBinding implements Unbinder {
  private ActPingJiaIng target;

  private View imgTiView;

  @UiThread
  public ActPingJiaIng_ViewBinding(ActPingJiaIng target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPingJiaIng_ViewBinding(final ActPingJiaIng target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgTi, "field 'imgTi' and method 'OnClick'");
    target.imgTi = Utils.castView(view, R.id.imgTi, "field 'imgTi'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    imgTiView = view;
    // Debounced: further clicks are dropped until the main thread has handled the first one, which
    // keeps a single tap from posting the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.editDescribe = Utils.findRequiredViewAsType(source, R.id.editDescribe, "field 'editDescribe'", ClearEditText.class);
    // The toolbar_all view is stored in the field toolbar_tab, whose name differs from the id.
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_tab'", Toolbar.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.textBei = Utils.findRequiredViewAsType(source, R.id.textBei, "field 'textBei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPingJiaIng target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTi = null;
    target.ratingBar = null;
    target.textNum = null;
    target.editDescribe = null;
    target.toolbar_tab = null;
    target.img_head = null;
    target.textBei = null;

    imgTiView.setOnClickListener(null);
    imgTiView = null;
  }
}
