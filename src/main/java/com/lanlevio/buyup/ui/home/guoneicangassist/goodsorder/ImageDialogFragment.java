package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

/**
 * 付款說明图片对话框（新付款流程 SubmitOrderFragmentForNew 用），内容与 ImageDialogFragment1 相同
 */
public class ImageDialogFragment extends ImageDialogFragment1 {
}
