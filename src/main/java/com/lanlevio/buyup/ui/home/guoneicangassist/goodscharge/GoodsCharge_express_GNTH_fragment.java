/*
 * Fetches an XML file over HTTP and keeps only the entries that pass three text filters. It lists
 * each kept entry's name and weight charges, and tapping a row opens a detail fragment carrying
 * that entry. initNetData sends the request with REQUEST_DESTINATION. getResultDataOk then parses
 * the reply through loadExpressCom into listChargeGNTH, copies that list to mDataList and calls
 * show(), after which load and createLoadedView read the shared fields. The list is attached only
 * when the host activity's open type is GNTH. closeRefresh shows the page with an error toast on
 * the main thread.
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
import com.lanlevio.buyup.domain.Charge_gnth_xml_Message;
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

public class GoodsCharge_express_GNTH_fragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener, OkDataCallback {


    /**
     * Request code sent with the request; getResultDataOk parses only replies that carry it.
     */
    private static final int REQUEST_DESTINATION = 1001;
    /**
     * Stays null until a parse succeeds, and load hands it to check, so it marks whether data has
     * arrived.
     */
    private ArrayList<Charge_gnth_xml_Message> mDataList;
    /**
     * Replaced by a new list on every parse. It holds only the entries that pass all filters, and
     * the adapter is built over it.
     */
    private ArrayList<Charge_gnth_xml_Message> listChargeGNTH;
    /**
     * Holder for the entry being built inside the parse loop. A new object is made for each
     * element that passes the first filters, so list items are never shared.
     */
    private Charge_gnth_xml_Message Charge_gnth_xml_Message;
    private ListView mListView;
    private ChargeExpressAdapter mAdapter;
    /**
     * Read again from the host activity each time the loaded view is built.
     */
    private String xadress;

    @Override
    protected LoadingPager.LoadResult load() {

        // mDataList is null until getResultDataOk assigns the parsed list, and that is what check
        // receives.
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        netData(REQUEST_DESTINATION);
    }
    private void netData(final int requestCode){
        try {
            // Any exception raised while starting the request is swallowed, so mDataList stays
            // null.
            OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_cnback.xml",this,getActivity(), requestCode,"xml",false);
        } catch (Exception e) {
        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goodscharge_express_f, null);
        mListView = (ListView) view.findViewById(R.id.googschage_fragment_list);

        mListView.setOnItemClickListener(this);

        //根據不同地址填裝
        xadress =((Goodscharge_public_ac)getActivity()).getOpenType();
        // The adapter is attached only when the open type is exactly GNTH and a parse has produced
        // a list; otherwise the list view stays empty. If an adapter already exists, it is
        // reattached and refreshed instead of rebuilt.
        if(!StringUtils.isEmpty(xadress) && xadress.equals("GNTH") && listChargeGNTH!= null) {
            if (mAdapter == null) {
                mAdapter = new ChargeExpressAdapter(listChargeGNTH);
                mListView.setAdapter(mAdapter);
            } else {
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
        return view;
    }


    /**
     * Parses the reply into listChargeGNTH and returns 1, or -1 if any step throws. Every child
     * tag read for an entry must exist. item(0) gives null for a missing tag and getTextContent
     * then throws, which ends the whole parse with -1 and leaves only the entries kept before that
     * point.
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
            // The reply arrives as decoded text through a StringReader. A malformed document
            // throws here and the method returns -1 with the list unchanged.
            Document document = db.parse(new InputSource(new StringReader(databyte)));
            Element element = document.getDocumentElement();
            // getElementsByTagName matches ziqudian elements at any depth below the root, not only
            // direct children. The same holds for the per-entry lookups below, which take the
            // first match.
            NodeList companys = element.getElementsByTagName("ziqudian");
            // A new list is assigned before the loop, so the previous result is dropped even when
            // this parse later fails.
            listChargeGNTH = new ArrayList<>();
            for (int i = 0; i < companys.getLength(); i++) {
                Element company = (Element) companys.item(i);
                String id = company.getAttribute("id");
                Element psorzqelem = (Element) company.getElementsByTagName("psorzq").item(0);
                String psorzq = psorzqelem.getTextContent();
				
								
                Element enabledName =(Element) company.getElementsByTagName("enabled").item(0);
                String enabledType = enabledName.getTextContent();
                // An entry is kept only when enabled is exactly true, psorzq is exactly ps and,
                // checked at the end, arealine is exactly cntocn. The comparisons are
                // case-sensitive. For example, enabled true with psorzq zq is skipped here, before
                // any later tag is read.
                if(StringUtils.isEmpty(enabledType))
                    continue;
				if(!enabledType.equals("true"))
                    continue;
                if(StringUtils.isEmpty(psorzq))
                    continue;
                if(!psorzq.equals("ps"))
                    continue;



                    // Past the filters, every tag below is required; each value is the text of the
                    // first element with that name under the entry.
                    Element city = (Element) company.getElementsByTagName("name").item(0);
                    String CompanyName = city.getTextContent();
					
                        Charge_gnth_xml_Message = new Charge_gnth_xml_Message();

                        Charge_gnth_xml_Message.setName(CompanyName);//公司名称

                        // Charges and limits are copied as raw text with no number parsing, so
                        // firstweight and addweight reach the row exactly as written in the XML.
                        Element firstweight = (Element) company.getElementsByTagName("firstweight").item(0);
                        String firstweightType = firstweight.getTextContent();
                        Charge_gnth_xml_Message.setFirstweight(firstweightType);

                        Element addweight = (Element) company.getElementsByTagName("addweight").item(0);
                        String addweightType = addweight.getTextContent();
                        Charge_gnth_xml_Message.setAddweight(addweightType);

                        Element subcharge = (Element) company.getElementsByTagName("subcharge").item(0);
                        String subchargeType = subcharge.getTextContent();
                        Charge_gnth_xml_Message.setSubcharge(subchargeType);

                        Element address = (Element) company.getElementsByTagName("address").item(0);
                        String addressType = address.getTextContent();
                        Charge_gnth_xml_Message.setAddress(addressType);

                        Element dutytime = (Element) company.getElementsByTagName("dutytime").item(0);
                        String dutytimeType = dutytime.getTextContent();
                        Charge_gnth_xml_Message.setDutytime(dutytimeType);

                        Element tel = (Element) company.getElementsByTagName("tel").item(0);
                        String telType = tel.getTextContent();
                        Charge_gnth_xml_Message.setTel(telType);

                        Element limitweight = (Element) company.getElementsByTagName("limitweight").item(0);
                        String limitweightType = limitweight.getTextContent();
                        Charge_gnth_xml_Message.setLimitweight(limitweightType);

                        Element limitlenght = (Element) company.getElementsByTagName("limitlenght").item(0);
                        String limitlenghtType = limitlenght.getTextContent();
                        Charge_gnth_xml_Message.setLimitlenght(limitlenghtType);

                        Element allowcollect = (Element) company.getElementsByTagName("allowcollect").item(0);
                        String allowcollectType = allowcollect.getTextContent();
                        Charge_gnth_xml_Message.setAllowcollect(allowcollectType);

                        Element smsnote = (Element) company.getElementsByTagName("smsnote").item(0);
                        String smsnoteType = smsnote.getTextContent();
                        Charge_gnth_xml_Message.setSmsnote(smsnoteType);

                        Element othernote = (Element) company.getElementsByTagName("othernote").item(0);
                        String othernoteType = othernote.getTextContent();
                        Charge_gnth_xml_Message.setOthernote(othernoteType);

                        Element servicearea = (Element) company.getElementsByTagName("servicearea").item(0);
                        String serviceareaType = servicearea.getTextContent();
                        Charge_gnth_xml_Message.setServicearea(serviceareaType);

                        Element noservicearea = (Element) company.getElementsByTagName("noservicearea").item(0);
                        String noserviceareaType = noservicearea.getTextContent();
                        Charge_gnth_xml_Message.setNoservicearea(noserviceareaType);

                        Element limitweight_single = (Element) company.getElementsByTagName("limitweight_single").item(0);
                        String limitweight_singleType = limitweight_single.getTextContent();
                        Charge_gnth_xml_Message.setLimitweight_single(limitweight_singleType);

                        Element shixiao = (Element) company.getElementsByTagName("shixiao").item(0);
                        String shixiaoType = shixiao.getTextContent();
                        Charge_gnth_xml_Message.setShixiao(shixiaoType);

                        // psorzq comes from the value already checked above, so it is ps for every
                        // kept entry.
                        Charge_gnth_xml_Message.setPsorzq(psorzq);

                        Element arealine = (Element) company.getElementsByTagName("arealine").item(0);
                        String arealineType = arealine.getTextContent();
                        Charge_gnth_xml_Message.setArealine(arealineType);

                        Element area = (Element) company.getElementsByTagName("area").item(0);
                        String areaType = area.getTextContent();

                    // The arealine test runs after the entry is fully built, so an entry on
                    // another area line is read in full and then dropped. For example, arealine
                    // cntoxm is not added here.
                    if(!StringUtils.isEmpty(arealineType)&&(arealineType.equals("cntocn")))
                        {
                                    listChargeGNTH.add(Charge_gnth_xml_Message);
                    }
            }
            // Reached only when every element was handled without an exception.
            ok = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The bean is taken from the adapter, so it matches the row that was tapped.
        Charge_gnth_xml_Message bean = (Charge_gnth_xml_Message) adapterView.getAdapter().getItem(position);
        //將實體內容傳遞到下一個fragment
        Bundle bundle =new Bundle();
        // The entry travels to the detail fragment as a Serializable argument under the key
        // destination_note_data.
        bundle.putSerializable("destination_note_data", bean);
        GoodsCharge_itemDetail_gnth_fragment detailFragment = new GoodsCharge_itemDetail_gnth_fragment();
        detailFragment.setArguments(bundle);
        Goodscharge_public_ac mainAc = (Goodscharge_public_ac) getActivity();
        // The cast throws unless the host activity is Goodscharge_public_ac.
        mainAc.setToStartFragment(detailFragment, "goodsCharge_itemDetail_gnth_fragment");
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject data, String content) {
        // Only the Element overload handles this fragment's reply; this overload ignores its input
        // and returns 0.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode,Element data,String content) {
        try {
            // Empty content returns -1 and leaves the lists as they were.
            if(StringUtils.isEmpty(content)) {
                return -1;
            }

            if (requestCode == REQUEST_DESTINATION) {
                if (!StringUtils.isEmpty(content)) {

                    // mDataList and show() change only when the parse returns 1. A failed parse
                    // still goes on to return 1.
                    if(1 == loadExpressCom(content)) {
                        mDataList = listChargeGNTH;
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
        // show() and the toast both run on the main thread. show() runs with whatever mDataList
        // holds, which is null if no parse has succeeded.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {

                show();
                UIUtils.showToastSafe("當前網絡出錯!", getActivity());
            }
        });
    }

    /**
     * List adapter over the parsed entries. A position is a direct index into the list, and the
     * item id is the position itself.
     */
    private class ChargeExpressAdapter extends BaseAdapter {
        private List<Charge_gnth_xml_Message> mDataList;

        public ChargeExpressAdapter(List<Charge_gnth_xml_Message> dataList) {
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
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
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
            // Each row shows only name, firstweight, addweight and subcharge; the other fields
            // travel only in the bean passed on tap.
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
