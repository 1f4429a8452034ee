/*
 * Collects a new delivery address (recipient name, phone typed twice, region, street, and for some
 * areas a postcode or working hours) and posts it as form fields to the address-save service.
 * initView adapts labels and visibility to the "area" argument, and initData then wires the click
 * handlers. Tapping the region row opens a picker activity whose result lands in onActivityResult,
 * which stores the region in areaName (HW) or arrayName (other areas) and shows it in the label.
 * Submitting runs checkVal, builds the field map from those stored values and posts it with
 * REQUEST_UPLOAD. getResultDataOk then turns the JSON reply into a code, and nextActionOk acts on
 * that code.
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
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.db.UserDao;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;

import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 *  新增地址
 *
 */
public class Me_address_addFragment1 extends BaseFragment implements View.OnClickListener ,OkDataCallback {

    /**
     * Request code passed with the save post; nextActionOk reacts only when the same code comes
     * back.
     */
    private static final int REQUEST_UPLOAD = 1;
    private static final int REQUEST_CLAIM = 101;
    /**
     * Request code for both region pickers; the non-HW branch of onActivityResult only updates the
     * label for this code.
     */
    private static final int REQUEST_ADDRESS_QUYU=106;
    private EditText me_addressadd_name_et;
    private EditText me_addressadd_phone_et;
    private EditText me_addressadd_rephone_et;
    private EditText me_address_add_input_et;
    private EditText me_youbian_add_input_et;

    /** 選擇地址區域 */
    private RelativeLayout me_address_add_xuanze_type_rl;
    /** 已選擇的地址區域 */
    private TextView me_address_add_type_spinner;
    /** 已選擇的地址區域文字 */
    private String me_address_add_xuanze_type_rl_spinnerValues;
    private Button me_address_add_btn;
    private TextView me_address_add_inputtext;
    private TextView me_country_xuanze_tv;//選擇 國家/地區
    /**
     * Decides the whole form's mode: labels in initView, which picker opens, how the picker result
     * is read and which fields are posted. HK and TW share the four-part picker; HW uses a
     * single-name country picker.
     */
    private String area;//地區：HK、TW 或 HW
    /**
     * Row holding the extra input, reused as working hours for HK and as postcode for HW, and
     * hidden for TW.
     */
    private LinearLayout me_youbian_add_lin;
    private TextView me_youbian_add_inputtext;
    /**
     * Set only by the non-HW picker result; submit reads indexes 0 to 3 for area1, area2, gsarea
     * and area3.
     */
    private String[] arrayName;//包含了,多个名称
    /**
     * Set only by the HW picker result; submit posts it as area1 and puts it in front of the
     * street in "address".
     */
    private String areaName;//地址名称

    @Override
    public View initView(LayoutInflater inflater) {
        // Fetches the area mode first because the label setup below depends on it.
        area=getArguments().getString("area");
        View view = inflater.inflate(R.layout.me_address_addf, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        me_addressadd_name_et=(EditText) view.findViewById(R.id.me_addressadd_name_et);
        me_addressadd_phone_et=(EditText) view.findViewById(R.id.me_addressadd_phone_et);
        me_addressadd_rephone_et=(EditText) view.findViewById(R.id.me_addressadd_rephone_et);
        me_address_add_input_et=(EditText) view.findViewById(R.id.me_address_add_input_et);

        me_address_add_xuanze_type_rl= (RelativeLayout) view.findViewById(R.id.me_address_add_xuanze_type_rl);
        me_address_add_type_spinner= (TextView) view.findViewById(R.id.me_address_add_type_spinner);
        me_address_add_btn=(Button) view.findViewById(R.id.me_address_add_btn);
        me_address_add_inputtext=(TextView) view.findViewById(R.id.me_address_add_inputtext);

        me_country_xuanze_tv=(TextView) view.findViewById(R.id.me_country_xuanze_tv);

        me_youbian_add_lin=(LinearLayout) view.findViewById(R.id.me_youbian_add_lin);
        me_youbian_add_inputtext=(TextView) view.findViewById(R.id.me_youbian_add_inputtext);
        me_youbian_add_input_et=(EditText) view.findViewById(R.id.me_youbian_add_input_et);
        // An empty or unknown area leaves the layout's default labels and visibility untouched.
        if(!StringUtils.isEmpty(area)){
            if(area.equals("HK")){
                me_youbian_add_lin.setVisibility(View.VISIBLE);
                me_youbian_add_inputtext.setText("上班/營業時間");
            }else if(area.equals("TW")){
                me_youbian_add_lin.setVisibility(View.GONE);
            }else if(area.equals("HW")){
                me_country_xuanze_tv.setText("國家/地區");
                me_youbian_add_lin.setVisibility(View.VISIBLE);
                me_address_add_inputtext.setText("詳細地址(英文)");
                me_youbian_add_inputtext.setText("郵編");
                me_youbian_add_input_et.setHint("請輸入郵編");
            }else if(area.equals("HK")){
            }
        }

        Bundle bundle=getArguments();
        if(bundle!=null){
            // fromType 1 only swaps the submit button's background; validation and posting stay
            // the same.
            if(bundle.getInt("fromType")==1){
                me_address_add_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_next_oversea));
            }
        }
        return view;
    }

    /**
     * 设置事件
     */
    private void setLinOnClick() {
        ((BaseMainActivity1)getActivity()).setMainTitle("新增地址");
        // Both listeners route to onClick, which tells the two views apart by id.
        me_address_add_btn.setOnClickListener(this);
        me_address_add_xuanze_type_rl.setOnClickListener(this);

    }
    /**
     * 给界面赋值
     */
    public void setClaim_company_spinner(String selectedToValues){
        // Stores the chosen text and shows it. checkVal only looks at the label text, so passing
        // "請選擇" here would count as no region chosen.
        this.me_address_add_xuanze_type_rl_spinnerValues=selectedToValues;
        me_address_add_type_spinner.setText(selectedToValues);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker closes without data, the null Intent throws inside this try; the exception
        // is printed and the label keeps its old value.
        try{
            // HW pickers return one name string under "bareaname", so it is read with getString
            // and shown whatever the request code.
            if(!StringUtils.isEmpty(area) && area.equals("HW")){
                areaName=data.getBundleExtra("areaname").getString("bareaname");//地址名称
                setClaim_company_spinner(areaName);
            }else{
                // Other pickers return a string array under the same key; at least four entries
                // are needed, since a shorter array makes the loop throw and the catch leaves the
                // label unchanged.
                arrayName=data.getBundleExtra("areaname").getStringArray("bareaname");//包含了,多个名称
                String areaAndName="";
                // Joins the first four names, each followed by a space: ["A","B","C","D"] gives "A
                // B C D " for the label. The separate entries stay in arrayName for submission.
                for(int i=0;i<4;i++){
                    areaAndName=areaAndName+arrayName[i]+" ";//拼接
                }

                LogUtils.i("取到選擇的區域名稱："+areaAndName);
                switch (requestCode) {
                    case REQUEST_ADDRESS_QUYU:
                        setClaim_company_spinner(areaAndName);
                        break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_address_add_xuanze_type_rl:
                // The HW picker gets no extras, while the other picker is told the area through
                // "area_exp".
                if(!StringUtils.isEmpty(area)&& area.equals("HW")){
                    startActivityForResult(new Intent(getActivity(), Me_hwCountry_area_select_ac.class),REQUEST_ADDRESS_QUYU);
                }else{
                    Intent gotonext1=new Intent(getActivity(), Me_address_xuanzearea_ac2.class);
                    gotonext1.putExtra("area_exp", area);
                    startActivityForResult(gotonext1,REQUEST_ADDRESS_QUYU);
                }
                break;
            case R.id.me_address_add_btn:
                // Nothing is posted unless every form check passes; each failed check has already
                // shown its own message.
                if(checkVal()){
                    if(checkVal()){
                        if(!StringUtils.isEmpty(area)&& area.equals("HW")){
                            //提交资料
                            HashMap<String, String> map = new HashMap<String, String>();
                            // The member number comes from the stored user record and the md5code
                            // from the static UserDao field, so both need a logged-in user.
                            map.put("membernum", new UserDao(UIUtils.getContext()).getFenUserInfo().membernum);
                            map.put("md5code", UserDao.userMd5);
                            String getZipCodeValue=me_youbian_add_input_et.getText().toString();//邮编
                            // The postcode is required only in HW mode and is checked here, after
                            // checkVal, so its dialog appears only once all shared checks pass.
                            if(StringUtils.isEmpty(getZipCodeValue)){
                                new CircleDialog.Builder(getActivity())
                                        .setCanceledOnTouchOutside(false)
                                        .setText("請輸入郵政編碼")
                                        .setPositive("确定", null)
                                        .show();
                                return;
                            }
                            map.put("zipcode",getZipCodeValue);
                            map.put("consignee", me_addressadd_name_et.getText().toString());//姓名
                            map.put("tel", me_addressadd_phone_et.getText().toString());//手机号

                            map.put("area1", areaName);/*地址名称*/

                            // HW has no sub-regions, so area2, area3 and dutytimeremark are sent
                            // as a single space and gsarea as the fixed value "國際".
                            map.put("area2", " ");
                            String arrName="國際";
                            map.put("gsarea", arrName);
                            map.put("area3", " ");
                            map.put("dutytimeremark", " ");
                            // Strips quote, slash, backslash, plus, question mark, equals, angle
                            // brackets, line breaks, tabs, hyphens and pipes from the street. The
                            // "\"\"" step removes only a pair of adjacent double quotes, so a lone
                            // double quote stays. Example: "12-3 Main St/4" becomes "123 Main
                            // St4".
                            String getStreetValue=me_address_add_input_et.getText().toString().replace("'",
                                    "").replace("+", "").replace("/", "").replace("\\", "")
                                    .replace("?", "").replace("=", "").replace(">", "").replace("<",
                                            "").replace("\"\"", "").replace("\r", "").replace("\n",
                                            "").replace("\t", "").replace("-", "").replace("|","");
                            map.put("street", getStreetValue);
                            // "address" is the country name directly followed by the cleaned
                            // street with no separator, e.g. "Japan" + "1 Main St" gives "Japan1
                            // Main St".
                            map.put("address", areaName+getStreetValue);
                            // The final true argument and "json" format go to OkHttpUtil; the
                            // reply comes back through getResultDataOk and then nextActionOk with
                            // REQUEST_UPLOAD.
                            OkHttpUtil.getInstance().getPostSyc(
                                    "https://api.shop.example/conaddress_save.ashx",
                                    map, this, this.getActivity(), REQUEST_UPLOAD,
                                    "json", true);
                        }else{
                            //提交资料
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("membernum", new UserDao(UIUtils.getContext()).getFenUserInfo().membernum);
                            map.put("md5code", UserDao.userMd5);
                            // Outside HW the postcode is not collected and is sent as a single
                            // space.
                            map.put("zipcode", " ");

                            // HK sends the extra row's text as working hours and TW sends a space.
                            // Any other non-empty area, or an empty one, leaves dutytimeremark out
                            // of the map.
                            if(!StringUtils.isEmpty(area)&& area.equals("HK")){
                                map.put("dutytimeremark", me_youbian_add_input_et.getText().toString());
                            }else if(!StringUtils.isEmpty(area)&& area.equals("TW")){
                                map.put("dutytimeremark", " ");
                            }
                            map.put("consignee", me_addressadd_name_et.getText().toString());//姓名
                            map.put("tel", me_addressadd_phone_et.getText().toString());//手机号
                            //只提交4个区域的name

                            map.put("area1", arrayName[0]);/*地址名称*/

                            map.put("area2", arrayName[1]);
                            map.put("gsarea", arrayName[2]);
                            map.put("area3", arrayName[3]);
                            String getStreetValue=me_address_add_input_et.getText().toString().replace("'",
                                    "").replace("+", "").replace("/", "").replace("\\", "")
                                    .replace("?", "").replace("=", "").replace(">", "").replace("<",
                                            "").replace("\"\"", "").replace("\r", "").replace("\n",
                                            "").replace("\t", "").replace("-", "").replace("|","");
                            map.put("street", getStreetValue);
                            // "address" joins the second and fourth region names with the street,
                            // skipping the first and third: ["A","B","C","D"] and "5 Rd" give "BD5
                            // Rd".
                            map.put("address", arrayName[1]+arrayName[3]+getStreetValue);
                            LogUtils.i("arrayName[0]="+arrayName[0]+
                                    "arrayName[1]"+arrayName[1]+
                                    "arrayName[2]"+arrayName[2]+
                                    "arrayName[3]"+arrayName[3]);
                            OkHttpUtil.getInstance().getPostSyc(
                                    "https://api.shop.example/conaddress_save.ashx",
                                    map, this, this.getActivity(), REQUEST_UPLOAD,
                                    "json", true);
                        }
                    }


                }
                break;
        }
    }


    @Override
    public void initData() {
        // Runs setLinOnClick, which casts the host to BaseMainActivity1 to set the title, so this
        // fragment must sit in that activity type.
        setLinOnClick();
    }

    //校验
    private boolean checkVal(){
        //1收件人姓名校验
        if(StringUtils.isEmpty(me_addressadd_name_et.getText().toString())){
            // Checks run in a fixed order: name, phone, phone repeat, matching phones, region,
            // street. The first failure shows its message and returns false, so only one message
            // appears per tap.
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入收件人姓名")
                    .setPositive("确定", null)
                    .show();
            return false;
        }
        //2手机校验
        if(StringUtils.isEmpty(me_addressadd_phone_et.getText().toString())){
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入電話")
                    .setPositive("确定", null)
                    .show();
            return false;
        }
        //3在次输入电话
        if(StringUtils.isEmpty(me_addressadd_rephone_et.getText().toString())){
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請再次輸入電話")
                    .setPositive("确定", null)
                    .show();
            return false;
        }else if(!me_addressadd_phone_et.getText().toString().equals
                (me_addressadd_rephone_et.getText().toString())){
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("兩次輸入電話號碼不一致")
                    .setPositive("确定", null)
                    .show();
            return false;
        }
        //4选择地址区域
        if(me_address_add_type_spinner.getText().toString().equals("請選擇")){
            // The region check uses a toast rather than a dialog, and it compares the label to
            // "請選擇", so an empty label would pass.
            UIUtils.showToastSafe("請選擇地址區域",getActivity());
            return false;
        }
        //5详细地址信息
        if(StringUtils.isEmpty(me_address_add_input_et.getText().toString())){
            new CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setText("請輸入詳細地址信息")
                    .setPositive("确定", null)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 解析提交結果
     */
    @Override
    public int getResultDataOk(int requestCode, JSONObject json, String info) {
        try {
            // A "success" of 1 maps to 1 and a "success" of 0 maps to the integer in "error". Any
            // other value, a missing key or non-numeric text falls through to -1.
            if (Integer.valueOf(json.getString("success")) == 1) {
                return 1;
            } else if(Integer.valueOf(json.getString("success")) == 0) {
                return Integer.valueOf(json.getString("error"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, Element xmldoc,
                               String callbackRemark) {
        // XML replies are not read; this overload always returns 0.
        return 0;
    }

    @Override
    public void closeRefresh() {
    }

    @Override
    public void nextActionOk(int requestCode, int appEr) {
        // Only appEr 1 together with REQUEST_UPLOAD counts as success; 2001 and 2002 show the same
        // failure dialog and any other code does nothing.
        if(1== appEr){
            if(requestCode == REQUEST_UPLOAD){
                //提交成功后返回上一界面或地址管理界面
                new CircleDialog.Builder(getActivity())
                        .setCanceledOnTouchOutside(false)
                        .setText("新增地址成功")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // When the form was opened from the merge flow, the host is cast
                                // to MergePublicInternationalActivity and backed out of. Otherwise
                                // the address list is opened and this activity finished so it does
                                // not stay behind it.
                                if(getArguments().getBoolean("fromMergeAdd")){
                                    ((MergePublicInternationalActivity)getActivity()).onBackPressed();
                                }else{
                                    Intent mevipGoneActivityToIntent = new Intent(UIUtils.getContext(), MeAddressActivity.class);
                                    startActivity(mevipGoneActivityToIntent);
                                    getActivity().finish();
                                }
                            }
                        })
                        .show();

            }
        }else if(appEr == 2001){
            if(requestCode == REQUEST_UPLOAD){
                showCircleDialog("保存失敗");
            }
        }else if(appEr ==2002){
            if(requestCode == REQUEST_UPLOAD){
                showCircleDialog("保存失敗");
            }
        }

    }

    /**
     * Shared single-button dialog used for the save failure messages in nextActionOk.
     */
    private void showCircleDialog(String info){
        new CircleDialog.Builder(getActivity())
                .setCanceledOnTouchOutside(false)
                .setText(info)
                .setPositive("確定", null)
                .show();
    }

    /**
     * Clears the typed fields and puts back the "請選擇" label that checkVal treats as unselected.
     * The postcode or hours field, arrayName and areaName are not reset here.
     */
    public void setInitView(){
        me_addressadd_name_et.setText("");
        me_addressadd_phone_et.setText("");
        me_addressadd_rephone_et.setText("");
        me_address_add_input_et.setText("");
        me_address_add_type_spinner.setText("請選擇");
    }
}
