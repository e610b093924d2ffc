/*
 * Assigns FragResours's recyclerView and refreshLayout from the given source view by id, and
 * clears both on unbind. Each lookup throws if the id is missing or has another type. unbind
 * throws if called a second time, because the target reference is cleared first.
 */
package com.ralronix.qdgj.ui.frag.fraTaskRes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FragResours_ViewBinding implements Unbinder {
    private FragResours target;

    @UiThread
    public FragResours_ViewBinding(FragResours target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragResours target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
