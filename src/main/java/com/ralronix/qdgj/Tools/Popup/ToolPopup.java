/*
 * Builds bottom-anchored overlays from layout resources: setRebuildPop inflates a layout into a
 * full-screen, focusable PopupWindow, and setAllDialog inflates one into a styled Dialog pinned
 * full-width to the bottom. Each call overwrites a static field, so the back-key and click
 * listeners dismiss whichever popup or dialog was created last. Both methods return the inflated
 * content so callers can wire their own widgets.
 */
package com.ralronix.qdgj.Tools.Popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralronix.qdgj.R;

public class ToolPopup {
    /**
     * Holds only the latest popup from setRebuildPop; an earlier popup that is still showing loses
     * this reference.
     */
    public static PopupWindow mBottomPop;
    public static Dialog mBottomDialog;

    /**
     * 显示底部 以及完全从底部布局
     *
     * @param context
     * @param ResId      popup布局
     * @param ThisViewId 父布局View
     */
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public static View setRebuildPop(Context context, @LayoutRes int ResId, @LayoutRes int ThisViewId) {
        View mPopupWindowView = LayoutInflater.from(context).inflate(ResId, null);
        // MATCH_PARENT for width and height, and true makes the popup focusable so key
        // events reach its content view.
        mBottomPop = new PopupWindow(mPopupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        // With clipping disabled, the popup may draw beyond the screen area, such as under system
        // bars.
        mBottomPop.setClippingEnabled(false);
        mBottomPop.setContentView(mPopupWindowView);
        // This freshly inflated view serves only as the parent argument to showAtLocation below.
        View view = LayoutInflater.from(context).inflate(ThisViewId, null);
        mPopupWindowView.setFocusable(true);
        mBottomPop.setTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        mPopupWindowView.setFocusableInTouchMode(true);
        mPopupWindowView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mBottomPop != null) {
                    mBottomPop.dismiss();
                }
                // Returning false leaves the key event unconsumed, so other handlers still receive
                // it.
                return false;
            }
        });
        // Together with adjust-resize, this lets the soft keyboard appear and shrink the popup
        // instead of covering its input fields.
        mBottomPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mBottomPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBottomPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return mPopupWindowView;
    }

    /**
     * 显示底部 以及完全从底部布局
     *
     * @param context
     * @param ResId      dialog布局
     * @param ThisViewId 未使用
     */
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public static View setAllDialog(Context context, @LayoutRes int ResId, @LayoutRes int ThisViewId) {
        View mDialogView = LayoutInflater.from(context).inflate(ResId, null);
        mBottomDialog = new Dialog(context, R.style.dialogstyle);
        mBottomDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its content and layout attributes are set, and the changes
        // take effect through setAttributes below.
        mBottomDialog.show();
        Window window = mBottomDialog.getWindow();
        window.setContentView(mDialogView);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zero decor padding and a transparent background let the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wl);
        mDialogView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mBottomDialog != null) {
                    Log.i("onKey", "--------------");
                    mBottomDialog.dismiss();
                }
                return false;
            }
        });
        // Layouts without lin_pop_type make findViewById return null, and the resulting exception
        // is swallowed, so those dialogs close only by back key or an outside touch.
        try {
            LinearLayout lin_pop_type = mDialogView.findViewById(R.id.lin_pop_type);
            lin_pop_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
        return mDialogView;
    }
}
