/*
 * Collects a new delivery address from a form and posts it to the shop's address-save service,
 * with the form shaped by the region code passed in the "area" argument. initView inflates the
 * layout and adjusts the extra field for HK, TW and HW, and initData wires the two click targets.
 * Tapping the region row opens a picker activity whose result fills areaName or arrayName through
 * onActivityResult. Tapping submit validates with checkVal, builds the parameter map from the
 * fields and the picked region, and posts it. The response is reduced to a code by getResultDataOk
 * and acted on in nextActionOk.
 */
package com.lanlevio.buyup.ui.me.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;

import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class Me_address_addFragment extends BaseFragment implements View.OnClickListener, OkDataCallback {
    private EditText me_addressadd_name_et;
    private EditText me_addressadd_phone_et;
    private EditText me_addressadd_rephone_et;
    private EditText me_address_add_input_et;
    private TextView me_address_add_type_spinner;
    private RelativeLayout me_address_add_xuanze_type_rl;
    private Button me_address_add_btn;
    /**
     * Last region text shown in the region row, set only through setClaim_company_spinner.
     */
    private String me_address_add_xuanze_type_rl_spinnerValues;
    private static final int REQUEST_CLAIM = 101;
    private static final int REQUEST_UPLOAD = 1;
    /**
     * Request code for both region pickers; for non-HW results, onActivityResult only updates the
     * display when this code comes back.
     */
    private static final int REQUEST_ADDRESS_QUYU = 106;
    private TextView me_address_add_inputtext;
    private TextView me_country_xuanze_tv;
    private EditText me_youbian_add_input_et;
    private LinearLayout me_youbian_add_lin;
    private TextView me_youbian_add_inputtext;
    /**
     * Region code read once from the arguments; "HW" selects the single-name country picker and
     * postal-code flow, while any other value uses the four-part region picker.
     */
    private String area;
    /**
     * Single region name from the HW picker, sent as area1 and as the prefix of the full address.
     */
    private String areaName;
    /**
     * Region parts from the non-HW picker; submit reads indexes 0 to 3, mapping them in order to
     * area1, area2, gsarea and area3.
     */
    private String[] arrayName;

    @Override
    public View initView(LayoutInflater inflater) {
        // getArguments() is dereferenced directly, so the fragment must be created with arguments;
        // area itself may be absent, which every later use guards with isEmpty.
        area = getArguments().getString("area");
        View view = inflater.inflate(R.layout.me_address_addf, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        me_addressadd_name_et = (EditText) view.findViewById(R.id.me_addressadd_name_et);
        me_addressadd_phone_et = (EditText) view.findViewById(R.id.me_addressadd_phone_et);
        me_addressadd_rephone_et = (EditText) view.findViewById(R.id.me_addressadd_rephone_et);
        me_address_add_input_et = (EditText) view.findViewById(R.id.me_address_add_input_et);
        me_address_add_xuanze_type_rl = (RelativeLayout) view.findViewById(R.id.me_address_add_xuanze_type_rl);
        me_address_add_type_spinner = (TextView) view.findViewById(R.id.me_address_add_type_spinner);
        me_address_add_btn = (Button) view.findViewById(R.id.me_address_add_btn);
        me_address_add_inputtext = (TextView) view.findViewById(R.id.me_address_add_inputtext);
        me_country_xuanze_tv = (TextView) view.findViewById(R.id.me_country_xuanze_tv);
        me_youbian_add_lin = (LinearLayout) view.findViewById(R.id.me_youbian_add_lin);
        me_youbian_add_inputtext = (TextView) view.findViewById(R.id.me_youbian_add_inputtext);
        me_youbian_add_input_et = (EditText) view.findViewById(R.id.me_youbian_add_input_et);
        // HK shows the extra field labelled as working/business hours, later sent as
        // dutytimeremark; TW hides it; HW relabels the region and address rows and turns the extra
        // field into a postal-code input. Any other code keeps the layout defaults.
        if (!StringUtils.isEmpty(area)) {
            if (area.equals("HK")) {
                me_youbian_add_lin.setVisibility(View.VISIBLE);
                me_youbian_add_inputtext.setText("上班/營業時間");
            } else if (area.equals("TW")) {
                me_youbian_add_lin.setVisibility(View.GONE);
            } else if (area.equals("HW")) {
                me_country_xuanze_tv.setText("國家/地區");
                me_youbian_add_lin.setVisibility(View.VISIBLE);
                me_address_add_inputtext.setText("詳細地址(英文)");
                me_youbian_add_inputtext.setText("郵編");
                me_youbian_add_input_et.setHint("請輸入郵編");
            } else if (area.equals("HK")) {
            }
        }
        return view;
    }

    /**
     * Run from initData; the host must be a BaseMainActivity or the cast throws.
     */
    private void setLinOnClick() {
        ((BaseMainActivity) getActivity()).setMainTitle("新增地址");
        me_address_add_btn.setOnClickListener(this);
        me_address_add_xuanze_type_rl.setOnClickListener(this);
    }

    /**
     * The text set here is what checkVal compares against the "請選擇" placeholder to decide whether
     * a region was picked.
     */
    public void setClaim_company_spinner(String me_address_add_xuanze_type_rl_spinnerValues) {
        this.me_address_add_xuanze_type_rl_spinnerValues = me_address_add_xuanze_type_rl_spinnerValues;
        me_address_add_type_spinner.setText(me_address_add_xuanze_type_rl_spinnerValues);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The catch covers a null Intent when the picker returns no data, a missing bundle, or a
        // short array; the exception is printed and the region row keeps its old text.
        try {
            // The HW picker returns one string under "bareaname", and it is applied without
            // checking requestCode.
            if (!StringUtils.isEmpty(area) && area.equals("HW")) {
                Bundle bun = data.getBundleExtra("areaname");
                areaName = bun.getString("bareaname");
                setClaim_company_spinner(areaName);
            } else {
                Bundle bun = data.getBundleExtra("areaname");
                arrayName = bun.getStringArray("bareaname");
                // Joins the first four names, each followed by a space, e.g. {"A","B","C","D"}
                // gives "A B C D ". arrayName is already replaced before this loop, so an array
                // shorter than four leaves the new array stored while the display stays unchanged.
                String areaNames = "";
                for (int i = 0; i < 4; i++) {
                    areaNames += arrayName[i] + " ";
                }
                LogUtils.i("取到選擇的區域名稱：" + areaNames);
                // Only the region-picker request updates the displayed text.
                if (requestCode == REQUEST_ADDRESS_QUYU)
                    setClaim_company_spinner(areaNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_address_add_btn:
                // checkVal shows its own message for the first failing field and returns false.
                if (checkVal()) {
                    if (checkVal()) {
                        // HW branch: the postal code is required here rather than in checkVal.
                        // area2, area3 and dutytimeremark are sent as a single space, and gsarea
                        // is fixed to the international label.
                        if (!StringUtils.isEmpty(area) && area.equals("HW")) {
                            HashMap<String, String> amap = new HashMap<String, String>();
                            UserDao userDao = new UserDao(UIUtils.getContext());
                            // The member number and the static md5code from UserDao identify the
                            // user to the service.
                            amap.put("membernum", userDao.getFenUserInfo().membernum);
                            amap.put("md5code", UserDao.userMd5);
                            String zipcode = me_youbian_add_input_et.getText().toString();
                            if (StringUtils.isEmpty(zipcode)) {
                                new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入郵政編碼").setPositive("确定", null).show();
                                return;
                            }
                            amap.put("zipcode", zipcode);
                            amap.put("consignee", me_addressadd_name_et.getText().toString());
                            amap.put("tel", me_addressadd_phone_et.getText().toString());
                            amap.put("area1", areaName);
                            amap.put("area2", " ");
                            amap.put("gsarea", "國際");
                            amap.put("area3", " ");
                            amap.put("dutytimeremark", " ");
                            // Removes each occurrence of the listed characters, and of a doubled
                            // double quote, before sending, e.g. "12-3 Main St/" becomes "123 Main
                            // St".
                            String street = me_address_add_input_et.getText().toString().replace("'", "").replace("+", "").replace("/", "").replace("\\", "").replace("?", "").replace("=", "").replace(">", "").replace("<", "").replace("\"\"", "").replace("\r", "").replace("\n", "").replace("\t", "").replace("-", "").replace("|", "");
                            amap.put("street", street);
                            // The full address is the country name and street joined without a
                            // separator.
                            amap.put("address", areaName + street);
                            // The request code 1 equals REQUEST_UPLOAD, the value nextActionOk
                            // checks, and this fragment receives the callbacks.
                            OkHttpUtil.getInstance()
                                    .getPostSyc(
                                            "https://shop.example/conaddress_save.ashx",
                                            amap,
                                            this, getActivity(),
                                            1,
                                            "json",
                                            true);
                        } else {
                            HashMap<String, String> amap = new HashMap<String, String>();
                            UserDao userDao = new UserDao(UIUtils.getContext());
                            amap.put("membernum", userDao.getFenUserInfo().membernum);
                            amap.put("md5code", UserDao.userMd5);
                            // Non-HW addresses send a blank zipcode. dutytimeremark comes from the
                            // extra field for HK and is a space for TW; for any other code the key
                            // is not put at all.
                            amap.put("zipcode", " ");
                            if (!StringUtils.isEmpty(area) && area.equals("HK")) {
                                amap.put("dutytimeremark", me_youbian_add_input_et.getText().toString());
                            } else if (!StringUtils.isEmpty(area) && area.equals("TW")) {
                                amap.put("dutytimeremark", " ");
                            }
                            amap.put("consignee", me_addressadd_name_et.getText().toString());
                            amap.put("tel", me_addressadd_phone_et.getText().toString());
                            // With parts ["P","Q","R","S"] and street "12 Road", area1..area3 get
                            // P, Q and S, gsarea gets R, and address becomes "QS12 Road".
                            amap.put("area1", arrayName[0]);
                            amap.put("area2", arrayName[1]);
                            amap.put("gsarea", arrayName[2]);
                            amap.put("area3", arrayName[3]);
                            String street = me_address_add_input_et.getText().toString().replace("'", "").replace("+", "").replace("/", "").replace("\\", "").replace("?", "").replace("=", "").replace(">", "").replace("<", "").replace("\"\"", "").replace("\r", "").replace("\n", "").replace("\t", "").replace("-", "").replace("|", "");
                            amap.put("street", street);
                            amap.put("address", arrayName[1] + arrayName[3] + street);
                            LogUtils.i("arrayName[0]=" + arrayName[0] + "arrayName[1]" + arrayName[1] + "arrayName[2]" + arrayName[2] + "arrayName[3]" + arrayName[3]);
                            OkHttpUtil.getInstance()
                                    .getPostSyc(
                                            "https://shop.example/conaddress_save.ashx",
                                            amap,
                                            this, getActivity(),
                                            1,
                                            "json",
                                            true);
                        }
                    }
                }
                break;
            case R.id.me_address_add_xuanze_type_rl:

                // The HW country picker is started with no extras, while the region picker
                // receives the area code as "area_exp" so it can offer matching regions.
                if (!StringUtils.isEmpty(area) && area.equals("HW")) {
                    Intent address_quyu_bundle = new Intent(getActivity(), Me_hwCountry_area_select_ac.class);
                    startActivityForResult(address_quyu_bundle, REQUEST_ADDRESS_QUYU);
                } else {
                    Intent address_quyu_bundle = new Intent(getActivity(), Me_address_xuanzearea_ac2.class);//選擇地址區域
                    address_quyu_bundle.putExtra("area_exp", area);
                    startActivityForResult(address_quyu_bundle, REQUEST_ADDRESS_QUYU);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        setLinOnClick();
    }

    /**
     * Checks run in order: name, phone, repeated phone, equal phones, region chosen, street
     * address; the first failure shows a dialog (a toast for the region) and stops.
     */
    private boolean checkVal() {
        String name = me_addressadd_name_et.getText().toString();
        if (StringUtils.isEmpty(name)) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入收件人姓名").setPositive("确定", null).show();
            return false;
        }
        String phone = me_addressadd_phone_et.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入電話").setPositive("确定", null).show();
            return false;
        }
        String rephone = me_addressadd_rephone_et.getText().toString();
        if (StringUtils.isEmpty(rephone)) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請再次輸入電話").setPositive("确定", null).show();
            return false;
        }
        if (!phone.equals(rephone)) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("兩次輸入電話號碼不一致").setPositive("确定", null).show();
            return false;
        }
        String type_spinner = me_address_add_type_spinner.getText().toString();
        // "請選擇" is the placeholder that setInitView restores, meaning no region has been picked
        // yet.
        if (type_spinner.equals("請選擇")) {
            UIUtils.showToastSafe("請選擇地址區域", getActivity());
            return false;
        }
        String address = me_address_add_input_et.getText().toString();
        if (StringUtils.isEmpty(address)) {
            new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("請輸入詳細地址信息").setPositive("确定", null).show();
            return false;
        }
        return true;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject json, String data) {
        try {
            // "success" of 1 yields 1; 0 yields the "error" field as a number, e.g.
            // {"success":"0","error":"2001"} gives 2001; any other value or any parse failure
            // yields -1.
            if (Integer.valueOf(json.getString("success")) == 1) {//正常请求
                return 1;
            } else if (Integer.valueOf(json.getString("success")) == 0) {
                return Integer.valueOf(json.getString("error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestType, int code) {
        // Code 1 for the upload request shows a success dialog. On confirm, a true "fromMergeAdd"
        // argument casts the host to MergePublicActivity and goes back; otherwise
        // MeAddressActivity is opened and the host finishes.
        if (1 == code) {
            if (requestType == REQUEST_UPLOAD) {
                new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText("新增地址成功").setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getArguments().getBoolean("fromMergeAdd")) {
                            ((MergePublicActivity) getActivity()).onBackPressed();
                        } else {
                            Intent uploadSuccess = new Intent(UIUtils.getContext(), MeAddressActivity.class);
                            startActivity(uploadSuccess);
                            getActivity().finish();
                        }
                    }
                }).show();
            }
        } else if (code == 2001) {
            if (requestType == REQUEST_UPLOAD) {
                showCircleDialog("保存失敗");
            }
        } else if (code == 2002) {
            if (requestType == REQUEST_UPLOAD) {
                showCircleDialog("保存失敗");
            }
        }
    }

    /**
     * Shows a non-dismissable-by-touch dialog with the given text and a single confirm button.
     */
    private void showCircleDialog(String text) {
        new CircleDialog.Builder(getActivity()).setCanceledOnTouchOutside(false).setText(text).setPositive("確定", null).show();

    }

    /**
     * XML responses are not used here; both posts request "json", and this variant always returns
     * 0.
     */
    @Override
    public int getResultDataOk(int requestCode, Element ele, String data) {
        return 0;
    }

    /**
     * Clears the four text inputs and restores the region placeholder; areaName, arrayName and the
     * extra field keep their values.
     */
    public void setInitView() {
        me_addressadd_name_et.setText("");
        me_addressadd_phone_et.setText("");
        me_addressadd_rephone_et.setText("");
        me_address_add_input_et.setText("");
        me_address_add_type_spinner.setText("請選擇");
    }

    /**
     * This screen has no refresh indicator, so there is nothing to close.
     */
    @Override
    public void closeRefresh() {

    }
}
