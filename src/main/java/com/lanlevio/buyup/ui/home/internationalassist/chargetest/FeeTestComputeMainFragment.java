/*
 * Shows the freight-estimate form: a warehouse field and a shipping-way field that each open a
 * picker in the hosting activity, a quantity input prefilled from the arguments, and a compute
 * button. The activity pushes the choices back through setShippingWay and setWarehouseForSelected
 * when a picker is popped. Computing looks up the chosen shipping way's entry whose shortcode
 * matches the warehouse. It charges the first unit, plus the remaining whole units times the
 * additional rate, plus the extra charge, rounded to two decimals.
 */
package com.lanlevio.buyup.ui.home.internationalassist.chargetest;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FeeTestComputeMainFragment extends LoadingBaseFragment  implements View.OnClickListener {

    private ChargeTestComputeInternationalActivity ctciAc;
    private TextView tvWarehouseOption;
    private TextView tvShippingWay;
    private Button btnCompute;
    private TextView tvComputeResult;
    private EditText etInputValues;
    //选择的运输方式
    private ShippingWayDTO mShippingWayDTO;
    //选择的货物来源仓库
    private Warehouse mWarehouse;
    //体积
    private String volume;

    public static final String TAG = "FeeTestComputeMainFragment";


    @Override
    protected LoadingPager.LoadResult load() {
        // No data needs loading, so the result is always success.
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        // Assumes the host is ChargeTestComputeInternationalActivity; the reference is used for
        // navigation and as the context for toasts.
        ctciAc = (ChargeTestComputeInternationalActivity) getActivity();
        //接受传递过来的数值
        Bundle data = getArguments();
        if(data != null) {
            volume = data.getString("volume");
        }

        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_fee_test_compute_main, null);
        tvWarehouseOption = view.findViewById(R.id.fragment_fee_test_compute_main_warehouse_list);
        tvShippingWay = view.findViewById(R.id.fragment_fee_test_compute_main_shipping_way);
        btnCompute = view.findViewById(R.id.fragment_fee_test_compute_main_btn_compute);
        tvComputeResult = view.findViewById(R.id.fragment_fee_test_compute_main_tv_compute_result);
        etInputValues = view.findViewById(R.id.fragment_fee_test_compute_main_tv_input_values);
        // The volume was read from the arguments in initNetData; it is only a prefill that the
        // user can edit.
        etInputValues.setText(volume);

        tvWarehouseOption.setOnClickListener(this);
        tvShippingWay.setOnClickListener(this);
        btnCompute.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each picker is added through setToStartFragment so that it stacks above this form and
        // can return through Back.
        switch (v.getId()) {
            case R.id.fragment_fee_test_compute_main_shipping_way:
                //选择运输方式
                ShippingWayFragment shippingWayFragment = new ShippingWayFragment();
                ctciAc.setToStartFragment(shippingWayFragment, ShippingWayFragment.TAG);
                break;
            case R.id.fragment_fee_test_compute_main_warehouse_list:

                WarehouseListFragment warehouseListFragment = new WarehouseListFragment();
                ctciAc.setToStartFragment(warehouseListFragment, "warehouseListFragment");
                break;
            case R.id.fragment_fee_test_compute_main_btn_compute:
                // Both selections are required, and either one missing gives the same toast.
                if(mShippingWayDTO != null) {  //运输方式
                    if(mWarehouse != null) {  //货物来源仓库
                        //输入数值（输入、自动）
                        String inputValues = etInputValues.getText().toString();
                        // Only empty text is rejected here; non-numeric text is caught by the try
                        // below.
                        if(!inputValues.equals("")) {
                            //计算
                            List<ShippingWayDTO.WarehouseArrayObject> warehouseArrayObjectList = mShippingWayDTO.getWarehouseArrayObject();
                            // Linear search for the warehouse shortcode. If no entry matches, the
                            // result text stays unchanged and no message is shown.
                            for(int i = 0; i < warehouseArrayObjectList.size(); i++) {
                                if(warehouseArrayObjectList.get(i).getShortcode().equals(mWarehouse.getShortcode())) {
                                    ShippingWayDTO.WarehouseArrayObject warehouseArrayObject = warehouseArrayObjectList.get(i);
                                    Log.d("调试","warehouseArrayObject打印:"+warehouseArrayObject.toString());
                                    String first = warehouseArrayObject.getFirstGW_charge();
                                    String after = warehouseArrayObject.getAddGW_charge();
                                    String extra = warehouseArrayObject.getExtracharge();
                                    //计算
                                    BigDecimal bdFirst = new BigDecimal(first);
                                    BigDecimal bdAfter = new BigDecimal(after);
                                    BigDecimal bdExtra = new BigDecimal(extra);
                                    BigDecimal bdInputValues;
                                    try {
                                        // Rounds the input up to whole units: 2.3 becomes 3, 2.0
                                        // stays 2, and 0.4 becomes 1.
                                        bdInputValues = new BigDecimal(inputValues).setScale(0, RoundingMode.UP);
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(ctciAc, "請輸入貨物重量", Toast.LENGTH_SHORT).show();
                                        // This break leaves the for loop, so a non-numeric input
                                        // only shows the toast.
                                        break;
                                    }
                                    Log.d("debug","无限进一  ->" + bdInputValues.toPlainString());
                                    BigDecimal mul = new BigDecimal("1");
                                    // Example: input 2.3 rounds to 3, so (3 − 1) × 5 = 10
                                    // additional charge; with first 10 and extra 1 the total is
                                    // 21, shown as "21.00". An input of 1 adds nothing beyond the
                                    // first charge.
                                    BigDecimal remainingTotal = bdInputValues.subtract(mul).multiply(bdAfter);
                                    Log.d("调试","续重总费用:"+remainingTotal.toString());
                                    BigDecimal zong = bdFirst.add(remainingTotal).add(bdExtra);
                                    //四舍五入
                                    zong = zong.setScale(2, RoundingMode.HALF_UP);
                                    tvComputeResult.setText(zong.toString());
                                    // The first matching shortcode wins; any later entries with
                                    // the same shortcode are ignored.
                                    break;
                                }
                            }
                        } else {
                            Toast.makeText(ctciAc, "請輸入貨物重量", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ctciAc, "請選擇集運方式和貨物來源倉庫", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ctciAc, "請選擇集運方式和貨物來源倉庫", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Called by the activity when the form is on top again. A null argument clears the field but
     * leaves the label text unchanged, and the view must already be created.
     */
    public void setShippingWay(ShippingWayDTO mShippingWayDTO) {
        this.mShippingWayDTO = mShippingWayDTO;
        if(this.mShippingWayDTO != null) {
            tvShippingWay.setText(this.mShippingWayDTO.getName());
        }
    }

    /**
     * Same contract as setShippingWay, for the source warehouse.
     */
    public void setWarehouseForSelected(Warehouse mWarehouse) {
        this.mWarehouse = mWarehouse;
        if(this.mWarehouse != null) {
            tvWarehouseOption.setText(this.mWarehouse.getName());
        }
    }
}
