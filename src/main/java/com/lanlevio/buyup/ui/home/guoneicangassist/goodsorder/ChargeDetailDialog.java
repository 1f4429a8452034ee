/*
 * Shows an order's charge breakdown from the fragment arguments: total freight, coupon and
 * cash-coupon deductions, and the amount still to pay, each in RMB. The user can open the payment
 * link in the Taobao app or a browser, then confirm success, which forwards the order fields to
 * SubmitOrderFragment through the host activity. getLayoutRes stores the arguments in a field that
 * bindView reads, so getLayoutRes must run first. If the amount due is exactly "0.00", a next-step
 * panel replaces the payment buttons. After the fragment has stopped once, resuming switches which
 * of the two layouts is shown.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlevio.buyup.R;

public class ChargeDetailDialog extends BaseDialogFragment implements View.OnClickListener {

    private int fromWhere;

    /**
     * These are static, so every instance shares them; each call to getLayoutRes overwrites them
     * with that dialog's expType and businessLine.
     */
    private static String sexptype = null;
    private static String sbusinessline = null;

    private ConstraintLayout constraintLayout1;
    private ConstraintLayout constraintLayout2;

    private String accountsReceivable;

    private String sumFreight;
    private String expType;
    private String webOrderNum;

    private String paymentCoupon;
    private String paymentCash;
    private String paymentCode;
    /**
     * Set in getLayoutRes; if there are no arguments it stays null, and bindView then leaves all
     * labels unfilled.
     */
    private Bundle bundle;
    private ImageView ivFork;

    private String ppLink;

    /**
     * 是否已经停止过，恢复时据此重置界面
     */
    private boolean isStop = false;

    @Override
    public int getLayoutRes() {
        bundle = getArguments();
        if(bundle != null){
            sexptype = bundle.getString("expType");
            sbusinessline = bundle.getString("businessLine");
        }
        return R.layout.dialog_charge_detail;
    }

    @Override
    public void bindView(View view) {
        ivFork = view.findViewById(R.id.dialog_charge_detail_iv_fork);
        ivFork.setOnClickListener(this);
        Button btnTaoBao = view.findViewById(R.id.dialog_charge_detail_btn_taobao);
        btnTaoBao.setOnClickListener(this);
        Button btnBrowser = view.findViewById(R.id.dialog_charge_detail_btn_browser);
        btnBrowser.setOnClickListener(this);

        TextView textViewSumFreight = view.findViewById(R.id.dialog_charge_detail_tv_sum_freight);
        TextView textViewDiscountCoupon = view.findViewById(R.id.dialog_charge_detail_tv_discount_coupon);
        TextView textViewCashCoupon = view.findViewById(R.id.dialog_charge_detail_tv_cash_coupon);
        TextView textViewAccountsReceivable = view.findViewById(R.id.dialog_charge_detail_tv_accounts_receivable);
        TextView textViewPayDescription = view.findViewById(R.id.dialog_charge_detail_tv_payment_description);
        TextView textViewPayDescription1 = view.findViewById(R.id.dialog_charge_detail_tv_payment_description1);

        constraintLayout1 = view.findViewById(R.id.dialog_charge_detail_constrain_layout_1);
        constraintLayout2 = view.findViewById(R.id.dialog_charge_detail_constrain_layout_2);

        Button btnIsSuccess = view.findViewById(R.id.dialog_charge_detail_btn_is_success);
        Button btnIsFail = view.findViewById(R.id.dialog_charge_detail_btn_is_fail);
        Button btnStep = view.findViewById(R.id.dialog_charge_detail_btn_next_step);

        btnIsSuccess.setOnClickListener(this);
        btnIsFail.setOnClickListener(this);
        btnStep.setOnClickListener(this);

        FrameLayout frameLayout = view.findViewById(R.id.dialog_charge_detail_frame_layout_next_step);
        LinearLayout linearLayout = view.findViewById(R.id.dialog_charge_detail_linear_layout_taobao_and_browser);

        if(bundle != null){
            sumFreight = bundle.getString("sumFreight");
            String discountCoupon = bundle.getString("discountCoupon");
            String cashCoupon = bundle.getString("cashCoupon");
            accountsReceivable = bundle.getString("accountsReceivable");
            expType = bundle.getString("expType");
            webOrderNum = bundle.getString("webordernum");
            paymentCash = bundle.getString("payment_cash");
            paymentCoupon = bundle.getString("payment_coupon");
            paymentCode = bundle.getString("couponcode");
            fromWhere = bundle.getInt("fromWhere");
            ppLink = bundle.getString("ppLink");

            textViewSumFreight.setText("總運費："+sumFreight+ " RMB");
            textViewDiscountCoupon.setText("優惠券抵扣："+discountCoupon+ " RMB");
            textViewCashCoupon.setText("現金券抵扣："+cashCoupon+ " RMB");
            textViewAccountsReceivable.setText("淘寶需支付金額："+accountsReceivable+ " RMB");

            // Double.valueOf throws on a non-numeric amount; the amount is rounded up, e.g.
            // "12.80" gives 13 items to buy.
            int str = accountsReceivable == null ? 0 : (int) Math.ceil(Double.valueOf(accountsReceivable).doubleValue());

            String strNum = String.valueOf(str);

            // The item count is the amount rounded up to a whole number, e.g. "12.80" gives "請拍 13
            // 件".
            textViewPayDescription1.setText("需支付金額 " + accountsReceivable + " RMB 請拍 " + strNum +" 件");

            // The comparison is on the exact string, so "0.00" switches to the next-step panel but
            // "0" or "0.0" does not.
            if(accountsReceivable != null && accountsReceivable.equals("0.00")){
                frameLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                textViewPayDescription.setVisibility(View.GONE);
                textViewPayDescription1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isCancel() {
        // Returning false here is passed to BaseDialogFragment, whose handling is defined there;
        // within this class the dialog is dismissed only through the fork icon, the fail button or
        // the submit path.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_charge_detail_iv_fork :
                dismissDialog();
                break;
            case R.id.dialog_charge_detail_btn_taobao :
                // The Taobao launch intent is repurposed: its action, target activity and data are
                // replaced so that Taobao opens ppLink in its detail screen. If Taobao is missing,
                // a toast is shown instead.
                if (isAppInstalled(getContext(), "com.taobao.taobao"))
                {
                    //打开淘宝
                    PackageManager packageManager = getActivity().getPackageManager();
                    Intent intent   =   packageManager.getLaunchIntentForPackage("com.taobao.taobao");
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.taobao.taobao",   "com.taobao.tao.detail.activity.DetailActivity");
                    Uri uri   =   Uri.parse(ppLink);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "手機未安裝淘寶APP，請安裝淘寶APP", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.dialog_charge_detail_btn_browser:
                // The browser path sends ppLink to any app that handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(ppLink);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.dialog_charge_detail_btn_is_success :
                // Success opens the submit screen with the paid-amount input shown; the
                // zero-amount next-step button below opens it with the input hidden.
                startSubmitOrderFragment(true);
                break;
            case R.id.dialog_charge_detail_btn_is_fail :
                dismissDialog();
                break;
            case R.id.dialog_charge_detail_btn_next_step :
                startSubmitOrderFragment(false);
                break;
        }
    }

    /**
     * 跳转进入提交订单的界面
     * @param isDisplayPaidInputEdit  是否显示输入金额的edittext
     */
    private void startSubmitOrderFragment(boolean isDisplayPaidInputEdit){
        // The host must be an OrderPublicActivity, or this cast throws ClassCastException; if the
        // fragment is detached and getActivity returns null, nothing happens.
        OrderPublicActivity activity = (OrderPublicActivity) getActivity();
        if(activity != null){
            //dialog隐藏
            dismissDialog();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isDisplayPaidInputEdit", isDisplayPaidInputEdit);
            bundle.putString("webordernum", webOrderNum);
            bundle.putString("payment_coupon", paymentCoupon);
            bundle.putString("couponcode", paymentCode);
            bundle.putString("expType", expType); /*运输方式*/
            bundle.putString("payment_cash", paymentCash);
            bundle.putString("accountsReceivable", accountsReceivable);
            bundle.putInt("fromWhere", fromWhere);

            // The total freight is passed on under the key "payment1", not "sumFreight".
            bundle.putString("payment1", sumFreight);

            SubmitOrderFragment submitOrderFragment = new SubmitOrderFragment();
            submitOrderFragment.setArguments(bundle);
            activity.setToStartFragment(submitOrderFragment, SubmitOrderFragment.TAG);
        }
    }

    /**
     * 检测应用是否安装
     */
    private boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only way this method returns false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    //region fragment生命周期
    @Override
    public void onStart() {
        Log.d("debug", "Fragment开始");
        super.onStart();
    }

    @Override
    public void onPause() {
        Log.d("debug", "Fragment暂停");
        super.onPause();
    }

    @Override
    public void onStop() {
        // This flag stays true once set, so every later resume reapplies the reset layout.
        isStop = true;
        Log.d("debug", "Fragment停止");
        super.onStop();
    }

    @Override
    public void onResume() {
        Log.d("debug", "Fragment重新开始，继续");
        super.onResume();
        // After the user returns from Taobao or the browser (which stops this fragment), the view
        // switches to constraintLayout1 and hides constraintLayout2 and the close icon. On the
        // first resume, before any stop, the layout is left as bindView set it.
        if (isStop) {
            constraintLayout1.setVisibility(View.VISIBLE);
            constraintLayout2.setVisibility(View.GONE);
            ivFork.setVisibility(View.GONE);
        }
    }
    //endregion
}
