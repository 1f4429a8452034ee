/*
 * Builds a list of courier charge entries from XML cached on the device under the key
 * destination_note, keeping only entries meant for addresses in TW. initNetData reads that cached
 * string and loadExpressCom parses it into ZiqudianMessage objects. On a successful parse,
 * mDataList points at the TW list and show() makes the loading pager run load() again, where
 * check(mDataList) picks the page state. createLoadedView binds the list that matches the host
 * activity's open type to ChargeExpressAdapter, and a tap on a row passes the chosen entry to a
 * detail fragment through the activity. The parsed lists are held in fields, so the parse must
 * have run before createLoadedView, or no adapter is attached.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.JifenInfo;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.utils.CacheUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The fragment is its own OnItemClickListener, so taps on the list rows arrive in onItemClick
 * below.
 */
public class GoodsCharge_shopFront_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    /**
     * Null until a parse succeeds. load() passes it to check(), so null or the TW list decides
     * which page the pager shows.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    private ChargeExpressAdapter mAdapter;
    private String mDataListStr;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private int index = 0;
    private ZiqudianMessage ziqudianMessage;
    /**
     * A new empty list is made on each parse, but loadExpressCom only adds to listChargeTW. This
     * list backs the adapter for non-TW open types and gets no rows from the parse here.
     */
    private ArrayList<ZiqudianMessage> listChargeHK;
    /**
     * Holds the entries that pass every filter in loadExpressCom. It is null until the first parse
     * runs, and createLoadedView checks for that before it builds an adapter.
     */
    private ArrayList<ZiqudianMessage> listChargeTW;
    private static final int REQUEST_MEMBER_JIFEN = 102;
    private static final int REQUEST_RESH_MEMBER_JIFEN = 103;
    private static final int REQUEST_MORE_MEMBER_JIFEN = 104;
    private JifenInfo jifenInfo;
    private String xadress;

    /**
     * The loading pager calls this. Before a successful parse, mDataList is null, so check() gets
     * null.
     */
    @Override
    protected LoadingPager.LoadResult load() {
        /** 返回匹配后的数据 */
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // The request code goes through unchanged, but netData only reads the local cache, so no
        // network request starts here.
        netData(REQUEST_MEMBER_JIFEN);
    }

    private void netData(int requestCode) {
        // Any exception from the cache read, the parse result handling or show() is swallowed, and
        // the page keeps its current state.
        try {
            // The default is null. A missing or empty cached string skips the parse, leaving
            // mDataList null and show() uncalled.
            mDataListStr = CacheUtils.getString(UIUtils.getContext(), "destination_note", null);
            if (!StringUtils.isEmpty(mDataListStr)){
                // The list is published only when the parse returns 1. On -1 the earlier mDataList
                // stays and show() is not called, so the pager does not re-check.
                if (1 == loadExpressCom(mDataListStr)){
                    mDataList = listChargeTW;
                    // show() makes the pager call load() again, this time with the TW list in
                    // mDataList.
                    show();
                }
            }
        } catch (Exception e) {
        }
    }



    /**
     * 把listview添加到帧布局中
     */
    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        /** 设置点击事件 */
        mListView.setOnItemClickListener(this);
        // The cast requires the host to be Goodscharge_public_ac. Its open type chooses which
        // parsed list feeds the adapter. A null or empty type attaches no adapter at all.
        xadress=((Goodscharge_public_ac) getActivity()).getOpenType();
        if (!StringUtils.isEmpty(xadress)) {
            if (xadress.equals("TW")){
                if (listChargeTW != null){
                    // The adapter outlives view rebuilds. When one already exists, it is attached
                    // to the newly inflated ListView and told to redraw, not created again.
                    if (mAdapter == null){
                        mAdapter = new ChargeExpressAdapter(listChargeTW);
                        mListView.setAdapter(mAdapter);
                    }else{
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }else{
                // Every non-empty open type other than TW comes here, for example HK.
                if (listChargeHK != null){
                    if (mAdapter == null){
                        mAdapter = new ChargeExpressAdapter(listChargeHK);
                        mListView.setAdapter(mAdapter);
                    }else{
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();

                    }
                }

            }
        }
        return view;
    }

    /**
     * Returns 1 when every ziqudian element was read without an exception, and -1 otherwise. Both
     * lists are replaced at the start, so a failure part way through leaves them holding only the
     * entries added before it.
     */
    private int loadExpressCom(String result) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(result)));
            Element root = doc.getDocumentElement();
            // getElementsByTagName matches at any depth below the root, in document order, so the
            // loop visits each ziqudian element once.
            NodeList nodeListCom = root.getElementsByTagName("ziqudian");
            listChargeHK = new ArrayList<ZiqudianMessage>();
            listChargeTW = new ArrayList<ZiqudianMessage>();
            for (int i = 0; i < nodeListCom.getLength(); i++) {
                Element elementCom = (Element) nodeListCom.item(i);
                String id = elementCom.getAttribute("id");
                // item(0) takes the first matching child. If a tag is missing, item(0) returns
                // null and getTextContent throws. That aborts the whole parse with -1 rather than
                // skipping just that entry.
                Element elementPSORZQ = (Element) elementCom.getElementsByTagName("psorzq").item(0);
                String psorzq = elementPSORZQ.getTextContent();
                Element name_Enabled = (Element) elementCom.getElementsByTagName("enabled").item(0);
                String enabled = name_Enabled.getTextContent();
                Element name_Arealine = (Element) elementCom.getElementsByTagName("arealine").item(0);
                String arealine = name_Arealine.getTextContent();
                /////只取arealine值是cntotw的数据（收件地址在TW的数据）
                if (!StringUtils.isEmpty(enabled) && enabled.equals("true"))
                    if (!StringUtils.isEmpty(psorzq) && psorzq.equals("ps"))
                    if (!StringUtils.isEmpty(arealine) && arealine.equals("cntotw")){
                        // A new object is made for each accepted entry, so every list element is
                        // distinct even though the field is reused.
                        ziqudianMessage = new ZiqudianMessage();
                        Element elementName = (Element) elementCom.getElementsByTagName("name").item(0);
                        String name = elementName.getTextContent();
                        ziqudianMessage.setName(name);//快遞名稱-name
                        Element elementFirstWeight = (Element) elementCom.getElementsByTagName("firstweight").item(0);
                        String firstweight = elementFirstWeight.getTextContent();
                        ziqudianMessage.setFirstweight(firstweight);//首重-firstweight
                        Element elementAddWeight = (Element) elementCom.getElementsByTagName("addweight").item(0);
                        String addweight = elementAddWeight.getTextContent();
                        ziqudianMessage.setAddweight(addweight);//續重-addweight
                        Element elementSubCharge = (Element) elementCom.getElementsByTagName("subcharge").item(0);
                        String subcharge = elementSubCharge.getTextContent();
                        ziqudianMessage.setSubcharge(subcharge);//寄件代收-subcharge
                        Element elementAddress = (Element) elementCom.getElementsByTagName("address").item(0);
                        String address = elementAddress.getTextContent();
                        ziqudianMessage.setAddress(address);//收件地址-address
                        Element elementDutyTime = (Element) elementCom.getElementsByTagName("dutytime").item(0);
                        String dutytime = elementDutyTime.getTextContent();
                        ziqudianMessage.setDutytime(dutytime);//收件時間-dutytime
                        Element elementTel = (Element) elementCom.getElementsByTagName("tel").item(0);
                        String tel = elementTel.getTextContent();
                        ziqudianMessage.setTel(tel);//客服電話-tel
                        Element elementFreeDay = (Element) elementCom.getElementsByTagName("freeday").item(0);
                        String freeday = elementFreeDay.getTextContent();
                        ziqudianMessage.setFreeday(freeday);//免費保管天數-freeday
                        Element elementChargeAfterFree = (Element) elementCom.getElementsByTagName("chargeafterfree").item(0);
                        String chargeafterfree = elementChargeAfterFree.getTextContent();
                        ziqudianMessage.setChargeafterfree(chargeafterfree);//保管費-chargeafterfree
                        Element elementLimitWeight = (Element) elementCom.getElementsByTagName("limitweight").item(0);
                        String limitweight = elementLimitWeight.getTextContent();
                        ziqudianMessage.setLimitweight(limitweight);//正常包裹限重-limitweight
                        Element elementLimitLenght = (Element) elementCom.getElementsByTagName("limitlenght").item(0);
                        String limitlenght = elementLimitLenght.getTextContent();
                        ziqudianMessage.setLimitlenght(limitlenght);//正常包裹限長-limitlenght
                        Element elementAllowCollect = (Element) elementCom.getElementsByTagName("allowcollect").item(0);
                        String allowcollect = elementAllowCollect.getTextContent();
                        ziqudianMessage.setAllowcollect(allowcollect);//允許代收-allowcollect
                        Element elementSmsNote = (Element) elementCom.getElementsByTagName("smsnote").item(0);
                        String smsnote = elementSmsNote.getTextContent();
                        ziqudianMessage.setSmsnote(smsnote);//通知短信-smsnote
                        Element elementOtherNote = (Element) elementCom.getElementsByTagName("othernote").item(0);
                        String othernote = elementOtherNote.getTextContent();
                        ziqudianMessage.setOthernote(othernote);//說明事項-othernote
                        Element elementSerArea = (Element) elementCom.getElementsByTagName("servicearea").item(0);
                        String servicearea = elementSerArea.getTextContent();
                        ziqudianMessage.setServicearea(servicearea);//服務區域-servicearea
                        Element elementNoSerAarea = (Element) elementCom.getElementsByTagName("noservicearea").item(0);
                        String noservicearea = elementNoSerAarea.getTextContent();
                        ziqudianMessage.setNoservicearea(noservicearea);//限制區域-noservicearea
                        Element elementZQDianMap = (Element) elementCom.getElementsByTagName("ziqudianmap").item(0);
                        String ziqudianmap = elementZQDianMap.getTextContent();
                        ziqudianMessage.setZiqudianmap(ziqudianmap);//自取點位置圖-ziqudianmap
                        Element elementLimitWeight_Single = (Element) elementCom.getElementsByTagName("limitweight_single").item(0);
                        String limitweight_single = elementLimitWeight_Single.getTextContent();
                        ziqudianMessage.setLimitweight_single(limitweight_single);//單件限重-limitweight_single
                        Element elementShiXiao = (Element) elementCom.getElementsByTagName("shixiao").item(0);
                        String shixiao = elementShiXiao.getTextContent();
                        ziqudianMessage.setShixiao(shixiao);//時效-shixiao
                        ziqudianMessage.setPsorzq(psorzq);
                        // Reads arealine again. It gives the same text that the filter above has
                        // already checked.
                        Element elementArealine = (Element) elementCom.getElementsByTagName("arealine").item(0);
                        arealine = elementArealine.getTextContent();
                        ziqudianMessage.setArealine(arealine);
                        Element elementArea = (Element) elementCom.getElementsByTagName("area").item(0);
                        String area = elementArea.getTextContent();
                            // Final filter on area. An entry with enabled true, psorzq ps,
                            // arealine cntotw and area twth is added. The same entry with area set
                            // to anything else is parsed in full and then dropped.
                            if (!StringUtils.isEmpty(arealine) && arealine.equals("cntotw") && !StringUtils.isEmpty(area) && area.equals("twth"))
                            listChargeTW.add(ziqudianMessage);//加入集合
                        }
                }
            // Reached after every element is processed. A document with no ziqudian elements also
            // returns 1, leaving both lists empty.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 点击Item的响应事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /** 根据getItem获取item的bean类型*/
        ZiqudianMessage ziquDianMsg = (ZiqudianMessage) parent.getAdapter().getItem(position);
        // The entry is passed as a Serializable under destination_note_data, the key the detail
        // fragment reads back, so ZiqudianMessage has to stay Serializable.
        Bundle arguments = new Bundle();
        arguments.putSerializable("destination_note_data", ziquDianMsg);
        GoodsCharge_itemDetail_fragment itemDetailFragment = new GoodsCharge_itemDetail_fragment();
        // The activity starts the detail fragment with the tag goodsCharge_itemDetail_f.
        itemDetailFragment.setArguments(arguments);
        ((Goodscharge_public_ac) getActivity()).setToStartFragment(itemDetailFragment,"goodsCharge_itemDetail_f");
    }

    /**
     * Shows each entry of the list it was built with as one row with four text fields. It keeps
     * that list reference rather than a copy.
     */
    private class ChargeExpressAdapter extends BaseAdapter {
        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            // The row count comes from the constructor's list. createLoadedView only builds the
            // adapter with a non-null list, so size() is safe to call here.
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, and onItemClick does not use it.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows are inflated and their four TextViews looked up once. Recycled rows get
            // them back from the tag, so setTag and getTag must stay paired.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, viewGroup, false);
                holder = new ViewHolder();
                holder.googscharge_expressnum = (TextView) convertView.findViewById(R.id.googscharge_expressnum);
                holder.googscharge_firstweight = (TextView) convertView.findViewById(R.id.googscharge_firstweight);
                holder.googscharge_addweight = (TextView) convertView.findViewById(R.id.googscharge_addweight);
                holder.googscharge_subcharge = (TextView) convertView.findViewById(R.id.googscharge_subcharge);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.googscharge_expressnum.setText(mDataList.get(i).getName());//快遞名稱
            holder.googscharge_firstweight.setText(mDataList.get(i).getFirstweight());//首重
            holder.googscharge_addweight.setText(mDataList.get(i).getAddweight());//續重
            holder.googscharge_subcharge.setText(mDataList.get(i).getSubcharge());//寄件代收
            return convertView;

        }
        /**
         * Caches the looked-up TextViews so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView googscharge_expressnum;
            TextView googscharge_firstweight;
            TextView googscharge_addweight;
            TextView googscharge_subcharge;
        }
    }
}
