/*
 * Looks up shipment tracking for a waybill number and shows the returned steps in a list through
 * LogisticCheckAdapter. The launching intent supplies the number, a carrier type that picks one of
 * two lookup requests, an optional array of allowed three-character prefixes and a fromType that
 * switches the colour scheme. Each lookup shows a progress dialog, which it keeps in the
 * alertDialog field, and subscribes to a NetDataLoader observable. A successful lookup hands the
 * steps to the adapter through setNewData, while errors and empty results end in a toast. A number
 * passed in the intent is looked up at once in onCreate, and the search button runs the lookup
 * again with the edited text.
 */
package com.lanlevio.buyup.ui.home.track;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetLogisticCheckResult;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;

public class LogisticCheckActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Holds the waybill number. It is prefilled from the intent and read again on each search
     * click.
     */
    private EditText editText;
    /**
     * Progress dialog of the latest request. Each lookup replaces it, and the response handlers
     * dismiss it only if it is still showing.
     */
    private AlertDialog alertDialog;
    private LogisticCheckAdapter logisticCheckAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_check);
        LinearLayout linearLayoutBack=(LinearLayout)findViewById(R.id.activity_logistic_check_linear_layout_back);
        LinearLayout linearLayoutToolbar=(LinearLayout)findViewById(R.id.activity_logistic_check_linear_layout_toolbar);
        // The back row and the search button share this activity as their click listener, and
        // onClick tells them apart by view id.
        linearLayoutBack.setOnClickListener(this);
        editText=(EditText)findViewById(R.id.activity_logistic_check_edit_text);
        Button buttonSearch=(Button)findViewById(R.id.activity_logistic_check_button);
        buttonSearch.setOnClickListener(this);

        // A fromType of 1 selects the oversea colour for the status bar, toolbar, back row and
        // button. Any other value, including the default 0 when the extra is absent, only tints
        // the status bar.
        int fromType=getIntent().getIntExtra("fromType",0);
        if(fromType==1){
            StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.buyupapp_oversea_main_color));
            linearLayoutToolbar.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            linearLayoutBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
            buttonSearch.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_order_detail_button_oversea));
        }else{
            StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.buyupapp_bu_color_main_tint));
        }

        ListView listView=(ListView)findViewById(R.id.activity_logistic_check_list_view);
        // The adapter starts on an empty list, so the list view stays empty until a lookup
        // succeeds and setNewData swaps in the result.
        logisticCheckAdapter=new LogisticCheckAdapter(this,new ArrayList<GetLogisticCheckResult.Logistic>());
        listView.setAdapter(logisticCheckAdapter);

        Intent intent=getIntent();
        String type=intent.getStringExtra("type");
        String number=intent.getStringExtra("number");
        // The automatic lookup runs only for a non-empty number. ziqu and buyupline share the
        // getLogisticCheck request, shunfeng uses its own request, and any other type only shows a
        // toast with the type appended. Unlike onClick, this path skips the length and prefix
        // checks.
        if((null!=number)&&(!number.equals(""))){
            editText.setText(number);
            if(type.equals("ziqu") || type.equals("buyupline")){
                getLogisticInformation(number);
            }else if(type.equals("shunfeng")){
                getShunFengLogisticInformation(number);
            }else{
                Toast.makeText(LogisticCheckActivity.this,"暫無符合查詢條件"+type,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows an indeterminate progress bar in a cancelable dialog, then requests the steps for
     * number. The result goes to responseLogisticInformation and a failure goes to a toast.
     */
    private void getLogisticInformation(String number) {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        ProgressBar progressBar=new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,26,0,26);
        FrameLayout frameLayout=new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0,46,0,46);
        builder.setView(frameLayout);
        alertDialog=builder.create();
        // Because the dialog is cancelable, it can be closed before the response arrives; the
        // handlers then find it not showing and skip the dismiss.
        alertDialog.setCancelable(true);
        alertDialog.show();
        NetDataLoader netDataLoader=new NetDataLoader(this);
        netDataLoader.getLogisticCheck(number).subscribe(new Observer<GetLogisticCheckResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(alertDialog!=null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // An UnknownHostException, raised when the host name cannot be resolved, gets a
                // fixed no-network message. Any other error shows its own message.
                if(e instanceof UnknownHostException){
                    Toast.makeText(LogisticCheckActivity.this,"無網絡連接異常",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(LogisticCheckActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GetLogisticCheckResult getLogisticCheckResult) {
                responseLogisticInformation(getLogisticCheckResult);
            }
        });
    }

    /**
     * The result's success field must equal "1" for its steps to be used; otherwise its error text
     * is shown. In a successful result, each step whose nowstate equals either of two fixed
     * strings is flagged as end, and the adapter then draws the end icon for that row and hides
     * its bottom line.
     */
    private void responseLogisticInformation(GetLogisticCheckResult getLogisticCheckResult) {
        if(null!=alertDialog && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        if(getLogisticCheckResult.getSuccess().equals("1")){
            List<GetLogisticCheckResult.Logistic> logistics=getLogisticCheckResult.getInfo();
            if((null!=logistics) && (logistics.size()>0)){
                for(int i=0;i<logistics.size();i++){
                    GetLogisticCheckResult.Logistic logistic=logistics.get(i);
                    if("客人已取走".equals(logistic.getNowstate())){
                        logistic.setEnd(true);
                    }
                    if("客人已簽收".equals(logistic.getNowstate())){
                        logistic.setEnd(true);
                    }
                }
                // The keyboard is closed only when steps arrive; empty or failed results leave it
                // as it is.
                UIUtils.hideSoftInput(LogisticCheckActivity.this);
                logisticCheckAdapter.setNewData(logistics);
            }else{
                Toast.makeText(LogisticCheckActivity.this,"暫無物流跟蹤，請稍後再次查詢",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(LogisticCheckActivity.this,getLogisticCheckResult.getError(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the same dialog as getLogisticInformation, but the shunfeng request emits the step
     * list directly with no success flag. Both of its handlers also clear alertDialog after
     * dismissing it.
     */
    private void getShunFengLogisticInformation(String number) {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        ProgressBar progressBar=new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,26,0,26);
        FrameLayout frameLayout=new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0,46,0,46);
        builder.setView(frameLayout);
        alertDialog=builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        NetDataLoader netDataLoader=new NetDataLoader(this);
        netDataLoader.shunfengLogisticCheck(number).subscribe(new Observer<ArrayList<GetLogisticCheckResult.Logistic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if((null!=alertDialog) && alertDialog.isShowing()){
                    alertDialog.dismiss();
                    alertDialog=null;
                }
                if(e instanceof UnknownHostException){
                    Toast.makeText(LogisticCheckActivity.this,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(LogisticCheckActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(ArrayList<GetLogisticCheckResult.Logistic> logistics) {
                if((null!=alertDialog) && alertDialog.isShowing()){
                    alertDialog.dismiss();
                    alertDialog=null;
                }
                responseShunFengLogisticInformation(logistics);
            }
        });
    }

    /**
     * A null or empty list shows a toast and leaves any earlier results in the adapter untouched.
     */
    private void responseShunFengLogisticInformation(ArrayList<GetLogisticCheckResult.Logistic> logistics) {
        if((null!=logistics) && (logistics.size()>0)){
            UIUtils.hideSoftInput(LogisticCheckActivity.this);
            logisticCheckAdapter.setNewData(logistics);
        }else{
            Toast.makeText(LogisticCheckActivity.this,"無物流信息",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Any other click comes from the back row and closes the activity.
        if(v.getId()==R.id.activity_logistic_check_button){
            String number=editText.getText().toString();
            if(!number.equals("")){
                // Numbers shorter than three characters are rejected before any lookup. The prefix
                // check below reads the first three characters with substring(0,3), which throws
                // on a shorter string.
                if(number.length()<3){
                    Toast.makeText(LogisticCheckActivity.this,"查詢的單號較短",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=getIntent();
                String type=intent.getStringExtra("type");
                if(type.equals("ziqu") ||type.equals("buyupline")){
                    // 判斷單號開頭是否屬於本中轉站
                    String[] obj=intent.getStringArrayExtra("prefix");
                    // Without a prefix array, any number is accepted. With one, the first three
                    // characters must equal an entry exactly and with matching case: a number
                    // "AB1234" passes only if the array holds "AB1".
                    if(null!=obj){
                        List<String> list=new ArrayList<>();
                        Collections.addAll(list,obj);
                        if(list.contains(number.substring(0,3))){
                            getLogisticInformation(number);
                        }else{
                            Toast.makeText(LogisticCheckActivity.this,"不屬於本中轉站的運輸單號",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        getLogisticInformation(number);
                    }
                }else if(type.equals("shunfeng")){
                    getShunFengLogisticInformation(number);
                }
            }else{
                Toast.makeText(LogisticCheckActivity.this,"請輸入查詢單號",Toast.LENGTH_SHORT).show();
            }
        }else{
            finish();
        }
    }
}
