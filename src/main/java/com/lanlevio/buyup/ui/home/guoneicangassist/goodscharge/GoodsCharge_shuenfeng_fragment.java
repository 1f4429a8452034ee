/*
 * Fetches an XML list of self-pickup charge entries over the network and shows it when the host
 * activity's open type is HK. initNetData sets the title and starts the request with this fragment
 * as the callback. getResultDataOk stores the raw text in mDataListStr. nextActionOk parses
 * whatever was stored there with loadExpressCom and calls show(), after which the loading pager's
 * load() reports the state through check(mDataList). createLoadedView binds listChargeHK to
 * ChargeExpressAdapter, and a tap opens a detail fragment that carries the chosen entry. On a
 * network failure, closeRefresh re-runs show() and tells the user.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The fragment is its own OkDataCallback, so request results arrive in getResultDataOk,
 * nextActionOk and closeRefresh below.
 */
public class GoodsCharge_shuenfeng_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {
    public static final String TAG = "goodsCharge_shuenfeng_fragment";
    private ListView mListView;
    /**
     * Null until a fetch and a parse both succeed. load() passes it to check() to pick the page
     * state.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    private ChargeExpressAdapter mAdapter;
    /**
     * Holds the raw response text between getResultDataOk and nextActionOk. The parse reads it
     * from here, not from a parameter.
     */
    private String mDataListStr;
    private Goodscharge_public_ac goodsChargePublicAc;
    private ZiqudianMessage ziqudianMessage;
    /**
     * Replaced by a new list on each parse. It is the list the adapter is built with.
     */
    private ArrayList<ZiqudianMessage> listChargeHK;
    private static final int REQUEST_EXPRESS_SF = 102;
    private String xadress;

    @Override
    protected LoadingPager.LoadResult load() {
        /** 返回匹配后的数据 */
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // getActivity() can be null while the fragment is detached, so the title is set only when
        // a host exists.
        goodsChargePublicAc = (Goodscharge_public_ac) getActivity();
        if (goodsChargePublicAc != null) {
            goodsChargePublicAc.setMainTitle("收費介紹-順豐門市自取");
        }
        // REQUEST_EXPRESS_SF is the id the callbacks below compare against before they act.
        netData(REQUEST_EXPRESS_SF);

    }

    private void netData(int requestCode) {
        try {
            Map<String, String> data = new HashMap<>();
            // Starts the fetch with this fragment as the callback. An exception thrown while
            // starting it is swallowed, and the page stays as it was.
            OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_sfzq.xml", this, getActivity(), requestCode, "xml", false);
        } catch (Exception e) {
        }
    }

    //获取返回的xml数据
    @Override
    public int getResultDataOk(int requestId, Element resultData, String resultStr) {
        try {
            // An empty response returns -1 and stores nothing. A non-empty one returns 1, but it
            // is stored only when the id is REQUEST_EXPRESS_SF.
            if (!StringUtils.isEmpty(resultStr)) {
                if (requestId == REQUEST_EXPRESS_SF) {
                    mDataListStr = resultStr;
                }
                return 1;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestId, JSONObject resultData, String resultStr) {
        // JSON results are ignored. This request asks only for XML.
        return 0;
    }

    //网络访问已经完成，通过状态来进行后继的动作，正确返回状态码为1
    @Override
    public void nextActionOk(int requestCode, int state) {
        try {
            // Only state 1 goes on to parse. Any other state, or another request code, leaves the
            // page untouched.
            if (1 == state) {
                if (requestCode == REQUEST_EXPRESS_SF) {
                    // mDataList stays null unless the fetch and the parse both succeed.
                    // check(mDataList) then decides which load state the pager shows, the error
                    // page when the parse failed.
                    if (!StringUtils.isEmpty(mDataListStr) && 1 == loadExpressCom(mDataListStr)){
                        mDataList = listChargeHK;
                    }
                    show();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void closeRefresh() {
        // show() and the toast both touch views, so they are posted to the main thread. The toast
        // tells the user a network error occurred.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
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
        // Rows appear only when the open type is HK and a parse has produced listChargeHK.
        // Otherwise the ListView is returned with no adapter.
        xadress = ((Goodscharge_public_ac) getActivity()).getOpenType();
        if (!StringUtils.isEmpty(xadress) && xadress.equals("HK")) {
            if (listChargeHK != null) {
                // The adapter outlives view rebuilds. An existing one is attached to the new
                // ListView and refreshed, not rebuilt.
                if (mAdapter == null) {
                    mAdapter = new ChargeExpressAdapter(listChargeHK);
                    mListView.setAdapter(mAdapter);
                } else {
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        return view;
    }

    /**
     * Returns 1 when the whole document was read without an exception, and -1 otherwise.
     * listChargeHK is replaced first, so a failure part way through leaves only the entries added
     * before it.
     */
    private int loadExpressCom(String result) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(result)));
            Element root = doc.getDocumentElement();
            NodeList nodeListCom = root.getElementsByTagName("ziqudian");
            listChargeHK = new ArrayList<ZiqudianMessage>();
            for (int i = 0; i < nodeListCom.getLength(); i++) {
                Element elementCom = (Element) nodeListCom.item(i);
                String id = elementCom.getAttribute("id");
                // item(0) is null when a tag is missing, and the getTextContent call that follows
                // throws. That aborts the parse with -1.
                Element elementPSORZQ = (Element) elementCom.getElementsByTagName("psorzq").item(0);
                String psorzq = elementPSORZQ.getTextContent();
                Element name_Enabled = (Element) elementCom.getElementsByTagName("enabled").item(0);
                String enabled = name_Enabled.getTextContent();
                Element name_Arealine = (Element) elementCom.getElementsByTagName("arealine").item(0);
                String arealine = name_Arealine.getTextContent();
                // 只取已启用的自取点（psorzq为zq）
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(enabled) && enabled.equals("true"))
                    if (psorzq.equals("zq")) {
                        // Accepted entries need a non-empty id, enabled true and psorzq zq, with
                        // no check on arealine or area. For example, id 5 with enabled true and
                        // psorzq zq is kept, while psorzq ps or enabled false is skipped.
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
                        // The collect weights are read here but not shown in the rows. They reach
                        // the detail fragment only as part of the entry passed on a tap.
                        Element elementFirstWeight_Collect = (Element) elementCom.getElementsByTagName("firstweight_collect").item(0);
                        String firstweight_collect = elementFirstWeight_Collect.getTextContent();
                        ziqudianMessage.setFirstweight_collect(firstweight_collect);//首重-firstweight_collect
                        Element elementAddWeight_Collect = (Element) elementCom.getElementsByTagName("addweight_collect").item(0);
                        String addweight_collect = elementAddWeight_Collect.getTextContent();
                        ziqudianMessage.setAddweight_collect(addweight_collect);//續重-addweight_collect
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
                        Element elementArealine = (Element) elementCom.getElementsByTagName("arealine").item(0);
                        arealine = elementArealine.getTextContent();
                        ziqudianMessage.setArealine(arealine);
                        Element elementArea = (Element) elementCom.getElementsByTagName("area").item(0);
                        String area = elementArea.getTextContent();
                        // The entry is added only after all its fields are set, so every element
                        // of the list is fully populated.
                        listChargeHK.add(ziqudianMessage);//加入集合
                    }
            }
            // A document with no ziqudian elements also returns 1, leaving listChargeHK empty.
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
        // Uses the same destination_note_data key as the shop-front list, but the entry goes to
        // the zngzq detail fragment.
        Bundle arguments = new Bundle();
        arguments.putSerializable("destination_note_data", ziquDianMsg);
        // The activity starts this fragment with the tag goodsCharge_zngzq_itemDetail_fragment.
        GoodsCharge_zngzq_itemDetail_fragment itemDetailFragment = new GoodsCharge_zngzq_itemDetail_fragment();
        itemDetailFragment.setArguments(arguments);
        ((Goodscharge_public_ac) getActivity()).setToStartFragment(itemDetailFragment, "goodsCharge_zngzq_itemDetail_fragment");
    }

    /**
     * Renders each entry of the list reference it was given as one row with four text fields.
     */
    private class ChargeExpressAdapter extends BaseAdapter {
        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            // createLoadedView builds the adapter only with a non-null listChargeHK, so size() is
            // safe to call here.
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the position, and onItemClick ignores it.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Views are inflated and looked up only for new rows. Recycled rows get their holder
            // back from the tag set below.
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
         * Caches the four row TextViews so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView googscharge_expressnum;
            TextView googscharge_firstweight;
            TextView googscharge_addweight;
            TextView googscharge_subcharge;
        }
    }
}
