/*
 * Binds the views of the ActZhiYuanDe layout to that activity's fields and later clears them. The
 * constructor looks up each required view by id inside the source view and casts it to the field's
 * type, failing with an exception if an id is missing or has another type. Only imgTel also gets a
 * click listener, which forwards to target.OnClick. unbind nulls every field, detaches that
 * listener, and may run only once.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class ActZhiYuanDe_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private ActZhiYuanDe target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View imgTelView;

  @UiThread
  public ActZhiYuanDe_ViewBinding(ActZhiYuanDe target) {
    // Uses the activity's decor view as the search root, so the content view must already be set
    // before this constructor runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActZhiYuanDe_ViewBinding(final ActZhiYuanDe target, View source) {
    this.target = target;

    View view;
    // The quoted string is used only in the error message when the view is missing or of the wrong
    // type.
    target.textFaBu = Utils.findRequiredViewAsType(source, R.id.textFaBu, "field 'textFaBu'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textFenLei = Utils.findRequiredViewAsType(source, R.id.textFenLei, "field 'textFenLei'", TextView.class);
    target.textXinChou = Utils.findRequiredViewAsType(source, R.id.textXinChou, "field 'textXinChou'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.textTel = Utils.findRequiredViewAsType(source, R.id.textTel, "field 'textTel'", TextView.class);
    target.textTaskDe = Utils.findRequiredViewAsType(source, R.id.textTaskDe, "field 'textTaskDe'", TextView.class);
    target.textMonthQiang = Utils.findRequiredViewAsType(source, R.id.textMonthQiang, "field 'textMonthQiang'", TextView.class);
    target.textMonthChen = Utils.findRequiredViewAsType(source, R.id.textMonthChen, "field 'textMonthChen'", TextView.class);
    target.textXinYu = Utils.findRequiredViewAsType(source, R.id.textXinYu, "field 'textXinYu'", TextView.class);
    target.textPingFen = Utils.findRequiredViewAsType(source, R.id.textPingFen, "field 'textPingFen'", TextView.class);
    target.textQuDan = Utils.findRequiredViewAsType(source, R.id.textQuDan, "field 'textQuDan'", TextView.class);
    target.imgShang = Utils.findRequiredViewAsType(source, R.id.imgShang, "field 'imgShang'", RoundedImageView.class);
    target.textTelOrder = Utils.findRequiredViewAsType(source, R.id.textTelOrder, "field 'textTelOrder'", TextView.class);
    target.textGeXin = Utils.findRequiredViewAsType(source, R.id.textGeXin, "field 'textGeXin'", TextView.class);
    // imgTel is fetched untyped first because the same view serves as both the typed field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.imgTel, "field 'imgTel' and method 'OnClick'");
    target.imgTel = Utils.castView(view, R.id.imgTel, "field 'imgTel'", ImageView.class);
    imgTelView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click's reset
    // has run, so a double tap does not call OnClick twice.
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
    target.textAllQiang = Utils.findRequiredViewAsType(source, R.id.textAllQiang, "field 'textAllQiang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActZhiYuanDe target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields releases the views, and any use of them after unbind fails with a
    // NullPointerException.
    target.textFaBu = null;
    target.textTitle = null;
    target.toolbar_all = null;
    target.banner = null;
    target.textTime = null;
    target.textFenLei = null;
    target.textXinChou = null;
    target.textAddress = null;
    target.textTel = null;
    target.textTaskDe = null;
    target.textMonthQiang = null;
    target.textMonthChen = null;
    target.textXinYu = null;
    target.textPingFen = null;
    target.textQuDan = null;
    target.imgShang = null;
    target.textTelOrder = null;
    target.textGeXin = null;
    target.imgTel = null;
    target.linOrder = null;
    target.linOrderBoom = null;
    target.textState = null;
    target.textXiaDan = null;
    target.textNum = null;
    target.textRenwu = null;
    target.textAllQiang = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    imgTelView.setOnClickListener(null);
    imgTelView = null;
  }
}
