/*
 * Downloads the pickup-point XML, turns each enabled, charged point into a ZiqudianMessage priced
 * for the overseas warehouse passed in the arguments, and lists the Hong Kong-bound ones. Control
 * runs from initNetData to netData, which sends the request tagged REQUEST_EXPRESS_PAISONG.
 * getResultDataOk then only stores the raw text in mDataListStr, and nextActionOk parses it with
 * loadExpressCom, points mDataList at listChargeHK and calls show(). load() hands mDataList to
 * check(), and createLoadedView binds listChargeHK to the ListView. Tapping a row opens
 * GoodsChargeItemDetailPaisongFragment with that row's ZiqudianMessage.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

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
import com.lanlevio.buyup.domain.Warehouse;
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

public class GoodsChargeDeliverToFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener,OkDataCallback {
    public static final String TAG = "GoodsChargeDeliverToFragment";

    /**
     * Request code given to getData and matched in both callbacks. A response under any other code
     * is neither stored nor parsed.
     */
    private static final int REQUEST_EXPRESS_PAISONG = 102;// xml数据

    /**
     * Raw XML text held between getResultDataOk and nextActionOk. It comes from the callback's
     * string argument, not from the parsed Element.
     */
    private String mDataListStr;//xml数据
    private String xAddress;//具体地址

    /**
     * Stays null until a parse returns 1, then refers to the very same list object as
     * listChargeHK.
     */
    private ArrayList<ZiqudianMessage> mDataList;// 解析xml数据的集合 总集合
    /**
     * Both filtered lists are recreated at the start of every loadExpressCom call, so each parse
     * replaces rather than appends. Entries whose arealine is cntohk go here; others whose area is
     * tw go to listChargeTW.
     */
    private ArrayList<ZiqudianMessage> listChargeHK;//过滤香港的数据
    private ArrayList<ZiqudianMessage> listChargeTW;//过滤台湾的数据

    /**
     * Scratch reference: loadExpressCom assigns a new instance for each matching node before
     * filling it, so list entries never share an object.
     */
    private ZiqudianMessage ziqudianMessage;
    private ListView mListView;// 展示数据的列表
    private ChargeExpressAdapter mAdapter;

    private GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;
    //首页海外仓bean
    private Warehouse warehouse;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // getActivity() is cast without a check, so the fragment must be hosted by
        // GoodsChargePublicInternationalActivity or a ClassCastException is thrown here.
        goodsChargePublicInternationalActivity = (GoodsChargePublicInternationalActivity) getActivity();
        goodsChargePublicInternationalActivity.setMainTitle("收費介紹-派送上門");
        netData(REQUEST_EXPRESS_PAISONG);
    }


    /**
     * 从服务器获取派送快递数据
     */
    private void netData(int requestCode) {
        try {
            // The warehouse is read before the request goes out because loadExpressCom needs its
            // short code. With no arguments bundle this line throws, the catch swallows it, and no
            // request is sent.
            warehouse = (Warehouse) getArguments().getSerializable("warehouse");
            if (warehouse != null) {
                Log.d("调试","是从哪个海外仓进来的:"+warehouse.getName());
            }
            String requestUrl = "https://www.parcel-shop.example/xmlfiles/expresscom_hk.xml";
            OkHttpUtil.getInstance().getData(requestUrl,
                    this, getActivity(), requestCode, "xml", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The Element argument is ignored and the third argument is kept as text for parsing later.
     * Returns 1 for any non-empty text, even under an unknown request code, and -1 for empty text.
     */
    @Override
    public int getResultDataOk(int total, Element element, String result) {
        Log.d("調試", "----------------------派送快遞----測試--------------------------");
        try {
            if (!StringUtils.isEmpty(result)) {
                switch (total) {
                    case REQUEST_EXPRESS_PAISONG:// 自取点数据
                        mDataListStr = result;
                        break;
                    default:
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
    public int getResultDataOk(int total, JSONObject json, String result) {
        return 0;
    }

    /**
     * Parsing runs only when the earlier callback returned 1. A failed parse (-1) leaves mDataList
     * null, so show() turns to the error page.
     */
    @Override
    public void nextActionOk(int total, int result) {
        try {
            if (1 == result) {
                switch (total) {
                    case REQUEST_EXPRESS_PAISONG:// 自取点数据
                        // An empty stored string skips the parse but still reaches show(), leaving
                        // mDataList as it was.
                        if (!StringUtils.isEmpty(mDataListStr)) {
                            //loadExpressCom(mDataListStr)是xml解析
                            if (1 == loadExpressCom(mDataListStr)) {
                                // Only the Hong Kong list is exposed through mDataList;
                                // listChargeTW is filled by the parse but not assigned here.
                                mDataList = listChargeHK;//将需要的添加进去
                            }
                        }
                        show();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeRefresh() {
        // Posts to the main thread so the view switch and the toast run there. show() reflects
        // whatever mDataList holds at that time.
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
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);

        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        // The fragment itself handles row taps; see onItemClick.
        mListView.setOnItemClickListener(this);

        // With xAddress set to "HK", the else branch below binds listChargeHK.
        xAddress = "HK";
        if (!StringUtils.isEmpty(xAddress)) {
            if (xAddress.equals("TW")) {// 为台湾时候
                if (listChargeTW != null) {
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeTW);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {// 为香港的时候
                // A null list, meaning no successful parse yet, leaves the ListView without an
                // adapter.
                if (listChargeHK != null) {
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeHK);
                        mListView.setAdapter(mAdapter);
                    } else {
                        // The ListView is inflated anew on each call, so an existing adapter has
                        // to be attached again before it is notified.
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        return view;
    }

    /**
     * 解析XML
     */
    private int loadExpressCom(String xml) {
        try {
            //DocumentBuilderFactory实例创建一个DocumentBuilder实例
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            //不展开文档中声明的实体
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            //对xml文件内容进行解析,并得到解析器;
            Document doc = builder.parse(new InputSource(new StringReader(xml)));

            //得到doc文档根元素的所有子元素zqdlist的集合
            Element root = doc.getDocumentElement();// 得到根
            // getElementsByTagName searches all descendants, not just direct children, so nested
            // ziqudian elements are collected too.
            NodeList zqdlist = root.getElementsByTagName("ziqudian");// 自取点节点集合
            listChargeHK = new ArrayList<ZiqudianMessage>();//过滤香港的数据
            listChargeTW = new ArrayList<ZiqudianMessage>();//过滤台湾的数据
            // Each child lookup below takes item(0) and casts it. If a required tag is missing,
            // item(0) yields null and the dereference throws. The catch then returns -1 with the
            // lists only partly filled.
            for (int i = 0; i < zqdlist.getLength(); i++) {
                //获得一个自取点节点元素节点;
                Element aElement = (Element) zqdlist.item(i);
                String id = aElement.getAttribute("id");//获取属性值

                // 判断是收费还是赠送
                Element FeeOrFRee = (Element) aElement.getElementsByTagName(
                        "psorzq").item(0);
                String FeeOrFRee_id = FeeOrFRee.getTextContent();


                // 判断自取点是否在线
                Element ziZhu = (Element) aElement.getElementsByTagName(
                        "enabled_hktohk").item(0);
                String ziZhu_id = ziZhu.getTextContent();

                // A node is kept only when enabled_hktohk equals "true" and psorzq equals "ps".
                // Any other value, including a different case or extra spaces, skips the node.
                if (!StringUtils.isEmpty(ziZhu_id)) {
                    if (ziZhu_id.equals("true")) {// 可以自著
                        if (!StringUtils.isEmpty(FeeOrFRee_id)) {
                            if (FeeOrFRee_id.equals("ps")) {// 收费
                                ziqudianMessage = new ZiqudianMessage();// 实例化

                                //自取点名称
                                Element zqdnameEle = (Element) aElement.getElementsByTagName("name").item(0);
                                String zqdname = zqdnameEle.getTextContent();
                                ziqudianMessage.setName(zqdname);

                                //到达自取点的第一件物品收费
                                ziqudianMessage.setFirstweight_collect(((Element) aElement.getElementsByTagName("firstweight_collect").item(0)).getTextContent());

                                //到达自取点的附加物品收费
                                ziqudianMessage.setAddweight_collect(((Element) aElement.getElementsByTagName("addweight_collect").item(0)).getTextContent());

                                //到达自取点的附加费用
                                ziqudianMessage.setSubcharge_collect(((Element) aElement.getElementsByTagName("subcharge_collect").item(0)).getTextContent());


                                //自取点的地址
                                ziqudianMessage.setAddress(((Element) aElement.getElementsByTagName("address").item(0)).getTextContent());//自取点的地址

                                //营业时间
                                ziqudianMessage.setDutytime(((Element) aElement.getElementsByTagName("dutytime").item(0)).getTextContent());

                                //联系电话
                                ziqudianMessage.setTel(((Element) aElement.getElementsByTagName("tel").item(0)).getTextContent());

                                //免仓日
                                ziqudianMessage.setFreeday(((Element) aElement.getElementsByTagName("freeday").item(0)).getTextContent());

                                //免仓日过后的收费
                                ziqudianMessage.setChargeafterfree(((Element) aElement.getElementsByTagName("chargeafterfree").item(0)).getTextContent());

                                //限重
                                ziqudianMessage.setLimitweight(((Element) aElement.getElementsByTagName("limitweight").item(0)).getTextContent());

                                //限规格（长+宽+高）
                                ziqudianMessage.setLimitlenght(((Element) aElement.getElementsByTagName("limitlenght").item(0)).getTextContent());

                                //是否可以自取
                                ziqudianMessage.setAllowcollect(((Element) aElement.getElementsByTagName("allowcollect").item(0)).getTextContent());

                                //短信通知
                                ziqudianMessage.setSmsnote((((Element) aElement.getElementsByTagName("smsnote").item(0)).getTextContent()));

                                //其他说明
                                ziqudianMessage.setOthernote(((Element) aElement.getElementsByTagName("othernote").item(0)).getTextContent());

                                //可送范围
                                ziqudianMessage.setServicearea(((Element) aElement.getElementsByTagName("servicearea").item(0)).getTextContent());

                                //不可送的地区
                                ziqudianMessage.setNoservicearea(((Element) aElement.getElementsByTagName("noservicearea").item(0)).getTextContent());

                                //自取点的地図地址
                                ziqudianMessage.setZiqudianmap(((Element) aElement.getElementsByTagName("ziqudianmap").item(0)).getTextContent());

                                //单件限重
                                ziqudianMessage.setLimitweight_single(((Element) aElement.getElementsByTagName("limitweight_single").item(0)).getTextContent());

                                //停运
                                ziqudianMessage.setShixiao(((Element) aElement.getElementsByTagName("shixiao").item(0)).getTextContent());

                                //磅限制
                                ziqudianMessage.setLimitweight_lb(((Element) aElement.getElementsByTagName("limitweight_lb").item(0)).getTextContent());

                                //单件镑限制
                                ziqudianMessage.setLimitweight_single_lb(((Element) aElement.getElementsByTagName("limitweight_single_lb").item(0)).getTextContent());

                                //子区收费
                                ziqudianMessage.setSubchargeArea(((Element) aElement.getElementsByTagName("subchargearea").item(0)).getTextContent());

                                // warehouse and its short code must both be non-null. A null
                                // warehouse throws on this call, and a null code throws at the
                                // switch; either way the whole parse ends with -1.
                                String fromWareHouseShortCode= warehouse.getShortcode();
                                // Maps the warehouse short code to a flag that picks which price
                                // tags to read. For example "jp001" gives 1, so firstweight_jptohk
                                // and addweight_jptohk are used. An unmatched code leaves -1,
                                // matches no case below, and setFirstweight/setAddweight are not
                                // called for that item.
                                int WhichCountryFlag = -1;
                                switch (fromWareHouseShortCode) {
                                    case "us001":
                                        WhichCountryFlag = 0;
                                        break;
                                    case "jp001":
                                        WhichCountryFlag = 1;
                                        break;
                                    case "tw001":
                                        WhichCountryFlag = 2;
                                        break;
                                    case "uk001":
                                        WhichCountryFlag = 3;
                                        break;
                                    default:
                                        break;
                                }

                                //按来源海外仓设置首重和续重收费
                                String firstweight_eltohk;
                                String addweight_eltohk;
                                switch (WhichCountryFlag) {

                                    case 0:
                                        // 美国
                                        firstweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "firstweight_ustohk")
                                                .item(0)).getTextContent();
                                        addweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "addweight_ustohk")
                                                .item(0)).getTextContent();
                                        ziqudianMessage.setFirstweight(firstweight_eltohk);
                                        ziqudianMessage.setAddweight(addweight_eltohk);
                                        break;
                                    case 1:
                                        // 日本
                                        firstweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "firstweight_jptohk")
                                                .item(0)).getTextContent();

                                        addweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "addweight_jptohk")
                                                .item(0)).getTextContent();
                                        ziqudianMessage.setFirstweight(firstweight_eltohk);
                                        ziqudianMessage.setAddweight(addweight_eltohk);
                                        break;
                                    case 2:
                                        // 台湾
                                        firstweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "firstweight_twtohk")
                                                .item(0)).getTextContent();
                                        addweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "addweight_twtohk")
                                                .item(0)).getTextContent();
                                        ziqudianMessage.setFirstweight(firstweight_eltohk);
                                        ziqudianMessage.setAddweight(addweight_eltohk);
                                        break;
                                    case 3:
                                        // 英国
                                        firstweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "firstweight_eltohk")
                                                .item(0)).getTextContent();
                                        addweight_eltohk = ((Element) aElement
                                                .getElementsByTagName(
                                                        "addweight_eltohk")
                                                .item(0)).getTextContent();
                                        ziqudianMessage.setFirstweight(firstweight_eltohk);
                                        ziqudianMessage.setAddweight(addweight_eltohk);
                                        break;
                                }


                                // 收费的附加文本
                                Element subcharge = (Element) aElement
                                        .getElementsByTagName("subcharge_hktohk")
                                        .item(0);
                                // The first subcharge_hktohk descendant supplies the extra-charge
                                // text whatever the source warehouse is.
                                String subcharge_Text = subcharge.getTextContent();
                                ziqudianMessage.setSubcharge(subcharge_Text);// 收费的附加文本

                                ziqudianMessage.setPsorzq(FeeOrFRee_id);// 收费
                                // 判断方向是到哪里的
                                Element areaLine = (Element) aElement
                                        .getElementsByTagName("arealine").item(0);
                                String areaLine_text = areaLine.getTextContent();
                                ziqudianMessage.setArealine(areaLine_text);
                                // 判断是否运往台湾
                                Element area = (Element) aElement
                                        .getElementsByTagName("area").item(0);
                                String area_text = area.getTextContent();
                                // Routing: arealine cntohk puts the item in the HK list regardless
                                // of area. Otherwise area tw puts it in the TW list, and any other
                                // combination builds the item but drops it. The area tag is read
                                // even for HK items, so it must exist in every kept node.
                                if (!StringUtils.isEmpty(areaLine_text) && areaLine_text.equals("cntohk")) {
                                    listChargeHK.add(ziqudianMessage);
                                } else {
                                    if (!StringUtils.isEmpty(area_text)) {
                                        if (area_text.equals("tw")) {
                                            listChargeTW.add(ziqudianMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Returning 1 lets nextActionOk expose listChargeHK, which may be empty if no node
            // passed the filters.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is taken from whichever adapter is bound, so the detail screen gets the same
        // object shown in that row.
        ZiqudianMessage ziqudianMessage= (ZiqudianMessage) parent.getAdapter().getItem(position);
        Bundle destinationNoteData=new Bundle();
        // putSerializable requires ZiqudianMessage to implement Serializable; the object is passed
        // under the key destination_note_data.
        destinationNoteData.putSerializable("destination_note_data",ziqudianMessage);
        GoodsChargeItemDetailPaisongFragment itemDetailPaisongFragment=new GoodsChargeItemDetailPaisongFragment();
        itemDetailPaisongFragment.setArguments(destinationNoteData);
        GoodsChargePublicInternationalActivity addressActivity= (GoodsChargePublicInternationalActivity) getActivity();
        // The cast needs the same host activity type as initNetData; the activity performs the
        // swap under the given tag.
        addressActivity.setToStartFragment(itemDetailPaisongFragment,"GoodsCharge_itemDetail_paisong_fragment");
    }

    // 自定义Adapter
    private class ChargeExpressAdapter extends BaseAdapter {
        /**
         * Keeps the list passed in rather than a copy, so later changes to that list appear after
         * notifyDataSetChanged.
         */
        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> list) {
            mDataList = list;
        }

        @Override
        public int getCount() {
            // The list must be non-null, and createLoadedView builds an adapter only after a null
            // check.
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id is not stable when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Holder pattern: the four TextViews are looked up once per inflated row and cached in
            // the view's tag, then reused when the ListView recycles that row.
            if (convertView == null) {
                // Passing the parent with attachToRoot false applies the row's layout params
                // without adding the row to the parent.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, parent, false);
                holder = new ViewHolder();
                holder.goodsChargeExpressNum = (TextView) convertView.findViewById(R.id.googscharge_expressnum);
                holder.goodsChargeFirstWeight = (TextView) convertView.findViewById(R.id.googscharge_firstweight);
                holder.goodsChargeAddWeight = (TextView) convertView.findViewById(R.id.googscharge_addweight);
                holder.goodsChargeSubCharge = (TextView) convertView.findViewById(R.id.googscharge_subcharge);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.goodsChargeExpressNum.setText(mDataList.get(position).getName());// 自取点名称
            holder.goodsChargeFirstWeight.setText(mDataList.get(position).getFirstweight());// 首重收费
            holder.goodsChargeAddWeight.setText(mDataList.get(position).getAddweight());// 续重收费
            holder.goodsChargeSubCharge.setText(mDataList.get(position).getSubcharge());// 其他收费
            return convertView;
        }

        private class ViewHolder {
            TextView goodsChargeExpressNum;// 自取点名称
            TextView goodsChargeFirstWeight;// 首重收费
            TextView goodsChargeAddWeight;// 续重收费
            TextView goodsChargeSubCharge;// 其他收费
        }
    }
}
