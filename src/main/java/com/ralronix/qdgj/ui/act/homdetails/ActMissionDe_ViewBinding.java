/*
 * Binds the views of an ActMissionDe screen. The constructor looks up each required view under the
 * given root, casts it to the field's type and stores it on the activity. For four of those views
 * (textQiang, lin_back, lincl, imgTel) it also installs a click listener that forwards to
 * target.OnClick, and keeps the view in a field here so unbind can detach that listener later.
 * Construct it once after the layout is set, and call unbind once to release every reference.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.MZBannerView;

public class ActMissionDe_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ActMissionDe target;

  /**
   * Holds the textQiang view so unbind can remove its click listener. The other three View fields
   * do the same for lin_back, lincl and imgTel.
   */
  private View view2131296784;

  private View view2131296551;

  private View view2131296556;

  private View view2131296491;

  @UiThread
  public ActMissionDe_ViewBinding(ActMissionDe target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMissionDe_ViewBinding(final ActMissionDe target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // not found under source. castView throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.textQiang, "field 'textQiang' and method 'OnClick'");
    target.textQiang = Utils.castView(view, R.id.textQiang, "field 'textQiang'", TextView.class);
    view2131296784 = view;
    // The listener is a debouncing one, so rapid repeated taps are dropped. All four clickable
    // views call the same OnClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'lin_back' and method 'OnClick'");
    target.lin_back = Utils.castView(view, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain fields are bound with findRequiredViewAsType, which does the lookup and the type check
    // in one call. No View reference is kept for them here because no listener has to be removed
    // later.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", RoundedImageView.class);
    target.textFaBu = Utils.findRequiredViewAsType(source, R.id.textFaBu, "field 'textFaBu'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lincl, "field 'lincl' and method 'OnClick'");
    target.lincl = Utils.castView(view, R.id.lincl, "field 'lincl'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.linRen = Utils.findRequiredViewAsType(source, R.id.linRen, "field 'linRen'", LinearLayout.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textFenLei = Utils.findRequiredViewAsType(source, R.id.textFenLei, "field 'textFenLei'", TextView.class);
    target.textXinChou = Utils.findRequiredViewAsType(source, R.id.textXinChou, "field 'textXinChou'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.textTel = Utils.findRequiredViewAsType(source, R.id.textTel, "field 'textTel'", TextView.class);
    target.textTaskDe = Utils.findRequiredViewAsType(source, R.id.textTaskDe, "field 'textTaskDe'", TextView.class);
    target.imgShang = Utils.findRequiredViewAsType(source, R.id.imgShang, "field 'imgShang'", RoundedImageView.class);
    target.textFa = Utils.findRequiredViewAsType(source, R.id.textFa, "field 'textFa'", TextView.class);
    target.textTelOrder = Utils.findRequiredViewAsType(source, R.id.textTelOrder, "field 'textTelOrder'", TextView.class);
    target.textGeXin = Utils.findRequiredViewAsType(source, R.id.textGeXin, "field 'textGeXin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgTel, "field 'imgTel' and method 'OnClick'");
    target.imgTel = Utils.castView(view, R.id.imgTel, "field 'imgTel'", ImageView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linOrder = Utils.findRequiredViewAsType(source, R.id.linOrder, "field 'linOrder'", LinearLayout.class);
    target.linOrderBoom = Utils.findRequiredViewAsType(source, R.id.linOrderBoom, "field 'linOrderBoom'", LinearLayout.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.textState, "field 'textState'", TextView.class);
    target.textXiaDan = Utils.findRequiredViewAsType(source, R.id.textXiaDan, "field 'textXiaDan'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.textRenwu = Utils.findRequiredViewAsType(source, R.id.textRenwu, "field 'textRenwu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMissionDe target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree. The listeners are
    // cleared afterwards through the View fields kept here, which still point at the views.
    target.textQiang = null;
    target.lin_back = null;
    target.imgHead = null;
    target.textFaBu = null;
    target.textTitle = null;
    target.lincl = null;
    target.banner = null;
    target.linRen = null;
    target.textTime = null;
    target.textFenLei = null;
    target.textXinChou = null;
    target.textAddress = null;
    target.textTel = null;
    target.textTaskDe = null;
    target.imgShang = null;
    target.textFa = null;
    target.textTelOrder = null;
    target.textGeXin = null;
    target.imgTel = null;
    target.linOrder = null;
    target.linOrderBoom = null;
    target.textState = null;
    target.textXiaDan = null;
    target.textNum = null;
    target.textRenwu = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
  }
}
