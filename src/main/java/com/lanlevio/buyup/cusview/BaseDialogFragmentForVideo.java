/*
 * Dialog fragment base that widens its dialog window to the parent's full width, while the height
 * still wraps the content.
 */
package com.lanlevio.buyup.cusview;

import android.view.ViewGroup;
import android.view.Window;

import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.BaseDialogFragment;

/**
 * 播放视频的弹窗基类：弹窗宽度铺满屏幕
 */
public abstract class BaseDialogFragmentForVideo extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can return null, and in that case the layout change is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
