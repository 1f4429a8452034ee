/*
 * Shows the start-up advertisement dialog: from the StartTipBean list in the "data" argument it
 * takes the first bean whose Tipsenable is 1 and fills title, text, image and detail button from
 * it. bindView picks the bean and wires the views; onClick uses the same bean to open its detail
 * page in H5OnClickUrlAdvertisementActivity, then closes the dialog.
 */
package com.lanlevio.buyup.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.StartTipBean;
import com.lanlevio.buyup.ui.browser.H5OnClickUrlAdvertisementActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.BaseDialogFragment;

import java.util.List;

/**
 * 开机广告图（Start_Tips.xml）：参数 "data" 是全部 StartTipBean，显示正在启用（Tipsenable 为 1）的那一个；
 * 有详细页时可点开
 */
public class NormalStartTipDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * First enabled bean, or null when none is enabled; shared by bindView and onClick.
     */
    private StartTipBean startTipBean;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_normal_start_tip;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(View view) {
        List<StartTipBean> startTipBeanList = (List<StartTipBean>) getArguments().getSerializable("data");
        // Only the first match counts; later beans with Tipsenable 1 are ignored.
        for (StartTipBean tipBean : startTipBeanList) {
            if (tipBean.getTipsenable() == 1) {
                startTipBean = tipBean;
                break;
            }
        }
        TextView tvTitle = view.findViewById(R.id.dialog_start_tip_tv_title);
        TextView tvContent = view.findViewById(R.id.dialog_start_tip_tv_content);
        ImageView imageView = view.findViewById(R.id.dialog_start_tip_iv_image);
        Button btnDetail = view.findViewById(R.id.dialog_start_tip_btn_detail);
        // Listeners are attached before the null check, so the buttons still close the dialog when
        // no bean is enabled and the layout's default texts remain.
        view.findViewById(R.id.dialog_start_tip_btn_close).setOnClickListener(this);
        btnDetail.setOnClickListener(this);
        if (startTipBean == null) {
            return;
        }
        tvTitle.setText(startTipBean.getTipstitle());
        tvContent.setText(startTipBean.getTipcontent());
        // Without an image URL the image is hidden and gets no click listener.
        if (StringUtils.isEmpty(startTipBean.getTipimage())) {
            imageView.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(startTipBean.getTipimage()).placeholder(R.drawable.icon_loading_placeholder).into(imageView);
            imageView.setOnClickListener(this);
        }
        // With no detail page the button is hidden; a tap on the image then only dismisses.
        if (StringUtils.isEmpty(startTipBean.getTipdetailpage())) {
            btnDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the close button, meaning the detail button or the image, opens the
        // page when one exists; e.g. an image tap with an empty tipdetailpage just dismisses.
        if (v.getId() != R.id.dialog_start_tip_btn_close && startTipBean != null
                && !StringUtils.isEmpty(startTipBean.getTipdetailpage())) {
            //打开广告的详细页
            Intent intent = new Intent(getActivity(), H5OnClickUrlAdvertisementActivity.class);
            intent.putExtra("advertisementh5Url", startTipBean.getTipdetailpage());
            startActivity(intent);
        }
        // Runs on every click, so the dialog closes whether or not a page was opened.
        dismissDialog();
    }
}
