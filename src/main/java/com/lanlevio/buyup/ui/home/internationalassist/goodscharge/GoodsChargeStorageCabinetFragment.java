/*
 * Shows the smart-locker charge list for the international goods-charge screen. It fetches an XML
 * file of pickup points, keeps the enabled locker entries, lists each one's name and charges, and
 * opens a detail fragment when a row is tapped. initNetData reads the warehouse from the arguments
 * and starts the request. The XML callback stores the raw body, nextActionOk parses it with
 * loadExpressCom and then calls show(), and closeRefresh reports a network error. The warehouse
 * must be read before parsing, because its short code picks which weight-rate tags are read.
 * Parsed rows land in listChargeHK, which createLoadedView binds through ChargeExpressAdapter.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.os.Bundle;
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
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts as both the list's click listener and the OkHttpUtil callback, so the request results and
 * row taps come to this same object.
 */
public class GoodsChargeStorageCabinetFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {
    public static final String TAG = "GoodsChargeStorageCabinetFragment";
    /**
     * Stays null until a parse returns 1, then points at the same list object as listChargeHK;
     * load passes it to check.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    /**
     * Rebuilt by every call to loadExpressCom; each kept locker entry is appended here in document
     * order, and createLoadedView binds it whenever xadress is not "TW".
     */
    private ArrayList<ZiqudianMessage> listChargeHK;
    /**
     * Rebuilt empty by loadExpressCom, which adds nothing to it; createLoadedView binds it only
     * when xadress is "TW".
     */
    private ArrayList<ZiqudianMessage> listChargeTW;
    /**
     * Scratch reference for the entry being built; a new object is made for each kept element, so
     * the list items are distinct objects.
     */
    private ZiqudianMessage ziqudianMessage;
    private ListView mListView;
    private ChargeExpressAdapter mAdapter;
    GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;
    private Warehouse warehouse;//仓库信息
    /**
     * Raw XML body of the last non-empty response, handed from getResultDataOk to nextActionOk.
     */
    private String mDataListStr;
    /**
     * Region switch tested by createLoadedView, which assigns it itself just before the test.
     */
    private String xadress;
    private static final int REQUEST_EXPRESS_ZNG = 102;//自取点

    @Override
    protected LoadingPager.LoadResult load() {
        // The cast assumes the host is GoodsChargePublicInternationalActivity; any other host
        // throws ClassCastException here.
        goodsChargePublicInternationalActivity = (GoodsChargePublicInternationalActivity) getActivity();
        goodsChargePublicInternationalActivity.setMainTitle("收費介紹-智能柜");
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before the request so loadExpressCom can choose rates by the warehouse short
            // code; with no arguments it stays null and the rate fields are left unset.
            warehouse = (Warehouse) bundle.getSerializable("warehouse");
        }
        netData(REQUEST_EXPRESS_ZNG);
    }

    private void netData(int Conn_Num) {
        try {
            Map<String, String> map = new HashMap<>();
            // Passes this fragment as the callback and REQUEST_EXPRESS_ZNG as the request id,
            // which getResultDataOk and nextActionOk switch on.
            OkHttpUtil.getInstance().getData("https://www.parcelhub.example/xmlfiles/expresscom_zng.xml", this,
                    getActivity(), Conn_Num, "xml", false);
        } catch (Exception e) {
            // A failure to start the request is only printed; no error page or toast follows from
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public int getResultDataOk(int requestId, Element xmlResult, String stringResult) {
        try {
            // An empty body returns -1; any non-empty body returns 1, but only request 102 stores
            // it.
            if (!StringUtils.isEmpty(stringResult)) {
                switch (requestId) {
                    case REQUEST_EXPRESS_ZNG:
                        mDataListStr = stringResult;
                        break;
                }
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    public int getResultDataOk(int requestId, JSONObject jsonResult, String stringResult) {
        // Ignores its arguments and returns 0; netData asks for the "xml" format.
        return 0;
    }


    @Override
    public void nextActionOk(int requestId, int resultCode) {
        try {
            // Only result code 1 is handled, the value getResultDataOk returns for a non-empty
            // body; any other code does nothing here.
            if (1 == resultCode) {
                switch (requestId) {
                    case REQUEST_EXPRESS_ZNG:
                        if (!StringUtils.isEmpty(mDataListStr)) {
                            // mDataList is set only when the parse returns 1. After a failed
                            // parse show() finds it null and turns to the error page.
                            if (1 == loadExpressCom(mDataListStr)) {
                                mDataList = listChargeHK;
                            }
                        }
                        // Called for every handled response of request 102, including one whose
                        // stored body is empty.
                        show();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void closeRefresh() {
        // Posted to the main thread since show() and the toast both work on views.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {

        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        mListView.setOnItemClickListener(this);
        // Fixed to "HK" right before the test, so the HK branch is the one taken and the TW list
        // is not shown.
        xadress = "HK";
        if (!StringUtils.isEmpty(xadress)) {
            if (xadress.equals("TW")) {
                if (listChargeTW != null) {
                    // The adapter is made once and keeps the list object it was given; later calls
                    // reattach it to the new ListView and call notifyDataSetChanged.
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeTW);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Nothing is bound while the list is null, as before any parse, which leaves the
                // ListView empty.
                if (listChargeHK != null) {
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

    /**
     * 解析xml
     *
     * @param expresscomListStr
     */
    private int loadExpressCom(String expresscomListStr) {
        // Stays -1 unless the whole loop finishes without an exception.
        int result = -1;
        try {
            //解析XML文档通过XML文档构建一棵DOM树 ---工厂来获得dom解析器去解析xml文档
            //获取解析工厂
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // 不解析外部实体
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // 解析器不支持这些特性
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(new InputSource(new StringReader(expresscomListStr)));
            // Finds every ziqudian element at any depth below the root, in document order.
            NodeList expresscomListAddressNodeList = document.getDocumentElement().getElementsByTagName("ziqudian");
            // Both lists are replaced before the loop, so a parse that throws midway leaves
            // listChargeHK holding only the entries read before the failure.
            listChargeHK = new ArrayList<ZiqudianMessage>();
            listChargeTW = new ArrayList<ZiqudianMessage>();
            for (int i = 0; i < expresscomListAddressNodeList.getLength(); i++) {
                Element expresscomListAddress = (Element) expresscomListAddressNodeList.item(i);
                //获取id属性值
                String _id = expresscomListAddress.getAttribute("id");

                // Each child lookup takes item(0); when the tag is missing, item(0) is null and
                // getTextContent throws NullPointerException, ending the parse with -1. So psorzq,
                // enabled and arealine must exist in every ziqudian element, even in ones later
                // skipped.
                String psorzq = (((Element) expresscomListAddress.getElementsByTagName("psorzq").
                        item(0)).getTextContent());
                String enabledzq = (((Element) expresscomListAddress.getElementsByTagName("enabled").
                        item(0)).getTextContent());
                String psdzq = (((Element) expresscomListAddress.getElementsByTagName("arealine").
                        item(0)).getTextContent());
                // An entry is kept only with a non-empty id, enabled text exactly "true" and
                // psorzq exactly "znzq"; for example enabled "True" or psorzq "zq" drops it.
                if (!StringUtils.isEmpty(_id) && !StringUtils.isEmpty(enabledzq)) {
                    if (enabledzq.equals("true")) {
                        if (psorzq.equals("znzq")) {
                            ziqudianMessage = new ZiqudianMessage();
                            // For kept entries every tag read below must also be present, or the
                            // NullPointerException ends the parse.
                            ziqudianMessage.setName((((Element) expresscomListAddress.getElementsByTagName("name").item(0)).getTextContent()));
                            ziqudianMessage.setFirstweight_collect(((Element) expresscomListAddress.getElementsByTagName("firstweight_collect").item(0)).
                                    getTextContent());
                            ziqudianMessage.setAddweight_collect((((Element) expresscomListAddress.getElementsByTagName("addweight_collect").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setSubcharge((((Element) expresscomListAddress.getElementsByTagName("subcharge").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setAddress((((Element) expresscomListAddress.getElementsByTagName("address").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setDutytime((((Element) expresscomListAddress.getElementsByTagName("dutytime").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setTel((((Element) expresscomListAddress.getElementsByTagName("tel").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setFreeday((((Element) expresscomListAddress.getElementsByTagName("freeday").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setChargeafterfree((((Element) expresscomListAddress.getElementsByTagName("chargeafterfree").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setLimitweight((((Element) expresscomListAddress.getElementsByTagName("limitweight").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setLimitlenght((((Element) expresscomListAddress.getElementsByTagName("limitlenght").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setAllowcollect((((Element) expresscomListAddress.getElementsByTagName("allowcollect").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setSmsnote((((Element) expresscomListAddress.getElementsByTagName("smsnote").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setOthernote((((Element) expresscomListAddress.getElementsByTagName("othernote").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setServicearea((((Element) expresscomListAddress.getElementsByTagName("servicearea").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setNoservicearea((((Element) expresscomListAddress.getElementsByTagName("noservicearea").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setZiqudianmap((((Element) expresscomListAddress.getElementsByTagName("ziqudianmap").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setLimitweight_single((((Element) expresscomListAddress.getElementsByTagName("limitweight_single").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setShixiao((((Element) expresscomListAddress.getElementsByTagName("shixiao").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setLimitweight_lb((((Element) expresscomListAddress.getElementsByTagName("limitweight_lb").item(0)).
                                    getTextContent()));
                            ziqudianMessage.setLimitweight_single_lb((((Element) expresscomListAddress.getElementsByTagName("limitweight_single_lb").item(0)).
                                    getTextContent()));
                            if (warehouse != null) {
                                // The rate tags depend on the origin warehouse: short code "jp001"
                                // reads firstweight_jptohk and addweight_jptohk, while "uk001"
                                // reads the _eltohk pair. Any other code leaves firstweight and
                                // addweight unset, and a null short code makes the string switch
                                // throw, failing the parse.
                                switch (warehouse.getShortcode()) {
                                    case "us001":
                                        ziqudianMessage.setFirstweight((((Element) expresscomListAddress.getElementsByTagName("firstweight_ustohk").item(0)).
                                                getTextContent()));
                                        ziqudianMessage.setAddweight((((Element) expresscomListAddress.getElementsByTagName("addweight_ustohk").item(0)).
                                                getTextContent()));
                                        break;
                                    case "jp001":
                                        ziqudianMessage.setFirstweight((((Element) expresscomListAddress.getElementsByTagName("firstweight_jptohk").item(0)).
                                                getTextContent()));
                                        ziqudianMessage.setAddweight((((Element) expresscomListAddress.getElementsByTagName("addweight_jptohk").item(0)).
                                                getTextContent()));
                                        break;
                                    case "tw001":
                                        ziqudianMessage.setFirstweight((((Element) expresscomListAddress.getElementsByTagName("firstweight_twtohk").item(0)).
                                                getTextContent()));
                                        ziqudianMessage.setAddweight((((Element) expresscomListAddress.getElementsByTagName("addweight_twtohk").item(0)).
                                                getTextContent()));
                                        break;
                                    case "uk001":
                                        ziqudianMessage.setFirstweight((((Element) expresscomListAddress.getElementsByTagName("firstweight_eltohk").item(0)).
                                                getTextContent()));
                                        ziqudianMessage.setAddweight((((Element) expresscomListAddress.getElementsByTagName("addweight_eltohk").item(0)).
                                                getTextContent()));
                                        break;
                                }
                            }
                            ziqudianMessage.setPsorzq(psorzq);
                            String arealine = (((Element) expresscomListAddress.getElementsByTagName("arealine").item(0)).
                                    getTextContent());
                            ziqudianMessage.setArealine(arealine);
                            String area = (((Element) expresscomListAddress.getElementsByTagName("area").item(0)).
                                    getTextContent());
                            // Every kept entry goes into listChargeHK, whatever its arealine or
                            // area.
                            listChargeHK.add(ziqudianMessage);
                        }
                    }
                }
            }
            // Reached only after every element was read, including when there are no ziqudian
            // elements, which gives 1 with empty lists.
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //设置item点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the row from the bound adapter, so position indexes the same list the adapter
        // shows.
        ZiqudianMessage ziqudianMessage = (ZiqudianMessage) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // Stored under the key "destination_note_data"; putSerializable requires ZiqudianMessage
        // to be Serializable.
        bundle.putSerializable("destination_note_data", ziqudianMessage);
        GoodsChargeZngzqItemDetailFragment goodsChargeZngzqItemDetailFragment = new GoodsChargeZngzqItemDetailFragment();
        goodsChargeZngzqItemDetailFragment.setArguments(bundle);
        ((GoodsChargePublicInternationalActivity) getActivity()).setToStartFragment(goodsChargeZngzqItemDetailFragment, "goodsCharge_zngzq_itemDetail_fragment");
    }

    /**
     * Binds a list of ZiqudianMessage rows to the item layout, showing the name and three charge
     * fields per row. It reads the list object given at construction, so changes to that same
     * object appear after notifyDataSetChanged.
     */
    private class ChargeExpressAdapter extends BaseAdapter {

        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> mDataList) {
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
            // The position doubles as the id; rows carry no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder = null;
            // A recycled row already carries its ViewHolder in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                // attachToRoot is false so the ListView adds the row itself, while parent still
                // supplies the layout parameters.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, parent, false);
                mViewHolder = new ViewHolder();
                mViewHolder.googscharge_expressnum = (TextView) convertView.findViewById(R.id.googscharge_expressnum);
                mViewHolder.googscharge_firstweight = (TextView) convertView.findViewById(R.id.googscharge_firstweight);
                mViewHolder.googscharge_addweight = (TextView) convertView.findViewById(R.id.googscharge_addweight);
                mViewHolder.googscharge_subcharge = (TextView) convertView.findViewById(R.id.googscharge_subcharge);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            mViewHolder.googscharge_expressnum.setText(mDataList.get(position).getName());
            // These show whatever loadExpressCom set for the warehouse; they were never set when
            // the warehouse was missing or its short code unmapped.
            mViewHolder.googscharge_firstweight.setText(mDataList.get(position).getFirstweight());
            mViewHolder.googscharge_addweight.setText(mDataList.get(position).getAddweight());
            mViewHolder.googscharge_subcharge.setText(mDataList.get(position).getSubcharge());
            return convertView;
        }

        /**
         * Holds the four TextViews of one row so recycled rows skip the view lookups.
         */
        private class ViewHolder {
            TextView googscharge_expressnum; //收费类型
            TextView googscharge_firstweight; //第一磅收费
            TextView googscharge_addweight; //續磅收費
            TextView googscharge_subcharge;  //附加收費
        }
    }
}
