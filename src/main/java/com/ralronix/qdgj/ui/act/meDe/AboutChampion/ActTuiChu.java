/*
 * Screen that only shows the activity_act_tui_chu layout; it loads no data, looks up no views, and
 * opens other screens by class through startActivity(Class).
 */
package com.ralronix.qdgj.ui.act.meDe.AboutChampion;

import android.content.Intent;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.base.BaseAct;

public class ActTuiChu extends BaseAct {

    @Override
    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_act_tui_chu;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void findViews() {

    }

}
