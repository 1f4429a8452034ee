package com.lanlevio.buyup.ui.me;

import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.BaseDialogFragment;

/**
 * 条款类弹窗（网页内容）的基类
 */
public abstract class BaseLicenceDialogFragment extends BaseDialogFragment {
}
