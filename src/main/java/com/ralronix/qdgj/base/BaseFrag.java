/*
 * Fragment counterpart of BaseAct: onCreateView inflates, binds, then runs initView and initData.
 * Replies from getdata are posted through a main-thread Handler and dropped once the fragment has
 * no activity. The loading dialog only closes itself here, and the view binding is released in
 * onDetach.
 */
package com.ralronix.qdgj.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralronix.qdgj.R;
import com.ralronix.qdgj.appManager.MyApp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fragment 的基类。onCreateView：加载 getLayoutId()，绑定控件，initView，initData。
 * getdata(tag) 发出 MyApp.call，回复在主线程交给 stringResulit(tag, body)（只在 fragment 还附着在页面上时）。
 */
public abstract class BaseFrag extends Fragment {
    private Unbinder mBinder;
    private AlertDialog alertDialog;
    /**
     * Posting here works even after the fragment is detached, when there is no activity to call
     * runOnUiThread on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before initView and initData, so both can use the annotated fields.
        mBinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    /**
     * Optional hook; the default does nothing.
     */
    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected abstract void initData();

    public abstract void startActivity(Class<?> cls);

    /**
     * 回复的 tag 与 getdata 的参数相同，body 为回复内容
     */
    public void stringResulit(String tag, String body) {

    }

    /**
     * 显示加载中的对话框
     */
    public void showLoadingDialog() {
        // Needs an attached activity for the dialog's window.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialog).create();
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);

        LinearLayout lin_diassd = alertDialog.findViewById(R.id.lin_diassd);
        lin_diassd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike BaseAct, tapping only closes the dialog and the page stays open.
                dismissLoadingDialog();
            }
        });
        TextView textView = alertDialog.findViewById(R.id.text_Context);
        textView.setText("");
    }

    /**
     * 让加载中的对话框消失
     */
    public void dismissLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void ShowCenterPureTextToast(Context context, String toast_text) {
        Toast toast = Toast.makeText(context, toast_text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void getdata(final String tag) {
        // MyApp.call must be freshly prepared, since an OkHttp Call can be enqueued only once.
        MyApp.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    failed(e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getActivity() returns null after detach, so replies arriving then are
                        // dropped.
                        if (getActivity() != null) {
                            stringResulit(tag, body);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same rule as BaseAct: timeouts and refused connections get a toast, and any other
     * error only closes the dialog.
     */
    private void failed(final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                dismissLoadingDialog();
                if (e instanceof SocketTimeoutException) {
                    ShowCenterPureTextToast(getActivity(), "网络连接超时,请稍后重试");
                }
                if (e instanceof ConnectException) {
                    ShowCenterPureTextToast(getActivity(), "网络连接异常，请稍后重试");
                }
            }
        });
    }

    /**
     * 子类在 onDestroy 里 super 之后还会用到控件，所以到这里才解绑。
     */
    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoadingDialog();
        if (mBinder != null) {
            mBinder.unbind();
            // Clearing the field keeps a second onDetach from unbinding again, which ButterKnife
            // refuses with an exception.
            mBinder = null;
        }
    }
}
