/*
 * Binds ActBindCard's toolbar, three input fields and confirm button, wires the button to OnClick,
 * and clears everything in unbind. The button is bound before the inputs, but OnClick reads the
 * inputs only on a tap, after the constructor has finished.
 */
package com.ralronix.qdgj.ui.act.meDe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;
import com.ralronix.qdgj.customView.border.BorderTextView;

public class ActBindCard_ViewBinding implements Unbinder {
  private ActBindCard target;

  /**
   * Kept so that unbind can remove borFunction's listener.
   */
  private View view2131296355;

  @UiThread
  public ActBindCard_ViewBinding(ActBindCard target) {
    // Uses the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBindCard_ViewBinding(final ActBindCard target, View source) {
    this.target = target;

    View view;
    target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
    // The view is fetched untyped once so it can both fill the BorderTextView field and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.borFunction, "field 'borFunction' and method 'OnClick'");
    target.borFunction = Utils.castView(view, R.id.borFunction, "field 'borFunction'", BorderTextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each input lookup throws, naming its field, if the id is missing or the view is not a
    // ClearEditText.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", ClearEditText.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.editCard, "field 'editCard'", ClearEditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBindCard target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_all = null;
    target.borFunction = null;
    target.editName = null;
    target.editCard = null;
    target.editPhone = null;

    // Detaching the listener ends the view's hold on target.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
