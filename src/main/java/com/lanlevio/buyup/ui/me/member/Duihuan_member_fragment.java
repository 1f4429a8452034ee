/*
 * Shows the current points and cash-coupon balance and lets the user exchange a typed amount of
 * points. The base class loads the balance into showValue, which also caches both values. A tap
 * asks for confirmation, then exchange posts the amount. On success it clears the input, reloads
 * the balance and sends the local broadcast. Errors from both requests go to showError as toasts.
 */
package com.lanlevio.buyup.ui.me.member;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.rxretrofit.result.GetPointsAndCashCouponValueResult;
import com.lanlevio.buyup.utils.CacheUtils;
import com.mylhyl.circledialog.CircleDialog;

import rx.Observer;

/**
 * 会员中心-兑换：用积分兑换现金券；兑换成功后刷新余额，并广播 "refreshMeData" 让我的界面刷新
 */
public class Duihuan_member_fragment extends MemberBaseFragment implements View.OnClickListener {
    private TextView tvPoints;
    private TextView tvCash;
    private EditText etPoints;

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_member_duihuan, null);
        tvPoints = (TextView) view.findViewById(R.id.fragment_member_duihuan_points_tv);
        tvCash = (TextView) view.findViewById(R.id.fragment_member_duihuan_cash_tv);
        etPoints = (EditText) view.findViewById(R.id.fragment_member_duihuan_points_et);
        view.findViewById(R.id.fragment_member_duihuan_button).setOnClickListener(this);
        return view;
    }

    @Override
    protected void showValue(GetPointsAndCashCouponValueResult result) {
        // Stores both values under jifennumber and xianjinquan; the points page is constructed
        // with the same jifennumber key.
        CacheUtils.putString(UIUtils.getContext(), "jifennumber", result.getCurrent_integral());
        CacheUtils.putString(UIUtils.getContext(), "xianjinquan", result.getCurrent_cash());
        tvPoints.setText("當前積分：" + result.getCurrent_integral());
        tvCash.setText("現金券餘額：" + result.getCurrent_cash());
    }

    @Override
    protected void onValueError(Throwable e) {
        // Overrides the base's empty handler so a failed balance load shows a toast here.
        showError(e);
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked; the trimmed text is sent as typed.
        final String points = etPoints.getText().toString().trim();
        if (points.equals("")) {
            Toast.makeText(getActivity(), "請輸入兌換的積分", Toast.LENGTH_SHORT).show();
            return;
        }
        // Touching outside does not dismiss this dialog, so a stray touch can't cancel it.
        new CircleDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setTitle("積分兌換")
                .setText("確定用 " + points + " 積分兌換現金券？")
                .setNegative("取消", null)
                .setPositive("兌換", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchange(points);
                    }
                })
                .show();
    }

    private void exchange(String points) {
        new NetDataLoader(getContext()).exchangePointsForCashCoupon(points)
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showError(e);
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        // The reply may arrive after the fragment is detached; then it is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        if ("1".equals(result.getSuccess())) {
                            etPoints.setText("");
                            // Reloads the balance so both labels reflect the exchange.
                            getPointsAndCashValue();
                            // Receivers listening for this action refresh their data.
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("refreshMeData"));
                        }
                    }
                });
    }
}
