/*
 * Computes a volumetric weight from three entered dimensions and shows both the number and the
 * formula behind it, then can pass that result to ChargeTestComputeInternationalActivity. initData
 * attaches the button listeners and fetches XML from the server. The businessline element whose
 * type is "ostohk" supplies the divisor (volumeUnit) and a description text. Until that element is
 * parsed, volumeUnit stays null and the compute button only shows a toast. onClick validates all
 * three fields first, then either computes length × width × height ÷ divisor × 2.2 or starts the
 * next activity with the shown result.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.chargetest.ChargeTestComputeInternationalActivity;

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

public class ComputeVolumeWeightFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ComputeVolumeWeightFragment.class.getSimpleName();

    private EditText etLengthOfVolumeWeight;
    private EditText etWidthOfVolumeWeight;
    private EditText etHeightOfVolumeWeight;

    private TextView tvDescription;

    private TextView compute_volumeweight_result_tv, compute_volumeweight_resulttwo_tv;

    private Button nextBtn, jumpFreightTestBtn;

    /**
     * Last parsed dimensions; they are kept so the detail text can repeat each operand of the
     * formula.
     */
    private float lengthFloat, widthFloat, heightFloat;
    /**
     * Boxed so that null can mean the divisor has not been loaded; it is set only in onNext when
     * an ostohk element is parsed.
     */
    private Float volumeUnit = null;

    @Override
    public View initView(LayoutInflater inflater) {
        // The view is inflated with a null parent, so the layout params are set on the next line.
        View view = inflater.inflate(R.layout.carriage_volumeweight_os, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        etLengthOfVolumeWeight = (EditText) view.findViewById(R.id.compute_volumeweight_length_et);
        etWidthOfVolumeWeight = (EditText) view.findViewById(R.id.compute_volumeweight_width_et);
        etHeightOfVolumeWeight = (EditText) view.findViewById(R.id.compute_volumeweight_height_et);

        compute_volumeweight_result_tv = (TextView) view.findViewById(R.id.compute_volumeweight_result_tv);
        compute_volumeweight_resulttwo_tv = (TextView) view.findViewById(R.id.compute_volumeweight_resulttwo_tv);
        nextBtn = (Button) view.findViewById(R.id.compute_volumeweight_run_btn);
        jumpFreightTestBtn = (Button) view.findViewById(R.id.compute_volumeweight_jump_to);
        tvDescription = (TextView) view.findViewById(R.id.carriage_volumeweight_os_tv_description);

        return view;
    }

    /**
     * Called from initData, so neither button responds before initData has run.
     */
    private void setLinOnClick() {
        nextBtn.setOnClickListener(this);
        jumpFreightTestBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The validation gates both buttons, so the jump button also needs three non-empty fields
        // even though it does not read them.
        if (checkVal()) {
            switch (v.getId()) {
                case R.id.compute_volumeweight_run_btn:
                    if (null != volumeUnit) {
                        if (checkVal()) {
                            try {
                                // Float.valueOf throws NumberFormatException for text such as ".";
                                // the catch below only prints it, so both result views keep their
                                // old text.
                                lengthFloat = Float.valueOf(etLengthOfVolumeWeight.getText().toString());
                                widthFloat = Float.valueOf(etWidthOfVolumeWeight.getText().toString());
                                heightFloat = Float.valueOf(etHeightOfVolumeWeight.getText().toString());
                                // Worked example: 50 × 40 × 30 = 60000; if the divisor is 6000,
                                // 60000 ÷ 6000 = 10, and 10 × 2.2 = 22.0.
                                Float floatValue = Float.valueOf(lengthFloat * widthFloat * heightFloat) / volumeUnit * 2.2f;
                                Log.d("debug", "計算結果:" + floatValue);
                                // new BigDecimal(float) takes the exact binary value of the float,
                                // so HALF_UP rounding to two places is applied to that value, not
                                // to its decimal text.
                                BigDecimal bigDecimal = new BigDecimal(floatValue.floatValue());
                                floatValue = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                // Very small parcels round to zero, e.g. 1 × 1 × 1 ÷ 6000 × 2.2 ≈
                                // 0.00037 → 0.00. A rounded zero is therefore displayed as 0.01.
                                if (floatValue == 0) {
                                    floatValue = 0.01f;
                                }
                                // The detail line lists each dimension in cm, the divisor and the
                                // factor 2.2, followed by the rounded result and a unit string
                                // from resources.
                                compute_volumeweight_resulttwo_tv.setText(lengthFloat + "cm*" + widthFloat + "cm*" + heightFloat + "cm/" + volumeUnit + "*2.2=" + floatValue + getResources().getString(R.string.mo_lb));
                                compute_volumeweight_result_tv.setText(floatValue.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Reached while the config load is still pending, after it failed, or when
                        // no ostohk element carried the divisor.
                        Toast.makeText(mActivity, "網絡加載配置數據異常", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.compute_volumeweight_jump_to:
                    Intent intent_to_test = new Intent(UIUtils.getContext(), ChargeTestComputeInternationalActivity.class);

                    // Passes whatever text the result view holds. Before any computation, that is
                    // the layout's initial text.
                    intent_to_test.putExtra("volume", compute_volumeweight_result_tv.getText().toString());

                    startActivity(intent_to_test);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void initData() {
        setLinOnClick();

        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        // The response arrives as one XML string, which onNext parses with DOM.
        netDataLoader.getComputeVolumeDescription1().subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // UnknownHostException is treated as having no network; any other error shows its
                // own message.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNext(String xmlStr) {
                if (null != xmlStr) {
                    try {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = null;

                        builder = factory.newDocumentBuilder();

                        Document doc = null;

                        doc = builder.parse(new InputSource(new StringReader(xmlStr)));

                        Element root = doc.getDocumentElement();

                        NodeList nodeListJetlagRecommend = root.getElementsByTagName("businessline");

                        // Every element with type ostohk overwrites the description and the
                        // divisor, so the last one in the document wins.
                        for (int index = 0; index < nodeListJetlagRecommend.getLength(); index++) {
                            Element element = (Element) nodeListJetlagRecommend.item(index);

                            String type = element.getAttribute("type");

                            if (type.equals("ostohk")) {
                                String description = element.getAttribute("description");
                                Log.d("debug", "海外仓从网络中获取描述数据返回->" + description);
                                // The server text marks line breaks with "<br>", which are turned
                                // into newlines for the TextView.
                                tvDescription.setText(description.replace("<br>", "\n"));

                                String changetoVGW = element.getAttribute("ChangetoVGW_divisor");
                                // A missing attribute yields an empty string, and
                                // Float.valueOf("") throws NumberFormatException, which none of
                                // the catch clauses below covers.
                                volumeUnit = Float.valueOf(changetoVGW);

                            }

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ParserConfigurationException e) {
                        e.printStackTrace();
                    } catch (SAXException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * 验证数据
     */
    private boolean checkVal() {
        // The fields are checked in the order length, width, height. Only the first empty field
        // gets a dialog, and any empty field makes the method return false.
        boolean flag = true;
        if (StringUtils.isEmpty(etLengthOfVolumeWeight.getText().toString())) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入貨物長度").setPositive("确定", null).show();
            flag = false;
        } else if (StringUtils.isEmpty(etWidthOfVolumeWeight.getText().toString())) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入貨物寬度").setPositive("确定", null).show();
            flag = false;
        } else if (StringUtils.isEmpty(etHeightOfVolumeWeight.getText().toString())) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入貨物高度").setPositive("确定", null).show();
            flag = false;
        }

        return flag;
    }
}
