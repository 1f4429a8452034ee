/*
 * Reads a cached XML list of couriers, parses it into ZiqudianMessage entries and shows them in a
 * ListView; clicking a row opens a detail fragment. initNetData calls netData, which reads the
 * string stored under the key destination_note, runs loadExpressCom on it and then calls show() if
 * the parse succeeds. loadExpressCom fills the fields listChargeHK and listChargeTW, and
 * createLoadedView later binds one of them to the adapter, chosen by the host activity's open
 * type. createLoadedView reads these lists as they are when it runs, so if a list is still null no
 * adapter is set. The host must be a Goodscharge_public_ac, because both the view setup and the
 * click handler cast to it.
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
 * Rows come only from delivery (ps) entries, never from pickup ones, and the fragment handles its
 * own row clicks.
 */
public class GoodsCharge_express_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener {

    private SwipeRefreshLayout mSwipeRefreshWidget; // 下拉刷新对象

    private ChargeExpressAdapter mAdapter; // 适配对象
    private ListView mListView;            // 列表控件
    /**
     * Only netData sets this, always to the TW list and only after a successful parse. load()
     * hands it to check(), so it stays null when the cache is empty or parsing fails.
     */
    private ArrayList<ZiqudianMessage> mDataList;  // 数据集合
    /**
     * Raw cached XML text handed to loadExpressCom. netData skips parsing when StringUtils.isEmpty
     * reports it empty.
     */
    private String mDataListStr;                   // 返回的数据

    private static final int REQUEST_MEMBER_JIFEN = 102;      // 请求码参数

    private static final int REQUEST_RESH_MEMBER_JIFEN = 103; // 刷新

    private static final int REQUEST_MORE_MEMBER_JIFEN = 104; // 加载更多

    private int index = 0;

    private JifenInfo jifenInfo;

    //存放各个目的地集合
    private ArrayList<ZiqudianMessage> listChargeHK;
    /**
     * listChargeHK and listChargeTW are replaced by new lists on every parse. An entry goes to HK
     * when its arealine is cntohk, otherwise to TW when its area is tw, and is dropped when it
     * matches neither. Both lists stay null until a parse reaches the point where they are
     * created.
     */
    private ArrayList<ZiqudianMessage> listChargeTW;
    /**
     * Scratch field for the entry being built in loadExpressCom. A new object is created for each
     * accepted element, so no two list positions share one entry.
     */
    private ZiqudianMessage ziqudianMessage;
    /**
     * Open type read from the host in createLoadedView. Exactly TW selects the TW list, any other
     * non-empty value selects the HK list, and an empty value binds no list at all.
     */
    private String xadress;

    @Override
    protected LoadingPager.LoadResult load() {
        // check() receives mDataList, and this class only ever sets that field to the TW list.
        LoadingPager.LoadResult state = check(mDataList);
        return state;
    }

    @Override
    protected void initNetData() {
        // 加载数据
        netData(REQUEST_MEMBER_JIFEN);
    }

    /**
     * 从本地缓存加载数据
     */
    private void netData(int requestCode) {

        try {
            //加载本地缓存数据
            mDataListStr=CacheUtils.getString(UIUtils.getContext(),"destination_note",null);
            if(!StringUtils.isEmpty(mDataListStr)){       //数据不为空
                // loadExpressCom returns 1 on success and -1 on any exception. On -1, show() is
                // not called here, and the lists may hold only the entries parsed before the
                // failure.
                int result=loadExpressCom(mDataListStr);
                if(1==result){  //成功

                    // Example: a cache with one enabled ps entry whose area is tw and another
                    // whose arealine is cntohk gives mDataList one entry, the tw one. The cntohk
                    // entry is kept only in listChargeHK.
                    mDataList=listChargeTW;     //显示台湾的快递目的.
                    show();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        mListView.setOnItemClickListener(this);
        // The cast requires the host to be a Goodscharge_public_ac; any other activity throws
        // ClassCastException here.
        xadress=((Goodscharge_public_ac)getActivity()).getOpenType();
        if(!StringUtils.isEmpty(xadress)){
            if(xadress.equals("TW")){   //打开台湾
                if(listChargeTW!=null){
                    // The adapter is created once, around the list that exists at that time. Later
                    // calls rebind the same adapter and refresh it instead of building a new one.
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

    //解析快递公司的XML数据
    private int loadExpressCom(String mDataListStr) {

        // n never changes, so every failed parse returns -1, while success returns 1 from inside
        // the try.
        int n=-1;
        try {
            DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
            DocumentBuilder builder=dbf.newDocumentBuilder();
            // The StringReader lets the DOM parser read the cached text directly. Malformed XML
            // throws, ends in the catch and returns -1.
            Document doc=builder.parse(new InputSource(new StringReader(mDataListStr)));

            Element rootElement = doc.getDocumentElement();
            // getElementsByTagName searches all descendants, so ziqudian elements at any depth
            // under the root are collected, in document order.
            NodeList items = rootElement.getElementsByTagName("ziqudian");


            //初始化各种目的地
            listChargeHK=new ArrayList<>();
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
                String psorzq=psorzq_Element.getTextContent();

                //判断是否有效
                Element enabled_Element = (Element) childElement.getElementsByTagName("enabled").item(0);
                String enabled=enabled_Element.getTextContent();

                // Matching is exact and case-sensitive on the full text content. Values such as
                // True, or true with surrounding whitespace, count as disabled, and zq entries are
                // skipped by the next check.
                if(!StringUtils.isEmpty(enabled) && enabled.equals("true")){

                    //只处理配送(ps)
                    if(!StringUtils.isEmpty(psorzq) && psorzq.equals("ps")){

                        ziqudianMessage= new ZiqudianMessage();

                        //name
                        Element name_Element = (Element) childElement.getElementsByTagName("name").item(0);
                        String name=name_Element.getTextContent();
                        ziqudianMessage.setName(name);

                        //firstweight(首重费用)
                        Element firstweight_Element = (Element) childElement.getElementsByTagName("firstweight").item(0);
                        String firstweight=firstweight_Element.getTextContent();
                        ziqudianMessage.setFirstweight(firstweight);

                        //addweight(续重费用)
                        Element addweight_Element = (Element) childElement.getElementsByTagName("addweight").item(0);
                        String addweight=addweight_Element.getTextContent();
                        ziqudianMessage.setAddweight(addweight);

                        //subcharge
                        Element subcharge_Element = (Element) childElement.getElementsByTagName("subcharge").item(0);
                        String subcharge=subcharge_Element.getTextContent();
                        ziqudianMessage.setSubcharge(subcharge);

                        //address
                        Element address_Element = (Element) childElement.getElementsByTagName("address").item(0);
                        String address=address_Element.getTextContent();
                        ziqudianMessage.setAddress(address);

                        //dutytime(营业时间)
                        Element dutytime_Element = (Element) childElement.getElementsByTagName("dutytime").item(0);
                        String dutytime=dutytime_Element.getTextContent();
                        ziqudianMessage.setDutytime(dutytime);

                        //tel
                        Element tel_Element = (Element) childElement.getElementsByTagName("tel").item(0);
                        String tel=tel_Element.getTextContent();
                        ziqudianMessage.setTel(tel);

                        //freeday(免费周转时间)
                        Element freeday_Element = (Element) childElement.getElementsByTagName("freeday").item(0);
                        String freeday=freeday_Element.getTextContent();
                        ziqudianMessage.setFreeday(freeday);

                        //chargeafterfree(超期费用)
                        Element chargeafterfree_Element = (Element) childElement.getElementsByTagName("chargeafterfree").item(0);
                        String chargeafterfree=chargeafterfree_Element.getTextContent();
                        ziqudianMessage.setChargeafterfree(chargeafterfree);

                        //limitweight(重量限制)
                        Element limitweight_Element = (Element) childElement.getElementsByTagName("limitweight").item(0);
                        String limitweight=limitweight_Element.getTextContent();
                        ziqudianMessage.setLimitweight(limitweight);

                        //limitlenght(尺寸限制)
                        Element limitlenght_Element = (Element) childElement.getElementsByTagName("limitlenght").item(0);
                        String limitlenght=limitlenght_Element.getTextContent();
                        ziqudianMessage.setLimitlenght(limitlenght);

                        //allowcollect(到付允许)
                        Element allowcollect_Element = (Element) childElement.getElementsByTagName("allowcollect").item(0);
                        String allowcollect=allowcollect_Element.getTextContent();
                        ziqudianMessage.setAllowcollect(allowcollect);

                        //smsnote
                        Element smsnote_Element = (Element) childElement.getElementsByTagName("smsnote").item(0);
                        String smsnote=smsnote_Element.getTextContent();
                        ziqudianMessage.setSmsnote(smsnote);

                        //othernote
                        Element othernote_Element = (Element) childElement.getElementsByTagName("othernote").item(0);
                        String othernote=othernote_Element.getTextContent();
                        ziqudianMessage.setOthernote(othernote);

                        //servicearea
                        Element servicearea_Element = (Element) childElement.getElementsByTagName("servicearea").item(0);
                        String servicearea=servicearea_Element.getTextContent();
                        ziqudianMessage.setServicearea(servicearea);

                        //noservicearea
                        Element noservicearea_Element = (Element) childElement.getElementsByTagName("noservicearea").item(0);
                        String noservicearea=noservicearea_Element.getTextContent();
                        ziqudianMessage.setNoservicearea(noservicearea);

                        //ziqudianmap
                        Element ziqudianmap_Element = (Element) childElement.getElementsByTagName("ziqudianmap").item(0);
                        String ziqudianmap=ziqudianmap_Element.getTextContent();
                        ziqudianMessage.setZiqudianmap(ziqudianmap);

                        //limitweight_single
                        Element limitweight_single_Element = (Element) childElement.getElementsByTagName("limitweight_single").item(0);
                        String limitweight_single=limitweight_single_Element.getTextContent();
                        ziqudianMessage.setLimitweight_single(limitweight_single);

                        //shixiao(时效)
                        Element shixiao_Element = (Element) childElement.getElementsByTagName("shixiao").item(0);
                        String shixiao=shixiao_Element.getTextContent();
                        ziqudianMessage.setShixiao(shixiao);

                        //psorzq
                        ziqudianMessage.setPsorzq(psorzq);

                        //arealine(开放的线路)
                        Element arealine_Element = (Element) childElement.getElementsByTagName("arealine").item(0);
                        String arealine=arealine_Element.getTextContent();
                        ziqudianMessage.setArealine(arealine);

                        //area(目的地)
                        Element area_Element = (Element) childElement.getElementsByTagName("area").item(0);
                        // area is only used for sorting and is not stored on the entry, unlike
                        // arealine.
                        String area=area_Element.getTextContent();

                        //分类
                        if(!StringUtils.isEmpty(arealine)&&arealine.equals("cntohk")){  //香港
                            listChargeHK.add(ziqudianMessage);
                        }else if(!StringUtils.isEmpty(area) && area.equals("tw")){  //台湾
                            listChargeTW.add(ziqudianMessage);
                        }
                    }
                }
            }

            return 1;
        }catch (Exception e){
           e.printStackTrace();
        }
        return n;
    }

    /**
     * 快递费选择列表适配器
     */
    private class ChargeExpressAdapter extends BaseAdapter {

        /**
         * Holds the reference passed in by createLoadedView, so rows reflect that list object as
         * it is when getView runs.
         */
        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> dataList) {
            mDataList = dataList;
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

                holder = new ViewHolder();
                holder.googscharge_expressnum = (TextView) convertView.findViewById(R.id.googscharge_expressnum);//快递名称
                holder.googscharge_firstweight = (TextView) convertView.findViewById(R.id.googscharge_firstweight);//首重
                holder.googscharge_addweight = (TextView) convertView.findViewById(R.id.googscharge_addweight);//续重
                holder.googscharge_subcharge = (TextView) convertView.findViewById(R.id.googscharge_subcharge);//提货费

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // All four texts are rewritten for every row, so a recycled view never keeps text from
            // an earlier position.
            holder.googscharge_expressnum.setText(mDataList.get(position).getName());//快递名称
            holder.googscharge_firstweight.setText(mDataList.get(position).getFirstweight());//首重
            holder.googscharge_addweight.setText(mDataList.get(position).getAddweight());//续重
            holder.googscharge_subcharge.setText(mDataList.get(position).getSubcharge());//提货费

            return convertView;
        }

        private class ViewHolder {
            TextView googscharge_expressnum;
            TextView googscharge_firstweight;
            TextView googscharge_addweight;
            TextView  googscharge_subcharge;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through the parent's adapter returns the same ZiqudianMessage object that the
        // clicked row displays.
        ZiqudianMessage item = (ZiqudianMessage)parent.getAdapter().getItem(position);

        Bundle bundle = new Bundle();
        // The whole entry is passed under the key destination_note_data through setArguments,
        // before the fragment is handed to the activity.
        bundle.putSerializable("destination_note_data",item);  //选中的快递数据
        // The host activity starts the detail fragment under the tag goodsCharge_itemDetail_f.
        GoodsCharge_itemDetail_fragment goodcharges= new GoodsCharge_itemDetail_fragment();
        goodcharges.setArguments(bundle);
        ((Goodscharge_public_ac)getActivity()).setToStartFragment(goodcharges,"goodsCharge_itemDetail_f");
    }
}
