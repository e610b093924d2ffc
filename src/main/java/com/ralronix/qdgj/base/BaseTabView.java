/*
 * Base activity for tab screens. In onCreate it configures the window, inflates the subclass
 * layout, and binds ButterKnife through the overridden setContentView. It then registers the
 * page-state listener, records itself in ActivityCollector, and calls findViews before initData.
 * onStart wires the toolbar's back area, and onDestroy undoes the registrations. The loading
 * dialog helpers share static dialog fields. getdata enqueues MyApp.call and hands the raw body to
 * stringResulit on the UI thread, where subclasses handle it.
 */
package com.ralronix.qdgj.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.Tools.actManage.ActivityCollector;
import com.ralronix.qdgj.Tools.actManage.ScreenAdapterUtil;
import com.ralronix.qdgj.Tools.pagestate.MyPageListener;
import com.ralronix.qdgj.Tools.pagestate.MyPageManager;
import com.ralronix.qdgj.Tools.status.StatusBarCompat;
import com.ralronix.qdgj.appManager.MyApp;
import com.ralronix.qdgj.utils.Tools;
import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.parfoismeng.slidebacklib.callback.SlideCallBack;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Subclasses supply the layout id, findViews, initData and startActivity(Class), and may override
 * the stringResulit and doNetRefresh hooks.
 */
public abstract class BaseTabView extends AppCompatActivity {
    protected Unbinder mBinder;
    /**
     * Static, so every instance shares one reference; each showLoadingDialog call replaces it, and
     * dismissLoadingDialog acts only on the most recently created dialog.
     */
    public static AlertDialog alertDialog;
    /**
     * Within this class it is only read, by dismissKou.
     */
    public static AlertDialog alertJian;

    /**
     * Holds the tap area of the most recent loading dialog, reassigned on each show call.
     */
    public static LinearLayout lin_diassd;
    private Toolbar toolbar_tab;

    /**
     * A missing setting reads as 0, so false; any nonzero value counts as full screen.
     */
    public boolean isFullScreen() {
        return Settings.Global.getInt(getContentResolver(), getFullScreenSettingName(), 0) != 0;
    }

    /**
     * Brand matching ignores case, so "Xiaomi" yields force_fsg_nav_bar; an empty or unlisted
     * brand falls back to navigationbar_is_min, the same as HUAWEI.
     */
    public static String getFullScreenSettingName() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }

    }

    public int getBottomHeight(Context context){
        // Looks up the platform dimen by name; the pixel size is fetched twice, once for the log
        // and once for the result.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        Log.i("height = ", context.getResources().getDimensionPixelSize(resourceId) + "----");
        return context.getResources().getDimensionPixelSize(resourceId);
    }



    /**
     * Returns {status bar visible, navigation bar visible}; a null window gives {false, false}.
     */
    public static boolean[] isSystemUiVisible(Window window) {
        boolean[] rtn = {false, false};
        if (window == null) return rtn;
        final WindowManager.LayoutParams attrs = window.getAttributes();
        if (attrs != null) {
            // Index 0 is true only when FLAG_FULLSCREEN is not set on the window.
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                rtn[0] = false;
            } else {
                rtn[0] = true;
            }
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // ORs the window's requested flags with the decor view's aggregated flags, so a hide
            // request from either source counts.
            int systemUi = attrs.systemUiVisibility | decorView.getWindowSystemUiVisibility();
            // The navigation bar counts as visible only when it is not hidden and the window draws
            // system bar backgrounds.
            if ((systemUi & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 && (attrs.flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0) {
                rtn[1] = true;
            } else {
                rtn[1] = false;
            }
        }
        // Each inset is read from a private decor-view field by reflection; if the field is absent
        // or unreadable, the exception is logged and the value stays 0.
        View view = window.getDecorView();
        Class clazz = view.getClass();
        int bottomInset = 0;
        try {
            Field f = clazz.getDeclaredField("mLastBottomInset");
            f.setAccessible(true);
            bottomInset = f.getInt(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int rightInset = 0;
        try {
            Field f = clazz.getDeclaredField("mLastRightInset");
            f.setAccessible(true);
            rightInset = f.getInt(view);
        } catch (Exception e) {
            e.printStackTrace();
        }


        int leftInset = 0;
        try {
            Field f = clazz.getDeclaredField("mLastLeftInset");
            f.setAccessible(true);
            leftInset = f.getInt(view);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A side navigation bar in landscape reports a right or left inset instead. For example,
        // bottom 0 and right 126 gives bottomInset 126; right is preferred over left.
        if (bottomInset == 0 && rightInset > 0) {
            bottomInset = rightInset;
        } else if (bottomInset == 0 && leftInset > 0) {
            bottomInset = leftInset;
        }
        // A zero inset overrides the flags: with all three insets 0, index 1 becomes false even if
        // the flags said visible.
        rtn[1] = rtn[1] && bottomInset > 0;
        return rtn;
    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan rather than resize, so the soft keyboard shifts the window instead of shrinking the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // An instance relaunched with BROUGHT_TO_FRONT finishes before any layout or registration,
        // so mBinder stays null; onDestroy guards for that.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Inflates with no parent and passes through the overridden setContentView(View), so
        // ButterKnife is bound before init and findViews run.
        setContentView(LayoutInflater.from(this).inflate(getContentViewId(), null, false));
        init();
        StatusBarCompat.changeToLightStatusBar(this);
        // A failure while setting the status bar colour is swallowed so creation continues.
        try {
            StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FF5427BD"));
        } catch (Exception e) {

        }
        Log.d("BaseActivity", getClass().getSimpleName());
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);

        // findViews runs before initData so subclass data loading can use views that are already
        // looked up.
        findViews();
        ScreenAdapterUtil.hasNotchScreen(this);
        initData();

        // Any slide callback finishes the activity regardless of percent; the onSlideBack callback
        // does nothing. It is unregistered in onDestroy.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void init() {
        // Replaces the app-wide MyApp.pageStateManager on every creation, so the most recently
        // created activity owns it.
        MyApp.pageStateManager = MyPageManager.init(this, new MyPageListener() {
            @Override
            public void onEmtptyViewClicked(View v) {
                super.onEmtptyViewClicked(v);
                NetworkInfo mNetworkInfo;
                ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                // Retries through doNetRefresh only when an active network is available; otherwise
                // it only shows a toast asking to check the network.
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    doNetRefresh();
                } else {
                    Toast.makeText(BaseTabView.this, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onReallyRetry() {

            }
        });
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

    protected boolean isShowBacking() {
        return true;
    }

    /**
     * All three overloads bind after the superclass sets the content, since the bound views must
     * already exist.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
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
        // Runs on every start; if the layout has toolbar_all, its lin_back area finishes the
        // activity.
        toolbar_tab = findViewById(R.id.toolbar_all);
        if (toolbar_tab != null) {
            LinearLayout lin_back = toolbar_tab.findViewById(R.id.lin_back);

            lin_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }


    }

    /**
     * 设置Toolbar高度
     *
     * @param height
     * @param toolbar
     */
    protected void setToolbarHeight(int height, Toolbar toolbar) {
        // Replaces the toolbar's layout params with full width and the given pixel height.
        Toolbar.LayoutParams p = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, height);
        toolbar.setLayoutParams(p);
    }

    /**
     * 显示加载中的对话框
     */
    public void showLoadingDialog() {
        // Each call builds a new dialog and overwrites the static reference. It is not cancelable,
        // and the key listener swallows back and search.
        alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes KEYCODE_SEARCH and KEYCODE_BACK, so neither closes the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        // Content is set after show(), since AlertDialog installs its own layout when first shown
        // and would replace one set earlier.
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);

        lin_diassd = alertDialog.findViewById(R.id.lin_diassd);

        // With back consumed and outside touches ignored, tapping this area is the user's way out:
        // it dismisses the dialog and finishes the activity.
        lin_diassd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissLoadingDialog();
                finish();
            }
        });

        TextView textView = alertDialog.findViewById(R.id.text_Context);
        // Clears the message text so the dialog shows no message.
        textView.setText("");
    }


    /**
     * Same as showLoadingDialog, except the message text is the given string.
     */
    public void showLoadingDialogText(String text) {
        alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            }
        });

        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);


        lin_diassd = alertDialog.findViewById(R.id.lin_diassd);
        lin_diassd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissLoadingDialog();
                finish();
            }
        });
        TextView textView = alertDialog.findViewById(R.id.text_Context);
        textView.setText(text);

    }

    /**
     * 让加载中的对话框消失
     */
    public void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void dismissKou() {
        if (alertJian != null && alertJian.isShowing()) {
            alertJian.dismiss();
        }
    }
    /**
     * Receives the tag and raw response body from getdata on the UI thread; empty here, for
     * subclasses to override.
     */
    public void stringResulit(String tag, String body) {

    }

    public void onpause() {

    }

    @Override
    protected void onDestroy() {
        // Exceptions from SlideBack.unregister are ignored so teardown continues.
        try {
            SlideBack.unregister(this);
        } catch (Exception e) {
        }

        // Unbinds only if a binding was made.
        if (null != mBinder) mBinder.unbind();

        super.onDestroy();
        // Removed after super.onDestroy, mirroring addActivity in onCreate.
        ActivityCollector.removeActivity(this);

    }


    public boolean isActivitySlideBack() {
        return true;
    }

    private void doNet() {

    }

    public void doNetRefresh() {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    public void ShowCenterPureTextToast(Context context, String toast_text) {
        // Short toast placed at the screen centre with no offset.
        Toast toast = Toast.makeText(context, toast_text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * With no available network, nothing is sent and no callback runs; tag only labels the result
     * passed to stringResulit.
     */
    public void getdata(final String tag) {
        NetworkInfo mNetworkInfo;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            MyApp.call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    Log.i("errorErroe", "" + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            if (e instanceof SocketTimeoutException) {
                                ShowCenterPureTextToast(BaseTabView.this, "网络连接超时,请稍后重试");
                            }

                            if (e instanceof ConnectException) {
                                ShowCenterPureTextToast(BaseTabView.this, "网络连接异常，请稍后重试");

                            }
                        }
                    });


                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the body on the background thread whatever the HTTP status;
                    // this path does not dismiss the loading dialog, leaving that to
                    // stringResulit.
                    final String body = response.body().string();
                    Tools.i(tag, body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stringResulit(tag, body);
                        }
                    });
                }

            });
        }

    }

}
