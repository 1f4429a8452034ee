/*
 * Two helpers build and immediately show CircleDialog dialogs for a FragmentActivity, returning
 * the shown DialogFragment so the caller can dismiss it later.
 */
package com.lanlevio.buyup.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;

public class CircleDialogProduct  {

    /**
     * Message dialog with one confirm button whose null listener just closes it; touching outside
     * does not dismiss it.
     */
    public DialogFragment createOneDialogShow(final FragmentActivity activity, String text) {
        return new CircleDialog.Builder(activity)
                .setCanceledOnTouchOutside(false)
                .setText(text)
                .setPositive("确定", null)
                .show();
    }

    /**
     * Progress dialog showing the text with a bar of height 30 drawn from bg_progress_s; it stays
     * cancelable, but not by touching outside.
     */
    public DialogFragment createTwoDialogShow(final FragmentActivity activity, String text) {
        return new CircleDialog.Builder(activity)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setProgressHeight(30)
                .setProgressStyle(1)
                .setProgressText(text)
                .setProgressDrawable(R.drawable.bg_progress_s)
                .show();
    }

}
