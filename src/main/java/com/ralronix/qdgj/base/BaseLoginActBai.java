/*
 * Changes only the status-bar colour that BaseAct applies in onCreate, and adds a centred toast
 * shown for the long duration.
 */
package com.ralronix.qdgj.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 登录、注册一类页面的基类：白色状态栏（深色图标），其余与 BaseAct 相同。
 */
public abstract class BaseLoginActBai extends BaseAct {

    @Override
    protected int getStatusBarColor() {
        // BaseAct.onCreate reads this after switching to dark status-bar icons.
        return Color.WHITE;
    }

    public void ShowCenterPureTextToastLong(Context context, String toast_text) {
        // Same as ShowCenterPureTextToast but uses LENGTH_LONG.
        Toast toast = Toast.makeText(context, toast_text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
