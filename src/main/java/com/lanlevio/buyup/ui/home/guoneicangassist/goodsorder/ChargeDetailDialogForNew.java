/*
 * Shows the fee breakdown for a new order and lets the user open the payment link, either in an
 * external app or in a browser, and then report whether payment succeeded. getLayoutRes stores the
 * arguments, and bindView fills the labels and keeps the link, the saved payment parameters and
 * the repeat-payment flag. On success those two values go to SubmitOrderFragmentForNew through the
 * hosting OrderPublicActivity; failure or close only dismisses. After onStop has run once,
 * onResume switches the dialog to its first section and hides the close icon.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlevio.buyup.R;

import java.math.BigDecimal;

public class ChargeDetailDialogForNew extends BaseDialogFragment implements View.OnClickListener {


    private String sumFreight;  //总运费
    private String accountsReceivable; //淘宝需支付金额

    /**
     * Read with a default of false and passed unchanged to SubmitOrderFragmentForNew.
     */
    private boolean isAgainPayment;
    /**
     * Serializable payment parameters from the argument key savePaymentParam, forwarded under the
     * same key without being read here.
     */
    private BundleMap bundleMap;
    /**
     * Payment URL, used by both the app button and the browser button.
     */
    private String ppLink;
    private Bundle bundle;
    private ConstraintLayout constraintLayout1;
    private ConstraintLayout constraintLayout2;
    private LinearLayout mLinearLayoutForTaobaoButtonAndBrowserButton;
    private ImageView ivFork;
    /**
     * Set to true in onStop and not reset anywhere here, so every onResume after the first stop
     * shows the post-payment layout.
     */
    private boolean isStop = false;

    @Override
    public int getLayoutRes() {
        // The arguments are captured here, and bindView reads this field instead of calling
        // getArguments again.
        bundle = getArguments();
        return R.layout.dialog_charge_detail_for_new;
    }

    @Override
    public void bindView(View v) {
        ivFork = (ImageView) v.findViewById(R.id.dialog_charge_detail_iv_fork);
        ivFork.setOnClickListener(this);
        Button buttonToTaobao = v.findViewById(R.id.dialog_charge_detail_btn_taobao);
        Button buttonToBrowser = v.findViewById(R.id.dialog_charge_detail_btn_browser);
        buttonToTaobao.setOnClickListener(this);
        buttonToBrowser.setOnClickListener(this);

        TextView mTextViewSumFreight = v.findViewById(R.id.dialog_charge_detail_tv_sum_freight);
        TextView mTextViewDiscountCoupon = v.findViewById(R.id.dialog_charge_detail_tv_discount_coupon);
        TextView mTextViewCashCoupon = v.findViewById(R.id.dialog_charge_detail_tv_cash_coupon);
        TextView mTextViewAccountsReceivable = v.findViewById( R.id.dialog_charge_detail_tv_accounts_receivable);

        TextView paymentDescription = v.findViewById(R.id.dialog_charge_detail_tv_payment_description1);

        constraintLayout1 = v.findViewById(R.id.dialog_charge_detail_constrain_layout_1);
        constraintLayout2 = v.findViewById(R.id.dialog_charge_detail_constrain_layout_2);
        Button buttonIsSuccess = v.findViewById(R.id.dialog_charge_detail_btn_is_success);
        Button buttonIsFailure =v.findViewById(R.id.dialog_charge_detail_btn_is_fail);
        mLinearLayoutForTaobaoButtonAndBrowserButton = v.findViewById(R.id.dialog_charge_detail_linear_layout_taobao_and_browser);
        buttonIsSuccess.setOnClickListener(this);
        buttonIsFailure.setOnClickListener(this);


        // The amounts, link, flag and parameters are filled only when arguments exist.
        if(bundle != null) {
            sumFreight = bundle.getString("sumFreight");
            String discountCoupon = bundle.getString("discountCoupon");
            String cashCoupon = bundle.getString("cashCoupon");
            accountsReceivable = bundle.getString("accountsReceivable");
            ppLink = bundle.getString("ppLink");

            // A missing flag counts as a first payment.
            isAgainPayment = bundle.getBoolean("isAgainPayment",false);
            bundleMap = (BundleMap)bundle.getSerializable("savePaymentParam");

            Log.d("debug", "ppLink->"+ ppLink );

            mTextViewSumFreight.setText("總運費：" + sumFreight + " RMB");
            mTextViewDiscountCoupon.setText("優惠券抵扣：" + discountCoupon + " RMB");
            mTextViewCashCoupon.setText("現金券抵扣：" + cashCoupon + " RMB");
            mTextViewAccountsReceivable.setText("淘寶需支付金額：" + accountsReceivable + " RMB");

            // The item count is the payable amount rounded up, e.g. "12.80" gives 13. A null or
            // non-numeric value throws here.
            int accountsReceivableCount = (int)Math.ceil(Double.valueOf(accountsReceivable).doubleValue());
            paymentDescription.setText("需支付金額 " + accountsReceivable + " RMB " +"請拍 " +
                    String.valueOf(accountsReceivableCount) +" 件" );

            BigDecimal mBigDecimal = new BigDecimal(accountsReceivable);

        }
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        switch(id){
            case R.id.dialog_charge_detail_btn_taobao:
                // The app is checked before launching because getLaunchIntentForPackage has
                // nothing to return for a package that is not installed.
                if(isAppInstalled(getContext(),"com.taobao.taobao")){
                    // The package's launch intent is reused, but its action, explicit target
                    // activity and data are replaced so the link opens on the app's detail screen.
                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                    launchIntent.setAction("android.intent.action.VIEW");
                    launchIntent.setClassName("com.taobao.taobao","com.taobao.tao.detail.activity.DetailActivity");
                    launchIntent.setData(Uri.parse(ppLink));
                    startActivity(launchIntent);
                }else{
                    Toast.makeText(getContext(),"手機未安裝淘寶APP，請安裝淘寶APP",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialog_charge_detail_btn_browser:
                // An implicit VIEW intent lets the system pick whatever handles the link's scheme.
                Uri uri = Uri.parse(ppLink);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
                break;
            // A reported success moves on to order submission. Failure and the close icon only
            // dismiss the dialog.
            case R.id.dialog_charge_detail_btn_is_success:
                startSubmitOrderFragment();
                break;
            case R.id.dialog_charge_detail_btn_is_fail:
                dismissDialog();
                break;
            case R.id.dialog_charge_detail_iv_fork:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    private void startSubmitOrderFragment(){
        // Assumes the host is an OrderPublicActivity. If the fragment is detached, getActivity is
        // null and nothing happens, so the dialog stays open.
        OrderPublicActivity activity = (OrderPublicActivity) getActivity();
        if(activity!=null){
            // The dialog is dismissed before the next fragment is started, so it does not stay
            // over the submit screen.
            dismissDialog();
            // This local bundle shadows the field holding the dialog's own arguments and carries
            // only the two values the next screen needs.
            Bundle bundle = new Bundle();
            bundle.putSerializable("savePaymentParam", bundleMap);
            bundle.putBoolean("isAgainPayment",isAgainPayment);

            SubmitOrderFragmentForNew fragment = new SubmitOrderFragmentForNew();
            fragment.setArguments(bundle);
            activity.setToStartFragment(fragment,SubmitOrderFragmentForNew.TAG);
        }
    }

    private boolean isAppInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        try{
            // getPackageInfo throws NameNotFoundException for an absent package. That exception is
            // the only signal used to decide installation.
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        }catch (PackageManager.NameNotFoundException e){
            installed = false;
        }
        return installed;
    }

    @Override
    public void onStart() {
        Log.d("debug", "Fragment开始" );
        super.onStart();
    }

    @Override
    public void onPause() {
        Log.d("debug", "Fragment暂停" );
        super.onPause();
    }

    @Override
    public void onStop() {
        // The flag is set before super.onStop, and it is the only state this override changes.
        isStop = true;
        Log.d("debug", "Fragment停止" );
        super.onStop();
    }

    @Override
    public void onResume() {
        Log.d("debug", "Fragment重新开始，继续" );
        super.onResume();

        // Having stopped means the user left the dialog, for example to pay in the app or browser.
        // On return it shows the first section, hides the second section and removes the close
        // icon.
        if(isStop == true){
            constraintLayout1.setVisibility(View.VISIBLE);
            constraintLayout2.setVisibility(View.GONE);
            ivFork.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }
}
