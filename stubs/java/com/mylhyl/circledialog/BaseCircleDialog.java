// Replacement for CircleDialog: the DialogFragment base the app extends and the builder shows; the subclass
// gives the content view, this class sets the window gravity, width share, animation and cancel rules.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Shows the view that a subclass builds from createView with no title. In onStart, once the dialog
 * and its window exist, it applies the stored outside-touch rule, a transparent background, the
 * gravity, the width as a share of the screen (0.9 × 1080 px gives 972 px) and any nonzero
 * animation style.
 */
public abstract class BaseCircleDialog extends DialogFragment {
    private int gravity = Gravity.CENTER;
    private float width = 0.9f;
    private boolean canceledOnTouchOutside = true;
    int animStyle;

    public BaseCircleDialog() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
        window.setAttributes(lp);
        if (animStyle != 0) window.setWindowAnimations(animStyle);
    }

    /** false: 返回键不能关闭 */
    public void setCanceledBack(boolean cancel) {
        setCancelable(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** 宽度占屏幕宽度的比例, 0~1 */
    public void setWidth(float width) {
        this.width = width;
    }
}
