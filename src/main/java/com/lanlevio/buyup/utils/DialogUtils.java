package com.lanlevio.buyup.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {
    private AlertDialog alertDialog;
    private Context context;

    /**
     * Builds a confirm and cancel dialog, both with null listeners so they only close it, and
     * shows it.
     */
    public DialogUtils(Context context, String msg) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("確定", null);
        builder.setNegativeButton("取消", null);
        alertDialog = builder.create();
        alertDialog.show();

    }

}
