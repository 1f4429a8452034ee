/*
 * Estimates a domestic shipping fee from an entered weight and a chosen delivery option, using
 * per-route prices loaded from server XML. initData reads the "typearea" argument. When it is "0",
 * prices come from the chinaToHongkong node (delivery and collaborate); otherwise they come from
 * the chinaToTaiwan node (general_goods). The info texts are filled, and only after that is mList
 * assigned from the matching string array. onClick rejects every action while mList is empty. The
 * selector text view opens a list dialog, and the run button maps the chosen option's index to a
 * fee: first-weight price plus add-weight price per extra whole unit, plus an extra fee for option
 * index 1.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rx.Observer;

public class Compute_domesticFragment extends BaseFragment implements View.OnClickListener {

    /**
     * mSpinner is a plain TextView used as a selector; its text is what the run branch matches
     * against mList.
     */
    private TextView mInfo01, mInfo02, mInfo03, mInfo04, mSpinner;

    private Button nextBtn;

    /**
     * Option labels for the current route. The array stays null until the server XML has been
     * parsed, and onClick checks it before doing anything.
     */
    private String[] mList;
    /**
     * "0" selects the Hong Kong pricing both in initData and in the fee formulas; any other value
     * selects the Taiwan pricing.
     */
    private String mArea;
    private EditText mWeightEt;
    private TextView mResultTv;

    /**
     * Prices parsed from server attributes. The Taiwan fields are set only when mArea is not "0",
     * and the delivery and collaborate fields only when it is; the others stay null.
     */
    private BigDecimal decimalExtraFeeOfTaiwan;
    private BigDecimal decimalPriceOfAddWeightTaiwan;
    private BigDecimal decimalPriceOfFirstWeightTaiwan;
    private BigDecimal decimalExtraFeeOfDelivery;
    private BigDecimal decimalPriceOfAddWeightDelivery;
    private BigDecimal decimalPriceOfFirstWeightDelivery;
    private BigDecimal decimalPriceOfAddWeightCollaborate;
    private BigDecimal decimalPriceOfFirstWeightCollaborate;


    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.carriage_domestic, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mInfo01 = (TextView) view.findViewById(R.id.carriage_info_tv01);
        mInfo02 = (TextView) view.findViewById(R.id.carriage_info_tv02);
        mInfo03 = (TextView) view.findViewById(R.id.carriage_info_tv03);
        mInfo03.setVisibility(View.VISIBLE);
        mInfo04 = (TextView) view.findViewById(R.id.carriage_info_tv04);
        mInfo04.setVisibility(View.VISIBLE);
        mResultTv = (TextView) view.findViewById(R.id.carriage_result_tv);
        mWeightEt = (EditText) view.findViewById(R.id.carriage_weight_et);

        mSpinner = (TextView) view.findViewById(R.id.carriage_spinner);

        nextBtn = (Button) view.findViewById(R.id.carriage_run_btn);

        // Passing this requires the fragment to be a View.OnTouchListener; this class declares
        // only OnClickListener, so that type comes through BaseFragment.
        view.setOnTouchListener(this);

        return view;
    }


    private void setLinOnClick() {
        nextBtn.setOnClickListener(this);
        mSpinner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // mList is assigned last in onNext, after the prices. A non-empty list therefore means the
        // current route's prices were parsed, and a failed or pending load falls into this toast.
        if (mList == null || mList.length == 0) {
            Toast.makeText(mActivity, "數據加載失敗，請重試", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.carriage_spinner:
                    new CircleDialog.Builder(getActivity())
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.dialogWindowAnim;
                                }
                            })
                            .setItems(mList, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    LogUtils.i("點擊了這個" + position);
                                    // The chosen label becomes the selector text. The run branch
                                    // later finds its index in mList, and that index picks the
                                    // formula.
                                    mSpinner.setText(mList[position]);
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

                case R.id.carriage_run_btn: //计算运费
                    if (checkVal()) {
                        try {
                            double weight = 0;
                            // checkVal has already rejected an empty weight, so this guard only
                            // keeps the weight at 0 in that case.
                            if (!StringUtils.isEmpty(mWeightEt.getText().toString())) {
                                // Double.valueOf throws NumberFormatException on non-numeric text,
                                // which the catch below prints without showing a result. The
                                // weight is rounded to two places before the ceiling: 1.004 → 1.00
                                // → 1 unit, while 1.006 → 1.01 → 2 units.
                                BigDecimal bigDecimalWeight = new BigDecimal(Double.valueOf(mWeightEt.getText().toString()));
                                bigDecimalWeight = bigDecimalWeight.setScale(2, BigDecimal.ROUND_HALF_UP);
                                weight = bigDecimalWeight.doubleValue();
                            }
                            // Charges are per started unit: 2.3 becomes 3.
                            int weightInt = (int) Math.ceil(weight);

                            String spinner = mSpinner.getText().toString();

                            float result = 0f;
                            BigDecimal result1 = new BigDecimal("0");
                            // A linear search finds the index of the chosen label. If no label
                            // matches, result1 stays 0 and "0" is displayed.
                            for (int i = 0; i < mList.length; i++) {
                                if (spinner.equals(mList[i])) {

                                    BigDecimal area = null;
                                    // Counts the units beyond the first: 3 units give 2. A weight
                                    // of 0 gives -1, which is clamped to 0, so only the
                                    // first-weight price is charged.
                                    int weightInt2 = weightInt - 1;
                                    if (weightInt2 < 0) {
                                        weightInt2 = 0;
                                        area = new BigDecimal(weightInt2);
                                    } else {
                                        area = new BigDecimal(weightInt2);
                                    }

                                    // The option's position in the string array picks the formula.
                                    // Index 2 uses the collaborate prices, which only the Hong
                                    // Kong branch of initData sets.
                                    switch (i) {
                                        case 0:
                                            // Example for "0": if the server gives a first-weight
                                            // price of 16 and an add-weight price of 6, then 3
                                            // units cost 16 + 6 × 2 = 28.
                                            if (mArea.equals("0")) {
                                                // The float result uses fixed literal rates and is
                                                // only logged; the displayed fee comes from result1.
                                                result = 16 + weightInt2 * 6;
                                                result1 = decimalPriceOfFirstWeightDelivery.add(decimalPriceOfAddWeightDelivery.multiply(area));

                                            } else {
                                                result = 20 + weightInt2 * 14;
                                                result1 = decimalPriceOfFirstWeightTaiwan.add(decimalPriceOfAddWeightTaiwan.multiply(area));
                                            }
                                            break;
                                        case 1:
                                            if (mArea.equals("0")) {
                                                result = 16 + weightInt2 * 6 + 20;
                                                // Option index 1 adds the route's extra_fee on top
                                                // of the weight-based price.
                                                result1 = decimalPriceOfFirstWeightDelivery.add(decimalPriceOfAddWeightDelivery.multiply(area)).add(decimalExtraFeeOfDelivery);
                                            } else {
                                                result = 20 + weightInt2 * 14 + 65;
                                                result1 = decimalPriceOfFirstWeightTaiwan.add(decimalPriceOfAddWeightTaiwan.multiply(area)).add(decimalExtraFeeOfTaiwan);
                                            }
                                            break;
                                        case 2:
                                            result = 11 + weightInt2 * 6;
                                            result1 = decimalPriceOfFirstWeightCollaborate.add(decimalPriceOfAddWeightCollaborate.multiply(area));

                                            break;
                                    }
                                    // Leaves the search loop after the first matching label.
                                    break;
                                }

                            }

                            Log.d("debug", "原开发者计算->" + result);
                            Log.d("debug", "现开发者计算->" + result1.toPlainString());
                            // toPlainString shows the BigDecimal without exponent notation.
                            mResultTv.setText(result1.toPlainString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // The arguments must carry "typearea"; mArea.equals is called on it both here and in
        // onClick.
        mArea = getArguments().getString("typearea");
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        // The request completes asynchronously, and the listeners are attached right after
        // subscribing. Clicks that arrive before the response are stopped by the mList check in
        // onClick.
        netDataLoader.getChinaWarehouseComputeFee().subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNext(String xmlStr) {
                // A null or empty response is ignored. mList then stays null, so every click shows
                // the load-failure toast.
                if (null != xmlStr && !xmlStr.equals("")) {

                    try {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = null;

                        builder = factory.newDocumentBuilder();

                        Document doc = null;

                        doc = builder.parse(new InputSource(new StringReader(xmlStr)));

                        Element root = doc.getDocumentElement();

                        // Only the first element of each name is used via item(0). A missing
                        // element gives null, and the resulting NullPointerException is not caught
                        // by the clauses below.
                        if (mArea.equals("0")) { //hk
                            NodeList chinaToHongKong = root.getElementsByTagName("chinaToHongkong");
                            Element chinaToHongKongEle = (Element) chinaToHongKong.item(0);

                            NodeList delivery = chinaToHongKongEle.getElementsByTagName("delivery");

                            Element deliveryEle = (Element) delivery.item(0);

                            String price_of_first_weight = deliveryEle.getAttribute("price_of_first_weight");
                            String price_of_add_weight = deliveryEle.getAttribute("price_of_add_weight");
                            String extra_fee = deliveryEle.getAttribute("extra_fee"); //额外费用
                            // A missing attribute comes back as an empty string. new
                            // BigDecimal("") throws NumberFormatException, which the catch clauses
                            // below also do not cover.
                            decimalPriceOfFirstWeightDelivery = new BigDecimal(price_of_first_weight);
                            decimalPriceOfAddWeightDelivery = new BigDecimal(price_of_add_weight);
                            decimalExtraFeeOfDelivery = new BigDecimal(extra_fee);
                            String deliveryValue = deliveryEle.getTextContent();


                            Log.d("debug", "专线派送所需要的数据信息->" + price_of_first_weight + ";" + price_of_add_weight + ";" + deliveryValue);

                            NodeList collaborate = chinaToHongKongEle.getElementsByTagName("collaborate");
                            Element collaborateEle = (Element) collaborate.item(0);

                            String price_of_first_weight2 = collaborateEle.getAttribute("price_of_first_weight");
                            String price_of_add_weight2 = collaborateEle.getAttribute("price_of_add_weight");

                            decimalPriceOfFirstWeightCollaborate = new BigDecimal(price_of_first_weight2);
                            decimalPriceOfAddWeightCollaborate = new BigDecimal(price_of_add_weight2);

                            String collaborateValue = collaborateEle.getTextContent();

                            Log.d("debug", "门市自取所需要的数据信息->" + price_of_first_weight2 + ";" + price_of_add_weight2 + ";" + collaborateValue);

                            NodeList description_list = chinaToHongKongEle.getElementsByTagName("description");

                            Element description_ele = (Element) description_list.item(0);

                            Log.d("debug", "到香港的运费计算的描述:" + description_ele.getTextContent());

                            // Here the server text marks line breaks with "<br/>", which are
                            // replaced with newlines.
                            mInfo01.setText(deliveryValue.replace("<br/>", "\n"));
                            mInfo02.setText(collaborateValue.replace("<br/>", "\n"));
                            mInfo03.setText(description_ele.getTextContent().replace("<br/>", "\n"));

                            ///赋值
                            mList = getResources().getStringArray(R.array.spinner_hk);
                        } else { //tw

                            // In the Taiwan branch only general_goods supplies prices;
                            // particular_goods contributes its text alone.
                            NodeList chinaToTaiwan = root.getElementsByTagName("chinaToTaiwan");

                            Element chinaToTaiwanElement = (Element) chinaToTaiwan.item(0);

                            NodeList general_goods = chinaToTaiwanElement.getElementsByTagName("general_goods");

                            Element general_goods_ele = (Element) general_goods.item(0);
                            NodeList particular_goods = chinaToTaiwanElement.getElementsByTagName("particular_goods"); //特殊货物

                            Element particular_goods_ele = (Element) particular_goods.item(0);

                            String price_of_first_weight = general_goods_ele.getAttribute("price_of_first_weight");
                            String price_of_add_weight = general_goods_ele.getAttribute("price_of_add_weight");
                            String price_of_extra_fee = general_goods_ele.getAttribute("extra_fee"); //额外费用

                            Log.d("debug", "普通货物说明->" + general_goods_ele.getTextContent());

                            decimalPriceOfFirstWeightTaiwan = new BigDecimal(price_of_first_weight);
                            decimalPriceOfAddWeightTaiwan = new BigDecimal(price_of_add_weight);
                            decimalExtraFeeOfTaiwan = new BigDecimal(price_of_extra_fee);


                            Log.d("debug", "普通货物首重说明->" + price_of_first_weight);
                            Log.d("debug", "普通货物续重说明->" + price_of_add_weight);

                            Log.d("debug", "特殊货物说明->" + particular_goods_ele.getTextContent());
                            mInfo01.setText(general_goods_ele.getTextContent().replace("<br/>", "\n"));
                            mInfo02.setText(particular_goods_ele.getTextContent().replace("<br/>", "\n"));

                            ///赋值
                            mList = getResources().getStringArray(R.array.spinner_tw);
                        }
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // 事件
        setLinOnClick();
    }

    /**
     * 验证数据
     */
    private boolean checkVal() {
        // The weight is checked first, then the selector. A selector still showing its placeholder
        // label means no option was chosen. Only one dialog is shown per call.
        boolean flag = true;
        if (StringUtils.isEmpty(mWeightEt.getText().toString())) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入貨物重量").setPositive("确定", null).show();

            flag = false;
        } else if (mSpinner.getText().toString().equals("請選擇")) {

            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請選擇區域").setPositive("确定", null).show();
            flag = false;
        }

        return flag;
    }
}
