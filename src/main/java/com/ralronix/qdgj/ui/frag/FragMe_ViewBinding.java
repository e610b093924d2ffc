/*
 * Attaches FragMe's view fields to views in an inflated layout and wires linShe to FragMe.OnClick,
 * then undoes both in unbind. The constructor looks up each id in source and casts it to the
 * field's type. unbind nulls the same fields and detaches the listener, and after that the
 * instance refuses a second unbind.
 */
package com.ralronix.qdgj.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragMe_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private FragMe target;

  /**
   * Kept so that unbind can still remove the click listener after target.linShe has been set to
   * null.
   */
  private View linSheView;

  @UiThread
  public FragMe_ViewBinding(final FragMe target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from source. The
    // layout must therefore contain every one of these ids.
    target.xreMy = Utils.findRequiredViewAsType(source, R.id.xreMy, "field 'xreMy'", RecyclerView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    target.textQian = Utils.findRequiredViewAsType(source, R.id.textQian, "field 'textQian'", TextView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.textOne, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.textTwo, "field 'textTwo'", TextView.class);
    target.lin_sil = Utils.findRequiredViewAsType(source, R.id.lin_sil, "field 'lin_sil'", ScrollView.class);
    // linShe is looked up once and serves as both the field and the click target. The description
    // names both so that an error message points at each.
    view = Utils.findRequiredView(source, R.id.linShe, "field 'linShe' and method 'OnClick'");
    target.linShe = Utils.castView(view, R.id.linShe, "field 'linShe'", LinearLayout.class);
    linSheView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a burst of taps runs
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.textAllQiang = Utils.findRequiredViewAsType(source, R.id.textAllQiang, "field 'textAllQiang'", TextView.class);
    target.textMonthQiang = Utils.findRequiredViewAsType(source, R.id.textMonthQiang, "field 'textMonthQiang'", TextView.class);
    target.textMonthChen = Utils.findRequiredViewAsType(source, R.id.textMonthChen, "field 'textMonthChen'", TextView.class);
    target.textQuDan = Utils.findRequiredViewAsType(source, R.id.textQuDan, "field 'textQuDan'", TextView.class);
    target.textPingFen = Utils.findRequiredViewAsType(source, R.id.textPingFen, "field 'textPingFen'", TextView.class);
    target.textXinYu = Utils.findRequiredViewAsType(source, R.id.textXinYu, "field 'textXinYu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragMe target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xreMy = null;
    target.img_head = null;
    target.textName = null;
    target.textPhone = null;
    target.textQian = null;
    target.textOne = null;
    target.textTwo = null;
    target.lin_sil = null;
    target.linShe = null;
    target.textAllQiang = null;
    target.textMonthQiang = null;
    target.textMonthChen = null;
    target.textQuDan = null;
    target.textPingFen = null;
    target.textXinYu = null;

    // Removes the listener so the view no longer refers to target through it.
    linSheView.setOnClickListener(null);
    linSheView = null;
  }
}
