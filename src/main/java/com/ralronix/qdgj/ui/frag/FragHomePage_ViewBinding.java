/*
 * Binds FragHomePage's menu views to its fields and sends taps on four of them to its OnClick
 * method. Unlike the activity binder, it has only the constructor that takes an explicit root view
 * from the caller. unbind nulls the five fields and detaches the four listeners, and throws if the
 * bindings were already cleared.
 */
package com.ralronix.qdgj.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;

public class FragHomePage_ViewBinding implements Unbinder
{
    private FragHomePage target;

    /**
     * Kept so unbind can remove the click listeners without looking the views up again.
     */
    private View view7f0802ea;
    private View view7f080556;
    private View view7f0804e6;
    private View view7f0801ac;

    @UiThread
    public FragHomePage_ViewBinding(final FragHomePage target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source, so the layout must contain all five
        // ids.
        view = Utils.findRequiredView(source, R.id.imgWai, "field 'imgWai' and method 'OnClick'");
        target.imgWai = Utils.castView(view, R.id.imgWai, "field 'imgWai'", ImageView.class);
        view7f0802ea = view;
        // All four listeners forward to the one OnClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linZiYaun, "field 'linZiYaun' and method 'OnClick'");
        target.linZiYaun = Utils.castView(view, R.id.linZiYaun, "field 'linZiYaun'", LinearLayout.class);
        view7f080556 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_RenWu, "field 'lin_RenWu' and method 'OnClick'");
        target.lin_RenWu = Utils.castView(view, R.id.lin_RenWu, "field 'lin_RenWu'", LinearLayout.class);
        view7f0804e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'OnClick'");
        target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", Button.class);
        view7f0801ac = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        // linList gets no listener, so unbind only nulls its field.
        target.linList = Utils.findRequiredViewAsType(source, R.id.linList, "field 'linList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Clearing this.target first makes a repeated unbind throw rather than touch the already
        // nulled fields.
        FragHomePage target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgWai = null;
        target.linZiYaun = null;
        target.lin_RenWu = null;
        target.btnMap = null;
        target.linList = null;

        view7f0802ea.setOnClickListener(null);
        view7f0802ea = null;
        view7f080556.setOnClickListener(null);
        view7f080556 = null;
        view7f0804e6.setOnClickListener(null);
        view7f0804e6 = null;
        view7f0801ac.setOnClickListener(null);
        view7f0801ac = null;
    }
}
