/*
 * Shows an update dialog and, on request, downloads the new package and opens the installer.
 * Builder collects the URL, version name, force flag and notes. build() runs the constructor,
 * which fills the dialog and shows it at once. Tapping the update button runs download(), which
 * disables the button and fetches apkUrl on a background thread into update.apk in the cache dir.
 * The callbacks then return to the UI thread through runOnUiThread. On success they restore the
 * button and call install(); through failed() they restore it and show a toast. The activity,
 * dialog and button fields are shared by all these steps.
 */
package com.ralronix.qdgj.Tools.updata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralronix.qdgj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：弹框显示新版本和更新说明，点“立即更新”下载安装包并打开安装界面。
 * 强制更新时弹框不能取消，也没有“以后再说”。
 */
public class AppUpdateManager {
    private final Activity activity;
    private final String apkUrl;
    private final boolean force;
    /**
     * Kept as a field because the later-button listener and the download callback dismiss it.
     */
    private AlertDialog dialog;
    private TextView btnNow;

    private AppUpdateManager(Builder builder) {
        activity = builder.activity;
        apkUrl = builder.apkUrl;
        force = builder.updateForce;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null);
        TextView tvVersion = view.findViewById(R.id.tv_update_version);
        TextView tvContent = view.findViewById(R.id.tv_update_content);
        btnNow = view.findViewById(R.id.btn_update_now);
        TextView btnLater = view.findViewById(R.id.btn_update_later);

        tvVersion.setText("发现新版本：" + builder.newVerName);
        StringBuilder content = new StringBuilder();
        // Joins the notes with a newline only between entries, so {"a", "b"} shows a and b on two
        // lines; a null array throws here.
        for (String line : builder.updateContent) {
            if (content.length() > 0) {
                content.append("\n");
            }
            content.append(line);
        }
        tvContent.setText(content.toString());

        dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        if (force) {
            btnLater.setVisibility(View.GONE);
        } else {
            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        // show() runs inside the constructor, so build() must be called on the UI thread with an
        // activity that is still showing.
        dialog.show();
    }

    private void download() {
        // Disabling the button keeps a second tap from starting a parallel download into the same
        // file.
        btnNow.setEnabled(false);
        btnNow.setText("正在下载...");
        // A fixed name, so each download overwrites the previous file.
        final File apk = new File(activity.getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(apkUrl).build();
        // enqueue runs the call on OkHttp's threads, so every callback below must go through
        // runOnUiThread before touching views.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException so it takes the same failed() path
                    // as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(apk);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                        // Closing the response also closes the body stream read above.
                        response.close();
                    }
                } catch (IOException e) {
                    failed();
                    return;
                }
                // Reached only after the whole file is written; an IOException has already
                // returned through failed().
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnNow.setEnabled(true);
                        btnNow.setText("立即更新");
                        // In force mode the dialog stays open, so after leaving the installer the
                        // user can only tap update again.
                        if (!force) {
                            dialog.dismiss();
                        }
                        install(apk);
                    }
                });
            }
        });
    }

    /**
     * Called from OkHttp threads, so the reset runs on the UI thread; the dialog stays open for a
     * retry.
     */
    private void failed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnNow.setEnabled(true);
                btnNow.setText("立即更新");
                Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android 7 a file Uri cannot be passed to another app, so a FileProvider content Uri
        // is used with read access granted; the authority must match the provider declared for
        // this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.ralronix.qdgj.fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // This MIME type is what routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Every setter is optional and updateForce defaults to false, but the constructor needs a
     * non-null updateContent and download needs a usable apkUrl.
     */
    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String newVerName;
        private boolean updateForce;
        private String[] updateContent;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder newVerName(String newVerName) {
            this.newVerName = newVerName;
            return this;
        }

        public Builder updateForce(boolean updateForce) {
            this.updateForce = updateForce;
            return this;
        }

        public Builder updateContent(String[] updateContent) {
            this.updateContent = updateContent;
            return this;
        }

        /** 显示更新弹框 */
        public AppUpdateManager build() {
            return new AppUpdateManager(this);
        }
    }
}
