/*
 * Lets the user fill in the courier company, goods type, goods name, quantity and remark for one
 * shipment number, then saves them to the server. The screen needs two picklists, courier
 * companies and goods types, before it can show its form. It reads them from a same-day
 * SharedPreferences cache, or else fetches companies and then goods types one after the other,
 * keeping each result in a field. dataLoadedCompleted runs only once both fields are set: it
 * caches fresh lists, fills the spinners and preselects values from the "bundleData" intent extra.
 * The confirm button checks the input and sends the edit; on success it returns RESULT_OK and
 * closes.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.domain.EditExpressResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetExpressCompanyResult;
import com.lanlevio.buyup.rxretrofit.result.GetGoodsTypeResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.MyArrayAdapter;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observer;

/**
 * 編輯物流單的界面，補充物流公司、貨類、貨名、數量及備註等數據
 */
public class EditExpressActivity extends BaseMainActivity {



    /**
     * Holds whichever non-cancelable progress dialog was shown last, for loading or submitting;
     * every callback dismisses it only if it is still showing.
     */
    private AlertDialog alertDialog;

    private LinearLayout linearLayoutContent;
    private TextView textViewExpressNumber;
    private Spinner spinnerExpressCompany;
    private Spinner spinnerGoodsType;
    private EditText editTextExpressName;
    private EditText editTextGoodsQuantity;
    private EditText editTextGoodsRemark;

    /**
     * Both results must be non-null before dataLoadedCompleted will fill the form; they are filled
     * either from the cache or from the two chained requests.
     */
    private GetExpressCompanyResult getExpressCompanyResult = null;
    private GetGoodsTypeResult getGoodsTypeResult = null;

    /**
     * When true, dataLoadedCompleted skips writing the lists back to SharedPreferences.
     */
    private boolean isFromCache = false;//对于物流公司和貨類的數據是否是從緩存中獲取的

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_edit_express);
        setMainTitle("補充資料");

        linearLayoutContent = (LinearLayout) findViewById(R.id.dialog_edit_express_linear_layout_content);
        textViewExpressNumber = (TextView) findViewById(R.id.dialog_edit_express_text_view_express_number);
        spinnerExpressCompany = (Spinner) findViewById(R.id.dialog_edit_express_spinner_express_company);
        spinnerGoodsType = (Spinner) findViewById(R.id.dialog_edit_express_spinner_goods_type);
        editTextExpressName = (EditText) findViewById(R.id.dialog_edit_express_edit_text_express_name);
        editTextGoodsQuantity = (EditText) findViewById(R.id.dialog_edit_express_edit_text_quantity);
        editTextGoodsRemark = (EditText) findViewById(R.id.dialog_edit_express_edit_text_remark);

        Button buttonPositive = (Button) findViewById(R.id.dialog_edit_express_button_positive);
        buttonPositive.setOnClickListener(this);

        //檢查物流公司和貨類兩個List是否是當日數據
        SharedPreferences sharedPreferences = getSharedPreferences("buyupXML", Context.MODE_PRIVATE);
        // A stored value of 0 means no fetch time has been recorded yet, so the lists are treated
        // as stale.
        long preInquiryTime = sharedPreferences.getLong("today_request_time_for_company_and_goods_type", 0);
        long currentTime = System.currentTimeMillis();
        boolean isTheSameDay = false;
        if (preInquiryTime != 0){
            Date preInquiryDate = new Date(preInquiryTime);
            int preHh = preInquiryDate.getHours();
            int preMm = preInquiryDate.getMinutes();
            int preSs = preInquiryDate.getSeconds();
            // Milliseconds since local midnight of the stored time, so preStartPoint is that day's
            // midnight. Example: stored at 14:30:15 gives (14*3600+30*60+15)*1000 = 52,215,000 ms;
            // subtracting it gives midnight, and the cache counts as same-day until 86,400,000 ms
            // later.
            int preTimeInDay = (preHh*3600 + preMm*60 + preSs)*1000;
            long preStartPoint = preInquiryTime - preTimeInDay;
            // Once the day has passed, the timestamp is reset to now, so the next same-day window
            // starts from today's fetch.
            if (currentTime > preStartPoint + 86400000l){
                isTheSameDay = false;
                //同時，時間戳也要更新
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("today_request_time_for_company_and_goods_type",currentTime);
                editor.commit();
            }else {
                isTheSameDay = true;
            }
        }else {
            // First run: record now as the fetch time and load from the server.
            isTheSameDay = false;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("today_request_time_for_company_and_goods_type",currentTime);
            editor.commit();
        }

        //緩存不存在時（例如之前的請求失敗）仍需從服務器獲取
        if (sharedPreferences.getStringSet("express_company_string_set",null) == null
                || sharedPreferences.getStringSet("goods_type_string_set",null) == null){
            // Even on the same day, a missing set (for example after a failed fetch) forces a
            // server load; the timestamp written above stays in place.
            isTheSameDay = false;
        }

        if (isTheSameDay){
            isFromCache = true;
            //如果符合條件，即當天
            Gson gson = new Gson();
            // Each set entry is one entity stored as JSON by dataLoadedCompleted; list order
            // follows the returned set's iteration order.
            Set<String> companyStringSet = sharedPreferences.getStringSet("express_company_string_set",null);
            Set<String> goodsTypeStringSet = sharedPreferences.getStringSet("goods_type_string_set",null);
            List<GetExpressCompanyResult.ExpressCompanyEntity> companyList = new ArrayList<>();
            List<GetGoodsTypeResult.GoodsTypeEntity> typeList = new ArrayList<>();

            Iterator<String> companyIterator = companyStringSet.iterator();
            Iterator<String> typeIterator = goodsTypeStringSet.iterator();

            while (companyIterator.hasNext()){
                String sp = companyIterator.next();
                GetExpressCompanyResult.ExpressCompanyEntity entity = gson.fromJson(sp,GetExpressCompanyResult.ExpressCompanyEntity.class);
                companyList.add(entity);
            }
            while (typeIterator.hasNext()){
                String sp = typeIterator.next();
                GetGoodsTypeResult.GoodsTypeEntity entity = gson.fromJson(sp,GetGoodsTypeResult.GoodsTypeEntity.class);
                typeList.add(entity);
            }

            // Wrapping the cached lists in result objects lets dataLoadedCompleted treat both
            // paths the same way.
            getExpressCompanyResult = new GetExpressCompanyResult();
            getExpressCompanyResult.setInfo(companyList);
            getGoodsTypeResult = new GetGoodsTypeResult();
            getGoodsTypeResult.setInfo(typeList);

            dataLoadedCompleted();

        }else {
            // Starts the request chain: companies first, and goods types only after companies
            // succeed.
            getExpressCompany();//先獲取物流表
        }




    }

    /**
     * 從服務器獲取物流表
     * */
    private void getExpressCompany(){
        // Progress dialog for the whole load; it cannot be cancelled by the user, so every
        // callback path must dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(EditExpressActivity.this);
        ProgressBar progressBar = new ProgressBar(EditExpressActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,26,0,26);
        FrameLayout frameLayout = new FrameLayout(EditExpressActivity.this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0,46,0,46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();


        NetDataLoader netDataLoader = new NetDataLoader(EditExpressActivity.this);
        netDataLoader.getExpressCompany().subscribe(new Observer<GetExpressCompanyResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A DNS failure is reported as no network; other errors show their message, and a
                // null message shows nothing. The result fields stay null, so the form is never
                // filled on this path.
                if (e instanceof UnknownHostException){
                    Toast.makeText(EditExpressActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                }else if (e.getMessage() != null) {
                    Toast.makeText(EditExpressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                if (alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(GetExpressCompanyResult getExpressCompanyResult) {
                // The dialog is dismissed before the goods-type request starts, so that second
                // request runs with no progress dialog.
                if (alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // Qualified because the parameter hides the field of the same name.
                EditExpressActivity.this.getExpressCompanyResult = getExpressCompanyResult;
                getGoodsType();//獲取到物流表後獲取貨類表
            }
        });

    }

    /**
     * 從服務器獲取貨類表
     * */
    private void getGoodsType(){
        NetDataLoader netDataLoader = new NetDataLoader(EditExpressActivity.this);
        netDataLoader.getGoodsType().subscribe(new Observer<GetGoodsTypeResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException){
                    Toast.makeText(EditExpressActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                }else if (e.getMessage() != null) {
                    Toast.makeText(EditExpressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                if (alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(GetGoodsTypeResult getGoodsTypeResult) {
                // Both lists are now set, so the form can be built.
                EditExpressActivity.this.getGoodsTypeResult = getGoodsTypeResult;
                dataLoadedCompleted();
            }
        });
    }

    /**
     * 當數據加載完成後
     * */
    private void dataLoadedCompleted(){
        // Dismissed first so that a failed load still clears the dialog; if either list is
        // missing, the method returns and leaves the form as it is.
        if (alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        if (getExpressCompanyResult == null || getGoodsTypeResult == null){
            return;
        }

        linearLayoutContent.setVisibility(View.VISIBLE);

        List<GetExpressCompanyResult.ExpressCompanyEntity> companyList = getExpressCompanyResult.getInfo();//物流公司列表
        List<GetGoodsTypeResult.GoodsTypeEntity> goodsTypeList = getGoodsTypeResult.getInfo();//貨類表

        // Each entity is stored as its Gson JSON string in a LinkedHashSet; two entities with
        // identical JSON collapse into one cache entry.
        if (!isFromCache){//如果不是從緩存中獲取的數據，則要將數據存入緩存中
            Gson gson = new Gson();
            Set<String> stringSetCompany = new LinkedHashSet<>();
            Set<String> stringSetGoodsType = new LinkedHashSet<>();
            for (int i = 0;i < companyList.size();i++){
                GetExpressCompanyResult.ExpressCompanyEntity entity = companyList.get(i);
                String jsonString = gson.toJson(entity);
                stringSetCompany.add(jsonString);
            }
            for (int i = 0;i < goodsTypeList.size();i++){
                GetGoodsTypeResult.GoodsTypeEntity entity = goodsTypeList.get(i);
                String jsonString = gson.toJson(entity);
                stringSetGoodsType.add(jsonString);
            }
            SharedPreferences sharedPreferences = getSharedPreferences("buyupXML", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet("express_company_string_set",stringSetCompany);
            editor.putStringSet("goods_type_string_set",stringSetGoodsType);
            editor.commit();
        }

        // Spinner labels share indexes with the entity lists: company Chinese names and goods-type
        // names.
        String[] companyStringList = new String[companyList.size()];
        String[] goodsTypeStringList = new String[goodsTypeList.size()];

        for (int i = 0;i < companyList.size();i++){
            GetExpressCompanyResult.ExpressCompanyEntity entity = companyList.get(i);
            companyStringList[i] = entity.getCompanyname_cn();
        }
        for (int i = 0;i < goodsTypeList.size();i++){
            GetGoodsTypeResult.GoodsTypeEntity entity = goodsTypeList.get(i);
            goodsTypeStringList[i] = entity.getGoodstype();
        }

        MyArrayAdapter adapterCompany = new MyArrayAdapter(EditExpressActivity.this,companyStringList);
        spinnerExpressCompany.setAdapter(adapterCompany);//此處是自定義的Adapter

        MyArrayAdapter adapterGoodsType = new MyArrayAdapter(EditExpressActivity.this,goodsTypeStringList);
        spinnerGoodsType.setAdapter(adapterGoodsType);

        //取到先前傳遞過來的需修改的數據
        Intent intent = getIntent();
        // The "bundleData" extra is read without a null check, so the caller must always supply
        // it.
        Bundle bundle = intent.getBundleExtra("bundleData");

        String expressNumber = bundle.getString("expressNumber");//物流單號
        String expressCompany = bundle.getString("expressCompany");//物流公司
        String goodsType = bundle.getString("goodsType");//貨類

        // Company preselection: an exact name match first, then an entry named "其他" or "其它快遞",
        // then index 0. The loops do not break, so the last match wins when names repeat.
        int companyIndex = -1;
        if (expressCompany != null && !expressCompany.equals("")){
            for (int i = 0;i < companyStringList.length;i++){
                String name = companyStringList[i];
                if (name.equals(expressCompany)){
                    companyIndex = i;
                }
            }
        }
        if (companyIndex == -1){
            for (int i = 0;i < companyStringList.length;i++){//此處當companyIndex為-1，表示沒有匹配的物流公司，選擇“其他”或“其它快遞”
                String name = companyStringList[i];
                if (name.equals("其他") || name.equals("其它快遞")){
                    companyIndex = i;
                }
            }
        }
        if (companyIndex == -1){
            companyIndex = 0;
        }

        // Goods type falls back to the first entry when the passed value is empty or does not
        // match any name.
        int goodsTypeIndex = 0;
        if (goodsType != null && !goodsType.equals("")){
            for (int i = 0;i < goodsTypeStringList.length;i++){
                String type = goodsTypeStringList[i];
                if (type.equals(goodsType)){
                    goodsTypeIndex = i;
                }
            }
        }

        spinnerExpressCompany.setSelection(companyIndex);
        spinnerGoodsType.setSelection(goodsTypeIndex);

        String goodsName = bundle.getString("goodsName");//貨名
        String quantity = bundle.getString("goodsQuantity");//數量
        String remark = bundle.getString("goodsRemark");//其它備註

        textViewExpressNumber.setText(expressNumber);
        editTextExpressName.setText(goodsName);
        editTextGoodsQuantity.setText(quantity);
        editTextGoodsRemark.setText(remark);
        // Focus goes to the goods-name field, which is the first field the user must fill.
        editTextExpressName.requestFocus();


    }

    /**
     * Reads the form, rejects an empty goods name or quantity with a toast and no request, then
     * shows a progress dialog and submits the edit. Text made only of spaces passes these checks.
     */
    private void editExpressWithNetwork(){
        String expressNumber = textViewExpressNumber.getText().toString();
        // The cast holds because both spinner adapters are built from String arrays in
        // dataLoadedCompleted.
        String expressCompany = (String) spinnerExpressCompany.getSelectedItem();
        String goodsName = editTextExpressName.getText().toString();
        if (goodsName.equals("")){
            Toast.makeText(EditExpressActivity.this, "貨物名稱不能為空", Toast.LENGTH_LONG).show();
            return;
        }
        String goodsType = (String) spinnerGoodsType.getSelectedItem();
        String quantity = editTextGoodsQuantity.getText().toString();
        if (quantity.equals("")){
            Toast.makeText(EditExpressActivity.this,"數量不能為空",Toast.LENGTH_LONG).show();
            return;
        }
        String remark = editTextGoodsRemark.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(EditExpressActivity.this);
        ProgressBar progressBar = new ProgressBar(EditExpressActivity.this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,26,0,26);
        FrameLayout frameLayout = new FrameLayout(EditExpressActivity.this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0,46,0,46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        NetDataLoader netDataLoader = new NetDataLoader(EditExpressActivity.this);
        // Note the argument order: goodsType is passed last, after remark.
        netDataLoader.editExpress(expressNumber,expressCompany,goodsName,quantity,remark,goodsType).subscribe(new Observer<EditExpressResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The dialog is dismissed before the error toast; the screen stays open so the
                // user can resubmit.
                if (alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                if (e instanceof UnknownHostException){
                    Toast.makeText(EditExpressActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                }else if (e.getMessage() != null) {
                    Toast.makeText(EditExpressActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNext(EditExpressResult editExpressResult) {
                responseEditExpressWithNetwork(editExpressResult);
            }
        });

    }

    /**
     * Success is a getSuccess value of exactly "1"; anything else shows the server message, if
     * there is one, and keeps the form open for a retry.
     */
    private void responseEditExpressWithNetwork(EditExpressResult editExpressResult){
        if (alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        if (editExpressResult.getSuccess().equals("1")){
            Toast.makeText(EditExpressActivity.this, "修改成功", Toast.LENGTH_LONG).show();
            // RESULT_OK tells the calling screen that the shipment data changed.
            setResult(RESULT_OK);//表示數據更新了
            finish();
        }else if (editExpressResult.getMsg()!=null){
            Toast.makeText(EditExpressActivity.this, editExpressResult.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

     @Override
     public void onClick(View v) {
         super.onClick(v);
         // Only the confirm button triggers a submit; other clicks go to the base class only.
         if (v.getId() == R.id.dialog_edit_express_button_positive){
             editExpressWithNetwork();
         }
     }
}
