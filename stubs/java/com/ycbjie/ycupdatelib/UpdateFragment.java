// Replacement for ycupdatelib: an update dialog showing the description it is given; "update" downloads the apk
// to UpdateUtils.APP_UPDATE_DOWN_APK_PATH with progress and then asks the system to install it.
// A forced update cannot be cancelled or dismissed.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateFragment extends DialogFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView progressText;
    private ProgressBar progressBar;
    private Button updateButton;

    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl, String apkName,
                                    String desc, String packageName) {
        Bundle args = new Bundle();
        args.putBoolean("isForceUpdate", isForceUpdate);
        args.putString("apkUrl", apkUrl);
        args.putString("apkName", apkName);
        args.putString("desc", desc);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        fragment.setCancelable(!isForceUpdate);
        fragment.show(activity.getSupportFragmentManager(), "UpdateFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        final Bundle args = requireArguments();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("發現新版本");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView desc = new TextView(context);
        desc.setText(args.getString("desc"));
        desc.setPadding(0, pad, 0, pad);
        root.addView(desc);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        progressText = new TextView(context);
        root.addView(progressText);
        LinearLayout buttons = new LinearLayout(context);
        if (!args.getBoolean("isForceUpdate")) {
            Button cancel = new Button(context);
            cancel.setText("以後再說");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        updateButton = new Button(context);
        updateButton.setText("立即更新");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(args.getString("apkUrl"), args.getString("apkName"));
            }
        });
        buttons.addView(updateButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private void download(final String apkUrl, String apkName) {
        updateButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText("下載中 0%");
        final File file = new File(new File(Environment.getExternalStorageDirectory(), UpdateUtils.APP_UPDATE_DOWN_APK_PATH), apkName + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    long total = conn.getContentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) progress((int) (done * 100 / total), null);
                        }
                    }
                    progress(100, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    progress(-1, null);
                }
            }
        }).start();
    }

    private void progress(final int percent, final File apk) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;
                if (percent < 0) {
                    progressText.setText("下載失敗");
                    updateButton.setEnabled(true);
                    return;
                }
                progressBar.setProgress(percent);
                progressText.setText(apk == null ? "下載中 " + percent + "%" : "下載完成");
                if (apk != null) install(apk);
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (RuntimeException e) { // 没有可安装的程序
            progressText.setText("下載完成: " + apk.getAbsolutePath());
        }
    }
}
