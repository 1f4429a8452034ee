/*
 * Shows a dialog with text from the content argument and one confirm button. A tap on the button
 * calls the optional listener and then dismisses the dialog. The layout and the isCancel value of
 * false are handed to the base dialog through overrides.
 */
package com.lanlevio.buyup.ui.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.BaseDialogFragment;

//自定义提示对话框
public class MyAlertDialog extends BaseDialogFragment implements View.OnClickListener {
    private MyAlertDialogOnClickListener myAlertDialogOnClickListener;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_alert;
    }


    @Override
    public void bindView(View view) {

        TextView textViewContent = view.findViewById(R.id.dialog_alert_text_view_content);
        Button buttonConfirm = view.findViewById(R.id.dialog_alert_button_confirm);
        buttonConfirm.setOnClickListener(this);
        Bundle bundle = getArguments();
        // With no arguments, the text view keeps whatever the layout gives it.
        if (bundle != null) {
            textViewContent.setText(bundle.getString("content"));


        }

    }


    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // The listener is optional; with none set, a tap only dismisses the dialog.
        if (this.myAlertDialogOnClickListener != null) {
            this.myAlertDialogOnClickListener.onMyAlertDialogClick();
        }

        dismissDialog();
    }

    public MyAlertDialogOnClickListener getMyAlertDialogOnClickListener() {
        return myAlertDialogOnClickListener;
    }

    public void setMyAlertDialogOnClickListener(MyAlertDialogOnClickListener myAlertDialogOnClickListener) {
        this.myAlertDialogOnClickListener = myAlertDialogOnClickListener;
    }

    public interface MyAlertDialogOnClickListener {
        void onMyAlertDialogClick();
    }
}
