/*
 * Connects ActShopShezhi's fields to views in the given root and sends clicks on the avatar,
 * introduction, logout and certification views to target.OnClick. Utils.findRequiredView fails
 * with an exception when a required id is missing from the layout. DebouncingOnClickListener drops
 * rapid repeated taps. unbind clears the fields and listeners; calling it a second time throws.
 */
package com.ralronix.qdgj.ui.act.meDe.AboutChampion;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class ActShopShezhi_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private ActShopShezhi target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296497;

  private View view2131296750;

  private View view2131296828;

  private View view2131296542;

  @UiThread
  public ActShopShezhi_ViewBinding(ActShopShezhi target) {
    // The single-argument form searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActShopShezhi_ViewBinding(final ActShopShezhi target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    // The description names both the field and the click method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'OnClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    view2131296497 = view;
    // Every click is forwarded to the same OnClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textDe, "field 'textDe' and method 'OnClick'");
    target.textDe = Utils.castView(view, R.id.textDe, "field 'textDe'", TextView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.textGe = Utils.findRequiredViewAsType(source, R.id.textGe, "field 'textGe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_out, "field 'text_out' and method 'OnClick'");
    target.text_out = Utils.castView(view, R.id.text_out, "field 'text_out'", TextView.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linRenZheng, "field 'linRenZheng' and method 'OnClick'");
    target.linRenZheng = Utils.castView(view, R.id.linRenZheng, "field 'linRenZheng'", LinearLayout.class);
    view2131296542 = view;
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
    ActShopShezhi target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.img_head = null;
    target.textNickName = null;
    target.textPhone = null;
    target.textDe = null;
    target.textGe = null;
    target.text_out = null;
    target.linRenZheng = null;

    // Removing the listeners drops their references to the activity.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
