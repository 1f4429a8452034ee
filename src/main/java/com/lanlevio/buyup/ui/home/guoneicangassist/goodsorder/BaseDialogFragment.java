/*
 * Base for dialogs built from a layout resource: onCreateView applies isCancel() through
 * setCancelable, inflates getLayoutRes() without attaching it to the container, and passes the
 * view to bindView before returning it.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗的基类：子类给出布局 getLayoutRes()，在 bindView() 里绑定控件；isCancel() 决定点外面或返回键能否关闭
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    /** 默认可以取消 */
    protected boolean isCancel() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(isCancel());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    public void show(FragmentManager manager) {
        // The tag is the concrete subclass's simple name, so every dialog of one class is added
        // under the same tag.
        show(manager, getClass().getSimpleName());
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
