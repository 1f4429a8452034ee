/*
 * Shows the cost breakdown for merged parcels and passes it on to the next step. initData reads
 * the pickup mode and charges from the arguments and lists only the extra charges above zero. It
 * then requests per-warehouse charges for the merge list held by the activity.
 * responseChargeDetailStatement fills the list and sums the totals into amountFreight, which also
 * gates the next-step button. onClick copies all arguments plus the remark and total onward: to
 * the order-save page for delivery, and to the name-and-telephone page for every other mode.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.MergeChargeDetailStatementPOJO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.MergeGoodsChargeDetailRecyAdapter;
import com.lanlevio.buyup.utils.FormatUtil;
import com.lanlevio.buyup.utils.GoodsArrayToJsonString;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 國際輔助-合併貨物(海外倉)-費用明細：按倉庫列出合併包裹的計費重量和運費，以及所選站點的附加費用；
 * 填寫備註後，派送(ps)到訂單保存，自取先填寫收件人姓名電話
 */
public class ChargeDetailStatementFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ChargeDetailStatementFragment";

    private MergePublicInternationalActivity mergePublicInternationalActivity;
    private MergeGoodsChargeDetailRecyAdapter mergeGoodsChargeDetailRecyAdapter;
    private TextView tvExptype, tvExtraCharge, tvAmountFreight;
    private EditText etRemark;

    /**
     * Also forms the request's mode code as "outsea_" + areaselect.
     */
    private String areaselect;//取货方式：znzq、sfzq、mszq、ps
    /**
     * Stays null until a successful reply arrives; onClick uses null to block moving on.
     */
    private String amountFreight;//运费合计
    private boolean isFromSearchResult;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_charge_detail_statement, null);
        tvExptype = view.findViewById(R.id.fragment_charge_detail_statement_tv_exptype);
        tvExtraCharge = view.findViewById(R.id.fragment_charge_detail_statement_tv_extra_charge);
        tvAmountFreight = view.findViewById(R.id.fragment_charge_detail_statement_tv_amount_freight);
        etRemark = view.findViewById(R.id.fragment_charge_detail_statement_et_remark);
        Button btnNextStep = view.findViewById(R.id.fragment_charge_detail_statement_button_next_step);
        btnNextStep.setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.fragment_charge_detail_statement_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mergeGoodsChargeDetailRecyAdapter = new MergeGoodsChargeDetailRecyAdapter(new ArrayList<MergeChargeDetailStatementPOJO.InfoArrayObject>());
        recyclerView.setAdapter(mergeGoodsChargeDetailRecyAdapter);
        return view;
    }

    @Override
    public void initData() {
        mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
        Bundle arguments = getArguments();
        // Assumes arguments were set; a fragment created without them throws NullPointerException
        // here.
        areaselect = arguments.getString("areaselect");
        isFromSearchResult = arguments.getBoolean("isFromSearchResult");
        // 派送多了地址和快递选择两步，热门智能柜多了暂存智能柜一步
        if ("ps".equals(areaselect) || ("znzq".equals(areaselect) && mergePublicInternationalActivity.isHotStorageCabinet())) {
            mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-費用明細(5)");
        } else {
            mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-費用明細(4)");
        }

        String exptype = arguments.getString("exptype");
        tvExptype.setText(exptype);
        //附加费用：超长费、超重费、到付附加费，大于0才显示
        StringBuilder extraCharge = new StringBuilder();
        // Only positive numbers appear. For example, overLengthCharge "12.5" and overWeightCharge
        // "0" produce just "超長費：12.5 RMB".
        appendCharge(extraCharge, "超長費：", arguments.getString("overLengthCharge"), " RMB");
        appendCharge(extraCharge, "超重費：", arguments.getString("overWeightCharge"), " RMB");
        appendCharge(extraCharge, "到付附加費：", arguments.getString("extraCharge"), "");
        // With no positive charge at all the text shows 無.
        tvExtraCharge.setText(extraCharge.length() > 0 ? extraCharge.toString() : "無");

        // For example, areaselect "sfzq" with exptype X sends "outsea_sfzq" and X.
        getChargeDetailStatement("outsea_" + areaselect, exptype);//OrderClassify.OUT_SEA_*
    }

    private void appendCharge(StringBuilder builder, String name, String charge, String unit) {
        // compareTo ignores scale, so "0.00" counts as zero and is hidden just like "0". The
        // number is parsed and printed from the trimmed text.
        if (FormatUtil.isNumber(charge) && new BigDecimal(charge.trim()).compareTo(BigDecimal.ZERO) > 0) {
            // Line breaks go only between entries, never before the first one.
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(name).append(charge.trim()).append(unit);
        }
    }

    /**
     * 获取合并包裹的费用明细
     */
    private void getChargeDetailStatement(String psorzq, String exptype) {
        // The merge list held by the activity is serialised to JSON as the request body.
        String jsonStr = GoodsArrayToJsonString.arrayToJsonString(mergePublicInternationalActivity.getOverseaMerge1SendData().getMergeList());
        new NetDataLoader(getContext()).getMergeChargeDetailStatement(psorzq, exptype, jsonStr)
                .subscribe(new Observer<MergeChargeDetailStatementPOJO>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(MergeChargeDetailStatementPOJO mergeChargeDetailStatementPOJO) {
                        responseChargeDetailStatement(mergeChargeDetailStatementPOJO);
                    }
                });
    }

    private void responseChargeDetailStatement(MergeChargeDetailStatementPOJO mergeChargeDetailStatementPOJO) {
        List<MergeChargeDetailStatementPOJO.InfoArrayObject> list = mergeChargeDetailStatementPOJO.getInfo();
        // A failed flag, a null list or an empty list all show one generic message. amountFreight
        // keeps its previous value, which is null on the first load, so the next step stays
        // blocked.
        if (!"1".equals(mergeChargeDetailStatementPOJO.getSuccess()) || list == null || list.size() == 0) {
            Toast.makeText(mergePublicInternationalActivity, "暫時無法計算費用，請稍後再試", Toast.LENGTH_SHORT).show();
            return;
        }
        // The rows are shown before the total is computed from the same list.
        mergeGoodsChargeDetailRecyAdapter.setNewData(list);
        //各仓库运费合计
        BigDecimal sum = BigDecimal.ZERO;
        for (MergeChargeDetailStatementPOJO.InfoArrayObject infoArrayObject : list) {
            if (infoArrayObject.getTotalcharge() != null) {
                sum = sum.add(infoArrayObject.getTotalcharge());
            }
        }
        // For example, totals 10.125 and 5.2 sum to 15.325, which rounds half-up to "15.33".
        // toPlainString keeps the text free of exponent notation.
        amountFreight = sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
        tvAmountFreight.setText("運費合計：" + amountFreight + " HKD");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_charge_detail_statement_button_next_step) {
            // Catches a tap made before the reply arrived or after a failed reply.
            if (amountFreight == null) {
                Toast.makeText(mergePublicInternationalActivity, "費用明細尚未獲取，請稍後再試", Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle bundle = new Bundle();
            // Every incoming argument, such as areaselect, exptype and the charges, travels on.
            // The remark and total are added on top.
            bundle.putAll(getArguments());
            bundle.putString("remark", etRemark.getText().toString());
            bundle.putString("amountFreight", amountFreight);
            // The value is already among the copied arguments, so this re-puts the same value.
            bundle.putBoolean("isFromSearchResult", isFromSearchResult);
            // Any value other than "ps" goes to the name-and-telephone page.
            if ("ps".equals(areaselect)) {//派送：收件人取自地址
                OrderSaveFromVisitingDeliveryFragment orderSaveFromVisitingDeliveryFragment = new OrderSaveFromVisitingDeliveryFragment();
                orderSaveFromVisitingDeliveryFragment.setArguments(bundle);
                mergePublicInternationalActivity.setToStartFragment(orderSaveFromVisitingDeliveryFragment, OrderSaveFromVisitingDeliveryFragment.TAG);
            } else {
                FillInNameTelephoneFragment fillInNameTelephoneFragment = new FillInNameTelephoneFragment();
                fillInNameTelephoneFragment.setArguments(bundle);
                mergePublicInternationalActivity.setToStartFragment(fillInNameTelephoneFragment, FillInNameTelephoneFragment.TAG);
            }
        }
    }

    /**
     * 是否从搜索结果进入（参数 isFromSearchResult），标题和下一步据此区分
     */
    public boolean isFromSearchResult() {
        return isFromSearchResult;
    }
}
