/*
 * Binds the settings screen's views to the fields of an ActShezhi and routes clicks on its six
 * clickable views to its OnClick method. The constructor looks up each view by id in the given
 * root, assigns it to the activity's field and, for clickable views, keeps a private reference so
 * unbind can remove the listener later. unbind may run only once: it clears the activity's fields,
 * detaches the listeners and drops the activity reference.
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

public class ActShezhi_ViewBinding implements Unbinder {
  private ActShezhi target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View viewLinName;
  private View viewLinGeXin;
  private View viewLinAddress;
  private View viewTextOut;
  private View viewLinRenZheng;
  private View viewImgHead;

  @UiThread
  public ActShezhi_ViewBinding(ActShezhi shezhi) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(shezhi, shezhi.getWindow().getDecorView());
  }

  @UiThread
  public ActShezhi_ViewBinding(final ActShezhi target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is absent from the layout,
    // so the layout must contain every bound id; castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.LinName, "field 'LinName' and method 'OnClick'");
    target.LinName = Utils.castView(view, R.id.LinName, "field 'LinName'", LinearLayout.class);
    viewLinName = view;
    // Each clickable view gets a debouncing listener that forwards to the single OnClick method,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linGeXin, "field 'linGeXin' and method 'OnClick'");
    target.linGeXin = Utils.castView(view, R.id.linGeXin, "field 'linGeXin'", LinearLayout.class);
    viewLinGeXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAddress, "field 'linAddress' and method 'OnClick'");
    target.linAddress = Utils.castView(view, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    viewLinAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The toolbar and the text views are only read or written, not clicked, so each is found and
    // typed in one step with no listener.
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.text_out, "field 'text_out' and method 'OnClick'");
    target.text_out = Utils.castView(view, R.id.text_out, "field 'text_out'", TextView.class);
    viewTextOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linRenZheng, "field 'linRenZheng' and method 'OnClick'");
    target.linRenZheng = Utils.castView(view, R.id.linRenZheng, "field 'linRenZheng'", LinearLayout.class);
    viewLinRenZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'OnClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.textSex, "field 'textSex'", TextView.class);
    target.textAge = Utils.findRequiredViewAsType(source, R.id.textAge, "field 'textAge'", TextView.class);
    target.textGe = Utils.findRequiredViewAsType(source, R.id.textGe, "field 'textGe'", TextView.class);
    target.textTel = Utils.findRequiredViewAsType(source, R.id.textTel, "field 'textTel'", TextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
    target.textRen = Utils.findRequiredViewAsType(source, R.id.textRen, "field 'textRen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActShezhi target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its bound views.
    target.LinName = null;
    target.linGeXin = null;
    target.linAddress = null;
    target.toolbar_all = null;
    target.text_out = null;
    target.linRenZheng = null;
    target.img_head = null;
    target.textNickName = null;
    target.textSex = null;
    target.textAge = null;
    target.textGe = null;
    target.textTel = null;
    target.textAddress = null;
    target.textRen = null;

    // Listeners are removed from the kept views so clicks after unbind no longer reach OnClick.
    viewLinName.setOnClickListener(null);
    viewLinName = null;
    viewLinGeXin.setOnClickListener(null);
    viewLinGeXin = null;
    viewLinAddress.setOnClickListener(null);
    viewLinAddress = null;
    viewTextOut.setOnClickListener(null);
    viewTextOut = null;
    viewLinRenZheng.setOnClickListener(null);
    viewLinRenZheng = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
  }
}
