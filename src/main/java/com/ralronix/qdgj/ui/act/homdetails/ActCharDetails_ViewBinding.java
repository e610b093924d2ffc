/*
 * Connects ActCharDetails' view fields to the views with matching ids in a source view, and routes
 * clicks on the two tab labels to its OnClick method; unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as the source, so it must run after the
 * content view is set. Every lookup is required: a missing id or a wrong view type throws, and the
 * quoted description names the field in the message. unbind may run only once; a second call
 * throws.
 */
package com.ralronix.qdgj.ui.act.homdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralronix.qdgj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActCharDetails_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and its null state is what marks the bindings as already released.
     */
    private ActCharDetails target;

    /**
     * These are kept apart from the target's fields so unbind can still remove the click listeners
     * after those fields are nulled.
     */
    private View textZuoView;
    private View textYouView;

    @UiThread
    public ActCharDetails_ViewBinding(ActCharDetails target) {
        // Delegates with the decor view, which holds the whole window hierarchy, including the
        // toolbar.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActCharDetails_ViewBinding(final ActCharDetails target, View source) {
        this.target = target;

        View view;
        // Each lookup checks both that the id exists and that the view has the requested type
        // before it is assigned to the field.
        target.recyDe = Utils.findRequiredViewAsType(source, R.id.recyDe, "field 'recyDe'", RecyclerView.class);
        target.toolbar_all = Utils.findRequiredViewAsType(source, R.id.toolbar_all, "field 'toolbar_all'", Toolbar.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
        target.textFenLei = Utils.findRequiredViewAsType(source, R.id.textFenLei, "field 'textFenLei'", TextView.class);
        target.textXinChou = Utils.findRequiredViewAsType(source, R.id.textXinChou, "field 'textXinChou'", TextView.class);
        target.textTel = Utils.findRequiredViewAsType(source, R.id.textTel, "field 'textTel'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'textAddress'", TextView.class);
        target.textAllQiang = Utils.findRequiredViewAsType(source, R.id.textAllQiang, "field 'textAllQiang'", TextView.class);
        target.textMonthQiang = Utils.findRequiredViewAsType(source, R.id.textMonthQiang, "field 'textMonthQiang'", TextView.class);
        target.textMonthChen = Utils.findRequiredViewAsType(source, R.id.textMonthChen, "field 'textMonthChen'", TextView.class);
        target.textQuDan = Utils.findRequiredViewAsType(source, R.id.textQuDan, "field 'textQuDan'", TextView.class);
        target.textPingFen = Utils.findRequiredViewAsType(source, R.id.textPingFen, "field 'textPingFen'", TextView.class);
        target.textXinYu = Utils.findRequiredViewAsType(source, R.id.textXinYu, "field 'textXinYu'", TextView.class);
        target.imgShang = Utils.findRequiredViewAsType(source, R.id.imgShang, "field 'imgShang'", RoundedImageView.class);
        target.textFa = Utils.findRequiredViewAsType(source, R.id.textFa, "field 'textFa'", TextView.class);
        target.textTelOrder = Utils.findRequiredViewAsType(source, R.id.textTelOrder, "field 'textTelOrder'", TextView.class);
        target.textGeXin = Utils.findRequiredViewAsType(source, R.id.textGeXin, "field 'textGeXin'", TextView.class);
        // The view is fetched untyped first because it is used twice: it is cast into the field
        // and it is given the click listener. For that reason the description names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.textZuo, "field 'textZuo' and method 'OnClick'");
        target.textZuo = Utils.castView(view, R.id.textZuo, "field 'textZuo'", TextView.class);
        textZuoView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it forwards the clicked
        // view to OnClick, which tells the two tabs apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.viewZuo = Utils.findRequiredView(source, R.id.viewZuo, "field 'viewZuo'");
        view = Utils.findRequiredView(source, R.id.textYou, "field 'textYou' and method 'OnClick'");
        target.textYou = Utils.castView(view, R.id.textYou, "field 'textYou'", TextView.class);
        textYouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.viewYou = Utils.findRequiredView(source, R.id.viewYou, "field 'viewYou'");
        target.linZuo = Utils.findRequiredViewAsType(source, R.id.linZuo, "field 'linZuo'", LinearLayout.class);
        target.linPing = Utils.findRequiredViewAsType(source, R.id.linPing, "field 'linPing'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActCharDetails target = this.target;
        // Nulling target before clearing anything makes a second unbind fail here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the activity keeps no references to
        // views after unbind.
        target.recyDe = null;
        target.toolbar_all = null;
        target.textTitle = null;
        target.textTime = null;
        target.textFenLei = null;
        target.textXinChou = null;
        target.textTel = null;
        target.textAddress = null;
        target.textAllQiang = null;
        target.textMonthQiang = null;
        target.textMonthChen = null;
        target.textQuDan = null;
        target.textPingFen = null;
        target.textXinYu = null;
        target.imgShang = null;
        target.textFa = null;
        target.textTelOrder = null;
        target.textGeXin = null;
        target.textZuo = null;
        target.viewZuo = null;
        target.textYou = null;
        target.viewYou = null;
        target.linZuo = null;
        target.linPing = null;

        // Listeners are removed through the kept views, since target.textZuo and target.textYou
        // were already nulled above.
        textZuoView.setOnClickListener(null);
        textZuoView = null;
        textYouView.setOnClickListener(null);
        textYouView = null;
    }
}
