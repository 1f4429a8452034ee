/*
 * Shows a help-center index of titles, each backed by a downloaded page of questions and answers.
 * The index arrives as an XML stream from NetDataLoader.getHelp(), and each info1 element in it
 * yields a titled entity and starts a DownloadThread for its url. Each thread fetches its page and
 * posts the text, with its url, to MyHandler, which passes it to response on the thread that
 * created the handler. response attaches the parsed questions to every entity with that url and
 * fills the ListView only once every entity has a list. Pulling to refresh clears the entities and
 * runs the whole sequence again.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.HelpCenterEntity;
import com.lanlevio.buyup.okhttp.ServerAddress;
import com.lanlevio.buyup.domain.HelpCenterExpandableEntity;
import com.lanlevio.buyup.domain.HelpCenterTransferEntity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.utils.StatusBarCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Acts as its own click, item-click and refresh listener; the list shows titles only, and a tap
 * opens the detail screen with the whole entity.
 */
public class HelpCenterExpandableListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreate before the first load starts, so every DownloadThread that reaches
     * getMyHandler finds it set.
     */
    private MyHandler myHandler;

    /**
     * Static, so it holds no implicit reference to the activity and reaches it only through the
     * weak reference; a queued message therefore does not keep a finished activity alive. It is
     * built with the no-argument Handler constructor in onCreate, so it is bound to the main
     * thread's looper, and handleMessage and response run there.
     */
    protected static class MyHandler extends Handler {
        private final WeakReference<HelpCenterExpandableListActivity> helpCenterExpandableListActivityWeakReference;

        public MyHandler(WeakReference<HelpCenterExpandableListActivity> helpCenterExpandableListActivityWeakReference) {
            this.helpCenterExpandableListActivityWeakReference = helpCenterExpandableListActivityWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message sent here, from either path in DownloadThread, carries a
            // HelpCenterTransferEntity in obj; the what code is never read.
            HelpCenterTransferEntity helpCenterTransferEntity = (HelpCenterTransferEntity) msg.obj;
            String text = helpCenterTransferEntity.getData();
            Log.d("debug", "在处理器里面打印->" + text);
            // If the activity has already been collected, the page result is dropped without
            // effect.
            HelpCenterExpandableListActivity mainActivity = helpCenterExpandableListActivityWeakReference.get();
            if (mainActivity != null) {
                mainActivity.response(helpCenterTransferEntity);
            }
        }

    }

    /**
     * Holds one entry per info1 element of the index, in document order, which is also the row
     * order in the ListView. It is null between a refresh and the parsing of the new index, and
     * response ignores pages that arrive during that gap.
     */
    private List<HelpCenterEntity> helpCenterEntityList;
    /**
     * Any value other than 0, including the -1 default when the extra is missing, selects the
     * overseas colours and is passed on to the detail screen.
     */
    private int fromWhere = -1;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_expandable_list);

        LinearLayout backLl = (LinearLayout) findViewById(R.id.activity_help_center_expandable_list_linear_layout_back);
        LinearLayout rootLl = (LinearLayout) findViewById(R.id.activity_help_center_expandable_list_linear_layout);
        backLl.setOnClickListener(this);

        // 区分是一般用户还是海外，设置对应的颜色
        fromWhere = getIntent().getIntExtra("from_where", -1);
        // Only 0 keeps the layout's own background; any other value also recolours the root layout
        // and the back button.
        if (fromWhere == 0) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            rootLl.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            backLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_help_center_expandable_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 开始获取数据
        WeakReference<HelpCenterExpandableListActivity> weakReference = new WeakReference<>(this);
        // The handler must exist before startGetData, because the download threads started from
        // the index read it through getMyHandler.
        myHandler = new MyHandler(weakReference);
        startGetData();
    }

    /**
     * 开启使用retrofit 去获取数据
     */
    private void startGetData() {
        // The spinner is shown at the start of each load and is cleared either by a failed index
        // request or in response once every page has reported.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.getHelp().subscribe(new Observer<InputStream>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // Only a failed index request is handled here; failed page downloads are reported
                // by DownloadThread instead.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(HelpCenterExpandableListActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(InputStream responseBody) {
                // The whole index stream is handed over; responseHelp parses it and starts the
                // page downloads.
                responseHelp(responseBody);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_help_center_expandable_list_linear_layout_back:
                finish();
                break;
        }
    }

    /**
     * 加载帮助列表
     */
    private void responseHelp(InputStream inputStream) {
        try {
            // A fresh list replaces the one from any earlier load, so titles from an earlier index
            // are not kept.
            this.helpCenterEntityList = new ArrayList<>();
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 读取值
            Document doc = builder.parse(inputStream);
            Element root = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, so info1 elements at any depth count,
            // in document order; an index with two info1 elements yields two entities and two
            // threads.
            NodeList nodes = root.getElementsByTagName("info1");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                String title = element.getAttribute("name");
                String url = element.getAttribute("url");
                HelpCenterEntity helpCenterEntity = new HelpCenterEntity();
                helpCenterEntity.setTitle(title);
                helpCenterEntity.setUrl(url);
                helpCenterEntityList.add(helpCenterEntity);
                WeakReference<HelpCenterExpandableListActivity> weakReference = new WeakReference<>(this);
                // One thread is started per entry, even when two entries share a url; each
                // resulting message then updates every entity with that url.
                new DownloadThread(weakReference, url).start();
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收下载线程消息的处理器
     */
    public MyHandler getMyHandler() {
        // Called from DownloadThread on its own thread; the field is assigned only in onCreate.
        return myHandler;
    }

    /**
     * Parses one downloaded page and, once every entity has its page, builds the list. MyHandler
     * calls it on the main thread, and the url in the transfer entity decides which entries
     * receive the parsed questions.
     */
    public void response(HelpCenterTransferEntity helpCenterTransferEntity) {
        String text = helpCenterTransferEntity.getData();
        Log.d("debug", "响应回来的内容->" + text);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 读取值
            Document doc = builder.parse(new InputSource(new StringReader(text)));
            Element root = doc.getDocumentElement();
            // Each info1 element of a page gives one question-answer pair. A page with none, such
            // as the "<help/>" placeholder, yields an empty but non-null list, which still counts
            // as loaded.
            NodeList nodes = root.getElementsByTagName("info1");
            List<HelpCenterExpandableEntity> helpCenterExpandableEntityList = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                String question = element.getAttribute("question");
                String answer = element.getAttribute("answer");
                HelpCenterExpandableEntity helpCenterExpandableEntity = new HelpCenterExpandableEntity();
                helpCenterExpandableEntity.setQuestion(question);
                helpCenterExpandableEntity.setAnswer(answer);
                helpCenterExpandableEntityList.add(helpCenterExpandableEntity);
            }
            // 把值设置好
            if (helpCenterEntityList != null) {
                for (HelpCenterEntity helpCenterEntity : helpCenterEntityList) {
                    // Matching uses the raw url from the index, not the rewritten one, because
                    // DownloadThread reports its original url. Every entity with that url gets the
                    // same list object.
                    if (helpCenterEntity.getUrl().equals(helpCenterTransferEntity.getUrl())) {
                        helpCenterEntity.setHelpCenterExpandableEntityList(helpCenterExpandableEntityList);
                    }
                }
                // 判断是不是已经都数据都有了
                boolean isAllLoad = true;
                // A null list marks a page that is still pending; with three entities and only two
                // pages back, isAllLoad stays false and the list is not shown yet.
                for (int i = 0; i < helpCenterEntityList.size(); i++) {
                    HelpCenterEntity helpCenterEntity = helpCenterEntityList.get(i);
                    if (helpCenterEntity.getHelpCenterExpandableEntityList() == null) {
                        isAllLoad = false;
                    }
                }
                if (isAllLoad) {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Log.d("debug", "开始在适配器显示");
                    // The adapter is rebuilt from scratch each time all pages have loaded, so a
                    // refresh replaces the previous rows.
                    ListView listView = (ListView) findViewById(R.id.activity_help_center_expandable_list_view);
                    List<Map<String, String>> data = new ArrayList<>();
                    for (int i = 0; i < helpCenterEntityList.size(); i++) {
                        HelpCenterEntity helpCenterEntity = helpCenterEntityList.get(i);
                        Map<String, String> map = new HashMap<>();
                        map.put("title", helpCenterEntity.getTitle());
                        data.add(map);
                    }
                    // 适配数据
                    String[] from = {"title"};
                    int[] to = {android.R.id.text1};
                    // Maps the "title" key of each row map into text1 of the platform's one-line
                    // item layout.
                    SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, android.R.layout.simple_list_item_1, from, to);
                    listView.setAdapter(simpleAdapter);
                    listView.setOnItemClickListener(this);
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 刷新后新清单的页面还没下载完时，点旧清单的项不打开
        if (helpCenterEntityList != null && position < helpCenterEntityList.size()
                && helpCenterEntityList.get(position).getHelpCenterExpandableEntityList() != null) {
            // 获取点击的实体
            HelpCenterEntity helpCenterEntity = helpCenterEntityList.get(position);
            // The detail screen receives the same from_where value, so it can pick the same
            // colours, and it receives the whole entity, questions included, under "item".
            Intent intent = new Intent(HelpCenterExpandableListActivity.this, HelpCenterExpandableDetailActivity.class);
            intent.putExtra("from_where", fromWhere);
            intent.putExtra("item", helpCenterEntity);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the list first makes onItemClick ignore taps and makes response drop late pages
        // until the new index has been parsed.
        helpCenterEntityList = null;
        startGetData();
    }

    /**
     * Fetches one help page on its own thread and reports it to the activity's handler, holding
     * the activity only weakly.
     */
    protected static class DownloadThread extends Thread {
        private final WeakReference<HelpCenterExpandableListActivity> helpCenterExpandableListActivityWeakReference;
        /**
         * The url exactly as given in the index. It is rewritten only when the connection is
         * opened, and this unrewritten form is what response matches on.
         */
        private final String url;

        public DownloadThread(WeakReference<HelpCenterExpandableListActivity> helpCenterExpandableListActivityWeakReference, String url) {
            this.helpCenterExpandableListActivityWeakReference = helpCenterExpandableListActivityWeakReference;
            this.url = url;
            Log.d("debug", "即将要执行的url->" + url);
        }

        @Override
        public void run() {
            super.run();
            try {
                //封装一个URL对象
                URL url = new URL(ServerAddress.rewrite(this.url));
                //返回一个URLConnection对象，它表示到URL所引用的远程对象的连接
                URLConnection connection = url.openConnection();
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection conn = (HttpURLConnection) connection;
                    //设置是否从connection读入，默认情况下是true;
                    conn.setDoInput(true);
                    //拿到网页的内容
                    InputStream inputStream = conn.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    StringBuilder stringBuilder = new StringBuilder();
                    // readLine strips line terminators and the lines are appended without
                    // separators, so the page text reaches response with its lines joined
                    // together.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);//追加网页内容
                    }
                    // The activity is looked up only after the download finishes, so a page
                    // fetched for an activity that is gone is discarded.
                    HelpCenterExpandableListActivity helpCenterExpandableListActivity = helpCenterExpandableListActivityWeakReference.get();
                    if (helpCenterExpandableListActivity != null) {
                        MyHandler myHandler = helpCenterExpandableListActivity.getMyHandler();
                        // obtainMessage takes a pooled Message, and sendMessage queues it on the
                        // handler's looper, which moves the result from this thread to the main
                        // thread.
                        Message message = myHandler.obtainMessage();
                        HelpCenterTransferEntity helpCenterTransferEntity = new HelpCenterTransferEntity();
                        // 插入需要的url
                        helpCenterTransferEntity.setUrl(this.url);
                        // 把xml的内容放进去
                        String currentData = stringBuilder.toString();
                        Log.d("debug", "在线程里面打印->" + currentData);
                        helpCenterTransferEntity.setData(currentData);
                        message.obj = helpCenterTransferEntity;
                        myHandler.sendMessage(message);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 下载失败的页面提示出错，并按没有问题的空页报告，其余页面下载完后清单照样显示
                HelpCenterExpandableListActivity helpCenterExpandableListActivity = helpCenterExpandableListActivityWeakReference.get();
                if (helpCenterExpandableListActivity != null) {
                    // Toasts must be shown from the main thread, so this one is posted with
                    // runOnUiThread.
                    helpCenterExpandableListActivity.runOnUiThread(() -> Toast.makeText(helpCenterExpandableListActivity, e.getMessage(), Toast.LENGTH_SHORT).show());
                    HelpCenterTransferEntity helpCenterTransferEntity = new HelpCenterTransferEntity();
                    helpCenterTransferEntity.setUrl(this.url);
                    // An empty help root has no info1 elements, so this page ends up with an empty
                    // question list and no longer holds back the rest of the list.
                    // MalformedURLException is also an IOException, so a bad url in the index
                    // takes this path too.
                    helpCenterTransferEntity.setData("<help/>");
                    MyHandler myHandler = helpCenterExpandableListActivity.getMyHandler();
                    // Uses the same handler path as a successful download, with what set to 0 and
                    // the transfer entity as obj.
                    myHandler.sendMessage(myHandler.obtainMessage(0, helpCenterTransferEntity));
                }
            }
        }
    }
}
