/*
 * Shows the door-to-door delivery price list. initNetData sets the host activity's title and
 * requests an XML file. getResultDataOk keeps the raw body, and nextActionOk parses it with
 * loadExpressCom into a Hong Kong list and a Taiwan list before calling show(). createLoadedView
 * shows the Taiwan list when the activity's open type is "TW" and the Hong Kong list for any other
 * non-empty type, through the inner adapter. Tapping a row hands that entry to a detail fragment
 * through the activity. The region lists, the raw body and mDataList are fields shared between the
 * network callbacks and view creation, so createLoadedView only has rows if loadExpressCom has
 * already filled the lists.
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
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.GoodsCharge_itemDetail_paisong_fragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.Goodscharge_public_ac;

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
 * The same instance is both the list's click listener and the network callback, so it receives
 * both the XML response and the row taps.
 */
public class GoodsChargeExpressPaisongFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {
    public static final String TAG = GoodsChargeExpressPaisongFragment.class
            .getSimpleName();
    /**
     * Passed to getData and checked again in both callbacks, so a response carrying any other code
     * leaves the fields untouched.
     */
    private final static int REQUEST_EXPRESS_PAISONG = 102;
    /**
     * Set only after a successful parse, and then always to the Hong Kong list. Because load()
     * passes this to check(), the loading state depends on the Hong Kong list alone, whichever
     * region is displayed.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    private ListView mListView;
    private ChargeExpressAdapter mAdapter;
    /**
     * Read again from the activity every time the loaded view is created.
     */
    private String xadress;
    /**
     * Reused by loadExpressCom. Each accepted XML entry gets a fresh object here before it is
     * added to a region list.
     */
    private ZiqudianMessage ziqudianMessage;
    /**
     * Both region lists are null until the first parse and are replaced by new lists on every
     * parse. createLoadedView treats null as nothing to show.
     */
    private ArrayList<ZiqudianMessage> listChargeHK;
    private ArrayList<ZiqudianMessage> listChargeTW;
    /**
     * Raw XML text saved by getResultDataOk and parsed later in nextActionOk.
     */
    private String mDataListStr;
    Goodscharge_public_ac goodsChargePublicAc;

    @Override
    protected LoadingPager.LoadResult load() {
        // The result depends only on mDataList, which stays null until nextActionOk has parsed a
        // response successfully.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // getActivity() can be null when the fragment is not attached, so the title is set only
        // under the guard. The request below is still sent.
        goodsChargePublicAc = (Goodscharge_public_ac) getActivity();
        if (goodsChargePublicAc != null)
            goodsChargePublicAc.setMainTitle("收費介紹-派送上門");
        netData(REQUEST_EXPRESS_PAISONG);
    }

    private void netData(int requestExpressPaisong) {
        try {
            // The "xml" type routes the reply to the Element overload of getResultDataOk. An
            // exception thrown here is only printed, so no callback follows and the page keeps its
            // loading state.
            OkHttpUtil.getInstance().getData("https://www.shop-host.example/xmlfiles/expresscom_hk.xml", this, getActivity(), requestExpressPaisong, "xml", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Inflated without a parent, so the loading base decides where the view is attached.
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        mListView.setOnItemClickListener(this);
        // The cast assumes the host is Goodscharge_public_ac. Any non-empty type other than "TW"
        // selects the Hong Kong list. A null or empty type leaves the list with no adapter.
        xadress = ((Goodscharge_public_ac) getActivity()).getOpenType();
        if (!StringUtils.isEmpty(xadress)) {
            if (xadress.equals("TW")) {
                if (listChargeTW != null) {
                    // Once created, the adapter keeps the list it was first built with. A later
                    // inflate reattaches that same adapter and refreshes it; it does not switch to
                    // the other region's list.
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeTW);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the entry from the adapter that is actually attached, so it matches the row the
        // user tapped.
        ZiqudianMessage ziqudianMessage = (ZiqudianMessage) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // GoodsChargeItemDetailPaisongFragment reads the entry back under this same key.
        bundle.putSerializable("destination_note_data", ziqudianMessage);
        GoodsCharge_itemDetail_paisong_fragment goodsCharge_itemDetail_paisong_fragment = new GoodsCharge_itemDetail_paisong_fragment();
        // The activity performs the fragment switch, identified by the given tag string.
        goodsCharge_itemDetail_paisong_fragment.setArguments(bundle);
        ((Goodscharge_public_ac)getActivity()).setToStartFragment(goodsCharge_itemDetail_paisong_fragment, "GoodsCharge_itemDetail_paisong_fragment");
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String resultBody) {
        // Returns 0 because this screen only asks for XML, so JSON replies carry nothing it uses.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element doc, String resultBody) {
        try {
            // An empty body returns -1. A non-empty body returns 1 for any request code, but the
            // body is stored only when the code matches.
            if (StringUtils.isEmpty(resultBody)) {
                return -1;
            } else {
                if (requestCode == REQUEST_EXPRESS_PAISONG) {
                    mDataListStr = resultBody;
                }
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int reslutCode) {
        try {
            // Parsing runs only when getResultDataOk returned 1. mDataList is set only when
            // loadExpressCom also returns 1, so after a failed parse show() turns to the error
            // page.
            if (1 == reslutCode) {
                if (requestCode == REQUEST_EXPRESS_PAISONG) {
                    // Returns without calling show() when no body was stored, for example when the
                    // response carried a different request code.
                    if (StringUtils.isEmpty(mDataListStr)) {
                        return;
                    }
                    // reslutCode is reused to hold the parse result, 1 or -1.
                    reslutCode = loadExpressCom(mDataListStr);
                    if (1 == reslutCode) {
                        mDataList = listChargeHK;
                    }
                    show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void closeRefresh() {
        // show() and the toast are run on the main thread because both touch views. show() redraws
        // with whatever mDataList holds, which is null if no parse has succeeded.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    /**
     * Holds a reference to the list it receives, not a copy, so later changes to that list appear
     * after notifyDataSetChanged.
     */
    private class ChargeExpressAdapter extends BaseAdapter {
        private List<ZiqudianMessage> mDataList;

        public ChargeExpressAdapter(List<ZiqudianMessage> dataList) {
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
            // Rows have no stable id of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                // Inflating with the parent but without attaching gives the row the parent's
                // layout parameters. The holder stored as the tag lets recycled rows skip the
                // findViewById calls.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, parent, false);

                holder = new ViewHolder();
                holder.goodsChargeExpressnum = (TextView) view.findViewById(R.id.googscharge_expressnum);
                holder.goodsChargeFirstWeight = (TextView) view.findViewById(R.id.googscharge_firstweight);
                holder.goodsChargeAddWeight = (TextView) view.findViewById(R.id.googscharge_addweight);
                holder.goodsChargeSubCharge = (TextView) view.findViewById(R.id.googscharge_subcharge);

                view.setTag(holder);

            } else {
                // 直接複用回代入新的記錄
                holder = (ViewHolder) view.getTag();
            }

            // Each row shows four strings exactly as they were read from the XML, with no
            // formatting.
            holder.goodsChargeExpressnum.setText(mDataList.get(position).getName());
            holder.goodsChargeFirstWeight.setText(mDataList.get(position).getFirstweight());
            holder.goodsChargeAddWeight.setText(mDataList.get(position).getAddweight());
            holder.goodsChargeSubCharge.setText(mDataList.get(position).getSubcharge());
            return view;
        }

        private class ViewHolder {
            TextView goodsChargeExpressnum;
            TextView goodsChargeFirstWeight;
            TextView goodsChargeAddWeight;
            TextView goodsChargeSubCharge;
        }

    }

    /**
     * Parses XML text into the two region lists and returns 1 on success or -1 on any exception.
     * Both lists are replaced with empty ones before the loop, so a failure partway leaves them
     * holding only the entries read so far.
     */
    private int loadExpressCom(String fromJSon) {
        try {

            DocumentBuilderFactory documentBuilderFactory2 = DocumentBuilderFactory.newInstance();
            // downloaded XML: do not expand entity references
            documentBuilderFactory2.setExpandEntityReferences(false);

            DocumentBuilder documentBuilder2 = documentBuilderFactory2.newDocumentBuilder();
            Document mDocument = documentBuilder2.parse(new InputSource(new StringReader(fromJSon)));

            Element mElement = mDocument.getDocumentElement();
            // getElementsByTagName matches descendants at any depth in document order. Each child
            // lookup below likewise takes the first match inside the entry.
            NodeList mNodeList = mElement.getElementsByTagName("ziqudian");
            listChargeHK = new ArrayList<ZiqudianMessage>();
            listChargeTW = new ArrayList<ZiqudianMessage>();

            for (int i = 0; i < mNodeList.getLength(); i++) {
                Element itemElement = (Element) mNodeList.item(i);
                String id = itemElement.getAttribute("id");
                Element psorzqElement = (Element) itemElement.getElementsByTagName("psorzq").item(0);
                String psorzq = psorzqElement.getTextContent();
                Element enabledElement = (Element) itemElement.getElementsByTagName("enabled").item(0);
                String enabledString = enabledElement.getTextContent();

                // The enabled value must be exactly "true". For example, "True" or " true" with a
                // leading space skips the entry.
                if (StringUtils.isEmpty(enabledString) || !enabledString.equals("true")) {
                    continue;
                }

                // Only entries whose psorzq is "ps" are read. Every other enabled entry is skipped
                // and never reaches either list.
                if (!StringUtils.isEmpty(psorzq) && psorzq.equals("ps")) {
                    ziqudianMessage = new ZiqudianMessage();
                    // Every child element read below is required. If one is missing, item(0)
                    // returns null, getTextContent then throws, and the catch makes the whole
                    // parse return -1.
                    Element nameElement = (Element) itemElement.getElementsByTagName("name").item(0);
                    ziqudianMessage.setName(nameElement.getTextContent());

                    Element firstweightElement = (Element) itemElement.getElementsByTagName("firstweight").item(0);
                    ziqudianMessage.setFirstweight(firstweightElement.getTextContent());

                    Element addweightElement = (Element) itemElement.getElementsByTagName("addweight").item(0);
                    ziqudianMessage.setAddweight(addweightElement.getTextContent());

                    Element subchargeElement = (Element) itemElement.getElementsByTagName("subcharge").item(0);
                    ziqudianMessage.setSubcharge(subchargeElement.getTextContent());

                    Element firstweight_collectElement = (Element) itemElement.getElementsByTagName("firstweight_collect").item(0);
                    ziqudianMessage.setFirstweight_collect(firstweight_collectElement.getTextContent());

                    Element addweight_collectElement = (Element) itemElement.getElementsByTagName("addweight_collect").item(0);
                    ziqudianMessage.setAddweight_collect(addweight_collectElement.getTextContent());

                    Element subcharge_collectElement = (Element) itemElement.getElementsByTagName("subcharge_collect").item(0);
                    ziqudianMessage.setSubcharge_collect(subcharge_collectElement.getTextContent());

                    Element addressElement = (Element) itemElement.getElementsByTagName("address").item(0);
                    ziqudianMessage.setAddress(addressElement.getTextContent());

                    Element dutytimeElement = (Element) itemElement.getElementsByTagName("dutytime").item(0);
                    ziqudianMessage.setDutytime(dutytimeElement.getTextContent());

                    Element telElement = (Element) itemElement.getElementsByTagName("tel").item(0);
                    ziqudianMessage.setTel(telElement.getTextContent());

                    Element freedayElement = (Element) itemElement.getElementsByTagName("freeday").item(0);
                    ziqudianMessage.setFreeday(freedayElement.getTextContent());

                    Element chargeafterfreeElement = (Element) itemElement.getElementsByTagName("chargeafterfree").item(0);
                    ziqudianMessage.setChargeafterfree(chargeafterfreeElement.getTextContent());

                    Element limitweightElement = (Element) itemElement.getElementsByTagName("limitweight").item(0);
                    ziqudianMessage.setLimitweight(limitweightElement.getTextContent());

                    Element limitlenghtElement = (Element) itemElement.getElementsByTagName("limitlenght").item(0);
                    ziqudianMessage.setLimitlenght(limitlenghtElement.getTextContent());

                    Element allowcollectElement = (Element) itemElement.getElementsByTagName("allowcollect").item(0);
                    ziqudianMessage.setAllowcollect(allowcollectElement.getTextContent());

                    Element smsnoteElement = (Element) itemElement.getElementsByTagName("smsnote").item(0);
                    ziqudianMessage.setSmsnote(smsnoteElement.getTextContent());

                    Element othernoteElement = (Element) itemElement.getElementsByTagName("othernote").item(0);
                    ziqudianMessage.setOthernote(othernoteElement.getTextContent());

                    Element serviceareaElement = (Element) itemElement.getElementsByTagName("servicearea").item(0);
                    ziqudianMessage.setServicearea(serviceareaElement.getTextContent());

                    Element noserviceareaElement = (Element) itemElement.getElementsByTagName("noservicearea").item(0);
                    ziqudianMessage.setNoservicearea(noserviceareaElement.getTextContent());

                    Element ziqudianmapElement = (Element) itemElement.getElementsByTagName("ziqudianmap").item(0);
                    ziqudianMessage.setZiqudianmap(ziqudianmapElement.getTextContent());

                    Element limitweight_singleElement = (Element) itemElement.getElementsByTagName("limitweight_single").item(0);
                    ziqudianMessage.setLimitweight_single(limitweight_singleElement.getTextContent());

                    Element shixiaoElement = (Element) itemElement.getElementsByTagName("shixiao").item(0);
                    ziqudianMessage.setShixiao(shixiaoElement.getTextContent());

                    Element subchargeAreaElement = (Element) itemElement.getElementsByTagName("subchargearea").item(0);
                    ziqudianMessage.setSubchargeArea(subchargeAreaElement.getTextContent());

                    ziqudianMessage.setPsorzq(psorzq);

                    Element arealineElement = (Element) itemElement.getElementsByTagName("arealine").item(0);
                    String arealineStr = arealineElement.getTextContent();
                    ziqudianMessage.setArealine(arealineStr);

                    Element areaElement = (Element) itemElement.getElementsByTagName("area").item(0);
                    String areaStr = areaElement.getTextContent();

                    // arealine is tested first. An entry with arealine "cntohk" and area "tw" goes
                    // only to the Hong Kong list. An entry matching neither test is built but
                    // added to no list.
                    if (!StringUtils.isEmpty(arealineStr) && arealineStr.equals("cntohk")) {
                        listChargeHK.add(ziqudianMessage);
                        Log.d("debug", "执行香港:快递公司名->" + ziqudianMessage.getName());
                    } else if (!StringUtils.isEmpty(areaStr) && areaStr.equals("tw")) {
                        listChargeTW.add(ziqudianMessage);
                        Log.d("debug", "执行台湾:快递公司名->" + ziqudianMessage.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // Also returned when no entries match, leaving both lists empty but non-null.
        return 1;
    }
}
