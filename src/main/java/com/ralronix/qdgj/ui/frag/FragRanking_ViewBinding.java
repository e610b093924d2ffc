/*
 * Assigns FragRanking's view fields by looking each id up in the given source view, and routes
 * clicks on imgGui to target.OnClick. The constructor needs a view tree that already holds every
 * listed id. unbind clears the fields and removes the click listener, and it may be called only
 * once per instance.
 */
package com.ralronix.qdgj.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragRanking_ViewBinding implements Unbinder {
  private FragRanking target;

  /**
   * Holds the imgGui view so that unbind can remove the listener set on it.
   */
  private View view2131296485;

  @UiThread
  public FragRanking_ViewBinding(final FragRanking target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message uses the quoted field description.
    target.recKing = Utils.findRequiredViewAsType(source, R.id.recKing, "field 'recKing'", RecyclerView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    target.textUseName = Utils.findRequiredViewAsType(source, R.id.textUseName, "field 'textUseName'", TextView.class);
    target.textFen = Utils.findRequiredViewAsType(source, R.id.textFen, "field 'textFen'", TextView.class);
    target.textpaifen = Utils.findRequiredViewAsType(source, R.id.textpaifen, "field 'textpaifen'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.fragOne = Utils.findRequiredViewAsType(source, R.id.fragOne, "field 'fragOne'", FrameLayout.class);
    target.fragTwo = Utils.findRequiredViewAsType(source, R.id.fragTwo, "field 'fragTwo'", FrameLayout.class);
    target.fragThree = Utils.findRequiredViewAsType(source, R.id.fragThree, "field 'fragThree'", FrameLayout.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", RoundedImageView.class);
    target.textNameTwo = Utils.findRequiredViewAsType(source, R.id.textNameTwo, "field 'textNameTwo'", TextView.class);
    target.textFenTwo = Utils.findRequiredViewAsType(source, R.id.textFenTwo, "field 'textFenTwo'", TextView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", RoundedImageView.class);
    target.textNameThree = Utils.findRequiredViewAsType(source, R.id.textNameThree, "field 'textNameThree'", TextView.class);
    target.textFenThree = Utils.findRequiredViewAsType(source, R.id.textFenThree, "field 'textFenThree'", TextView.class);
    // The id only needs to exist here, because it is used for the click listener and not stored in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.imgGui, "method 'OnClick'");
    view2131296485 = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap opens the rules screen once.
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
    FragRanking target = this.target;
    // The target is cleared before the fields, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recKing = null;
    target.img_head = null;
    target.textUseName = null;
    target.textFen = null;
    target.textpaifen = null;
    target.textTime = null;
    target.fragOne = null;
    target.fragTwo = null;
    target.fragThree = null;
    target.imgTwo = null;
    target.textNameTwo = null;
    target.textFenTwo = null;
    target.imgThree = null;
    target.textNameThree = null;
    target.textFenThree = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
