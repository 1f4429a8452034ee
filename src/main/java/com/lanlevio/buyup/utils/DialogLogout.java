/*
 * Bottom-anchored logout confirmation dialog built on a circle-dialog base class. Confirming sets
 * the loginIsTrue29 flag to loginFalse, removes three cached keys and calls customerLogout on
 * QiYuKfLoginAndLogoutUtil. It then switches MainCenterActivity to its home tab when that is the
 * host, and closes. The other buttons only close the dialog.
 */
package com.lanlevio.buyup.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.ui.MainCenterActivity;

public class DialogLogout extends BaseCircleDialog implements View.OnClickListener {
    private Context context;
    /**
     * Back presses and outside taps cannot dismiss the dialog, so its buttons are the only way to
     * close it.
     */
    public static DialogLogout getInstance() {
        DialogLogout dialogLogout = new DialogLogout();
        dialogLogout.setCanceledBack(false);
        dialogLogout.setCanceledOnTouchOutside(false);
        dialogLogout.setGravity(Gravity.BOTTOM);
        dialogLogout.setWidth(1.0f);
        return dialogLogout;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        this.context = context;
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Listeners are attached here, after createView has produced the view that getView
        // returns.
        super.onActivityCreated(savedInstanceState);
        View viewById = getView();
        viewById.findViewById(R.id.but_cancle).setOnClickListener(this);
        viewById.findViewById(R.id.logout_ok).setOnClickListener(this);
        viewById.findViewById(R.id.logout_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_ok:
                // The flag is overwritten rather than removed, so later reads see loginFalse
                // instead of a default.
                CacheUtils.putString(UIUtils.getContext(), "loginIsTrue29", "loginFalse");
                CacheUtils.remove(UIUtils.getContext(), "jifennumber");
                CacheUtils.remove(UIUtils.getContext(), "xianjinquan");
                CacheUtils.remove(UIUtils.getContext(), "xml_version_code");
                QiYuKfLoginAndLogoutUtil.getInstance().customerLogout();
                FragmentActivity activity = getActivity();
                // Only MainCenterActivity has a home tab to switch to; any other host just has the
                // dialog closed.
                if (activity instanceof MainCenterActivity) {
                    ((MainCenterActivity) activity).performOnClickRadioHome();
                }
                dismiss();
                break;
            case R.id.logout_cancel:
                dismiss();
                break;
            // This also covers but_cancle, which has no case of its own.
            default:
                dismiss();
                break;
        }
    }
}
