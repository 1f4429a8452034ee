/*
 * The steps run in a fixed order. initView binds the views and the submit listener. initData then
 * takes the host MergePublicInternationalActivity and fills every text from it and from the
 * optional remark and amountFreight arguments. On submit, saveOrder merges the shared form fields
 * with those from putOrderFields and sends them through NetDataLoader. A successful save opens
 * OrderPublicActivity and finishes the merge activity. Subclasses supply their site's values from
 * state kept on the host activity, so they work only once that activity holds the merge data and
 * the chosen site.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.Merge_nametel_Data;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.SaveMergeOrderResult;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderFragmentStatePagerAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.utils.GoodsArrayToJsonString;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 國際輔助-合併貨物(海外倉)各取货方式订单保存页面的公用部份：显示站点、收件人、包裹和运费，
 * 选择付款方式（预付/到付，按站点是否允许）后提交订单；子类提供站点和订单类型
 */
public abstract class OrderSaveBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in initData, so every getter that reads it, subclass overrides included, works only
     * after initData has run.
     */
    protected MergePublicInternationalActivity mergePublicInternationalActivity;
    private TextView tvSite, tvConsignee, tvParcels, tvAmountFreight;
    private RadioButton rbPrepaid, rbCollect;
    private Button btnSubmit;

    /** 标题 */
    protected abstract String getOrderTitle();

    /** 订单类型 OrderClassify.OUT_SEA_* */
    protected abstract String getPsorzq();

    /** 所选站点（快递）名称 */
    protected abstract String getExptype();

    /**
     * Returns '1' when the site allows prepaid; any other value, null included, disables the
     * prepaid option.
     */
    protected abstract String getAllowprepaid();

    /**
     * Returns '1' when the site allows collect; any other value, null included, disables the
     * collect option.
     */
    protected abstract String getAllowcollect();

    /** 站点另外要提交的资料（地区、地址等） */
    protected abstract void putOrderFields(Map<String, String> fields);

    /** 收件人姓名、电话：自取时为填写的姓名电话 */
    protected String getConsignee() {
        // Subclasses may override this. By default the name and telephone come from the name and
        // telephone page, or are empty when no such data is stored on the activity.
        Merge_nametel_Data merge_nametel_data = mergePublicInternationalActivity.getMerge_nametel_data();
        return merge_nametel_data == null ? "" : merge_nametel_data.getName();
    }

    protected String getTel() {
        Merge_nametel_Data merge_nametel_data = mergePublicInternationalActivity.getMerge_nametel_data();
        return merge_nametel_data == null ? "" : merge_nametel_data.getTel();
    }

    /** 站点显示的文字 */
    protected String getSiteDescription() {
        // Defaults to the bare site name; subclasses may add more text.
        return getExptype();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Only the submit button gets a listener; the radio buttons are read when submitting.
        View view = inflater.inflate(R.layout.fragment_order_save_from_site, null);
        tvSite = view.findViewById(R.id.fragment_order_save_from_site_tv_site);
        tvConsignee = view.findViewById(R.id.fragment_order_save_from_site_tv_consignee);
        tvParcels = view.findViewById(R.id.fragment_order_save_from_site_tv_parcels);
        tvAmountFreight = view.findViewById(R.id.fragment_order_save_from_site_tv_amount_freight);
        rbPrepaid = view.findViewById(R.id.fragment_order_save_from_site_rb_prepaid);
        rbCollect = view.findViewById(R.id.fragment_order_save_from_site_rb_collect);
        btnSubmit = view.findViewById(R.id.fragment_order_save_from_site_button_submit);
        btnSubmit.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        // Must come first, because every getter used below, subclass ones included, reads this
        // field.
        mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
        mergePublicInternationalActivity.setMainTitle(getOrderTitle());

        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        tvSite.setText(getSiteDescription());
        tvConsignee.setText("收件人：" + getConsignee() + "  " + getTel());
        // remark and amountFreight are optional arguments; when there are no arguments at all,
        // both count as missing.
        String remark = getArguments() == null ? null : getArguments().getString("remark");
        // Example: 3 items with realtgw 12.5 give '合併包裹：3 件，12.5 LB'. The remark line is added
        // only when the remark is non-empty.
        tvParcels.setText("合併包裹：" + overseaMerge1SendData.getQuantity() + " 件，" + overseaMerge1SendData.getRealtgw() + " LB"
                + (remark == null || remark.equals("") ? "" : "\n備註：" + remark));
        String amountFreight = getArguments() == null ? null : getArguments().getString("amountFreight");
        if (amountFreight == null || amountFreight.equals("")) {//预先集运时还没有费用明细
            tvAmountFreight.setText("運費：貨物到港計重後計算");
        } else {
            tvAmountFreight.setText("運費合計：" + amountFreight + " HKD");
        }

        //站点允许的付款方式
        rbPrepaid.setEnabled("1".equals(getAllowprepaid()));
        rbCollect.setEnabled("1".equals(getAllowcollect()));
        // Prepaid is preferred when both are allowed. For example, allowprepaid '0' with
        // allowcollect '1' checks collect. When neither is allowed, nothing is checked and submit
        // stops with a toast.
        if (rbPrepaid.isEnabled()) {
            rbPrepaid.setChecked(true);
        } else if (rbCollect.isEnabled()) {
            rbCollect.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_order_save_from_site_button_submit) {
            // Submitting is blocked until one payment option is checked.
            if (!rbPrepaid.isChecked() && !rbCollect.isChecked()) {
                Toast.makeText(mergePublicInternationalActivity, "請選擇付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            saveOrder();
        }
    }

    /**
     * 提交订单
     */
    private void saveOrder() {
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        Map<String, String> fields = new HashMap<>();
        // The shared fields are put first and putOrderFields runs last, so a subclass that puts
        // one of these keys replaces the shared value.
        fields.put("psorzq", getPsorzq());
        fields.put("exptype", getExptype());
        fields.put("shipping", mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping());//預先集運 / 正式集運
        // jsonstr carries the merged items as one JSON string built from the merge list.
        fields.put("jsonstr", GoodsArrayToJsonString.arrayToJsonString(overseaMerge1SendData.getMergeList()));
        fields.put("quantity", String.valueOf(overseaMerge1SendData.getQuantity()));
        fields.put("leijitgw", overseaMerge1SendData.getRealtgw());
        // Only two values are possible. When prepaid is not checked the order goes as collect, and
        // onClick has already ensured that collect is then checked.
        fields.put("payment", rbPrepaid.isChecked() ? "prepaid" : "collect");
        fields.put("consignee", getConsignee());
        fields.put("tel", getTel());
        fields.put("remark", getArguments() == null ? "" : getArguments().getString("remark"));
        fields.put("amountFreight", getArguments() == null ? "" : getArguments().getString("amountFreight"));
        putOrderFields(fields);
        for (Map.Entry<String, String> entry : fields.entrySet()) {//表单不能带 null
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }

        // Disabled while the request is in flight to stop a second submission. onError and onNext
        // enable it again; onCompleted does not.
        btnSubmit.setEnabled(false);
        new NetDataLoader(getContext()).saveOverseaMergeOrder(fields).subscribe(new Observer<SaveMergeOrderResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                btnSubmit.setEnabled(true);
                // UnknownHostException is reported as no network connection; any other error shows
                // its own message.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SaveMergeOrderResult saveMergeOrderResult) {
                btnSubmit.setEnabled(true);
                // Only a success value of '1' counts. Any other response shows the server message
                // and leaves the user on this page to submit again.
                if ("1".equals(saveMergeOrderResult.getSuccess())) {
                    //订单已保存：提示网单号，确定后进入国际集运订单（正式单直接去付款），结束合并货物
                    new CircleDialog.Builder(mergePublicInternationalActivity)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setText(saveMergeOrderResult.getMsg() + "\n網單號：" + saveMergeOrderResult.getWebordernum())
                            .setPositive("確定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog cannot be cancelled or dismissed from outside, so
                                    // this button is the only way on after a saved order.
                                    Intent intent = new Intent(mergePublicInternationalActivity, OrderPublicActivity.class);
                                    intent.putExtra("webOrderNum", saveMergeOrderResult.getWebordernum());
                                    intent.putExtra("paymentWay", rbPrepaid.isChecked() ? "預付" : "到付");
                                    intent.putExtra("areaselect", getPsorzq());
                                    // Any shipping option other than '預先集運' (advance
                                    // consolidation) opens the order as a formal one.
                                    intent.putExtra(OrderFragmentStatePagerAdapter.IS_FORMAL_ORDER, !"預先集運".equals(mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping()));
                                    startActivity(intent);
                                    // Finishing the host activity ends the whole merge flow, so it
                                    // is no longer there to return to from the order screen.
                                    mergePublicInternationalActivity.finish();
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(mergePublicInternationalActivity, saveMergeOrderResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
