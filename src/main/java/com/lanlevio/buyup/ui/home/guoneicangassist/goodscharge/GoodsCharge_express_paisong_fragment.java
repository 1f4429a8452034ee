/*
 * Fetches courier XML over HTTP through OkHttpUtil, parses it into ZiqudianMessage entries and
 * lists the HK delivery entries; clicking a row opens a paisong detail fragment. Calls follow the
 * OkDataCallback flow: initNetData starts the request, the XML variant of getResultDataOk stores
 * the raw text in mDataListStr, and nextActionOk parses it with loadExpressCom, sets mDataList and
 * calls show(). closeRefresh shows the page together with a network-error toast. loadExpressCom
 * also fills listChargeHK and listChargeTW, and createLoadedView binds one of them depending on
 * the host activity's open type. This parser additionally keeps the three _collect fee fields for
 * each entry.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts both as its own row-click listener and as the callback object passed to OkHttpUtil.
 */
public class GoodsCharge_express_paisong_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {

    public static final String TAG = "GoodsCharge_express_paisong_fragment";

    private ChargeExpressAdapter mAdapter; // 适配对象
    private ListView mListView;            // 列表控件
    /**
     * Set only in nextActionOk after a successful parse, always to the HK list. load() passes it
     * to check(), so it stays null until a response parses.
     */
    private ArrayList<ZiqudianMessage> mDataList;  // 数据集合
    /**
     * Raw response text, written by getResultDataOk and read by nextActionOk. For a given response
     * the first must run before the second, or the parse sees the earlier text.
     */
    private String mDataListStr;                   // 返回的数据

    /**
     * Sent with the request and checked by both callbacks. A result arriving under any other code
     * stores nothing and shows nothing.
     */
    private static final int REQUEST_EXPRESS_PAISONG = 102;
    //存放各个目的地集合
    private ArrayList<ZiqudianMessage> listChargeHK;
    /**
     * listChargeHK and listChargeTW are replaced by new lists on every parse. An entry goes to HK
     * when its arealine is cntohk, otherwise to TW when its area is tw, and is dropped when it
     * matches neither. Both stay null before the first parse creates them.
     */
    private ArrayList<ZiqudianMessage> listChargeTW;
    /**
     * Scratch field for the entry being built. A new object is created for each accepted element,
     * so no two list positions share one entry.
     */
    private ZiqudianMessage ziqudianMessage;
    private String xadress;

    @Override
    protected LoadingPager.LoadResult load() {
        LoadingPager.LoadResult state = check(mDataList);
        return state;
    }

    @Override
    protected void initNetData() {
        // 网络请求
        netData(REQUEST_EXPRESS_PAISONG);
    }

    /**
     * 网络请求
     */
    private void netData(int requestCode) {
        try {
            // The activity, requestCode and the "xml" type are passed along with this fragment as
            // callback. An exception thrown while starting the request is only printed, which
            // leaves the page without data.
            OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_hk.xml", this, this.getActivity(), requestCode, "xml", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResultDataOk(int requestCode, Element element, String resultDataOk) {
        try {

            // Empty text returns -1 and leaves mDataListStr unchanged. Non-empty text returns 1
            // even when the request code does not match, in which case nothing is stored.
            if(!StringUtils.isEmpty(resultDataOk)){
                if (requestCode == REQUEST_EXPRESS_PAISONG) {
                    mDataListStr=resultDataOk;
                }
                return 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //数据为空或异常
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObject, String resultDataOk) {
        // The request asks for xml, so this JSON variant does no work and returns 0.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int resultOk) {
        try {

            // Only resultOk 1 together with the matching code reaches show(). Any other
            // combination returns without touching the page.
            if (1 == resultOk) { // 成功
                if (requestCode == REQUEST_EXPRESS_PAISONG) {
                    // If the text is empty or parsing fails, mDataList keeps its earlier value; on
                    // the first load that value is null.
                    if(!StringUtils.isEmpty(mDataListStr)) {
                        //加载香港的快递公司
                        int result=loadExpressCom(mDataListStr);
                        if(1==result){  //成功

                            // Example: a response with three enabled ps entries, two with arealine
                            // cntohk and one with area tw, gives mDataList the two HK entries. The
                            // tw entry is kept only in listChargeTW.
                            mDataList=listChargeHK;
                        }
                    }
                    // A list that did not parse leaves mDataList null: the error page shows.
                    show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeRefresh() {
        // Posted to the main thread because show() and the toast touch views. mDataList is not
        // changed, so the page shows whatever was loaded before, or the state check() gives for
        // null.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // 显示页面
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        mListView.setOnItemClickListener(this);
        // The cast requires the host to be a Goodscharge_public_ac; any other activity throws
        // ClassCastException here.
        xadress=((Goodscharge_public_ac)getActivity()).getOpenType();
        // TW selects listChargeTW and any other non-empty open type selects listChargeHK. If the
        // chosen list is still null, for example because no response has been parsed yet, no
        // adapter is set.
        if(!StringUtils.isEmpty(xadress)){
            if(xadress.equals("TW")){   //打开台湾
                if(listChargeTW!=null){
                    // The adapter is created once, around the list that exists at that time. Later
                    // calls rebind that same adapter and refresh it instead of building a new one.
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeTW);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }else{
                if(listChargeHK!=null){
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeHK);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        return view;
    }

    private int loadExpressCom(String mDataListStr) {

        // n never changes, so every failure returns -1 from the end of the method, while success
        // returns 1 from inside the try.
        int n = -1;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            //创建DocumentBuilder
            DocumentBuilder builder = dbf.newDocumentBuilder();
            // The StringReader feeds the response text straight to the DOM parser. Malformed XML
            // throws, ends in the catch and returns -1.
            Document doc = builder.parse(new InputSource(new StringReader(mDataListStr)));

            Element rootElement = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, so ziqudian elements at any depth
            // under the root are collected, in document order.
            NodeList items = rootElement.getElementsByTagName("ziqudian");

            //初始化各种目的地
            listChargeHK = new ArrayList<>();
            // Both lists are replaced before the loop, so a new parse discards earlier entries
            // even if it later fails partway through.
            listChargeTW=new ArrayList<>();

            for (int i = 0; i < items.getLength(); i++) {
                Element childElement = (Element) items.item(i);
                String id = childElement.getAttribute("id");

                //配送或自取(ps/zq)
                Element psorzq_Element = (Element) childElement.getElementsByTagName("psorzq").item(0);
                // item(0) is null when an entry has no psorzq child, so getTextContent throws
                // NullPointerException and the whole parse returns -1. The same happens for every
                // child read this way below.
                String psorzq = psorzq_Element.getTextContent();

                //判断是否有效
                Element enabled_Element = (Element) childElement.getElementsByTagName("enabled").item(0);
                String enabled = enabled_Element.getTextContent();

                // Matching is exact and case-sensitive on the full text content. True, or true
                // with surrounding whitespace, counts as disabled, and zq entries are skipped by
                // the next check.
                if (!StringUtils.isEmpty(enabled) && enabled.equals("true")) {

                    //只处理配送(ps)
                    if (!StringUtils.isEmpty(psorzq) && psorzq.equals("ps")) {

                        ziqudianMessage = new ZiqudianMessage();

                        //name
                        Element name_Element = (Element) childElement.getElementsByTagName("name").item(0);
                        String name = name_Element.getTextContent();
                        ziqudianMessage.setName(name);

                        //firstweight(首重费用)
                        Element firstweight_Element = (Element) childElement.getElementsByTagName("firstweight").item(0);
                        String firstweight = firstweight_Element.getTextContent();
                        ziqudianMessage.setFirstweight(firstweight);

                        //addweight(续重费用)
                        Element addweight_Element = (Element) childElement.getElementsByTagName("addweight").item(0);
                        String addweight = addweight_Element.getTextContent();
                        ziqudianMessage.setAddweight(addweight);

                        //subcharge
                        Element subcharge_Element = (Element) childElement.getElementsByTagName("subcharge").item(0);
                        String subcharge = subcharge_Element.getTextContent();
                        ziqudianMessage.setSubcharge(subcharge);

                        //firstweight_collect
                        Element firstweight_collect_Element = (Element) childElement.getElementsByTagName("firstweight_collect").item(0);
                        String firstweight_collect = firstweight_collect_Element.getTextContent();
                        // The three _collect values are read on top of the fields the cached-list
                        // fragment parses. An accepted entry missing any of them fails the whole
                        // parse, like any other absent child.
                        ziqudianMessage.setFirstweight_collect(firstweight_collect);

                        //addweight_collect
                        Element addweight_collect_Element = (Element) childElement.getElementsByTagName("addweight_collect").item(0);
                        String addweight_collect = addweight_collect_Element.getTextContent();
                        ziqudianMessage.setAddweight_collect(addweight_collect);

                        //subcharge_collect
                        Element subcharge_collect_Element = (Element) childElement.getElementsByTagName("subcharge_collect").item(0);
                        String subcharge_collect = subcharge_collect_Element.getTextContent();
                        ziqudianMessage.setSubcharge_collect(subcharge_collect);

                        //address
                        Element address_Element = (Element) childElement.getElementsByTagName("address").item(0);
                        String address = address_Element.getTextContent();
                        ziqudianMessage.setAddress(address);

                        //dutytime(营业时间)
                        Element dutytime_Element = (Element) childElement.getElementsByTagName("dutytime").item(0);
                        String dutytime = dutytime_Element.getTextContent();
                        ziqudianMessage.setDutytime(dutytime);

                        //tel
                        Element tel_Element = (Element) childElement.getElementsByTagName("tel").item(0);
                        String tel = tel_Element.getTextContent();
                        ziqudianMessage.setTel(tel);

                        //freeday(免费周转时间)
                        Element freeday_Element = (Element) childElement.getElementsByTagName("freeday").item(0);
                        String freeday = freeday_Element.getTextContent();
                        ziqudianMessage.setFreeday(freeday);

                        //chargeafterfree(超期费用)
                        Element chargeafterfree_Element = (Element) childElement.getElementsByTagName("chargeafterfree").item(0);
                        String chargeafterfree = chargeafterfree_Element.getTextContent();
                        ziqudianMessage.setChargeafterfree(chargeafterfree);

                        //limitweight(重量限制)
                        Element limitweight_Element = (Element) childElement.getElementsByTagName("limitweight").item(0);
                        String limitweight = limitweight_Element.getTextContent();
                        ziqudianMessage.setLimitweight(limitweight);

                        //limitlenght(尺寸限制)
                        Element limitlenght_Element = (Element) childElement.getElementsByTagName("limitlenght").item(0);
                        String limitlenght = limitlenght_Element.getTextContent();
                        ziqudianMessage.setLimitlenght(limitlenght);

                        //allowcollect(到付允许)
                        Element allowcollect_Element = (Element) childElement.getElementsByTagName("allowcollect").item(0);
                        String allowcollect = allowcollect_Element.getTextContent();
                        ziqudianMessage.setAllowcollect(allowcollect);

                        //smsnote
                        Element smsnote_Element = (Element) childElement.getElementsByTagName("smsnote").item(0);
                        String smsnote = smsnote_Element.getTextContent();
                        ziqudianMessage.setSmsnote(smsnote);

                        //othernote
                        Element othernote_Element = (Element) childElement.getElementsByTagName("othernote").item(0);
                        String othernote = othernote_Element.getTextContent();
                        ziqudianMessage.setOthernote(othernote);

                        //servicearea
                        Element servicearea_Element = (Element) childElement.getElementsByTagName("servicearea").item(0);
                        String servicearea = servicearea_Element.getTextContent();
                        ziqudianMessage.setServicearea(servicearea);

                        //noservicearea
                        Element noservicearea_Element = (Element) childElement.getElementsByTagName("noservicearea").item(0);
                        String noservicearea = noservicearea_Element.getTextContent();
                        ziqudianMessage.setNoservicearea(noservicearea);

                        //ziqudianmap
                        Element ziqudianmap_Element = (Element) childElement.getElementsByTagName("ziqudianmap").item(0);
                        String ziqudianmap = ziqudianmap_Element.getTextContent();
                        ziqudianMessage.setZiqudianmap(ziqudianmap);

                        //limitweight_single
                        Element limitweight_single_Element = (Element) childElement.getElementsByTagName("limitweight_single").item(0);
                        String limitweight_single = limitweight_single_Element.getTextContent();
                        ziqudianMessage.setLimitweight_single(limitweight_single);

                        //shixiao(时效)
                        Element shixiao_Element = (Element) childElement.getElementsByTagName("shixiao").item(0);
                        String shixiao = shixiao_Element.getTextContent();
                        ziqudianMessage.setShixiao(shixiao);

                        //psorzq
                        ziqudianMessage.setPsorzq(psorzq);

                        //arealine(开放的线路)
                        Element arealine_Element = (Element) childElement.getElementsByTagName("arealine").item(0);
                        String arealine = arealine_Element.getTextContent();
                        ziqudianMessage.setArealine(arealine);

                        //area(目的地)
                        Element area_Element = (Element) childElement.getElementsByTagName("area").item(0);
                        // area is only used for sorting and is not stored on the entry, unlike
                        // arealine.
                        String area = area_Element.getTextContent();

                        //分类
                        if (!StringUtils.isEmpty(arealine) && arealine.equals("cntohk")) {  //香港
                            listChargeHK.add(ziqudianMessage);
                            // Each sorted entry's name is logged under the tag debug; entries that
                            // fall into neither list are not logged.
                            Log.d("debug", "执行香港:快递公司名->" + ziqudianMessage.getName());
                        } else if (!StringUtils.isEmpty(area) && area.equals("tw")) {  //台湾
                            listChargeTW.add(ziqudianMessage);
                            Log.d("debug", "执行台湾:快递公司名->" + ziqudianMessage.getName());
                        }
                    }
                }

            }
            return 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return n;
    }

    /**
     * 快递费选择列表适配器
     */
    private class ChargeExpressAdapter extends BaseAdapter {

        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> dataList) {
            // Holds the reference passed in by createLoadedView, so rows reflect that list object
            // as it is when getView runs.
            this.mDataList = dataList;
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
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A row is inflated only when the ListView offers no recycled view. Recycled rows
            // bring back the ViewHolder stored in their tag, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, parent, false);

                //创建viewHolder
                holder = new ViewHolder();
                holder.goodsChargeExpressnum = (TextView) convertView.findViewById(R.id.googscharge_expressnum);//公司名称
                holder.goodsChargeFirstWeight = (TextView) convertView.findViewById(R.id.googscharge_firstweight);//首重
                holder.goodsChargeAddWeight = (TextView) convertView.findViewById(R.id.googscharge_addweight);//续重
                holder.goodsChargeSubCharge = (TextView) convertView.findViewById(R.id.googscharge_subcharge);//提货费

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //传值至holder
            holder.goodsChargeExpressnum.setText(mDataList.get(position).getName());//公司名称
            // All four texts are rewritten for every row, so a recycled view never keeps text from
            // an earlier position.
            holder.goodsChargeFirstWeight.setText(mDataList.get(position).getFirstweight());//首重
            holder.goodsChargeAddWeight.setText(mDataList.get(position).getAddweight());//续重
            holder.goodsChargeSubCharge.setText(mDataList.get(position).getSubcharge());//提货费

            return convertView;
        }

        private class ViewHolder {
            TextView goodsChargeExpressnum;
            TextView goodsChargeFirstWeight;
            TextView goodsChargeAddWeight;
            TextView  goodsChargeSubCharge;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through the parent's adapter returns the same ZiqudianMessage object that the
        // clicked row displays, including its _collect fields.
        ZiqudianMessage item = (ZiqudianMessage)parent.getAdapter().getItem(position);

        Bundle bundle = new Bundle();
        // The whole entry is passed under the key destination_note_data through setArguments,
        // before the fragment is handed to the activity.
        bundle.putSerializable("destination_note_data",item);  //选中的快递数据
        // The host activity opens the paisong detail fragment, tagged with the string
        // GoodsCharge_itemDetail_paisong_fragment.
        GoodsCharge_itemDetail_paisong_fragment goodscharge_itemDetail_paisong_fragment= new GoodsCharge_itemDetail_paisong_fragment();
        goodscharge_itemDetail_paisong_fragment.setArguments(bundle);
        ((Goodscharge_public_ac)getActivity()).setToStartFragment(goodscharge_itemDetail_paisong_fragment,"GoodsCharge_itemDetail_paisong_fragment");
    }

}
