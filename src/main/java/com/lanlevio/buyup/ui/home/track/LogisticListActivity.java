/*
 * Shows a fixed three-row menu of tracking options and routes each tap: the first row loads a list
 * of tracking-number prefixes, the second opens the tracking screen directly, and the third opens
 * an in-app browser. The prefix list is cached in SharedPreferences together with a fetch
 * timestamp. It is refetched only after the local calendar day of that timestamp has passed, with
 * a blocking progress dialog while the request runs. The parsed prefixes are saved, then passed
 * sorted to LogisticCheckActivity together with the caller's fromType.
 */
package com.lanlevio.buyup.ui.home.track;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.browser.BrowserActivity;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.io.IOException;
import java.io.StringReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import rx.Observer;

public class LogisticListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Read from the launching intent in onCreate, 0 when absent, and forwarded unchanged to
     * LogisticCheckActivity; 1 selects the alternate color scheme.
     */
    private int fromType;
    /**
     * Kept as a field so the network callbacks and responseLogisticsCheckPrefix can dismiss the
     * dialog that getLogisticsCheckPrefix showed.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_list);
        LinearLayout layoutForBack = (LinearLayout)findViewById(R.id.activity_logistic_check_linear_layout_back);
        LinearLayout layoutForToolbar = (LinearLayout)findViewById(R.id.activity_logistic_list_linear_layout_toolbar);
        layoutForBack.setOnClickListener(this);

        fromType = getIntent().getIntExtra("fromType",0);
        // Value 1 recolors the status bar, toolbar and back button; any other value only tints the
        // status bar and keeps the layout's own colors.
        if(fromType == 1){
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.buyupapp_oversea_main_color));
            layoutForToolbar.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            layoutForBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        }else{
            StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.buyupapp_bu_color_main_tint));
        }

        // Row order matters: onItemClick dispatches by position, so track1, track2 and track3 must
        // stay at indexes 0, 1 and 2.
        List<GoodsTrackEntity> goodsTrackEntityList = new ArrayList<>();
        GoodsTrackEntity track1 = new GoodsTrackEntity();
        track1.setLogo(R.drawable.icon_buyup_goods_check);
        track1.setTitle("BUYUP物流查詢");
        track1.setSubtitle("集運時選擇了合作門市、BUYUP專線、HelloExpress等");

        GoodsTrackEntity track2 = new GoodsTrackEntity();
        track2.setLogo(R.drawable.sf_logo_for_logistics1);
        track2.setTitle("順豐快遞查詢");
        track2.setSubtitle("集運時選擇了順豐");

        GoodsTrackEntity track3 = new GoodsTrackEntity();
        track3.setLogo(R.drawable.icon_buyup_orders_check2);
        track3.setTitle("其他");
        track3.setSubtitle("集運時選擇了其它派送商");

        goodsTrackEntityList.add(track1);
        goodsTrackEntityList.add(track2);
        goodsTrackEntityList.add(track3);

        GoodsTrackAdapter goodsTrackAdapter = new GoodsTrackAdapter(this, goodsTrackEntityList);

        ListView listView = (ListView) findViewById(R.id.activity_logistic_list_list_view);
        listView.setOnItemClickListener(this);
        listView.setAdapter(goodsTrackAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 goes through the daily prefix cache, position 1 opens the check screen with a
        // null prefix array, and any other position opens the browser.
        if(i == 0){
            getLogisticsCheckPrefixFromLocal();
        }else if(i == 1){
            openLogisticsCheckActivity("shunfeng",null);
        }else{
            openBrowser();
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    /**
     * Passes fromType, the check type and the prefix array as extras; dataSets is null for the row
     * 1 type and holds the sorted prefixes for ziqu.
     */
    private void openLogisticsCheckActivity(String checkType,String[] dataSets){
        Intent intent = new Intent(this,LogisticCheckActivity.class);
        intent.putExtra("fromType",fromType);
        intent.putExtra("type",checkType);
        intent.putExtra("prefix",dataSets);
        startActivity(intent);
    }

    private void openBrowser(){
        Intent intent = new Intent(LogisticListActivity.this, BrowserActivity.class);
        Uri uri = Uri.parse("https://m.kuaidi100.com/app/");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Shows a non-cancelable dialog holding only a spinner, then requests the prefix XML; the
     * dialog stays up until onNext or onError dismisses it, so no other row can be tapped
     * meanwhile.
     */
    private void getLogisticsCheckPrefix(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,26,0,26);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0,46,0,46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        NetDataLoader netDataLoader = new NetDataLoader(this);

        netDataLoader.getLogisticsCheckPrefix().subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                // An UnknownHostException gets a fixed no-network message; any other error shows
                // its own message.
                if(e instanceof UnknownHostException){
                    Toast.makeText(LogisticListActivity.this,"無網絡連接異常",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(LogisticListActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(String data) {
                responseLogisticsCheckPrefix(data);
            }
        });
    }

    /**
     * Dismisses the progress dialog, collects the text of every element directly under the root
     * into a TreeSet, which sorts them and drops duplicates, then saves the set and opens the
     * check screen. A parse exception is only logged: the set stays empty and is still saved and
     * passed on. For example, a root holding elements with texts B, A and B yields the array [A,
     * B].
     */
    private void responseLogisticsCheckPrefix(String data){
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        Set<String> prefixSet = new TreeSet<>();
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE，防止外部实体注入；解析器不支持该特性时忽略
            try {
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.parse(new InputSource(new StringReader(data)));
            NodeList nodeList = document.getDocumentElement().getChildNodes();
            for(int i = 0;i < nodeList.getLength();i++){
                Node node = nodeList.item(i);
                // Only element children count; whitespace text nodes between elements are skipped.
                if(node instanceof Element){
                    Element element = (Element)node;
                    String a_name = element.getTextContent();
                    Log.d("debug","打印文本->" + a_name);
                    prefixSet.add(a_name);
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        String[] dataSets = prefixSet.toArray(new String[prefixSet.size()]);
        SharedPreferences sharedPreferences1 = this.getSharedPreferences("buyupXML",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        // Stored under the key getLogisticsCheckPrefixFromLocal reads back, so later taps on the
        // same day reuse this set, an empty one included, without a request.
        editor.putStringSet("logistics_check_prefix_string_set",prefixSet);
        // commit writes synchronously and reports success; when it returns false the edit is
        // queued again with apply.
        if(!editor.commit()){
            editor.apply();
        }
        openLogisticsCheckActivity("ziqu",dataSets);
    }

    /**
     * Chooses between the cached and a fresh prefix set using the stored fetch timestamp. The
     * timestamp is written before the request is sent, so a failed request still counts as that
     * day's fetch.
     */
    private void getLogisticsCheckPrefixFromLocal(){
        SharedPreferences sharedPreferences1 = this.getSharedPreferences("buyupXML",Context.MODE_PRIVATE);
        long prefixSecond = sharedPreferences1.getLong("logistics_check_prefix_times_time",0);
        long currentTimeMillis = System.currentTimeMillis();
        if(prefixSecond != 0) {
            Date date = new Date(prefixSecond);
            // Seconds since local midnight at the stored moment, in the default time zone: a
            // timestamp at 14:30:15.250 gives 14*3600 + 30*60 + 15 = 52215.
            int mm = date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds();
            // Subtracting those seconds lands on midnight of the stored day while keeping the
            // millisecond part, so 14:30:15.250 becomes 00:00:00.250; adding 86,400,000 ms below
            // gives the next day's 00:00:00.250.
            long firstSecond = prefixSecond - (long) mm * 1000;
            long nextDayStartSecond = firstSecond + 3600 * 24 * 1000L;

            Log.d("debug","MainCenterActivity中打印-->一天的开始毫秒-->>" + firstSecond);
            Log.d("debug","MainCenterActivity中打印-->>未来的一天的开始毫秒-->>" + nextDayStartSecond);

            // A tap after that next midnight stamps the current time and refetches; earlier taps
            // reuse the stored set.
            if (currentTimeMillis > nextDayStartSecond) {
                Log.d("debug","MainCenterActivity中打印-->超过凌晨，重新请求接口");
                SharedPreferences.Editor editor = sharedPreferences1.edit();
                editor.putLong("logistics_check_prefix_times_time",currentTimeMillis);
                if(!editor.commit()){
                    editor.apply();
                }
                getLogisticsCheckPrefix();
            }else{
                Log.d("debug","MainCenterActivity中打印-->还是当日，不用请求接口");
                Set<String> prefixSet = sharedPreferences1.getStringSet("logistics_check_prefix_string_set",null);
                if(prefixSet == null){
                    // 当日请求失败时本地没有缓存，重新请求接口
                    getLogisticsCheckPrefix();
                    return;
                }
                String[] dataSets = prefixSet.toArray(new String[prefixSet.size()]);
                openLogisticsCheckActivity("ziqu",dataSets);
            }
        }else{
            // No timestamp stored yet (default 0): record now and fetch.
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putLong("logistics_check_prefix_times_time",currentTimeMillis);
            if(!editor.commit()){
                editor.apply();
            }
            getLogisticsCheckPrefix();
        }
    }
}
