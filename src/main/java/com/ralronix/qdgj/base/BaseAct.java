/*
 * Base activity whose onCreate sets a fixed order: window mode, content view with ButterKnife
 * binding, the shared page-state manager, status bar, registration with ActivityCollector,
 * findViews, notch check, initData, then the slide-back gesture. Network replies come through
 * getdata and are delivered on the main thread unless the page has already been destroyed.
 * onDestroy sets that flag first, then dismisses the dialog, unregisters the gesture and unbinds
 * the views.
 */
package com.ralronix.qdgj.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.parfoismeng.slidebacklib.callback.SlideCallBack;
import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.actManage.ActivityCollector;
import com.ralronix.qdgj.Tools.actManage.ScreenAdapterUtil;
import com.ralronix.qdgj.Tools.pagestate.MyPageListener;
import com.ralronix.qdgj.Tools.pagestate.MyPageManager;
import com.ralronix.qdgj.Tools.status.StatusBarCompat;
import com.ralronix.qdgj.appManager.MyApp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 普通页面的基类。请求：HttpUtil 先把请求放进 MyApp.call，再 getdata(tag) 发出，
 * 回复在主线程交给 stringResulit(tag, body)。
 */
public abstract class BaseAct extends AppCompatActivity {
    protected Unbinder mBinder;
    /**
     * Only the most recent loading dialog is kept, so calling showLoadingDialog twice leaves the
     * earlier one unreachable from dismissLoadingDialog.
     */
    private AlertDialog alertDialog;
    /**
     * Written in onDestroy and read inside callbacks posted to the main thread, so both run on the
     * same thread.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans to keep the focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Goes through the overridden setContentView(View), so ButterKnife has bound the fields
        // before findViews and initData run.
        setContentView(LayoutInflater.from(this).inflate(getContentViewId(), null, false));
        // initData 里会调用 MyApp.pageStateManager.showContent()，所以要在它之前设置
        MyApp.pageStateManager = MyPageManager.init(this, new MyPageListener() {
            // Retry from the page-state view does nothing on these pages.
            @Override
            protected void onReallyRetry() {
            }
        });
        // Icons turn dark first, then the bar takes the subclass's colour from getStatusBarColor.
        StatusBarCompat.changeToLightStatusBar(this);
        StatusBarCompat.setStatusBarColor(this, getStatusBarColor());
        // Removed again at the end of onDestroy.
        ActivityCollector.addActivity(this);

        findViews();
        ScreenAdapterUtil.hasNotchScreen(this);
        initData();

        // A slide gesture finishes the page through onSlide; the registration is undone in
        // onDestroy.
        SlideBack.with(this).haveScroll(true)
                .callBack(new SlideBackCallBack() {
                    @Override
                    public void onSlideBack() {

                    }
                })
                .callBack(new SlideCallBack() {
                    @Override
                    public void onSlide(int percent) {
                        finish();
                    }
                }).register();
    }

    /** 状态栏颜色 */
    protected int getStatusBarColor() {
        // Subclasses override this; BaseLoginActBai returns white.
        return Color.parseColor("#FF5427BD");
    }

    protected abstract void findViews();

    /***
     * 设置页面的id
     * @return R.layout.XXX
     */
    public abstract int getContentViewId();

    /**
     * 初始化数据
     */
    public abstract void initData();

    public abstract void startActivity(Class<?> cls);

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Every overload rebinds, so annotated fields are bound whichever form a subclass uses.
        super.setContentView(layoutResID);
        mBinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mBinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mBinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 有标题栏的页面，返回键关闭页面
        View toolbar = findViewById(R.id.toolbar_all);
        // Pages without this toolbar skip it; a page that has toolbar_all must also have lin_back
        // inside it.
        if (toolbar != null) {
            toolbar.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 显示加载中的对话框
     */
    public void showLoadingDialog() {
        // Each call creates a new dialog and does not reuse the earlier one.
        alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 搜索键和返回键不关闭对话框
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // 自定义布局要在 show() 之后设置
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);

        // Tapping this area both closes the dialog and finishes the page.
        LinearLayout lin_diassd = alertDialog.findViewById(R.id.lin_diassd);
        lin_diassd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissLoadingDialog();
                finish();
            }
        });
        TextView textView = alertDialog.findViewById(R.id.text_Context);
        // The message view is cleared, so the dialog shows no text.
        textView.setText("");
    }

    /**
     * 让加载中的对话框消失
     */
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was shown or it is already gone.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 回复的 tag 与 getdata 的参数相同，body 为回复内容
     */
    public void stringResulit(String tag, String body) {

    }

    public void ShowCenterPureTextToast(Context context, String toast_text) {
        Toast toast = Toast.makeText(context, toast_text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 发出 MyApp.call（HttpUtil 刚准备好的请求），回复在主线程交给 stringResulit(tag, body)；
     * 页面销毁后到达的回复不再处理。
     */
    public void getdata(final String tag) {
        // An OkHttp Call can be enqueued only once, so each getdata must follow exactly one fresh
        // HttpUtil preparation.
        MyApp.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // string() reads the network, so it runs here on OkHttp's thread; the status
                    // code is not checked.
                    body = response.body().string();
                } catch (IOException e) {
                    failed(e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops replies that arrive after onDestroy, when the views are already
                        // unbound.
                        if (!destroyed) {
                            stringResulit(tag, body);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only timeouts and refused connections get a toast. Other IOExceptions just close the dialog,
     * and at most one toast shows because neither exception type is a subclass of the other.
     */
    private void failed(final IOException e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                dismissLoadingDialog();
                if (e instanceof SocketTimeoutException) {
                    ShowCenterPureTextToast(BaseAct.this, "网络连接超时,请稍后重试");
                }
                if (e instanceof ConnectException) {
                    ShowCenterPureTextToast(BaseAct.this, "网络连接异常，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Set first so replies already posted to the main thread but not yet run are dropped.
        destroyed = true;
        dismissLoadingDialog();
        try {
            // Any exception from unregistering is ignored so the rest of the teardown still runs.
            SlideBack.unregister(this);
        } catch (Exception e) {
        }
        if (mBinder != null) {
            mBinder.unbind();
        }
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
