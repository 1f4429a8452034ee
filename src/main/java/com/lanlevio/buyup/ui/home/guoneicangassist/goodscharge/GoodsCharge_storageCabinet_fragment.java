/*
 * Loads an XML feed of charge entries from a fixed URL and shows the enabled ones whose psorzq is
 * "znzq" in a fee list; tapping a row opens a detail fragment for that entry. initNetData sets the
 * host title and starts the request. The OkDataCallback methods then run in turn: getResultDataOk
 * stores the raw body, and nextActionOk parses it with loadExpressCom into listChargeHK and calls
 * show() so the loading pager redraws. createLoadedView picks a list by the host's open type and
 * binds it through ChargeExpressAdapter. The parsed lists, the adapter and the raw string are
 * fields shared by these callbacks, so a view built before a parse has no adapter.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GoodsCharge_storageCabinet_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {

    private ListView mListView;
    private ChargeExpressAdapter mAdapter;
    /**
     * Stays null until nextActionOk assigns a parsed list; load() hands it to check, so whether it
     * is null or filled decides the page the loading pager shows.
     */
    private ArrayList<ZiqudianMessage> mDataList;
    public static final String TAG = "goodsCharge_storageCabinet_fragment";

    /**
     * Open type read from the host in createLoadedView: "TW" selects listChargeTW, and any other
     * non-empty value selects listChargeHK.
     */
    private String xadress;

    /**
     * Request code sent with the request and matched in both callbacks; replies under any other
     * code are neither stored nor parsed.
     */
    private static final int REQUEST_EXPRESS_ZNG = 102;//智能自取


    /**
     * Working object for loadExpressCom; each kept element gets a fresh instance, so the list
     * entries stay distinct objects.
     */
    private ZiqudianMessage ziqudianMessage;
    /**
     * Replaced by a new list on every loadExpressCom call; every kept entry is appended here, and
     * this is the list nextActionOk shows.
     */
    private ArrayList<ZiqudianMessage> listChargeHK;
    /**
     * Also reset to a new empty list on each parse, like listChargeHK.
     */
    private ArrayList<ZiqudianMessage> listChargeTW;
    /**
     * Raw XML body held between getResultDataOk, which stores it, and nextActionOk, which parses
     * it.
     */
    private String mDataListStr;
    private Goodscharge_public_ac goodschargePublicAc;


    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        goodschargePublicAc = (Goodscharge_public_ac) getActivity();
        // getActivity() is null while the fragment is detached, so the title is skipped then but
        // the request still starts.
        if (goodschargePublicAc != null) {
            goodschargePublicAc.setMainTitle("收費介紹-智能櫃自取");
        }
        netData(REQUEST_EXPRESS_ZNG);
    }

    /**
     * Starts an asynchronous fetch of the fixed XML file with this fragment as the callback; the
     * request code comes back in the callbacks so they can tell this reply apart. An exception
     * thrown while starting the request is swallowed, leaving the page as it was.
     */
    private void netData(int requestCode) {
        try {
            HashMap<String, String> mHashMap = new HashMap<>();
            OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_zng.xml", GoodsCharge_storageCabinet_fragment.this, getActivity(), requestCode, "xml", false);
        } catch (Exception e) {
        }
    }

    /**
     * JSON form of the callback; the only request made here asks for XML, so this ignores the
     * reply and returns 0.
     */
    @Override
    public int getResultDataOk(int requestCode, JSONObject mJsonObject, String dataJson) {
        return 0;
    }

    /**
     * Only stores the body; parsing happens in nextActionOk. Returns 1 for any non-empty body and
     * -1 for an empty body or an exception, and 1 is the resultCode nextActionOk acts on. Example:
     * code 102 with a body stores it and returns 1; code 99 with a body stores nothing yet still
     * returns 1.
     */
    @Override
    public int getResultDataOk(int requestCode, Element mElement, String dataJson) {
        try {
            if (!StringUtils.isEmpty(dataJson)) {
                switch (requestCode) {
                    case REQUEST_EXPRESS_ZNG:
                        this.mDataListStr = dataJson;
                        break;
                    default:
                        break;
                }
            } else {
                return -1;
            }
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int resultCode) {
        try {
            // Any resultCode other than 1, or any other request code, does nothing here, and
            // show() is not called.
            if (1 == resultCode) {
                switch (requestCode) {
                    case REQUEST_EXPRESS_ZNG:
                        if (!StringUtils.isEmpty(mDataListStr)) {
                            // loadExpressCom returns 1 only after the whole loop runs and -1 on
                            // any exception, so a feed that failed halfway is not assigned.
                            int xmlDataResult = loadExpressCom(mDataListStr);
                            if (1 == xmlDataResult) {
                                mDataList = listChargeHK;//目前默认为香港的自取
                            }
                        }
                        // A list that did not parse leaves mDataList null: the error page shows.
                        show();
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void closeRefresh() {
        // Posts to the main thread so show() and the toast run on the UI thread whatever thread
        // calls this.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }


    @Override
    protected View createLoadedView(LayoutInflater layoutInflater) {
        // Inflated with a null parent, so no container's layout params are applied to the root
        // view.
        View view = layoutInflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);
        mListView.setOnItemClickListener(this);
        // Casts the host without a type check, so this fragment must be hosted by
        // Goodscharge_public_ac.
        xadress = ((Goodscharge_public_ac) getActivity()).getOpenType();

        // A null or empty open type binds no adapter and leaves the list empty.
        if (!StringUtils.isEmpty(xadress)) {
            if (xadress.equals("TW")) {
                if (listChargeTW != null) {
                    // An existing adapter keeps the list it was built with; rebinding it here does
                    // not switch between the HK and TW lists.
                    if (mAdapter == null) {
                        mAdapter = new ChargeExpressAdapter(listChargeTW);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                //默认是香港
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
     * Row adapter over the list reference it was given; getCount and getView read that list live,
     * so changes to it show after notifyDataSetChanged.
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
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycles rows: a new row is inflated and its four TextViews are cached in a
            // ViewHolder tag, and a reused row reads them back from that tag.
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
            // Each row shows the name and three fee strings exactly as the feed gives them.
            holder.googscharge_expressnum.setText(mDataList.get(position).getName());
            holder.googscharge_firstweight.setText(mDataList.get(position).getFirstweight());
            holder.googscharge_addweight.setText(mDataList.get(position).getAddweight());
            holder.googscharge_subcharge.setText(mDataList.get(position).getSubcharge());
            return convertView;
        }

        private class ViewHolder {
            TextView googscharge_expressnum, googscharge_firstweight, googscharge_addweight, googscharge_subcharge;
        }
    }

    /**
     * Parses the string with DOM, replaces both lists, and appends a ZiqudianMessage for each
     * ziqudian element that passes the filter. Any exception, including a missing child tag,
     * returns -1, and listChargeHK keeps whatever entries were added before the failure.
     */
    private int loadExpressCom(String mData) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(mData)));
            Element root = document.getDocumentElement();
            // getElementsByTagName searches all descendants, not only direct children of the root.
            NodeList ziqudian = root.getElementsByTagName("ziqudian");
            listChargeHK = new ArrayList<>();
            listChargeTW = new ArrayList<>();
            for (int i = 0; i < ziqudian.getLength(); i++) {
                Element item = (Element) ziqudian.item(i);
                String id = item.getAttribute("id");
                // These three tags are read before the filter, so every ziqudian element must
                // carry them, even one that is skipped; item(0) is null when a tag is absent, and
                // the call on it throws.
                String psorzq = item.getElementsByTagName("psorzq").item(0).getTextContent();
                String enabled = item.getElementsByTagName("enabled").item(0).getTextContent();
                String arealine = item.getElementsByTagName("arealine").item(0).getTextContent();


                // Example: id "7", enabled "true" and psorzq "znzq" is kept. The same element with
                // enabled "True", an empty id, or any other psorzq is skipped, since equals is
                // case-sensitive.
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(enabled) && enabled.equals("true") && psorzq.equals("znzq")) {
                    ziqudianMessage = new ZiqudianMessage();
                    // These tags are read only for kept entries, and each is required: a missing
                    // one ends the parse with -1.
                    String name = item.getElementsByTagName("name").item(0).getTextContent();
                    String firstweight = item.getElementsByTagName("firstweight").item(0).getTextContent();
                    String addweight = item.getElementsByTagName("addweight").item(0).getTextContent();
                    String subcharge = item.getElementsByTagName("subcharge").item(0).getTextContent();
                    String address = item.getElementsByTagName("address").item(0).getTextContent();
                    String dutytime = item.getElementsByTagName("dutytime").item(0).getTextContent();
                    String tel = item.getElementsByTagName("tel").item(0).getTextContent();
                    String freeday = item.getElementsByTagName("freeday").item(0).getTextContent();
                    String chargeafterfree = item.getElementsByTagName("chargeafterfree").item(0).getTextContent();
                    String limitweight = item.getElementsByTagName("limitweight").item(0).getTextContent();
                    String limitlenght = item.getElementsByTagName("limitlenght").item(0).getTextContent();
                    String allowcollect = item.getElementsByTagName("allowcollect").item(0).getTextContent();
                    String smsnote = item.getElementsByTagName("smsnote").item(0).getTextContent();
                    String othernote = item.getElementsByTagName("othernote").item(0).getTextContent();
                    String servicearea = item.getElementsByTagName("servicearea").item(0).getTextContent();
                    String noservicearea = item.getElementsByTagName("noservicearea").item(0).getTextContent();
                    String ziqudianmap = item.getElementsByTagName("ziqudianmap").item(0).getTextContent();
                    String limitweight_single = item.getElementsByTagName("limitweight_single").item(0).getTextContent();
                    String shixiao = item.getElementsByTagName("shixiao").item(0).getTextContent();

                    ziqudianMessage.setName(name);
                    ziqudianMessage.setFirstweight(firstweight);
                    ziqudianMessage.setAddweight(addweight);
                    ziqudianMessage.setSubcharge(subcharge);
                    ziqudianMessage.setAddress(address);
                    ziqudianMessage.setDutytime(dutytime);
                    ziqudianMessage.setTel(tel);
                    ziqudianMessage.setFreeday(freeday);
                    ziqudianMessage.setChargeafterfree(chargeafterfree);
                    ziqudianMessage.setLimitweight(limitweight);
                    ziqudianMessage.setLimitlenght(limitlenght);
                    ziqudianMessage.setAllowcollect(allowcollect);
                    ziqudianMessage.setSmsnote(smsnote);
                    ziqudianMessage.setOthernote(othernote);
                    ziqudianMessage.setServicearea(servicearea);
                    ziqudianMessage.setNoservicearea(noservicearea);
                    ziqudianMessage.setZiqudianmap(ziqudianmap);
                    ziqudianMessage.setLimitweight_single(limitweight_single);
                    ziqudianMessage.setShixiao(shixiao);
                    ziqudianMessage.setPsorzq(psorzq);
                    ziqudianMessage.setArealine(arealine);

                    String area = item.getElementsByTagName("area").item(0).getTextContent();

                    // Every kept entry goes to listChargeHK, whatever its arealine value.
                    listChargeHK.add(ziqudianMessage);
                }
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Passes the tapped entry as a Serializable argument under "destination_note_data" and asks
     * the host to start the detail fragment under its tag. The cast holds because
     * ChargeExpressAdapter only holds ZiqudianMessage items.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Object item = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("destination_note_data", (ZiqudianMessage) item);
        GoodsCharge_zngzq_itemDetail_fragment goodsCharge_zngzq_itemDetail_fragment = new GoodsCharge_zngzq_itemDetail_fragment();
        goodsCharge_zngzq_itemDetail_fragment.setArguments(bundle);
        ((Goodscharge_public_ac) getActivity()).setToStartFragment(goodsCharge_zngzq_itemDetail_fragment,
                "goodsCharge_zngzq_itemDetail_fragment");
    }
}
