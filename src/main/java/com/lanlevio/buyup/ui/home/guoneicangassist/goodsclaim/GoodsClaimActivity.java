/*
 * Lets a user claim a parcel by entering its tracking number, picking a carrier in a spinner, and
 * sending product name, quantity and remark to the server. initView calls checkAndGetCompanyList,
 * which either rebuilds the carrier list from a once-per-day SharedPreferences cache or fetches it
 * behind a blocking dialog. Both paths end in responseExpressCompanyList, which builds the
 * MyArrayAdapter that the rest of the class reads. Typing a tracking number of six or more
 * characters schedules a delayed carrier lookup whose result preselects the spinner, and tapping
 * the result label adds that carrier to the list. The isFromCache flag, the shared alertDialog and
 * myArrayAdapter are the state these paths share.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetExpressCompanyByExpressNumberResult;
import com.lanlevio.buyup.rxretrofit.result.GetExpressCompanyResult;
import com.lanlevio.buyup.rxretrofit.result.SaveExpressResult;
import com.lanlevio.buyup.utils.NetWorkUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observer;

public class GoodsClaimActivity extends BaseMainActivity implements TextWatcher {



    /**
     * Holds whichever blocking progress dialog was shown last; the carrier fetch and the save each
     * create a new one here, and their callbacks dismiss whatever this field holds when they run.
     */
    private AlertDialog alertDialog;
    private Spinner mSpinner;
    private MyArrayAdapter myArrayAdapter;
    /**
     * Set to true just before the cached list is rebuilt and to false when a network fetch starts;
     * responseExpressCompanyList writes the set back to SharedPreferences only when it is false.
     */
    private boolean isFromCache = false;//用作这个变量是为了判断是不是在缓存里面获取的

    private TextView mTextViewReloadData;
    private EditText mEditTextExpressNumber;
    private EditText mEditTextProductName;
    private EditText mEditTextQuantity;
    private EditText mEditTextRemark;
    private ProgressBar mProgressBar;
    /**
     * The carrier list that responseExpressCompanyList reads, filled either by onNext of the
     * network fetch or by the cache branch, which wraps each cached name in a new entity with only
     * its Chinese name set.
     */
    private GetExpressCompanyResult getExpressCompanyResult = null;
    /**
     * Created during construction, so it posts to the Looper of the constructing thread;
     * afterTextChanged uses it to delay recognition lookups.
     */
    private final Handler handler = new Handler();
    private TextView mTextViewIntelligentRecognitionDescription;

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_goods_claim);
        setMainTitle(true);
        setMainTitle("貨物認領");
        mEditTextExpressNumber = (EditText) findViewById(R.id.activity_goods_claim_text_view_express_number_value);
        mEditTextExpressNumber.addTextChangedListener(this);
        mSpinner = (Spinner) findViewById(R.id.activity_goods_claim_spinner);
        mTextViewReloadData = (TextView) findViewById(R.id.activity_goods_claim_text_view_reload_data);
        mTextViewReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndGetCompanyList();
            }
        });
        mProgressBar = (ProgressBar) findViewById(R.id.activity_goods_claim_progress_bar);
        // INVISIBLE keeps its layout space, so the screen does not shift when a recognition
        // request shows it.
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextViewIntelligentRecognitionDescription = (TextView) findViewById(R.id.activity_goods_claim_text_view_intelligent_recognition_description);
        mTextViewIntelligentRecognitionDescription.setOnClickListener(this);
        mEditTextProductName = (EditText) findViewById(R.id.activity_goods_claim_edit_text_product_name_value);
        mEditTextQuantity = (EditText) findViewById(R.id.activity_goods_claim_edit_text_quantity_value);
        mEditTextRemark = (EditText) findViewById(R.id.activity_goods_claim_edit_text_remark_value);
        Button button = (Button) findViewById(R.id.activity_goods_claim_button_save);
        button.setOnClickListener(this);
        // Runs last so mSpinner and mTextViewReloadData are already bound when the load callbacks
        // touch them.
        checkAndGetCompanyList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.activity_goods_claim_button_save:
                String expressNumber = mEditTextExpressNumber.getText().toString();
                // Only the tracking number, product name and quantity are required, the remark may
                // be empty, and the first empty field stops the save with a toast.
                if(expressNumber.equals("")){
                    Toast.makeText(this, "快遞單號不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The carrier is whatever item the spinner currently shows; it is passed on
                // without any check.
                String expressCompanyName = (String) mSpinner.getSelectedItem();
                String productName = mEditTextProductName.getText().toString();
                if(productName.equals("")){
                    Toast.makeText(this, "貨物名稱不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String quantity = mEditTextQuantity.getText().toString();
                if(quantity.equals("")){
                    Toast.makeText(this, "數量不能為空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String remark = mEditTextRemark.getText().toString();
                saveExpress(expressNumber,expressCompanyName,productName,quantity,remark);
                break;
        }

        if(v.getId() == R.id.activity_goods_claim_text_view_intelligent_recognition_description){
            Log.d("debug","点击事情被触发");
            //////智能识别后,用户点击填充到spinner里面
            String companyName = mTextViewIntelligentRecognitionDescription.getText().toString();
            // The label's current text is used as the carrier name, except for the placeholder
            // shown when recognition found nothing; without an adapter there is no list to update.
            if(!companyName.equals("無識別結果") && myArrayAdapter != null){
                int selectPosition = 0;
                //先遍历现在有的适配器里面是不是含有这个快递公司
                List<String> stringList = myArrayAdapter.getmStringArray();
                boolean isExist = false;
                for(int i=0;i<stringList.size();i++){
                    String temp = stringList.get(i);
                    if(temp.equals(companyName)){
                        isExist = true;//只要这个条件成立,就反映最新的list里面现在包含了这家快递公司,则无需更改list
                    }
                }
                if(!isExist){
                    Log.d("debug","不包含就加入新的识别出来的快递公司");
                    // stringList is the adapter's own list, not a copy, so adding here changes the
                    // spinner's contents; setNewData on the same list then just triggers
                    // notifyDataSetChanged.
                    stringList.add(companyName);
                }
                myArrayAdapter.setNewData(stringList);
                //加入适配器后要更新一下UI
                //再次遍历list去拿这个快递公司的position(这里必然可以拿到position值)
                int newRequestPosition = -1;
                // The loop keeps the last matching index. Example: with [A, B, 其他] and label text
                // C, C was appended at index 3, this loop yields 3, and the spinner shows C.
                for(int i=0;i<stringList.size();i++){
                    String temp = stringList.get(i);
                    Log.d("debug","打印看看有没有加入了->"+temp);
                    if(temp.equals(companyName)){
                        newRequestPosition = i;
                    }
                }
                if(newRequestPosition == -1){//如果没有识别出来,就再遍历一遍list,有的话就定位到这个快递(如果有两个其他快递就定位到第二个了)
                    for(int i=0;i<stringList.size();i++){
                        String temp = stringList.get(i);
                        if(temp.equals("其他") || temp.equals("其它快遞")){
                            newRequestPosition = i;
                        }
                    }
                }
                // If nothing matched, selectPosition stays 0, the first carrier.
                if(newRequestPosition!=-1){
                    selectPosition = newRequestPosition;
                }
                Log.d("debug","打印最终选择的position->"+selectPosition);
                mSpinner.setSelection(selectPosition);
            }
        }
    }

    /**
     * Chooses between cache and network once per calendar day: the stored request time is moved
     * back to midnight of its own day, and a fetch happens when more than 24 hours have passed
     * since that midnight or when no time is stored.
     */
    private void checkAndGetCompanyList() {
        final SharedPreferences sharedPreferences = getSharedPreferences("buyupXML", MODE_PRIVATE);
        long saveEpoch = sharedPreferences.getLong("today_request_time_for_express_company_string_set_for_claim", 0L);
        long t = System.currentTimeMillis();
        if(saveEpoch!=0){//有值的时候
            Date date = new Date(saveEpoch);
            int hour=date.getHours();
            int minute=date.getMinutes();
            int second=date.getSeconds();
            // Seconds since local midnight at the saved time; e.g. a save at 15:30:00 gives 55800,
            // so saveEpoch minus 55800000 ms is that day's midnight.
            long temp = hour*3600+minute*60+second;

            //已过保存当天的零点再加一天,就重新从网络获取
            if(t-(saveEpoch-temp*1000l)>24*3600*1000){
                // Continuing the example, a call at 00:00:01 the next day is 86401000 ms after
                // that midnight, above 86400000, so the list is refetched. The new time is stored
                // before the fetch so later calls the same day use the cache; a failed fetch
                // removes it again.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("today_request_time_for_express_company_string_set_for_claim",t);
                editor.commit();
                getExpressCompanyList();
            }else{
                // The flag is set before the null check, but getExpressCompanyList resets it, so a
                // missing set still leads to the fetched list being saved.
                isFromCache = true;//从缓存里面取数据
                Set<String> stringSet = sharedPreferences.getStringSet("express_company_string_set_for_claim",null);
                if(stringSet == null){//缓存里还没有列表,就从网络获取
                    getExpressCompanyList();
                    return;
                }
                // Rebuilds a result object from names alone; the order is the stored set's
                // iteration order, not the server's, and duplicate names were already merged when
                // the set was saved.
                List<GetExpressCompanyResult.ExpressCompanyEntity> list = new ArrayList<>();
                Iterator it=stringSet.iterator();
                getExpressCompanyResult = new GetExpressCompanyResult();
                while(it.hasNext()){
                    String string = (String) it.next();
                    GetExpressCompanyResult.ExpressCompanyEntity entity = getExpressCompanyResult.
                            new ExpressCompanyEntity();
                    entity.setCompanyname_cn(string);
                    list.add(entity);
                }
                getExpressCompanyResult.setInfo(list);
                responseExpressCompanyList();
            }
        }else{//初始赋值的时候
            // First run, or the stored time was removed after a failed fetch: record now and
            // fetch.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("today_request_time_for_express_company_string_set_for_claim",t);
            editor.commit();
            getExpressCompanyList();
        }
    }

    /**
     * Fetches carriers behind a non-cancelable dialog. Success shows the spinner and hands the
     * result to responseExpressCompanyList; failure hides the spinner and shows the reload text,
     * whose click runs checkAndGetCompanyList again.
     */
    private void getExpressCompanyList() {
        isFromCache = false;//从网络获取
        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsClaimActivity.this);
        // A local progress bar for the dialog, separate from the mProgressBar field used beside
        // the recognition label.
        final ProgressBar mProgressBar = new ProgressBar(GoodsClaimActivity.this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins and the padding below are in pixels, not dp.
        lp.setMargins(0, (int) 26, 0, (int) 26);
        FrameLayout fl = new FrameLayout(GoodsClaimActivity.this);
        fl.addView(mProgressBar);
        fl.setLayoutParams(lp);
        fl.setPadding(0, (int) 46, 0, (int) 46);
        builder.setView(fl);
        alertDialog = builder.create();
        // Not cancelable, so the screen stays blocked until onNext or onError dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
        NetDataLoader netDataLoader = new NetDataLoader(GoodsClaimActivity.this);
        netDataLoader.getExpressCompany().subscribe(new Observer<GetExpressCompanyResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                if(e instanceof UnknownHostException){
                    Toast.makeText(GoodsClaimActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else{
                    // A failure with no message shows no toast at all.
                    if(e.getMessage()!=null){
                        Toast.makeText(GoodsClaimActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
                mSpinner.setVisibility(View.GONE);
                mTextViewReloadData.setVisibility(View.VISIBLE);
                // The stored time is cleared so that the reload fetches from the network again.
                getSharedPreferences("buyupXML", MODE_PRIVATE).edit()
                        .remove("today_request_time_for_express_company_string_set_for_claim").commit();
            }

            @Override
            public void onNext(GetExpressCompanyResult getExpressCompanyResult) {
                mSpinner.setVisibility(View.VISIBLE);
                mTextViewReloadData.setVisibility(View.GONE);
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // Stored in the field before the call because responseExpressCompanyList reads the
                // field, not a parameter.
                GoodsClaimActivity.this.getExpressCompanyResult = getExpressCompanyResult;
                responseExpressCompanyList();
            }
        });
    }

    /**
     * Turns the carrier result into the spinner's adapter and preselects the last entry named 其他
     * or 其它快遞, else index 0. A null result or a null or empty list leaves the spinner and
     * myArrayAdapter as they were.
     */
    private void responseExpressCompanyList() {
        if(getExpressCompanyResult!=null){
            List<GetExpressCompanyResult.ExpressCompanyEntity> expressCompanyEntities = getExpressCompanyResult.getInfo();
            if(expressCompanyEntities!=null && expressCompanyEntities.size()>0){
                List<String> stringList = new ArrayList<>();
                // The list keeps server order and duplicates for the spinner, while the TreeSet,
                // sorted and without duplicates, is what gets cached.
                Set<String> stringSet = new TreeSet<>();
                int selectPosition = 0;
                for(int i=0;i<expressCompanyEntities.size();i++){
                    stringList.add(expressCompanyEntities.get(i).getCompanyname_cn());
                    stringSet.add(expressCompanyEntities.get(i).getCompanyname_cn());
                }
                // Only network data is written back, so a list rebuilt from the cache is not saved
                // again.
                if(!isFromCache){
                    SharedPreferences sharedPreferences = getSharedPreferences("buyupXML",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putStringSet("express_company_string_set_for_claim",stringSet);
                    editor.commit();
                }
                // A new adapter replaces any earlier one each time this runs; the click and
                // recognition handlers read myArrayAdapter afresh each time.
                myArrayAdapter = new MyArrayAdapter(GoodsClaimActivity.this,stringList);
                mSpinner.setAdapter(myArrayAdapter);

                int newRequestPosition = -1;
                // Example: [A, 其他, B] selects index 1, and a list with neither name stays at 0.
                for(int i=0;i<stringList.size();i++){
                    String temp = stringList.get(i);
                    if(temp.equals("其他") || temp.equals("其它快遞")){
                        newRequestPosition = i;
                    }
                }
                if(newRequestPosition!=-1){
                    selectPosition = newRequestPosition;
                }
                mSpinner.setSelection(selectPosition);
            }
        }
    }

    /**
     * Sends the claim behind the same kind of blocking dialog as the carrier fetch, reusing the
     * alertDialog field; onNext dismisses it and passes the reply to responseSaveExpress, and
     * onError dismisses it and shows a toast.
     */
    private void saveExpress(String expressNumber, String expressCompanyName,
                             String productName, String quantity, String remark) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsClaimActivity.this);
        final ProgressBar mProgressBar = new ProgressBar(GoodsClaimActivity.this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, (int) 26, 0, (int) 26);
        FrameLayout fl = new FrameLayout(GoodsClaimActivity.this);
        fl.addView(mProgressBar);
        fl.setLayoutParams(lp);
        fl.setPadding(0, (int) 46, 0, (int) 46);
        builder.setView(fl);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        NetDataLoader netDataLoader = new NetDataLoader(GoodsClaimActivity.this);
        netDataLoader.saveExpress(expressNumber,expressCompanyName,productName,quantity,remark)
        .subscribe(new Observer<SaveExpressResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                if(e instanceof UnknownHostException){
                    Toast.makeText(GoodsClaimActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(GoodsClaimActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SaveExpressResult saveExpressResult) {
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                responseSaveExpress(saveExpressResult);
            }
        });
    }

    /**
     * A success code of "1" means saved: all four fields are cleared and focus returns to the
     * tracking number for the next parcel; any other code shows the server's message.
     */
    private void responseSaveExpress(SaveExpressResult saveExpressResult) {
        if(saveExpressResult.getSuccess().equals("1")){
            Toast.makeText(GoodsClaimActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            // Clearing this field fires afterTextChanged, which returns before scheduling any
            // lookup because the text is empty.
            mEditTextExpressNumber.setText("");
            mEditTextProductName.setText("");
            mEditTextQuantity.setText("");
            mEditTextRemark.setText("");
            mEditTextExpressNumber.requestFocus();
        }else{
            Toast.makeText(GoodsClaimActivity.this,saveExpressResult.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The text captured when the last lookup was scheduled; delayRun reads this copy when it
     * fires, not the field's live text.
     */
    private String editString;
    @Override
    public void afterTextChanged(Editable s) {
        Log.d("debug","afterTextChanged【在文本改变之后】");
        //在文本改变之后
        //先判断长度到达6

        if(!NetWorkUtils.isNetConnected(GoodsClaimActivity.this)){
            Toast.makeText(GoodsClaimActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
            return;
        }

        if(s.toString().equals("")){
            return;
        }

        if(s.toString().length()>=6){
            //判断延时
            if(delayRun!=null){
                handler.removeCallbacks(delayRun);
            }
            editString = s.toString();
            handler.postDelayed(delayRun,800);//发起延时操作,如果延时时间到没有操作,就真正开始去搜索
        }
    }

    /**
     * Kept as one field instance so removeCallbacks matches the Runnable that was posted.
     */
    private Runnable delayRun = new Runnable(){
        public void run(){
            //获取延迟后的值
            if(!editString.equals("")){
                checkExpressCompany(editString);
            }
        }
    };

    /**
     * Shows the inline progress bar and a recognizing message in the label, then asks the server
     * for the carrier of this tracking number; both callbacks hide the bar, an error clears the
     * label, and a reply goes to responseCheckExpressCompany.
     */
    private void checkExpressCompany(String expressNumber) {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextViewIntelligentRecognitionDescription.setText("智能識別中...");
        NetDataLoader netDataLoader = new NetDataLoader(GoodsClaimActivity.this);
        netDataLoader.getExpressCompanyByExpressNumber(expressNumber)
        .subscribe(new Observer<GetExpressCompanyByExpressNumberResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mProgressBar.setVisibility(View.INVISIBLE);
                mTextViewIntelligentRecognitionDescription.setText("");
                if(e instanceof UnknownHostException){
                    Toast.makeText(GoodsClaimActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else{
                    if(e.getMessage()!=null){
                        Toast.makeText(GoodsClaimActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNext(GetExpressCompanyByExpressNumberResult getExpressCompanyByExpressNumberResult) {
                mProgressBar.setVisibility(View.INVISIBLE);
                responseCheckExpressCompany(getExpressCompanyByExpressNumberResult);
            }
        });
    }

    /**
     * Preselects the spinner from the lookup result without changing the list: an exact match on
     * the returned name wins, then the last 其他 or 其它快遞 entry, then index 0. Only tapping the label
     * later adds an unknown name to the list.
     */
    private void responseCheckExpressCompany(GetExpressCompanyByExpressNumberResult result) {
        // This method reads myArrayAdapter directly. If the carrier list never loaded, the adapter
        // is still null and the result is not applied.
        if(myArrayAdapter == null){
            mTextViewIntelligentRecognitionDescription.setText("");
            return;
        }
        // A success code other than "1" takes the outer else, which shows the message if there is
        // one and then falls back just as for an empty result.
        if(result.getSuccess().equals("1")){
            if(result.getData()!=null && !result.getData().equals("")){
                // The label now holds the recognized name, which onClick uses as the carrier if
                // the user taps it.
                mTextViewIntelligentRecognitionDescription.setText(result.getData());

                //返回结果后,自动选择可能性最大的快递公司
                List<String> stringList = myArrayAdapter.getmStringArray();
                int newRequestPosition = -1;
                for(int i=0;i<stringList.size();i++){
                    String temp = stringList.get(i);
                    if(temp.equals(result.getData())){
                        newRequestPosition = i;
                    }
                }
                if(newRequestPosition == -1){//如果没有识别出来,就再遍历一遍list,有的话就定位到这个快递(如果有两个其他快递就定位到第二个了)
                    for(int i=0;i<stringList.size();i++){
                        String temp = stringList.get(i);
                        if(temp.equals("其他") || temp.equals("其它快遞")){
                            newRequestPosition = i;
                        }
                    }
                }
                // Example: with [A, 其他] and a returned name C, the first loop finds nothing, the
                // second finds index 1, and the spinner shows 其他.
                int finalPosition = newRequestPosition!=-1?newRequestPosition:0;
                mSpinner.setSelection(finalPosition);
            }else{
                //如果识别失败,就默认选择"其他";
                int position = 0;
                List<String> stringList = myArrayAdapter.getmStringArray();
                for(int i=0;i<stringList.size();i++){
                    String temp = stringList.get(i);
                    Log.d("debug","打印快递->"+temp);
                    if(temp.equals("其他") || temp.equals("其它快遞")){
                        Log.d("debug","找到");
                        position = i;
                    }
                }
                Log.d("debug","打印位置->"+position);
                mSpinner.setSelection(position);
                // This placeholder is the one text onClick ignores when the label is tapped.
                mTextViewIntelligentRecognitionDescription.setText("無識別結果");
            }
        }else{
            if(result.getMsg()!=null){
                Toast.makeText(GoodsClaimActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
            }
            //如果识别失败,就默认选择"其他";
            int position = 0;
            List<String> stringList = myArrayAdapter.getmStringArray();
            for(int i=0;i<stringList.size();i++){
                String temp = stringList.get(i);
                Log.d("debug","打印快递->"+temp);
                if(temp.equals("其他") || temp.equals("其它快遞")){
                    Log.d("debug","找到");
                    position = i;
                }
            }
            Log.d("debug","打印位置->"+position);
            mSpinner.setSelection(position);
            mTextViewIntelligentRecognitionDescription.setText("無識別結果");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
