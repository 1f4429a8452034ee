/*
 * Collects a delivery address for the region code passed in the "area" intent extra ("HK", "TW" or
 * "HW"), hiding or relabelling form rows to suit it and loading that region's selectable areas
 * from the network into a cached result. Tapping the selected-address text passes the cached data
 * to a bottom sheet fragment; the chosen text comes back through setSelectedArea. Tapping save
 * checks the fields in a fixed order, splits the chosen text into request parameters and submits
 * them. The area loads and the save share one loading-dialog field: each of them shows a new
 * dialog, and its callbacks dismiss whatever dialog the field holds. A successful save returns
 * RESULT_OK with an "isSaveSuccess" extra and finishes.
 */
package com.lanlevio.buyup.ui.me.address;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;
import com.lanlevio.buyup.rxretrofit.result.GetAllCountryListResult;
import com.lanlevio.buyup.rxretrofit.result.GetHongkongArea1Result;
import com.lanlevio.buyup.rxretrofit.result.GetTaiwanAreaResult;
import com.lanlevio.buyup.ui.browser.BrowserActivity;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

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
 * Also listens to the business-area spinner, so the service-time row follows its choice; button
 * and text taps reach the onClick override below.
 */
public class AddAddressActivity extends BaseMainActivity implements AdapterView.OnItemSelectedListener{

    //收货人
    private EditText editTextConsignee;
    //电话
    private EditText editTextTel;
    //电话确认
    private EditText editTextTelCheck;
    //是否工商区
    private Spinner spinnerIsBusinessArea;
    //选择的地址
    private TextView textViewSelectedAddress;
    //街道或者小区
    private EditText editTextStreet;
    //服务时间
    private EditText editTextDutyTime;
    //邮编
    private EditText editTextZipCode;
    //是否工商区布局
    private RelativeLayout relativeLayoutIsBusinessArea;
    //服务时间布局
    private LinearLayout linearLayoutDutyTime;
    /**
     * Kept as a field, unlike the other divider views, because onItemSelected shows and hides it
     * together with the service-time row.
     */
    private View viewDutyTime;
    //邮编布局
    private LinearLayout linearLayoutZipCode;

    /**
     * Null until the first load starts, which is why every callback checks it for null and
     * isShowing before dismissing.
     */
    private AlertDialog alertDialog;

    /**
     * The three cached area results stay null until their request's onNext runs, and onClick
     * treats null as "not loaded yet" and retries instead of opening the picker.
     */
    private GetHongkongArea1Result getHongkongArea1Result;
    private GetTaiwanAreaResult getTaiwanAreaResult;
    private GetAllCountryListResult getAllCountryListResult;

    /**
     * Stays null until a word-list response parses; saveAddress skips the business-area word check
     * while it is null.
     */
    private List<String> noBusinessZoneWordsList = null;

    /**
     * Region-specific setup: HK hides the help icon, service time and zip code and loads areas
     * plus the word list; TW hides business area, service time and zip code; HW hides service time
     * and business area, keeps zip code (making it required at save) and relabels two keys. Any
     * other code leaves every row visible and starts no load.
     */
    @Override
    protected void initView() {
        super.initView();
        // The form views are looked up only after this call, so findViewById can find them in the
        // inflated layout.
        setMainContentView(R.layout.activity_add_address);
        setMainTitle("新增地址");

        editTextConsignee = (EditText) findViewById(R.id.activity_add_address_edit_text_consignee);
        TextView textViewNameTips = (TextView) findViewById(R.id.activity_add_address_text_view_name_tips);
        ImageView imageViewQuestion = (ImageView) findViewById(R.id.activity_add_address_image_view_question);
        // The help icon is hidden for HK and HW, so only TW and unknown codes can reach its click.
        imageViewQuestion.setOnClickListener(this);
        editTextTel = (EditText) findViewById(R.id.activity_add_address_edit_text_tel);
        editTextTelCheck = (EditText) findViewById(R.id.activity_add_address_edit_text_tel_check);
        spinnerIsBusinessArea = (Spinner) findViewById(R.id.activity_add_address_spinner_is_business_area);
        // A Spinner normally reports its first item once laid out, so this listener also sets the
        // service-time row's first state.
        spinnerIsBusinessArea.setOnItemSelectedListener(this);
        TextView textViewAreaOrCountry = (TextView) findViewById(R.id.activity_add_address_text_view_area_or_country);
        textViewSelectedAddress = (TextView) findViewById(R.id.activity_add_address_text_view_selected_address);
        TextView textViewStreetKey = (TextView) findViewById(R.id.activity_add_address_text_view_street_key);
        editTextStreet = (EditText) findViewById(R.id.activity_add_address_edit_text_street);
        editTextDutyTime = (EditText) findViewById(R.id.activity_add_address_edit_text_duty_time);
        editTextZipCode = (EditText) findViewById(R.id.activity_add_address_edit_text_zip_code);
        Button buttonSave = (Button) findViewById(R.id.activity_add_address_button_save);
        buttonSave.setOnClickListener(this);

        textViewSelectedAddress.setOnClickListener(this);

        relativeLayoutIsBusinessArea = (RelativeLayout) findViewById(R.id.activity_add_address_relative_layout_is_business_area);
        View viewIsBusinessArea = findViewById(R.id.activity_add_address_view_is_business_area);

        //服务时间
        linearLayoutDutyTime = (LinearLayout) findViewById(R.id.activity_add_address_linear_layout_duty_time);
        viewDutyTime = findViewById(R.id.activity_add_address_view_duty_time);

        //邮编
        linearLayoutZipCode = (LinearLayout) findViewById(R.id.activity_add_address_linear_layout_zip_code);
        View viewZipCode = findViewById(R.id.activity_add_address_view_zip_code);

        // The caller must supply this extra; equals is called on it directly here and in onClick
        // and saveAddress.
        String area = getIntent().getStringExtra("area");
        if (area.equals("HK")){
            textViewNameTips.setHint("(必須使用身份證上的姓名)");

            imageViewQuestion.setVisibility(View.GONE);

            //是否显示服务时间
            linearLayoutDutyTime.setVisibility(View.GONE);
            viewDutyTime.setVisibility(View.GONE);

            getHongkongAreaList();
            getNoBusinessZoneWords();

            //是否显示邮编
            linearLayoutZipCode.setVisibility(View.GONE);
            viewZipCode.setVisibility(View.GONE);
        }else if (area.equals("TW")){
            textViewNameTips.setHint("*必須使用身份證上的姓名及實名認證");
            getTaiwanAreaList();

            //是否显示是否工商区
            relativeLayoutIsBusinessArea.setVisibility(View.GONE);
            viewIsBusinessArea.setVisibility(View.GONE);

            //是否显示服务时间
            linearLayoutDutyTime.setVisibility(View.GONE);
            viewDutyTime.setVisibility(View.GONE);

            //是否显示邮编
            linearLayoutZipCode.setVisibility(View.GONE);
            viewZipCode.setVisibility(View.GONE);
        }else if (area.equals("HW")){
            textViewNameTips.setHint("(必須使用身份證上的姓名)");
            imageViewQuestion.setVisibility(View.GONE);

            getAllCountryList();

            //是否显示服务时间
            linearLayoutDutyTime.setVisibility(View.GONE);
            viewDutyTime.setVisibility(View.GONE);

            //是否显示是否工商区
            relativeLayoutIsBusinessArea.setVisibility(View.GONE);
            viewIsBusinessArea.setVisibility(View.GONE);

            textViewAreaOrCountry.setText("國傢：");
            textViewStreetKey.setText("詳細地址(英文)：");

        }
    }

    /**
     * Builds a dialog whose only content is a progress spinner in a FrameLayout; the margins 26
     * and padding 46 are raw pixel values that space it from the dialog edges.
     */
    private void showLoadingDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddAddressActivity.this);
        //用FrameLayout布局来包裹progressBar的话，可以调节进度条的大小
        ProgressBar progressBar = new ProgressBar(AddAddressActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        //设置进度条距离alertDialog边框的边距
        layoutParams.setMargins(0,26,0,26);

        FrameLayout frameLayout = new FrameLayout(AddAddressActivity.this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        //设置alertDialog内容与alertDialog边框的内边距
        frameLayout.setPadding(0,46,0,46);
        alertDialogBuilder.setView(frameLayout);
        // Replaces the field, so the next callback to run dismisses this newest dialog.
        alertDialog = alertDialogBuilder.create();
        //进度条不消失，不能响应返回按钮
        alertDialog.setCancelable(false);

        alertDialog.show();
    }

    /**
     * Shows the loading dialog, then subscribes; success caches the result for the area picker,
     * and failure shows a toast and leaves the cache null, so the next tap on the address retries.
     */
    private void getHongkongAreaList(){
        showLoadingDialog();

        NetDataLoader netDataLoader = new NetDataLoader(AddAddressActivity.this);
        netDataLoader.getHongkongArea1List(null).subscribe(new Observer<GetHongkongArea1Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An unknown host is reported as no network; other errors are shown by message, or
                // silently if they carry none.
                if (e instanceof UnknownHostException){
                    Toast.makeText(AddAddressActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else {
                    if (e.getMessage() != null){
                        Toast.makeText(AddAddressActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(GetHongkongArea1Result getHongkongArea1Result) {
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }

                // Qualified with the outer class because the callback parameter shares the field's
                // name.
                AddAddressActivity.this.getHongkongArea1Result = getHongkongArea1Result;
            }
        });
    }

    /**
     * Same load-and-cache pattern as the Hong Kong list, filling the Taiwan cache used by onClick.
     */
    private void getTaiwanAreaList(){
        showLoadingDialog();

        NetDataLoader netDataLoader = new NetDataLoader(AddAddressActivity.this);
        netDataLoader.getTaiwanAreaList().subscribe(new Observer<GetTaiwanAreaResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException){
                    Toast.makeText(AddAddressActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else {
                    if (e.getMessage() != null){
                        Toast.makeText(AddAddressActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(GetTaiwanAreaResult getTaiwanAreaResult) {
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }

                // Qualified with the outer class because the parameter shadows the field.
                AddAddressActivity.this.getTaiwanAreaResult = getTaiwanAreaResult;
            }
        });
    }

    /**
     * 获取国家（地区）列表
     */
    private void getAllCountryList(){
        // Same pattern again for the HW country list; onClick passes the cached info to the picker
        // for the "HW" region.
        showLoadingDialog();

        NetDataLoader netDataLoader = new NetDataLoader(AddAddressActivity.this);
        netDataLoader.getAllCountryList().subscribe(new Observer<GetAllCountryListResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException){
                    Toast.makeText(AddAddressActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else {
                    if (e.getMessage() != null){
                        Toast.makeText(AddAddressActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(GetAllCountryListResult getAllCountryListResult) {
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }

                AddAddressActivity.this.getAllCountryListResult = getAllCountryListResult;
            }
        });
    }

    /**
     * 工商区禁用词
     */
    private void getNoBusinessZoneWords(){
        // Runs without a loading dialog, and errors are only printed, so a failed fetch leaves the
        // word list null and the business-area word check off.
        NetDataLoader netDataLoader = new NetDataLoader(AddAddressActivity.this);
        netDataLoader.noBusinessZoneWords().subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(String response) {
                // The response is raw XML text and is parsed by the method below.
                responseNoBusinessZoneWords(response);
            }
        });
    }

    /**
     * Each direct child of the root element whose text content is non-empty becomes one word; for
     * a root holding <w>A</w><w></w><w>B</w> the list becomes [A, B].
     */
    private void responseNoBusinessZoneWords(String xml){
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                //禁止DOCTYPE，防止外部实体注入
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                //解析器不支持该特性
            }
            // If the parser rejects the doctype feature, the exception is ignored and parsing
            // continues with the factory's defaults.
            DocumentBuilder db = dbf.newDocumentBuilder();
            //解析字符串 得到Document实例
            Document doc = db.parse(new InputSource(new StringReader(xml)));
            Element rootElement = doc.getDocumentElement();
            NodeList items = rootElement.getChildNodes();

            // The list is replaced only after parsing succeeds, so a parse error keeps any earlier
            // list, or null.
            noBusinessZoneWordsList = new ArrayList<>();
            for (int j = 0; j < items.getLength(); j++){
                String content = items.item(j).getTextContent();
                if (content != null && !content.equals("")){
                    Log.d("debug","遍历->"+content);
                    noBusinessZoneWordsList.add(content);
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three taps: the address text opens the area picker, the save button runs
     * saveAddress, and the help icon opens the help page.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.activity_add_address_text_view_selected_address){
            String area = getIntent().getStringExtra("area");
            Bundle bundle = new Bundle();
            bundle.putString("area",area);

            // If the region's data has not arrived, the tap starts the load again and returns; the
            // user has to tap once more after it completes. For HK the word list is fetched again
            // too.
            if (area.equals("HK")){
                if (getHongkongArea1Result == null){
                    getHongkongAreaList();
                    getNoBusinessZoneWords();
                    return;
                }
                // The cast needs the info object to be Serializable at runtime; the fragment gets
                // it under "sourceData" with the region under "area".
                bundle.putSerializable("sourceData",(Serializable) getHongkongArea1Result.getInfo());
            }else if (area.equals("TW")){
                if (getTaiwanAreaResult == null){
                    getTaiwanAreaList();
                    return;
                }
                bundle.putSerializable("sourceData",(Serializable) getTaiwanAreaResult.getInfo());
            }else if (area.equals("HW")){
                if (getAllCountryListResult == null){
                    getAllCountryList();
                    return;
                }
                bundle.putSerializable("sourceData",(Serializable) getAllCountryListResult.getInfo());
            }

            // For a code other than HK, TW or HW the fragment is still shown, with only "area" in
            // its arguments.
            AreaSelectBottomSheetDialogFragment areaSelectBottomSheetDialogFragment = new AreaSelectBottomSheetDialogFragment();
            areaSelectBottomSheetDialogFragment.setArguments(bundle);
            areaSelectBottomSheetDialogFragment.show(getSupportFragmentManager(),AreaSelectBottomSheetDialogFragment.class.getSimpleName());
        }else if (view.getId() == R.id.activity_add_address_button_save){
            saveAddress();
        }else if (view.getId() == R.id.activity_add_address_image_view_question){
            // The help page opens in the app's browser screen, with its address passed as the
            // intent data.
            Intent intent = new Intent(AddAddressActivity.this, BrowserActivity.class);
            //前往真实姓名认证说明
            intent.setData(Uri.parse("https://www.shop.example/help_tw_realname.html"));
            startActivity(intent);
        }
    }

    /**
     * Public so the area choice can be written from outside this class; saveAddress later splits
     * this text on spaces.
     */
    public void setSelectedArea(String selectedAddress){
        textViewSelectedAddress.setText(selectedAddress);

    }

    /**
     * 保存地址
     */
    private void saveAddress(){
        // Each check shows a toast and returns at the first failure, in this order: consignee,
        // phone, HK phone length, phone confirmation, business-area choice if its row is visible,
        // chosen area, street, HK forbidden words, zip code if its row is visible. Only then are
        // the request parameters built and sent.
        String area = getIntent().getStringExtra("area");

        //收货人
        String consignee = editTextConsignee.getText().toString();
        if (consignee.equals("")){
            Toast.makeText(AddAddressActivity.this,"收件人不能為空",Toast.LENGTH_SHORT).show();
            return;
        }
        //电话号码
        String tel = editTextTel.getText().toString();
        if (tel.equals("")){
            Toast.makeText(AddAddressActivity.this,"電話不能為空",Toast.LENGTH_SHORT).show();
            return;
        }
        //如果是香港地区，电话号码长度必须是8位数
        if (area.equals("HK")){
            // Only HK checks length; other regions accept any non-empty phone text.
            if (tel.length() != 8){
                Toast.makeText(AddAddressActivity.this,"香港區域的電話號碼必須為8位數",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //再次确定电话号码
        String telCheck = editTextTelCheck.getText().toString();
        if (telCheck.equals("")){
            Toast.makeText(AddAddressActivity.this,"電話確認不能為空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!tel.equals(telCheck)){
            Toast.makeText(AddAddressActivity.this,"電話確認不一緻",Toast.LENGTH_SHORT).show();
            return;
        }

        //是否工商区
        String isBusinessArea = (String)spinnerIsBusinessArea.getSelectedItem();
        if (relativeLayoutIsBusinessArea.getVisibility() == View.VISIBLE){
            if (isBusinessArea.equals("請選擇是否工商區")){
                Toast.makeText(AddAddressActivity.this,"請選擇是否工商區",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //选择的地址
        String selectedAddress = textViewSelectedAddress.getText().toString();
        // The text view shows this placeholder until setSelectedArea runs, so the literal must
        // match the layout's initial text.
        if (selectedAddress.equals("請選擇")){
            Toast.makeText(AddAddressActivity.this,"選擇的區域不能為空",Toast.LENGTH_SHORT).show();
            return;
        }

        //街道或者小区名
        String street = editTextStreet.getText().toString();
        if (street.equals("")){
            Toast.makeText(AddAddressActivity.this,"街道或者小區不能為空",Toast.LENGTH_SHORT).show();
            return;
        }
        // The listed characters and sequences are removed before both the word check and the
        // request, so words match the cleaned text; "A<B>C" becomes "ABC".
        street = street
                .replace("'","")
                .replace("+","")
                .replace("\\","")
                .replace("?","")
                .replace("=","")
                .replace(">","")
                .replace("<","")
                .replace("\"\"","")
                .replace("\r","")
                .replace("\n","")
                .replace("\t","")
                .replace("|","");
        //关联街道的“工商区”禁词进行判断，如果命中且选择了“工商区”，系统提示并不保存
        boolean isContain = false;
        if(area.equals("HK")) {
            //只有香港地区才判断地址是否在工商区
            if (noBusinessZoneWordsList != null) {
                // A substring match on any word sets the flag, and the loop keeps scanning; with
                // the word "X", the street "X Road" matches.
                for (int j = 0; j < noBusinessZoneWordsList.size(); j++) {
                    if (street.contains(noBusinessZoneWordsList.get(j))) {
                        isContain = true;
                    }
                }
            }
            // A match blocks saving only when the spinner shows the business-area item; any other
            // choice saves despite the match.
            if (isContain && isBusinessArea.equals("工商區")){
                Toast.makeText(AddAddressActivity.this,"地址屬於[非工商區域],請選擇[非工商區]",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //服务时间
        String dutyTime = editTextDutyTime.getText().toString();
        //邮编
        String zipCode = editTextZipCode.getText().toString();
        // Service time is sent even when its row is hidden, while a zip code is required only
        // where its row shows, which is HW.
        if (linearLayoutZipCode.getVisibility() == View.VISIBLE){
            if (zipCode.equals("")){
                Toast.makeText(AddAddressActivity.this,"郵編不能為空",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        //在构造参数时，先准备变量，这是准备params变量做为参数
        String area2 = "";
        // The chosen text is split on single spaces: for HK "A B" gives area1 A and area2 B; for
        // TW "A B" gives business area A and area1 B; for HW the first word is the country. HK and
        // TW need at least two words.
        String shortSelectedAddress[] = selectedAddress.split(" ");
        // The default country, kept for HK and TW; HW replaces it and unknown codes clear it.
        String country = "中國";//国家
        String area1;
        String region;
        if (area.equals("HK")){
            area1 = shortSelectedAddress[0];
            area2 = shortSelectedAddress[1];
            region = "香港";
        }else if (area.equals("TW")){
            area1 = shortSelectedAddress[1];
            isBusinessArea = shortSelectedAddress[0];
            region = "台灣";
        }else if (area.equals("HW")){
            country = shortSelectedAddress[0];
            area1 = "";
            region = "";
            isBusinessArea = "國際";
        }else {
            area1 = "";
            region = "";
            country = "";
        }

        // The dialog appears only after every check has passed, so a failed check never leaves it
        // showing.
        showLoadingDialog();

        NetDataLoader netDataLoader = new NetDataLoader(AddAddressActivity.this);
        // Arguments are positional, so their order has to match NetDataLoader.saveAddress.
        netDataLoader.saveAddress(area,zipCode,consignee,tel,area1,area2,region,country,isBusinessArea,dutyTime,street)
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same error handling as the loaders; here the dialog is dismissed only on
                        // error, and responseSaveAddress dismisses it on success.
                        if (e instanceof UnknownHostException){
                            Toast.makeText(AddAddressActivity.this,"無網路鏈接",Toast.LENGTH_SHORT).show();
                        }else {
                            if (e.getMessage() != null){
                                Toast.makeText(AddAddressActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }

                        if (alertDialog != null && alertDialog.isShowing()){
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        responseSaveAddress(result);
                    }
                });
    }

    /**
     * 对提交保存地址返回结果的处理
     * @param result 提交的结果
     */
    private void responseSaveAddress(CommonResult result){
        // Dismisses the dialog first whatever the outcome; a success flag of "1" closes the
        // screen, and anything else shows the server message and keeps the form for another try.
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }

        if (result.getSuccess().equals("1")){
            //保存成功
            Toast.makeText(AddAddressActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("isSaveSuccess",true);
            // The starting activity receives RESULT_OK and the "isSaveSuccess" flag set to true.
            setResult(RESULT_OK,intent);
            finish();
        }else {
            //保存失败
            Toast.makeText(AddAddressActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the chosen item as a string from the adapter; only the exact business-area item shows
     * the service-time row, and every other item hides it.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String selectedItem = (String)adapterView.getAdapter().getItem(i);
        if (selectedItem.equals("工商區")){
            linearLayoutDutyTime.setVisibility(View.VISIBLE);
            viewDutyTime.setVisibility(View.VISIBLE);
        }else {
            //隐藏服务时间
            linearLayoutDutyTime.setVisibility(View.GONE);
            viewDutyTime.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing to do: the service-time row keeps whatever visibility the last selection gave it.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
