/*
 * Computes a parcel's volumetric weight from length, width and height in centimetres, using a
 * divisor fetched over the network. initData wires the button and loads an XML configuration whose
 * "cntohk" business line supplies both the description text and the divisor. onClick validates the
 * three fields through checkVal, divides the integer volume by the divisor and shows the result
 * rounded to two decimals. Calculation is refused until the divisor has arrived.
 */
package com.lanlevio.buyup.ui.normalpublic;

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
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rx.Observer;

/**
 * 物品重量計算
 */
public class Compute_volumeWeightFragment extends BaseFragment implements View.OnClickListener {

    private TextView compute_volumeweight_result_tv;
    private TextView compute_volumeweight_resulttwo_tv;
    private TextView tvDescription;
    private EditText compute_volumeweight_length_et;
    private EditText compute_volumeweight_width_et;
    private EditText compute_volumeweight_height_et;
    private int lengthInt;
    private int widthInt;
    private int heightInt;

    /**
     * Stays null until the configuration XML yields a divisor. onClick checks for null so that no
     * calculation runs without it.
     */
    private Float volumeUnit = null;

    @Override
    public View initView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.carriage_volumeweight, null);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Views are looked up by hand here, not injected, so every field must be assigned before
        // initData wires the button.
        this.compute_volumeweight_length_et = (EditText) root.findViewById(R.id.compute_volumeweight_length_et);
        this.compute_volumeweight_width_et = (EditText) root.findViewById(R.id.compute_volumeweight_width_et);
        this.compute_volumeweight_height_et = (EditText) root.findViewById(R.id.compute_volumeweight_height_et);

        this.compute_volumeweight_result_tv = (TextView) root.findViewById(R.id.compute_volumeweight_result_tv);
        this.compute_volumeweight_resulttwo_tv = (TextView) root.findViewById(R.id.compute_volumeweight_resulttwo_tv);

        this.nextBtn = (Button) root.findViewById(R.id.compute_volumeweight_run_btn);
        this.tvDescription = (TextView) root.findViewById(R.id.carriage_volume_weight_tv_description);

        return root;
    }

    /**
     * Assigned in initView, which has to run before setLinOnClick uses it.
     */
    private Button nextBtn;
    @Override
    public void initData() {
        setLinOnClick();

        NetDataLoader loader = new NetDataLoader(this.getContext());
        loader.getComputeVolumeDescription1().subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures only show a toast; volumeUnit stays null, so the run button
                // keeps refusing to calculate.
                Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String xml) {
                if (xml != null) {
                    try {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        try {
                            // Disallowing DOCTYPE declarations keeps the parser from expanding
                            // external entities. Parsers that lack this feature throw, and parsing
                            // then goes ahead without it.
                            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException ignored) {
                            // parser does not support this feature
                        }
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        Document dt = db.parse(new InputSource(new StringReader(xml)));
                        Element rootElement = dt.getDocumentElement();

                        NodeList businessLinesArray = rootElement.getElementsByTagName("businessline");
                        // If several business lines have type "cntohk", the last one's description
                        // and divisor win.
                        for (int i = 0; i < businessLinesArray.getLength(); i++) {
                            Element element = (Element)businessLinesArray.item(i);

                            String type = element.getAttribute("type");
                            if (type.equals("cntohk")) {
                                String description = element.getAttribute("description");
                                Log.d("debug", "海外仓从网络中获取描述数据返回->" + description);

                                // Converts the HTML-style line breaks stored in the attribute into
                                // newlines that the TextView can show.
                                tvDescription.setText(description.replace("<br>", "\n"));

                                String chargeGAWUnit = element.getAttribute("ChangetoVGW_divisor");
                                // A missing attribute yields an empty string, and Float.valueOf
                                // then throws NumberFormatException. None of the catches below
                                // cover that exception.
                                volumeUnit = Float.valueOf(chargeGAWUnit);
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

    private void setLinOnClick() {
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Validation runs before the id is checked, and an empty field shows its dialog and stops
        // the click.
        if (checkVal()){
            switch (v.getId()){
                case R.id.compute_volumeweight_run_btn:
                    if (volumeUnit == null){
                        Toast.makeText(this.mActivity, "網絡加載配置數據異常", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    if (checkVal()){
                        try {
                            // Non-numeric or decimal input such as "12.5" makes Integer.valueOf
                            // throw. The catch below swallows it, and the result views keep their
                            // old text.
                            lengthInt=Integer.valueOf(compute_volumeweight_length_et.getText().toString());
                            widthInt=Integer.valueOf(compute_volumeweight_width_et.getText().toString());
                            heightInt=Integer.valueOf(compute_volumeweight_height_et.getText().toString());

                            // The product is formed in int and only then converted to float before
                            // dividing. For example, 50*40*30 = 60000, and with a divisor of 6000
                            // the result is 10.0.
                            float resultFloat = Float.valueOf(lengthInt*widthInt*heightInt)/volumeUnit;
                            // Rounds half up to two decimals; for example, 10*10*10/6000 =
                            // 0.16666667 becomes 0.17.
                            resultFloat = new BigDecimal(resultFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                            // Shows the whole formula, for example "50cm*40cm*30cm/6000.0=10.0"
                            // followed by the kg string. The divisor prints with a ".0" because it
                            // is a Float.
                            compute_volumeweight_resulttwo_tv.setText(lengthInt+"cm*"+widthInt+"cm*"+heightInt+"cm/"+ volumeUnit+"="+resultFloat+getResources().getString(R.string.kg));
                            compute_volumeweight_result_tv.setText(resultFloat+"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Checks the fields in the order length, width, height. Only the first empty one gets a
     * dialog, and the method returns false at that point.
     */
    private boolean checkVal(){
        if (StringUtils.isEmpty(compute_volumeweight_length_et.getText().toString())){
            // The dialog cannot be dismissed by touching outside, so the user has to press the
            // confirm button.
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入貨物長度")
                    .setPositive("确定", null)
                    .show();
            return false;
        }

        if (StringUtils.isEmpty(compute_volumeweight_width_et.getText().toString())){
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入貨物寬度")
                    .setPositive("确定", null)
                    .show();
            return false;
        }

        if (StringUtils.isEmpty(compute_volumeweight_height_et.getText().toString())){
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入貨物高度")
                    .setPositive("确定", null)
                    .show();
            return false;
        }
        // Only emptiness is checked here; whether the text is numeric is left to the parsing in
        // onClick.
        return true;
    }
}
