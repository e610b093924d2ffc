/*
 * Binds ActFaBuZiYuan's views to its fields and routes taps on four of them to its OnClick method,
 * in the ButterKnife binder pattern. The constructor looks up each view under a root view and
 * casts it into the target's field. For each clickable view it also keeps the view in a private
 * field and sets a debouncing listener that forwards to target.OnClick. unbind releases everything
 * once: it nulls the target's fields and detaches the listeners from the kept views, and a second
 * call throws.
 */
package com.ralronix.qdgj.ui.act.meDe.TaskAll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.customView.ClearEditText;

public class ActFaBuZiYuan_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already
     * released.
     */
    private ActFaBuZiYuan target;

    /**
     * These four fields hold the views that got click listeners, so unbind can remove those
     * listeners without looking the views up again.
     */
    private View view7f08038c;
    private View view7f0802c4;
    private View view7f080500;
    private View view7f080508;

    @UiThread
    public ActFaBuZiYuan_ViewBinding(ActFaBuZiYuan target)
    {
        // Uses the window's decor view as the lookup root, so every id must be somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActFaBuZiYuan_ViewBinding(final ActFaBuZiYuan target, View source)
    {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
        target.clearTitle = Utils.findRequiredViewAsType(source, R.id.clearTitle, "field 'clearTitle'", ClearEditText.class);
        target.editDescribe = Utils.findRequiredViewAsType(source, R.id.editDescribe, "field 'editDescribe'", ClearEditText.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", ClearEditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", ClearEditText.class);
        // Clickable views are looked up as a plain View first and then cast into the field,
        // because the same view object also needs a listener and a kept reference.
        view = Utils.findRequiredView(source, R.id.imgAddZhi, "field 'imgAddZhi' and method 'OnClick'");
        target.imgAddZhi = Utils.castView(view, R.id.imgAddZhi, "field 'imgAddZhi'", ImageView.class);
        view7f08038c = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
        // been handled; doClick passes the tapped view so OnClick can tell the four views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRelease, "field 'imgRelease' and method 'OnClick'");
        target.imgRelease = Utils.castView(view, R.id.imgRelease, "field 'imgRelease'", ImageView.class);
        view7f0802c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        target.recFaZhi = Utils.findRequiredViewAsType(source, R.id.recFaZhi, "field 'recFaZhi'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.textFanWei, "field 'textFanWei' and method 'OnClick'");
        target.textFanWei = Utils.castView(view, R.id.textFanWei, "field 'textFanWei'", TextView.class);
        view7f080500 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textChooseTime, "field 'textChooseTime' and method 'OnClick'");
        target.textChooseTime = Utils.castView(view, R.id.textChooseTime, "field 'textChooseTime'", TextView.class);
        view7f080508 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        target.editMoney = Utils.findRequiredViewAsType(source, R.id.editMoney, "field 'editMoney'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copies the target into a local before clearing the field, so a second unbind sees null
        // and throws instead of clearing twice.
        ActFaBuZiYuan target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the target's view fields are null, so the target must not use them once
        // unbind has run.
        target.toolbar_all = null;
        target.clearTitle = null;
        target.editDescribe = null;
        target.editAddress = null;
        target.editPhone = null;
        target.imgAddZhi = null;
        target.imgRelease = null;
        target.recFaZhi = null;
        target.textFanWei = null;
        target.textChooseTime = null;
        target.editMoney = null;

        // Listener removal relies on the view fields set in the constructor, which are non-null
        // after a successful bind.
        view7f08038c.setOnClickListener(null);
        view7f08038c = null;
        view7f0802c4.setOnClickListener(null);
        view7f0802c4 = null;
        view7f080500.setOnClickListener(null);
        view7f080500 = null;
        view7f080508.setOnClickListener(null);
        view7f080508 = null;
    }
}
