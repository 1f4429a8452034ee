/*
 * Computes a shipping charge from a typed weight, a chosen area and a chosen goods category, and
 * shows it in a result text view. initView inflates the layout and looks up the views. initData
 * then fills the info texts and the picker item arrays according to the typearea argument and
 * wires the click handlers, so it relies on the views initView found. onClick runs the pick
 * dialogs, which write the chosen item into the two picker text views. The run button reads those
 * texts back, after checkVal, to pick a first-weight price and a per-half-kilogram price and add
 * them up.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseFragment;

import java.math.BigDecimal;

public class Compute_xm_domesticFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Items of the area picker dialog, loaded in initData from a string array chosen by the
     * typearea argument; a picked entry is written into mSpinner.
     */
    private String[] mList;
    /**
     * Items of the goods-category picker dialog; initData loads them only when typearea is "2",
     * and a picked entry is written into mSpinner_hwfl.
     */
    private String[] mList_hwhwfl;


    private TextView mInfo01;
    private TextView mInfo02;
    private TextView mInfo03;
    /**
     * A text view, not a spinner widget, whose text holds the current area choice; the price code
     * compares this text against fixed area names.
     */
    private TextView mSpinner;
    private TextView mSpinner_hwfl;
    private TextView mResultTv;
    private EditText mWeightEt;
    private Button nextBtn;


    /**
     * Value of the typearea argument; initData handles "0", "1" and "2", and any other value loads
     * no picker items.
     */
    private String mArea;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.carriage_xm_domestic, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mInfo01 = (TextView) view.findViewById(R.id.carriage_xm_info_tv01);
        mInfo02 = (TextView) view.findViewById(R.id.carriage_xm_info_tv02);
        mInfo01.setVisibility(View.GONE);
        mInfo02.setVisibility(View.GONE);
        mInfo03 = (TextView) view.findViewById(R.id.carriage_xm_info_tv03);
        mInfo03.setVisibility(View.VISIBLE);

        mResultTv = (TextView) view.findViewById(R.id.carriage_xm_result_tv);
        mWeightEt = (EditText) view.findViewById(R.id.carriage_xm_weight_et);
        mSpinner = (TextView) view.findViewById(R.id.carriage_xm_spinner_area);
        mSpinner_hwfl = (TextView) view.findViewById(R.id.carriage_xm_spinner_hwfl);
        nextBtn = (Button) view.findViewById(R.id.carriage_xm_run_btn);


        // Registers the fragment as the touch listener of the whole root view.
        view.setOnTouchListener(this);

        return view;
    }

    /**
     * Listeners are set only at the end of initData, so the run button and pickers do nothing
     * until the picker arrays are loaded.
     */
    private void setLinOnClick() {
        nextBtn.setOnClickListener(this);
        mSpinner.setOnClickListener(this);
        mSpinner_hwfl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carriage_xm_run_btn:
                // checkVal shows its own dialog and returns false on the first missing input, so
                // no price is computed and the old result stays.
                if (checkVal()) {
                    try {
                        // first is the price of the first half kilogram and continue_first the
                        // price of each further half kilogram; continue_first starts at 10 and
                        // keeps that value in the 特貨 cases that set only first.
                        int first = 0;
                        int continue_first = 10;
                        double gc = 0f;
                        double total = 0;
                        String str = mWeightEt.getText().toString();
                        // The weight is rounded half up to one decimal (mode 4 is
                        // BigDecimal.ROUND_HALF_UP), so 2.75 becomes 2.8; text Double.valueOf
                        // cannot parse throws and lands in the catch below.
                        if (!StringUtils.isEmpty(str)) {
                            // 先將輸入的String值轉換double
                            double temp = Double.valueOf(str);
                            // 宣告BigDecimal
                            BigDecimal temp2 = new BigDecimal(temp);
                            // 因精確到指定的位数 0.1
                            temp2 = temp2.setScale(1, 4);
                            // 再將double轉回來吐回
                            gc = temp2.doubleValue();
                        }
                        // With an empty area or category text both prices end at 0 in the branches
                        // below, so the result shown is 0.
                        if (StringUtils.isEmpty(mSpinner.getText().toString()) || StringUtils.isEmpty(mSpinner_hwfl.getText().toString())) {
                            continue_first = 0;
                        }
                        // Prices are chosen by exact text match on the area and category strings,
                        // so a picked item is priced only if its text equals one of these
                        // literals; any other pair leaves both prices at 0.
                        if (mSpinner.getText().toString().equals("新加坡")) {
                            if (mSpinner_hwfl.getText().toString().equals("普貨")) {
                                first = 29;
                                continue_first = 9;
                            } else if (mSpinner_hwfl.getText().toString().equals("特貨")) {
                                // Only first is set here, so each further half kilogram costs the
                                // default 10.
                                first = 30;
                            } else {
                                continue_first = 0;
                            }
                        } else if (mSpinner.getText().toString().equals("馬來西亞東")) {
                            if (mSpinner_hwfl.getText().toString().equals("普貨")) {
                                first = 21;
                                continue_first = 14;
                            } else if (mSpinner_hwfl.getText().toString().equals("特貨")) {
                                first = 22;
                                continue_first = 15;
                            } else {
                                continue_first = 0;
                            }

                        } else if (mSpinner.getText().toString().equals("馬來西亞西")) {

                            if (mSpinner_hwfl.getText().toString().equals("普貨")) {
                                first = 16;
                                continue_first = 8;
                            } else if (mSpinner_hwfl.getText().toString().equals("特貨")) {
                                // As with 新加坡 特貨, further half kilograms keep the default price of
                                // 10.
                                first = 17;
                            } else {
                                continue_first = 0;
                            }
                        } else {
                            continue_first = 0;
                        }

                        double zl = 0.0;
                        // Multiples of 0.5 are exact binary doubles, so their remainder is exactly
                        // 0.0 and the test below reliably separates them from other weights.
                        zl = gc % 0.5;
                        LogUtils.i(gc + "處理過後" + zl);
                        if (zl != 0.0) {
                            // 非0.5的倍數時按0.5向下取整計算
                            zl = Math.floor(gc / 0.5) * 0.5;
                            LogUtils.i("首重" + first + "續重" + continue_first + "運算" + zl);
                            // The weight is cut down to a multiple of 0.5 kg and, the first half kilogram
                            // aside, charged up to the next 0.5 kg; for 新加坡 普貨 with 2.7 kg this gives
                            // 29 + 2.5 * 2 * 9 = 74, the price of 3 kg.
                            total = first + zl * 2 * continue_first;
                        } else {
                            // For an exact multiple, first covers the first 0.5 kg and each
                            // further 0.5 kg costs continue_first: 3.0 kg of 馬來西亞東 特貨 gives 22 +
                            // (3.0 - 0.5) * 2 * 15 = 22 + 75 = 97.
                            zl = (gc - 0.5) * 2 * continue_first;
                            total = first + zl;
                        }
                        // The total is shown as a plain double string, for example 74.0.
                        mResultTv.setText(String.valueOf(total));
                    } catch (Exception e) {
                        // Any exception, such as an unparsable weight, is only logged, and the
                        // result text keeps its previous value.
                        LogUtils.i("error values");
                    }
                }

                break;
            case R.id.carriage_xm_spinner_area:
                // Opens a list dialog over mList; choosing an item copies its text into mSpinner,
                // and the cancel button closes it without a change.
                new CircleDialog.Builder(getActivity())
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setItems(mList,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        mSpinner.setText(mList[position]);
                                    }
                                })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                // Colours the cancel button text from the app's colour resource;
                                // the same setup is repeated for the category dialog.
                                params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                            }
                        })
                        .show();

                break;
            case R.id.carriage_xm_spinner_hwfl:
                // Same dialog as the area picker, but over mList_hwhwfl, writing the chosen
                // category into mSpinner_hwfl.
                new CircleDialog.Builder(getActivity())
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setItems(mList_hwhwfl,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        LogUtils.i("點擊了這個" + position);
                                        mSpinner_hwfl.setText(mList_hwhwfl[position]);
                                    }
                                })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                            }
                        })
                        .show();

                break;
        }
    }

    @Override
    public void initData() {

        // The fragment needs a typearea string argument before this runs, since mArea is compared
        // right away.
        mArea = getArguments().getString("typearea");

        // Area "0" sets all three info texts, while "1" and "2" set only the first two; only "2"
        // also loads the category items.
        if (mArea.equals("0")) {
            Spanned content01 = Html.fromHtml("<font color=#FFFFFF>指定地址派送 : </font>"
                    + "<font color=#FFFFFF>首重 16RMB/KG；續重 6RMB/KG"
                    + "偏遠地區附加費視所選擇的快遞而定</font>");
            Spanned content02 = Html.fromHtml("<font color=#FFFFFF>自取 : </font>"
                    + "<font color=#FFFFFF>首重 11RMB/KG；續重 6RMB/kg</font>");

            Spanned content03 = Html.fromHtml("<font color=#7A7A7A>偏遠或住宅區劃分 : </font>"
                    + "<font color=#7A7A7A>所有住宅 酒店 賓館 旅店 地鋪/商場 各教育機構 政府部門及公共事務機構 廟宇 教堂 街市 等等...</font>");

            mInfo01.setText(content01);
            mInfo02.setText(content02);
            mInfo03.setText(content03);
            //初始化Spinner
            mList = getResources().getStringArray(R.array.spinner_hk);
        } else if (mArea.equals("1")) {
            Spanned content01 = Html.fromHtml("<font color=#FFFFFF>普貨 : </font>"
                    + "<font color=#FFFFFF>首重20RMB/KG 續重14RMB/KG,外島附加費65RMB/票</font>");
            Spanned content02 = Html.fromHtml("<font color=#FFFFFF>特貨 : </font>"
                    + "<font color=#FFFFFF>不能試算</font>");
            mInfo01.setText(content01);
            mInfo02.setText(content02);
            //初始化Spinner
            mList = getResources().getStringArray(R.array.spinner_tw);
        } else if (mArea.equals("2")) {
            Spanned content01 = Html.fromHtml("<font color=#FFFFFF>普貨 : </font>"
                    + "<font color=#FFFFFF>首重20RMB/KG 續重14RMB/KG,外島附加費65RMB/票</font>");
            Spanned content02 = Html.fromHtml("<font color=#FFFFFF>特貨 : </font>"
                    + "<font color=#FFFFFF>不能試算</font>");
            mInfo01.setText(content01);
            mInfo02.setText(content02);
            //初始化Spinner
            mList = getResources().getStringArray(R.array.spinner_xmx);
            mList_hwhwfl = getResources().getStringArray(R.array.spinner_hwhwfl);
        }

        // Wiring listeners last ensures mList is loaded before a picker can be opened.
        setLinOnClick();
    }

    /**
     * Checks the inputs in a fixed order (weight, area, category) and stops at the first missing
     * one with a dialog that closes only through its button; the text 請選擇 counts as no choice
     * made.
     */
    private boolean checkVal() {

        if (StringUtils.isEmpty(mWeightEt.getText().toString())) {
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入貨物重量")
                    .setPositive("确定", null)
                    .show();
            return false;
        }

        if (mSpinner.getText().toString().equals("請選擇")) {
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請選擇區域")
                    .setPositive("确定", null)
                    .show();
            return false;
        }

        if (mSpinner_hwfl.getText().toString().equals("請選擇")) {
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請選擇貨物類型")
                    .setPositive("确定", null)
                    .show();
            return false;
        }

        return true;
    }

}
