/*
 * Collects a recipient name and a phone number typed twice, validates them, stores them on the
 * hosting MergePublicInternationalActivity, then moves to one of three order-save fragments.
 * initView reads the string arguments and shows a reserve storage-cabinet row when the host
 * reports one. initData wires both click listeners, reads the int and boolean arguments and sets
 * the screen title. The host activity is shared state throughout: it supplies flags and the
 * reserved express type, receives the name and phone data, and performs every fragment switch.
 * Tapping the reserve row reopens cabinet site selection, marked as a reselection.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.Merge_nametel_Data;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;

public class FillInNameTelephoneFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "FillInNameTelephoneFragment";

    private EditText merge_edname_init_et;
    private EditText merge_edtel_et;
    private EditText merge_edtel_renews_et;
    private Button merge_nametel_button;

    private RelativeLayout rlInReserveRootLayout;
    private TextView tvExptype;

    /**
     * Host activity, cast from getActivity(); it is assigned in initView when null, reassigned in
     * initData, and checked again in onClick because every navigation step goes through it.
     */
    private MergePublicInternationalActivity mergePublicInternationalActivity;

    /**
     * Integer read from the "deliveryWay" argument; it is copied into Merge_nametel_Data and picks
     * the title, while the string field deliveryWay below comes from a different key,
     * "areaselect".
     */
    private int optionDeliveryWay;
    private boolean isFromSearchResult;

    private String deliveryWay;//自取方式

    /**
     * amountFreight and remark are not used here; they are forwarded unchanged in the bundle for
     * the next order-save fragment.
     */
    private String amountFreight;
    private String remark;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with a null root, so the XML root's layout params are dropped; the next line
        // sets MATCH_PARENT in both directions explicitly.
        View view = inflater.inflate(R.layout.fragment_fill_in_name_telephone, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        merge_edname_init_et = (EditText) view.findViewById(R.id.merge_edname_init_et);
        merge_edtel_et = (EditText) view.findViewById(R.id.merge_edtel_et);
        merge_edtel_renews_et = (EditText) view.findViewById(R.id.merge_edtel_renews_et);
        merge_nametel_button = (Button) view.findViewById(R.id.merge_nametel_button);

        rlInReserveRootLayout = (RelativeLayout) view.findViewById(R.id
                .fragment_fill_in_name_telephone_rl_in_reserve_root);
        tvExptype = (TextView) view.findViewById(R.id.fragment_fill_in_name_telephone_tv_in_reserve_value);

        // getArguments() must be non-null; a missing key only yields a null string, which the
        // later checks treat as empty.
        deliveryWay = getArguments().getString("areaselect");
        remark = getArguments().getString("remark");
        amountFreight = getArguments().getString("amountFreight");

        // The host is needed here already to decide the reserve row's visibility, so it is
        // resolved before the isHotStorageCabinet check.
        if (mergePublicInternationalActivity == null) {
            mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
        }
        // When the flag is false, the row keeps whatever visibility the layout gives it. The label
        // prefers the host's reserved type and falls back to the "exptype" argument when that is
        // null or "".
        if (mergePublicInternationalActivity.isHotStorageCabinet()) {
            rlInReserveRootLayout.setVisibility(View.VISIBLE);
            if (mergePublicInternationalActivity.getExptypeInReserve() != null && !mergePublicInternationalActivity
                    .getExptypeInReserve().equals("")) {
                tvExptype.setText(mergePublicInternationalActivity.getExptypeInReserve());
            } else {
                tvExptype.setText(getArguments().getString("exptype"));
            }

        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merge_nametel_button:

                // checkValue shows its own message on failure, so nothing is saved and no fragment
                // switch happens then.
                if (checkValue()) {// 如果检查值通过
                    String name = merge_edname_init_et.getText().toString();//名字
                    // Taken from the confirmation field; once checkValue passes it equals the
                    // first phone field exactly.
                    String tel = merge_edtel_renews_et.getText().toString();//电话

                    //设置收件人姓名电话数据javaBean
                    Merge_nametel_Data merge_nametel_data = new Merge_nametel_Data();
                    merge_nametel_data.setName(name);
                    merge_nametel_data.setTel(tel);//电话号码
                    merge_nametel_data.setZngid("");
                    merge_nametel_data.setWhichDeliveryWay(optionDeliveryWay);
                    mergePublicInternationalActivity.setMerge_nametel_data(merge_nametel_data);

                    //按自取方式跳到对应的订单保存页面
                    Bundle bundle = new Bundle();
                    bundle.putString("remark", remark);
                    bundle.putString("amountFreight", amountFreight);
                    bundle.putBoolean("isFromSearchResult", isFromSearchResult);

                    // isEmpty is tested first, so a null deliveryWay skips both equals calls.
                    // "znzq" opens the storage-cabinet save screen and "sfzq" opens the SF-site
                    // one. Anything else, including null or "", falls to the collaborate-salesroom
                    // screen.
                    if (!StringUtils.isEmpty(deliveryWay) && deliveryWay.equals("znzq")) {
                        Log.d("调试", "填写姓名电话之后跳到智能柜自取订单保存中心");
                        OrderSaveFromStorageCabinetSiteFragment orderSaveFromStorageCabinetSiteFragment = new
                                OrderSaveFromStorageCabinetSiteFragment();
                        orderSaveFromStorageCabinetSiteFragment.setArguments(bundle);//传值给下个界面
                        mergePublicInternationalActivity.setToStartFragment(orderSaveFromStorageCabinetSiteFragment,
                                OrderSaveFromStorageCabinetSiteFragment.TAG);
                    } else if (!StringUtils.isEmpty(deliveryWay) && deliveryWay.equals("sfzq")) {
                        Log.d("调试", "填写姓名电话之后跳到顺丰自取订单保存中心");
                        OrderSaveFromSFSiteFragment orderSaveFromSFSiteFragment = new OrderSaveFromSFSiteFragment();
                        orderSaveFromSFSiteFragment.setArguments(bundle);//传值给下个界面
                        mergePublicInternationalActivity.setToStartFragment(orderSaveFromSFSiteFragment,
                                OrderSaveFromSFSiteFragment.TAG);
                    } else {
                        Log.d("调试", "填写姓名电话之后跳到合作门市订单保存中心");
                        // Only the salesroom branch adds "expresstype", so the other two fragments
                        // receive just remark, amountFreight and isFromSearchResult.
                        bundle.putString("expresstype", "zq_express");
                        OrderSaveFromCollaborateSalesroomSiteFragment orderSaveFromCollaborateSalesroomSiteFragment
                                = new OrderSaveFromCollaborateSalesroomSiteFragment();
                        orderSaveFromCollaborateSalesroomSiteFragment.setArguments(bundle);//传值给下个界面
                        mergePublicInternationalActivity.setToStartFragment
                                (orderSaveFromCollaborateSalesroomSiteFragment, OrderSaveFromCollaborateSalesroomSiteFragment.TAG);

                    }
                }

                break;

            case R.id.fragment_fill_in_name_telephone_rl_in_reserve_root:

                // The host's area-select values and belongs are read at click time and passed to
                // the site-selection fragment, so it can rebuild its list.
                if (mergePublicInternationalActivity == null) {
                    mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
                }
                String areaselectdata_s = mergePublicInternationalActivity.getAreaselectdata_s();
                String areaselectdata_f = mergePublicInternationalActivity.getAreaselectdata_f();
                String belongs = mergePublicInternationalActivity.getBelongs();

                Bundle bundle = new Bundle();
                bundle.putString("areaselectdata_s", areaselectdata_s);
                bundle.putString("areaselectdata_f", areaselectdata_f);
                bundle.putString("belongs", belongs);
                bundle.putBoolean("isAgainSelect", true);//标记为重新选择

                //跳到暂存到智能柜存货仓库页面
                InviteSiteOfInReserveStorageCabinetFragment inviteSite = new
                        InviteSiteOfInReserveStorageCabinetFragment();
                inviteSite.setArguments(bundle);
                mergePublicInternationalActivity.setToStartFragment(inviteSite, InviteSiteOfInReserveStorageCabinetFragment.TAG);
                break;

        }
    }

    @Override
    public void initData() {
        // Clicks on the button and the reserve row only react after initData has run, because the
        // listeners are registered here.
        merge_nametel_button.setOnClickListener(this);
        rlInReserveRootLayout.setOnClickListener(this);
        mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
        // getInt returns 0 when the key is missing; 0 matches no case in
        // setMainTitleForThisFragment, which then leaves the title as it was.
        optionDeliveryWay = getArguments().getInt("deliveryWay");
        isFromSearchResult = getArguments().getBoolean("isFromSearchResult");
        setMainTitleForThisFragment();
    }

    /**
     * The checks run in this order: name empty, phone empty, phone length, confirmation empty,
     * mismatch. The first failure shows one message and returns false. Example: "1234567" (7
     * characters) passes the empty check and fails the length test.
     */
    private boolean checkValue() {
        boolean result = true;

        if (StringUtils.isEmpty(merge_edname_init_et.getText().toString())) {//名字为空
            result = false;
            UIUtils.showToastSafe("請輸入收件人姓名", getActivity());
            return result;
        }
        String tel = merge_edtel_et.getText().toString();
        String tel_renews = merge_edtel_renews_et.getText().toString();
        if (StringUtils.isEmpty(tel)) {//电话不能为空
            result = false;
            UIUtils.showToastSafe("請輸入收件人電話", getActivity());
            return result;
        }
        // Only the character count is compared to 8, so any 8 characters pass this step.
        if (tel.length() != 8) {//输入的电话号码不是8位
            Toast.makeText(mActivity, "電話號碼必須是8位數字", Toast.LENGTH_SHORT).show();

            return false;
        }
        if (StringUtils.isEmpty(tel_renews)) {//再输入一次电话
            result = false;
            UIUtils.showToastSafe("請再次輸入收件人電話", getActivity());
            return result;

        }
        // An exact string comparison, so "12345678" and "12345678 " count as different.
        if (!tel.equals(tel_renews)) {//两次输入的不一样
            result = false;
            UIUtils.showToastSafe("兩次輸入收件人電話不一樣", getActivity());
            return result;

        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the host's reserved cabinet item whenever this fragment is destroyed, so that
        // selection does not outlive this screen on the activity.
        mergePublicInternationalActivity.setInfoArrayObjectOfInReserveStorageCabinetItem(null);
    }

    /**
     * For the host to update the reserve label, for example after a cabinet reselection; tvExptype
     * exists only after initView has run.
     */
    public void setTextViewForExptype(String text) {
        tvExptype.setText(text);
    }

    //为当前的Fragment设置不同的标题
    private void setMainTitleForThisFragment() {
        // The host must also extend BaseMainActivity1, since the title is set through that cast.
        BaseMainActivity1 baseMainActivity1 = (BaseMainActivity1) getActivity();
        String optionAdvanceOrFormalShipping;//预先出货或者正式出货标识

        // The number in brackets is the step count shown in the title. For case 2 both branches of
        // isFromSearchResult give the same result: "預先集運" gives (4), and any other value, null
        // included, gives (5). Case 1 is always (5).
        switch (optionDeliveryWay) {
            case 2:
                optionAdvanceOrFormalShipping = mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping();
                if (isFromSearchResult) {
                    if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(4)");

                    } else {//正常出货
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(5)");

                    }
                } else {
                    if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(4)");

                    } else {
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(5)");

                    }
                }


                break;
            case 1:
                baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(5)");

                break;
            case 3:
                //智能柜标志
                boolean isHotStorageCabinet = mergePublicInternationalActivity.isHotStorageCabinet();
                //预先出货或者正常出货标志
                optionAdvanceOrFormalShipping = mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping();
                // A chosen reserve cabinet adds one step: "預先集運" gives (5) instead of (4), and a
                // normal shipment gives (6) instead of (5).
                if (isHotStorageCabinet) {//是否选中暂存智能柜
                    if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                        //预先集运
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(5)");

                    } else {
                        //正常出货
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(6)");
                    }
                } else {//没有选中
                    if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                        //预先集运
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(4)");

                    } else {
                        baseMainActivity1.setMainTitle("合併貨物(海外倉)-收件信息(5)");

                    }
                }
                break;
        }
    }

    /**
     * Exposes the flag read from the arguments in initData; it stays false until initData runs.
     */
    public boolean isFromSearchResult() {
        return isFromSearchResult;
    }
}
