/*
 * The last step of the merge flow: it shows the chosen courier or pickup point, takes the
 * consignee's name and phone, offers prepaid or collect where the entity allows, and posts the
 * order. Shared state comes from MergePublicActivity (courier, backup locker, address, merged
 * goods, business line) plus the areaselect, province and baoguandata arguments. initView picks
 * the entity, pre-fills the form and checks a payment option, which fires onCheckedChanged to show
 * the total from account. On submit, checkValue gates saveOrder, which builds the form map and
 * posts it to the URL from orderUrl; on success it opens OrderPublicActivity and finishes the
 * activity.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.data.OrderClassify;
import com.lanlevio.buyup.domain.MergeData;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.Merge_baoguan_data;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.rxretrofit.result.SaveMergeOrderResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational.CommunicationTypeEntity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 合併貨物-收件信息：填寫收件人姓名電話，選預付或到付並查看計費明細，然後提交集運訂單。
 * 與國際倉的 FillInNameTelephoneFragment 作用相同，數據取自 MergePublicActivity。
 */
public class FillInNameAndTelFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Tag used when this fragment is pushed onto MergePublicActivity's stack.
     */
    public static final String TAG = "FillInNameAndTelFragment";

    /**
     * Set in initView; every later method reads the flow state through it, so initView has to run
     * first.
     */
    private MergePublicActivity mergePublicActivity;
    /*地址方式：ps、mszq、sfzq、znzq(香港)，twps(台灣)，hwps(海外)，cnback(退貨)*/
    private String areaselect;
    /**
     * Its allow flags, fees and currencies drive the payment buttons, the shown total and the
     * posted payment fields.
     */
    private ServiceEconomicEntityResult.ServiceEconomicEntity entity;//選中的快遞或自取點

    private EditText etName, etTel, etTelAgain, etRemark;
    private RadioButton rbPrepaid, rbCollect;
    private TextView tvAccount;
    /**
     * Loading dialog for saveOrder; dismissLoading copes with it being null.
     */
    private AlertDialog alertDialog;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent, so layout params are set by hand to fill the container.
        View view = inflater.inflate(R.layout.fragment_fill_in_name_and_tel, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mergePublicActivity = (MergePublicActivity) getActivity();
        // Must be present, because orderUrl switches on it and a switch on a null String throws
        // NullPointerException.
        areaselect = getArguments().getString("areaselect");

        etName = view.findViewById(R.id.fragment_fill_in_name_and_tel_et_name);
        etTel = view.findViewById(R.id.fragment_fill_in_name_and_tel_et_tel);
        etTelAgain = view.findViewById(R.id.fragment_fill_in_name_and_tel_et_tel_again);
        etRemark = view.findViewById(R.id.fragment_fill_in_name_and_tel_et_remark);
        rbPrepaid = view.findViewById(R.id.fragment_fill_in_name_and_tel_rb_prepaid);
        rbCollect = view.findViewById(R.id.fragment_fill_in_name_and_tel_rb_collect);
        tvAccount = view.findViewById(R.id.fragment_fill_in_name_and_tel_tv_account);
        TextView tvExptype = view.findViewById(R.id.fragment_fill_in_name_and_tel_tv_exptype);
        LinearLayout llInReserve = view.findViewById(R.id.fragment_fill_in_name_and_tel_ll_in_reserve);
        TextView tvInReserve = view.findViewById(R.id.fragment_fill_in_name_and_tel_tv_in_reserve);
        RadioGroup rgPayment = view.findViewById(R.id.fragment_fill_in_name_and_tel_rg_payment);
        Button button = view.findViewById(R.id.fragment_fill_in_name_and_tel_button);

        //退貨的快遞選擇結果是另一個類，字段名相同，轉成同一個類來用
        if ("cnback".equals(areaselect)) {
            Gson gson = new Gson();
            // The Gson round trip copies values by matching JSON field names; fields the
            // return-goods item lacks stay null in the new entity.
            entity = gson.fromJson(gson.toJson(mergePublicActivity.getM3Express_gnth_DataItem()),
                    ServiceEconomicEntityResult.ServiceEconomicEntity.class);
        } else {
            entity = mergePublicActivity.getServiceEconomicEntity();
        }
        tvExptype.setText(entity.getExptype());

        //備用智能櫃，點擊返回重新選擇
        ServiceEconomicEntityResult.ServiceEconomicEntity beiyong = mergePublicActivity.getServiceEconomicEntity_beiyong();
        // The backup-locker row appears only for smart-locker pickup when a backup was chosen.
        if ("znzq".equals(areaselect) && beiyong != null) {
            llInReserve.setVisibility(View.VISIBLE);
            tvInReserve.setText(beiyong.getExptype());
            llInReserve.setOnClickListener(this);
        } else {
            llInReserve.setVisibility(View.GONE);
        }

        //派送的地址已有收件人，先帶出來
        AddressResult.AddressEntity addressEntity = mergePublicActivity.getAddressEntity();
        // Only delivery modes have an address to take the consignee from; the phone fills both
        // phone fields so the match check passes without retyping.
        if (isToAddress() && addressEntity != null) {
            etName.setText(addressEntity.getConsignee());
            etTel.setText(addressEntity.getTel());
            etTelAgain.setText(addressEntity.getTel());
        }

        // A flag of "1" enables each option. The listener is attached before the default is
        // checked so that setChecked fires onCheckedChanged and the total shows at once. Prepaid
        // wins when both are allowed; with neither allowed nothing is checked and checkValue
        // blocks the submit.
        rbPrepaid.setEnabled("1".equals(entity.getAllowprepaid()));
        rbCollect.setEnabled("1".equals(entity.getAllowcollect()));
        rgPayment.setOnCheckedChangeListener(this);
        if (rbPrepaid.isEnabled()) {
            rbPrepaid.setChecked(true);
        } else if (rbCollect.isEnabled()) {
            rbCollect.setChecked(true);
        }
        view.findViewById(R.id.fragment_fill_in_name_and_tel_tv_charge_detail).setOnClickListener(this);
        button.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData() {
        setMainTitleForThisFragment();
    }

    /**
     * Lets other code read which address mode this step was opened for.
     */
    public String getAreaselect() {
        return areaselect;
    }

    /**
     * 派送到地址(香港派送、台灣、海外)時才有已選的地址
     */
    private boolean isToAddress() {
        // cnback and the pickup modes are excluded, so for them no address is pre-filled or
        // posted.
        return "ps".equals(areaselect) || "twps".equals(areaselect) || "hwps".equals(areaselect);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows the total for the checked option followed by that option's currency, for example a
        // prepaid total of 60 shows "60" and the prepaid currency.
        boolean prepaid = checkedId == R.id.fragment_fill_in_name_and_tel_rb_prepaid;
        tvAccount.setText(account(entity, prepaid).toPlainString() + " "
                + (prepaid ? entity.getPrepaidcurrency() : entity.getCollectcurrency()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_fill_in_name_and_tel_tv_charge_detail) {
            // No detail is shown until a payment option is checked; the dialog type is 0 for
            // prepaid and 1 for collect.
            if (!rbPrepaid.isChecked() && !rbCollect.isChecked()) {
                return;
            }
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            chargeDetailDialogFragment.setArguments(chargeDetailArguments(entity, rbPrepaid.isChecked() ? 0 : 1));
            chargeDetailDialogFragment.show(getFragmentManager());
        } else if (v.getId() == R.id.fragment_fill_in_name_and_tel_ll_in_reserve) {
            //下面一頁就是備用櫃清單
            mergePublicActivity.onBackPressed();
        } else if (v.getId() == R.id.fragment_fill_in_name_and_tel_button) {
            if (checkValue()) {
                saveOrder();
            }
        }
    }

    /**
     * 依次檢查，只提示第一個不通過的
     */
    private boolean checkValue() {
        // Checks run in this order: name, phone, HK phone length, repeated phone, match, payment.
        // For the HK line only the length is tested, so any 8 characters pass.
        String tel = etTel.getText().toString();
        if (StringUtils.isEmpty(etName.getText().toString())) {
            UIUtils.showToastSafe("請輸入收件人姓名", getActivity());
            return false;
        }
        if (StringUtils.isEmpty(tel)) {
            UIUtils.showToastSafe("請輸入收件人電話", getActivity());
            return false;
        }
        if ("HK".equals(mergePublicActivity.getBusinessLine()) && tel.length() != 8) {
            Toast.makeText(mActivity, "電話號碼必須是8位數字", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(etTelAgain.getText().toString())) {
            UIUtils.showToastSafe("請再次輸入收件人電話", getActivity());
            return false;
        }
        if (!tel.equals(etTelAgain.getText().toString())) {
            UIUtils.showToastSafe("兩次輸入收件人電話不一樣", getActivity());
            return false;
        }
        if (!rbPrepaid.isChecked() && !rbCollect.isChecked()) {
            UIUtils.showToastSafe("請選擇付款方式", getActivity());
            return false;
        }
        return true;
    }

    /**
     * 按地址方式選訂單提交地址
     */
    private String orderUrl() {
        // Any value not listed, including ps and cnback, falls through to the delivery URL.
        switch (areaselect) {
            case "mszq":
                return OrderClassify.orderUrlMszq;
            case "sfzq":
                return OrderClassify.orderUrl_sfzq;
            case "znzq":
                return OrderClassify.orderUrlZnzq2;
            case "twps":
                return OrderClassify.orderUrlTwps;
            case "hwps":
                return OrderClassify.orderUrlhwps;
            default://ps、cnback
                return OrderClassify.orderUrlPs;
        }
    }

    private void saveOrder() {
        // Captured as final so the observer can choose where to go after success.
        final boolean prepaid = rbPrepaid.isChecked();
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        // Keys are the request's form keys; HashMap accepts null values, so getters returning null
        // are put as they are.
        Map<String, String> fields = new HashMap<>();
        fields.put("businessline", mergePublicActivity.getBusinessLine());
        fields.put("psorzq", areaselect);
        fields.put("warehouse", mergePublicActivity.getBranchRepositoryName());
        fields.put("exptype", entity.getExptype());
        fields.put("paymentmethod", prepaid ? "預付" : "到付");
        // The same total as tvAccount shows, sent as a plain decimal string with no exponent.
        fields.put("payment", account(entity, prepaid).toPlainString());
        fields.put("paymentcurrency", prepaid ? entity.getPrepaidcurrency() : entity.getCollectcurrency());
        fields.put("consignee", etName.getText().toString());
        fields.put("contel", etTel.getText().toString());
        fields.put("remark", etRemark.getText().toString());
        fields.put("goodssummary", mergePublicActivity.getGoodsSummary() == null ? "" : mergePublicActivity.getGoodsSummary());
        fields.put("realtgw", mgce.getRealtgw());
        fields.put("tqty", mgce.getQuantity());
        // Express numbers are joined with commas and no trailing comma, for example A1 and B2 give
        // "A1,B2".
        StringBuilder expressnums = new StringBuilder();
        for (MergeData.MergeList mergeList : mgce.getMergeList()) {
            expressnums.append(expressnums.length() == 0 ? "" : ",").append(mergeList.getExpressnum());
        }
        fields.put("expressnums", expressnums.toString());
        // The backup locker is sent only for smart-locker pickup, the same case in which its row
        // is shown.
        if (mergePublicActivity.getServiceEconomicEntity_beiyong() != null && "znzq".equals(areaselect)) {
            fields.put("exptype_beiyong", mergePublicActivity.getServiceEconomicEntity_beiyong().getExptype());
        }
        AddressResult.AddressEntity addressEntity = mergePublicActivity.getAddressEntity();
        // Delivery modes send the full address, cnback sends only the province from its arguments,
        // and pickup modes send no address fields.
        if (isToAddress() && addressEntity != null) {
            fields.put("addressid", addressEntity.getId());
            fields.put("conaddress", addressEntity.getAddress());
            fields.put("area1", addressEntity.getArea1());
            fields.put("area2", addressEntity.getArea2());
            fields.put("gsarea", addressEntity.getGsarea());
            fields.put("country", addressEntity.getCountry());
            fields.put("province", addressEntity.getProvince());
        } else if ("cnback".equals(areaselect)) {
            fields.put("province", getArguments().getString("province"));
        }
        //海外的報關資料
        Serializable baoguandata = getArguments().getSerializable("baoguandata");
        if (baoguandata instanceof CommunicationTypeEntity) {
            CommunicationTypeEntity data = (CommunicationTypeEntity) baoguandata;
            putDeclaration(fields, data.getDeclareName(), data.getAmountMoney(), data.getNotice_mode(), data.getNotice_mode_input());
            fields.put("packageway", data.getPackageWay());
        } else if (baoguandata instanceof Merge_baoguan_data) {
            Merge_baoguan_data data = (Merge_baoguan_data) baoguandata;
            putDeclaration(fields, data.getDeclareName(), data.getAmountMoney(), data.getNotice_mode(), data.getNotice_mode_input());
            fields.put("is_chaibao", data.getIs_chebao());
        }

        // The dialog cannot be cancelled and is closed in both onError and onNext.
        showLoading();
        new NetDataLoader(mergePublicActivity).saveMergeOrder(orderUrl(), fields).subscribe(new Observer<SaveMergeOrderResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                // A failure with a null message shows no toast.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null) {
                    Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SaveMergeOrderResult result) {
                dismissLoading();
                // Only a success value of "1" leaves the screen; otherwise the server's msg is
                // shown long and the form stays for another try.
                if ("1".equals(result.getSuccess())) {
                    Toast.makeText(mergePublicActivity, "訂單提交成功", Toast.LENGTH_SHORT).show();
                    //預付的訂單直接進入付款，到付的進入訂單清單
                    Intent intent = new Intent(mergePublicActivity, OrderPublicActivity.class);
                    // Without these extras OrderPublicActivity opens plainly.
                    if (prepaid) {
                        intent.putExtra("source_type", "meger_ac_yufu");
                        intent.putExtra("webordernum", result.getWebordernum());
                    }
                    startActivity(intent);
                    // Finishing the host ends the whole merge flow, so going back from the order
                    // screen does not return here.
                    mergePublicActivity.finish();
                } else if (result.getMsg() != null) {
                    Toast.makeText(mergePublicActivity, result.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Shared by both declaration types so their keys stay the same.
     */
    private void putDeclaration(Map<String, String> fields, String name, String amount, String mode, String modeInput) {
        fields.put("declare_name", name);
        fields.put("declare_amount", amount);
        fields.put("notice_mode", mode);
        fields.put("notice_mode_input", modeInput);
    }

    /**
     * A new dialog is made on each call and kept in alertDialog, so dismissLoading closes the
     * latest one.
     */
    private void showLoading() {
        ProgressBar progressBar = new ProgressBar(mergePublicActivity);
        progressBar.setPadding(0, 46, 0, 46);
        alertDialog = new AlertDialog.Builder(mergePublicActivity).setView(progressBar).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void dismissLoading() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    //與 MergePublicActivity 返回時設置的標題相同
    private void setMainTitleForThisFragment() {
        // HK counts five steps for ps and for smart-locker pickup with a backup, and four
        // otherwise; the other lines use fixed counts, and an unknown line leaves the title
        // unchanged.
        String businessLine = mergePublicActivity.getBusinessLine();
        if ("HK".equals(businessLine)) {
            boolean five = "ps".equals(areaselect) || ("znzq".equals(areaselect) && mergePublicActivity.getServiceEconomicEntity_beiyong() != null);
            mergePublicActivity.setMainTitle("合併貨物(香港)-收件信息(" + (five ? 5 : 4) + ")");
        } else if ("TW".equals(businessLine)) {
            mergePublicActivity.setMainTitle("合併貨物(台灣)-收件信息(4)");
        } else if ("HW".equals(businessLine)) {
            mergePublicActivity.setMainTitle("合併貨物(海外)-收件信息(5)");
        } else if ("GNTH".equals(businessLine)) {
            mergePublicActivity.setMainTitle("合併貨物(退貨)-收件信息(4)");
        }
    }

    /**
     * 合計：運費加上大於零的超長費、超重費和附加費，與清單上算的相同
     */
    static BigDecimal account(ServiceEconomicEntityResult.ServiceEconomicEntity entity, boolean prepaid) {
        // Shared by onCheckedChanged, saveOrder and chargeDetailArguments so all three use one
        // figure. Example: freight 50, overlength 10, overweight empty, surcharge -5 gives 50 + 10
        // = 60, since extras that are empty, zero or negative are skipped while the freight is
        // always included. Non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal account = number(prepaid ? entity.getFreightfee_prepaid() : entity.getFreightfee_collect());
        for (String fee : new String[]{entity.getChaochangFee(), entity.getChaozhongFee(),
                prepaid ? entity.getSurcharge_prepaid() : entity.getSurcharge_collect()}) {
            if (number(fee).compareTo(BigDecimal.ZERO) > 0) {
                account = account.add(number(fee));
            }
        }
        return account;
    }

    private static BigDecimal number(String value) {
        // Empty text counts as zero.
        return StringUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /**
     * ChargeDetailDialogFragment 的參數；type 0 預付，1 到付
     */
    static Bundle chargeDetailArguments(ServiceEconomicEntityResult.ServiceEconomicEntity entity, int type) {
        // The account entry comes from the same account method, so the dialog total matches
        // tvAccount and the posted payment.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("overLengthCharge", entity.getChaochangFee());
        bundle.putString("overWeightCharge", entity.getChaozhongFee());
        bundle.putString("surcharge", type == 0 ? entity.getSurcharge_prepaid() : entity.getSurcharge_collect());
        bundle.putString("freightCharge", type == 0 ? entity.getFreightfee_prepaid() : entity.getFreightfee_collect());
        bundle.putString("account", account(entity, type == 0).toPlainString());
        return bundle;
    }
}
