/*
 * Downloads an XML file over HTTP, keeps the enabled entries whose psorzq is ps and whose arealine
 * is cntoxm, and lists their name and weight charges. Tapping a row opens a detail fragment
 * carrying that entry. The flow runs initNetData, then the OkHttpUtil callback getResultDataOk,
 * then loadExpressCom, which fills listChargeHW; the result is copied to mDataList and show() is
 * called. createLoadedView attaches the list only when the host activity's open type is HW.
 * closeRefresh shows the page and an error toast on the main thread.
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

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Charge_hw_xml_Message;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GoodsCharge_express_HW_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {


    /**
     * Request code sent with the request; a reply carrying any other code skips parsing.
     */
    private static final int REQUEST_DESTINATION = 1001;
    /**
     * Null until a parse succeeds; load passes it to check, so it marks whether the list is ready.
     */
    private ArrayList<Charge_hw_xml_Message> mDataList;
    /**
     * Replaced by a new list on each parse and filled only with entries that pass every filter.
     * The adapter is built over it.
     */
    private ArrayList<Charge_hw_xml_Message> listChargeHW;
    /**
     * Entry under construction in the parse loop. A new instance is made per element that passes
     * the first filters, so kept entries are distinct objects.
     */
    private Charge_hw_xml_Message charge_hw_xml_Message;
    private ListView mListView;
    private ChargeExpressAdapter mAdapter;
    /**
     * Open type read from the host activity each time the loaded view is built.
     */
    private String xadress;

    @Override
    protected LoadingPager.LoadResult load() {

        // check receives null until getResultDataOk assigns the parsed list.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        netData(REQUEST_DESTINATION);
    }
    private void netData(final int requestCode){
        try {
            // Exceptions from starting the request are dropped, leaving mDataList null.
            OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_hw.xml",this,getActivity(), requestCode,"xml",false);
        } catch (Exception e) {
        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);

        mListView.setOnItemClickListener(this);


        xadress =((Goodscharge_public_ac)getActivity()).getOpenType();
        // The list appears only when the open type is exactly HW and a parse has filled
        // listChargeHW; otherwise the list view stays empty. A second pass reuses the existing
        // adapter and refreshes it.
        if(!StringUtils.isEmpty(xadress) && xadress.equals("HW") && listChargeHW != null) {
            if (mAdapter == null) {
                mAdapter = new ChargeExpressAdapter(listChargeHW);
                mListView.setAdapter(mAdapter);
            } else {
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
        return view;
    }


    /**
     * Turns the reply text into listChargeHW, returning 1 on success and -1 if anything throws.
     * Each tag read for an entry after the filters must be present. A missing one makes item(0)
     * null, so getTextContent throws and the parse stops with -1, keeping only the entries added
     * before it.
     */
    private int loadExpressCom(String databyte) {
        int ok = -1;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止載入外部實體；部分解析器不支持這些特性
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder db = factory.newDocumentBuilder();
            // Malformed XML throws here, so the method returns -1 before the list is replaced.
            Document document = db.parse(new InputSource(new StringReader(databyte)));
            Element element = document.getDocumentElement();
            // Entries are the company elements found at any depth under the root; the per-entry
            // lookups below likewise take the first match anywhere inside the entry.
            NodeList companys = element.getElementsByTagName("company");
            // The old list is discarded before the loop, even if this parse fails partway.
            listChargeHW = new ArrayList<>();
            for (int i = 0; i < companys.getLength(); i++) {
                Element company = (Element) companys.item(i);
                String id = company.getAttribute("id");

                //psorzq 過濾
                Element psorzqelem = (Element) company.getElementsByTagName("psorzq").item(0);
                String psorzq = psorzqelem.getTextContent();
				
                Element enabledName =(Element) company.getElementsByTagName("enabled").item(0);
                String enabledType = enabledName.getTextContent();
                // enabled must be exactly true and psorzq exactly ps, compared case-sensitively,
                // or the entry is skipped before its other tags are read. For example, enabled
                // false is skipped at once.
                if(StringUtils.isEmpty(enabledType))
                    continue;
                if(!enabledType.equals("true"))
                    continue;
                if(StringUtils.isEmpty(psorzq))
                    continue;
                if(!psorzq.equals("ps"))
                    continue;

                {
                    // Tags from here on are required, and the name comes from the first name
                    // element inside the entry.
                    Element city = (Element) company.getElementsByTagName("name").item(0);
                    String CompanyName = city.getTextContent();

                    charge_hw_xml_Message = new Charge_hw_xml_Message();

                    charge_hw_xml_Message.setName(CompanyName);//公司名称

                    // Weight and charge values stay raw strings; nothing here converts them to
                    // numbers.
                    Element firstweight = (Element) company.getElementsByTagName("firstweight").item(0);
                    String firstweightType = firstweight.getTextContent();
                    charge_hw_xml_Message.setFirstweight(firstweightType);

                    Element addweight = (Element) company.getElementsByTagName("addweight").item(0);
                    String addweightType = addweight.getTextContent();
                    charge_hw_xml_Message.setAddweight(addweightType);

                    Element subcharge = (Element) company.getElementsByTagName("subcharge").item(0);
                    String subchargeType = subcharge.getTextContent();
                    charge_hw_xml_Message.setSubcharge(subchargeType);

                    Element address = (Element) company.getElementsByTagName("address").item(0);
                    String addressType = address.getTextContent();
                    charge_hw_xml_Message.setAddress(addressType);

                    Element dutytime = (Element) company.getElementsByTagName("dutytime").item(0);
                    String dutytimeType = dutytime.getTextContent();
                    charge_hw_xml_Message.setDutytime(dutytimeType);

                    Element tel = (Element) company.getElementsByTagName("tel").item(0);
                    String telType = tel.getTextContent();
                    charge_hw_xml_Message.setTel(telType);

                    Element limitweight = (Element) company.getElementsByTagName("limitweight").item(0);
                    String limitweightType = limitweight.getTextContent();
                    charge_hw_xml_Message.setLimitweight(limitweightType);

                    Element limitlenght = (Element) company.getElementsByTagName("limitlenght").item(0);
                    String limitlenghtType = limitlenght.getTextContent();
                    charge_hw_xml_Message.setLimitlenght(limitlenghtType);

                    Element allowcollect = (Element) company.getElementsByTagName("allowcollect").item(0);
                    String allowcollectType = allowcollect.getTextContent();
                    charge_hw_xml_Message.setAllowcollect(allowcollectType);

                    Element smsnote = (Element) company.getElementsByTagName("smsnote").item(0);
                    String smsnoteType = smsnote.getTextContent();
                    charge_hw_xml_Message.setSmsnote(smsnoteType);

                    Element othernote = (Element) company.getElementsByTagName("othernote").item(0);
                    String othernoteType = othernote.getTextContent();
                    charge_hw_xml_Message.setOthernote(othernoteType);

                    Element servicearea = (Element) company.getElementsByTagName("servicearea").item(0);
                    String serviceareaType = servicearea.getTextContent();
                    charge_hw_xml_Message.setServicearea(serviceareaType);

                    Element noservicearea = (Element) company.getElementsByTagName("noservicearea").item(0);
                    String noserviceareaType = noservicearea.getTextContent();
                    charge_hw_xml_Message.setNoservicearea(noserviceareaType);

                    Element limitweight_single = (Element) company.getElementsByTagName("limitweight_single").item(0);
                    String limitweight_singleType = limitweight_single.getTextContent();
                    charge_hw_xml_Message.setLimitweight_single(limitweight_singleType);

                    Element shixiao = (Element) company.getElementsByTagName("shixiao").item(0);
                    String shixiaoType = shixiao.getTextContent();
                    charge_hw_xml_Message.setShixiao(shixiaoType);

                    // The stored psorzq is the value already filtered, so it is ps for every kept
                    // entry.
                    charge_hw_xml_Message.setPsorzq(psorzq);

                    Element arealine = (Element) company.getElementsByTagName("arealine").item(0);
                    String arealineType = arealine.getTextContent();
                    charge_hw_xml_Message.setArealine(arealineType);

                    Element area = (Element) company.getElementsByTagName("area").item(0);
                    String areaType = area.getTextContent();

                    // Only arealine cntoxm is kept, and the entry is fully built before this test,
                    // so for example a cntocn entry is read in full and then dropped.
                    if(!StringUtils.isEmpty(arealineType)&&(arealineType.equals("cntoxm")))
                    {

                            listChargeHW.add(charge_hw_xml_Message);

                    }

                }
            }
            // Set only when all entries were handled without an exception.
            ok = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The bean is taken from the adapter, so it is the entry behind the tapped row.
        Charge_hw_xml_Message bean = (Charge_hw_xml_Message) adapterView.getAdapter().getItem(position);
        //將實體內容傳遞到下一個fragment
        Bundle bundle =new Bundle();
        // The entry is passed as a Serializable argument under the key destination_note_data.
        bundle.putSerializable("destination_note_data", bean);
        GoodsCharge_itemDetail_hw_fragment detailFragment = new GoodsCharge_itemDetail_hw_fragment();
        detailFragment.setArguments(bundle);

        Goodscharge_public_ac mainAc = (Goodscharge_public_ac) getActivity();
        // Requires Goodscharge_public_ac as the host activity, or the cast throws.
        mainAc.setToStartFragment(detailFragment, "goodsCharge_itemDetail_hw_fragment");
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject data, String content) {
        // This overload is not used for the reply handled here; it returns 0 without reading its
        // input.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode,Element data,String content) {
        try {
            // Empty content returns -1 and leaves the lists unchanged.
            if(StringUtils.isEmpty(content)) {
                return -1;
            }
            if (requestCode == REQUEST_DESTINATION) {
                // The raw reply text is logged before it is parsed.
                LogUtils.i(content.toString());
                if (!StringUtils.isEmpty(content)) {

                    // Only a parse returning 1 updates mDataList and calls show(). The method
                    // still returns 1 after a failed parse.
                    if(1 == loadExpressCom(content)) {

                        mDataList = listChargeHW;
                        show();
                    }
                }
            }
            return 1;
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int resultCode) {

    }

    @Override
    public void closeRefresh() {
        // Both calls run on the main thread. show() sees mDataList as it stands, which is null if
        // no parse has succeeded.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {

                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    /**
     * Adapter over the filtered entries, indexed by position, with the position also used as the
     * item id.
     */
    private class ChargeExpressAdapter extends BaseAdapter {
        private List<Charge_hw_xml_Message> mDataList;

        public ChargeExpressAdapter(List<Charge_hw_xml_Message> dataList) {
            mDataList = dataList;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A new row is inflated and its views cached in a ViewHolder stored as the tag; a
            // recycled row reads the holder back from that tag.
            View convertView2 = null;
            ViewHolder holder = null;
            if (convertView == null) {
                convertView2 = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_express, viewGroup, false);

                holder = new ViewHolder();
                holder.googscharge_expressnum = (TextView) convertView2.findViewById(R.id.googscharge_expressnum);
                holder.googscharge_firstweight = (TextView) convertView2.findViewById(R.id.googscharge_firstweight);
                holder.googscharge_addweight = (TextView) convertView2.findViewById(R.id.googscharge_addweight);
                holder.googscharge_subcharge = (TextView) convertView2.findViewById(R.id.googscharge_subcharge);

                convertView2.setTag(holder);
            } else {
                convertView2 = convertView;
                holder = (ViewHolder) convertView2.getTag();
            }
            // Each row fills four text views from the entry at this position: name, firstweight,
            // addweight and subcharge.
            holder.googscharge_expressnum.setText(mDataList.get(i).getName());
            holder.googscharge_firstweight.setText(mDataList.get(i).getFirstweight());
            holder.googscharge_addweight.setText(mDataList.get(i).getAddweight());
            holder.googscharge_subcharge.setText(mDataList.get(i).getSubcharge());


            return convertView2;
        }

        private class ViewHolder {
            TextView googscharge_expressnum, googscharge_firstweight, googscharge_addweight, googscharge_subcharge;
        }
    }
}
