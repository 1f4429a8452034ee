/*
 * Lets the user pick an overseas express company from an XML list whose file name comes from the
 * "its_expresscomfile" argument. netData first tries a local copy found by FileUtil.isExistXmlFile
 * and parses it at once, calling getResultDataOk and nextActionOk itself. It falls back to an
 * OkHttpUtil request with this fragment as callback. The first load (code 100) builds a
 * ClaimAreaAdapter and calls show(), while pull-to-refresh (code 101) swaps the adapter's list and
 * posts mRefreshDone to stop the spinner. Tapping a row passes the company to
 * GoodsDeclarationPublicActivity and goes back.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.OverseaExpressCompanyResultPOJO;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.utils.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GoodsDeclarationExpressComFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener,OkDataCallback,SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG= "GoodsDeclarationExpressComFragment";

    /**
     * This code and the next tell the initial load apart from a swipe refresh in both callbacks.
     */
    private static final int REQUEST_CLAIM_COMPANY=100;
    private final static int REQUEST_REFRESH_CLAIM_COMPANY = 101;


    private ListView mListView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rebuilt by loadExpress on every parse; the adapter holds its own reference to it.
     */
    private List<OverseaExpressCompanyResultPOJO> mDataList;

    /**
     * Created only by a successful initial load, and the refresh branch of nextActionOk
     * dereferences it.
     */
    private ClaimAreaAdapter claimAd;

    /**
     * Bound to the Looper of the thread that constructs the fragment; mRefreshDone runs on that
     * thread.
     */
    private Handler mHandler=new Handler();

    /**
     * 子线程执行完通知UI
     */
    private final Runnable mRefreshDone=new Runnable() {
        @Override
        public void run() {
            //子线程拿到数据,通过通知刷新还需要此通知
            if(null!=claimAd){
                // The adapter is notified only when check reports SUCCEED; the spinner below stops
                // whatever the result.
                LoadingPager.LoadResult loadResult=check(mDataList);
                if(loadResult==LoadingPager.LoadResult.SUCCEED){
                    //有数据
                    claimAd.notifyDataSetChanged();
                }
            }
            //停止下拉刷新动画
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        netData(REQUEST_CLAIM_COMPANY);
    }

    private void netData(int requestClaimCompany) {
        // getArguments() must be non-null here. The value is appended to the base path, so
        // "abc.xml" gives ".../xmlfiles/abc.xml", and a missing key gives a path ending in "null".
        String its_expresscomfile = getArguments().getString("its_expresscomfile");
        String overSeaCompanyXmlUrl= "https://www.shop.example/xmlfiles/"+its_expresscomfile;
        // A non-null result means a local copy exists and is parsed synchronously, with no network
        // request unless reading or parsing it fails.
        File xmlFile=FileUtil.isExistXmlFile(overSeaCompanyXmlUrl,getContext());
        if (xmlFile!=null){
            try {
                // The file is read twice. These lines join it into content with no line breaks,
                // since readLine strips them, and that string only feeds the emptiness check and
                // log in getResultDataOk. The DOM itself comes from db.parse on the file.
                FileReader fileReader = new FileReader(xmlFile);
                BufferedReader bufferedReader=new BufferedReader(fileReader);
                StringBuilder content=new StringBuilder();
                String line;
                while ((line=bufferedReader.readLine())!=null){
                    content.append(line);
                }
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // 不展开实体引用
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document xmlDoc = db.parse(xmlFile);
                Element element = xmlDoc.getDocumentElement();
                // Calling both callbacks directly follows the same path as a network reply, so
                // cached and downloaded data are handled alike.
                int returnCode = this.getResultDataOk(requestClaimCompany, element,content.toString());
                nextActionOk(requestClaimCompany,returnCode);
                // The return skips the network fetch below on success. When reading or parsing
                // throws, control falls out of the try to that fetch.
                return;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }
        // Reached when no local copy exists or when reading or parsing it threw.
        OkHttpUtil.getInstance().getData(overSeaCompanyXmlUrl,this,getActivity(),requestClaimCompany, "xml",false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        BaseMainActivity1 bmAc=(BaseMainActivity1)getActivity();
        bmAc.setMainTitle("選擇快遞公司");

        View view=inflater.inflate(R.layout.claim_company_list,null);
        mListView=view.findViewById(R.id.claim_company_list);
        // Row taps go to onItemClick and pull gestures go to onRefresh, both implemented by this
        // fragment.
        mListView.setOnItemClickListener(this);
        swipeRefreshLayout=view.findViewById(R.id.claim_company_list_swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 顏色填充,绿色 - 红色 - 蓝色
        swipeRefreshLayout.setColorSchemeColors(0xFF00FF00, 0xFFFF0000,0xFF0000FF);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from ClaimAreaAdapter.getItem, so the cast below holds for rows of that
        // adapter.
        Object item=parent.getItemAtPosition(position);

        OverseaExpressCompanyResultPOJO tItem =(OverseaExpressCompanyResultPOJO)item;
        // The cast throws if the host is not a GoodsDeclarationPublicActivity.
        GoodsDeclarationPublicActivity gdpAc=(GoodsDeclarationPublicActivity)getActivity();
        gdpAc.setSelectedExpressCom(tItem);

        // The selection is stored before going back, so the previous screen can read it.
        gdpAc.onBackPressed();
    }

    /**
     * Replaces mDataList with a new list on every call. The adapter keeps a reference to the
     * earlier list, so the refresh branch of nextActionOk hands it the new list.
     */
    private int loadExpress(Element element) {
        // Any exception, such as a missing <name> or a non-numeric <showindex>, returns -1.
        // mDataList still keeps the companies parsed before it: if the third company fails, the
        // list holds two.
        try {
            mDataList=new ArrayList<>();
            Element tmpE;
            Element EboundaryItem;
            // Matches <company> at any depth, in document order.
            NodeList boundaryList=element.getElementsByTagName("company");
            for (int i = 0; i <boundaryList.getLength() ; i++) {
                EboundaryItem = (Element)boundaryList.item(i);
                tmpE = (Element)EboundaryItem.getElementsByTagName("name").item(0);
                String comName=tmpE.getTextContent();
                tmpE = (Element)EboundaryItem.getElementsByTagName("showindex").item(0);
                String showindex=tmpE.getTextContent();

                OverseaExpressCompanyResultPOJO claimCompanyResult=new OverseaExpressCompanyResultPOJO();
                claimCompanyResult.setName(comName);
                claimCompanyResult.setShowindex(Integer.valueOf(showindex));
                mDataList.add(claimCompanyResult);
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    public int getResultDataOk(int i, Element element, String s) {
        try {
            switch(i) {
                case REQUEST_CLAIM_COMPANY:
                    if (StringUtils.isEmpty(s)) {
                        return -1;
                    } else {
                        // The result of loadExpress is not checked, so 1 is returned whenever s is
                        // non-empty. nextActionOk's size test is what keeps an empty list from
                        // being shown.
                        loadExpress(element);
                        LogUtils.i(s.toString());
                        return 1;
                    }
                case REQUEST_REFRESH_CLAIM_COMPANY:
                    if (StringUtils.isEmpty(s)) {
                        return -1;
                    } else {
                        loadExpress(element);
                        LogUtils.i(s.toString());
                        return 1;
                    }
                // Any other request code returns 1 for non-empty text without parsing anything,
                // and nextActionOk ignores such codes.
                default:
                    if (!StringUtils.isEmpty(s)) {
                        return 1;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void nextActionOk(int i, int i1) {
        // Only the success code 1 acts; -1 and other values leave the view unchanged.
        if (1==i1) {
            switch (i) {
                case REQUEST_CLAIM_COMPANY:
                    if (null != mDataList && mDataList.size() != 0) {
                        this.show();
                        claimAd = new ClaimAreaAdapter(mDataList);
                        mListView.setAdapter(claimAd);
                    }
                    break;
                case REQUEST_REFRESH_CLAIM_COMPANY:
                    if (null != mDataList && mDataList.size() != 0) {
                        LogUtils.i("下拉刷新回來");
                        // claimAd must already exist, meaning an initial load succeeded before
                        // this refresh arrived, or this line throws NullPointerException.
                        claimAd.mDataList = mDataList;
                        // Removing any pending run first keeps at most one mRefreshDone queued. A
                        // delay of 0 runs it after the current message on the handler's thread.
                        mHandler.removeCallbacks(mRefreshDone);
                        mHandler.postDelayed(mRefreshDone, 0);
                        claimAd.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
    @Override
    public void closeRefresh() {
        // The same toast appears in both branches. Only a failure during a swipe refresh stops the
        // spinner; otherwise show() is called.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    //显示加载失败的页面
                    show();
                }
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }


    /**
     * Reuses netData with the refresh code, so when a local copy exists it is read again instead
     * of downloaded.
     */
    private void refresh() {
        //刷新从handle更新界面
        netData(REQUEST_REFRESH_CLAIM_COMPANY);
    }

    @Override
    public void onRefresh() {
        refresh();
    }



    private class ClaimAreaAdapter extends BaseAdapter{

        private List<OverseaExpressCompanyResultPOJO> mDataList;

        public ClaimAreaAdapter(List<OverseaExpressCompanyResultPOJO> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift when a refresh changes the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses its stored ViewHolder, and only the first inflation looks up
            // the text view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_declaration_express_com, parent, false);
                // 标题
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.claim_company_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 快递公司
            OverseaExpressCompanyResultPOJO citizen = mDataList.get(position);
            String company = citizen.getName();
            holder.titleView.setText(company);
            return convertView;
        }

        private class ViewHolder {
            TextView titleView;
        }

    }
    @Override
    public int getResultDataOk(int i, JSONObject jsonObject, String s) {
        // JSON replies always yield -1, so nextActionOk does nothing for them.
        return -1;
    }
}
