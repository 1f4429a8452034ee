/*
 * Shows the full record of one entry (fees, limits, hours and notes) and offers a host button that
 * opens AMapAndLocationActivitySalesroom with the entry's name and its lat_gd and lng_gd values.
 * initNetData supplies a one-entry placeholder list so the loading pager goes ahead without a
 * request. createLoadedView then finds the views, wires the host button and fills the views. The
 * data comes from an XML string cached under "destination_note": loadExpressCom finds the element
 * whose id equals the id of the "destination_note_data" argument and copies its fields, and
 * setData writes them to the TextViews. latGD and lngGD are set by that parse and read later by
 * the button's click listener.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.utils.CacheUtils;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GoodsCharge_ziqu_itemDetail_fragment extends LoadingBaseFragment {

    /**
     * Placeholder list whose one string no view reads; it only gives check in load() something to
     * see.
     */
    private ArrayList<String> mDataList;
    private TextView tvExName;
    private TextView tvFirstWeight;
    private TextView tvAddWeight;
    private TextView tvAddress;
    private TextView tvPhone;
    private TextView tvShiXiao;
    private TextView tvLimitWeight;
    private TextView tvLimitWeightSingle;
    private TextView tvLimitLength;
    private TextView tvAllowCollect;
    private TextView tvDutyTime;
    private TextView tvFreeDay;
    private TextView tvChargeAfterFree;
    private TextView tvOtherNote;
    private TextView tvFirstWeightCollect;
    private TextView tvAddWeightCollect;
    /**
     * Set by loadExpressCom from the matched element and null until a match; the click listener
     * sends whatever these hold at click time.
     */
    private String latGD;
    private String lngGD;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // No request is needed, so show() runs at once on the placeholder.
        mDataList = new ArrayList<>();
        mDataList.add("itemdetail");
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater layoutInflater) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_ziqu_detail_f, null);
        tvExName = (TextView) view.findViewById(R.id.googscharge_itemditail_ziqu_exname);
        tvFirstWeight = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_firstweight);
        tvAddWeight = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_addweight);
        tvAddress = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_adress);
        tvPhone = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_phone);
        tvShiXiao = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_shixiao);
        tvLimitWeight = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_limitweight);
        tvLimitWeightSingle = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_limitweight_single);
        tvLimitLength = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_limitlenght);
        tvAllowCollect = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_allowcollect);
        tvDutyTime = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_dutytime);
        tvFreeDay = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_freeday);
        tvChargeAfterFree = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_chargeafterfree);
        tvOtherNote = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_othernote);
        tvFirstWeightCollect = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_firstweight_collect);
        tvAddWeightCollect = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_addweight_collect);
        FragmentActivity activity = getActivity();
        // The map button belongs to Goodscharge_public_ac, so it is shown and wired only when that
        // is the host; with any other host the detail views still fill.
        if (activity instanceof Goodscharge_public_ac) {
            ((Goodscharge_public_ac) activity).setMessageDelShow(true);
            ((Goodscharge_public_ac) activity).setDelButtonDrawable(R.drawable.icon_salesroom_location);
            ((Goodscharge_public_ac) activity).llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the name view and the coordinate fields when tapped, so
                    // it sends the values from the last setData and parse, not those present when
                    // it was wired.
                    Intent intent = new Intent(getContext(), AMapAndLocationActivitySalesroom.class);
                    intent.putExtra("salesroomName", tvExName.getText().toString());
                    intent.putExtra("latGD", latGD);
                    intent.putExtra("lngGD", lngGD);
                    intent.putExtra("isFromOversea", false);
                    startActivity(intent);
                }
            });
        }
        // The cached string is the only data source; with no cached string, the views keep their
        // layout text.
        String destination_note = CacheUtils.getString(UIUtils.getContext(), "destination_note", null);
        if (!StringUtils.isEmpty(destination_note)) {
            // Any exception from loadExpressCom or setData is printed here, leaving the views
            // filled only up to the line that failed.
            try {
                ZiqudianMessage destination_note_messages = loadExpressCom(destination_note);
                setData(destination_note_messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    /**
     * Scans every ziqudian element for one whose id attribute equals the argument entry's id; both
     * must be non-empty. Each match overwrites the result, so with duplicate ids the last one
     * wins, and with no match the fresh ZiqudianMessage comes back with no setter called. Unlike
     * the list parser, there is no enabled or psorzq filter here.
     */
    private ZiqudianMessage loadExpressCom(String ziqudian) {
        ZiqudianMessage destination_note_messages = new ZiqudianMessage();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(ziqudian)));
            Element root = document.getDocumentElement();
            NodeList ziqudian1 = root.getElementsByTagName("ziqudian");
            for (int i = 0; i < ziqudian1.getLength(); i++) {
                Element item = (Element) ziqudian1.item(i);
                String id = item.getAttribute("id");
                // Read on every pass; a missing arguments bundle or key throws, the catch ends the
                // loop, and the message built so far is returned.
                ZiqudianMessage data = (ZiqudianMessage) getArguments().get("destination_note_data");
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(data.getId())) {
                    if (id.equals(data.getId())) {
                        String psorzq = item.getElementsByTagName("psorzq").item(0).getTextContent();
                        String enabled = item.getElementsByTagName("enabled").item(0).getTextContent();
                        String arealine = item.getElementsByTagName("arealine").item(0).getTextContent();

                        //取自取點相應數據的值
                        String name = item.getElementsByTagName("name").item(0).getTextContent();
                        String firstweight = item.getElementsByTagName("firstweight").item(0).getTextContent();
                        String addweight = item.getElementsByTagName("addweight").item(0).getTextContent();
                        // These collect tags are optional here, as in the list parser. A feed
                        // that lacks them leaves the collect fees empty.
                        String firstweight_collect = item.getElementsByTagName("firstweight_collect").getLength() > 0 ? item.getElementsByTagName("firstweight_collect").item(0).getTextContent() : "";
                        String addweight_collect = item.getElementsByTagName("addweight_collect").getLength() > 0 ? item.getElementsByTagName("addweight_collect").item(0).getTextContent() : "";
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

                        // Required in the matched element; these go into fields for the map
                        // button, not into the returned message.
                        latGD = item.getElementsByTagName("lat_gd").item(0).getTextContent();
                        lngGD = item.getElementsByTagName("lng_gd").item(0).getTextContent();
                        Log.d("debug", "自取点的纬度--->>>" + latGD);
                        Log.d("debug", "自取点的经度--->>>" + lngGD);

                        destination_note_messages.setName(name);
                        destination_note_messages.setFirstweight(firstweight);
                        destination_note_messages.setAddweight(addweight);
                        destination_note_messages.setFirstweight_collect(firstweight_collect);
                        destination_note_messages.setAddweight_collect(addweight_collect);
                        destination_note_messages.setSubcharge(subcharge);
                        destination_note_messages.setAddress(address);
                        destination_note_messages.setDutytime(dutytime);
                        destination_note_messages.setTel(tel);
                        destination_note_messages.setFreeday(freeday);
                        destination_note_messages.setChargeafterfree(chargeafterfree);
                        destination_note_messages.setLimitweight(limitweight);
                        destination_note_messages.setLimitlenght(limitlenght);
                        destination_note_messages.setAllowcollect(allowcollect);
                        destination_note_messages.setSmsnote(smsnote);
                        destination_note_messages.setOthernote(othernote);
                        destination_note_messages.setServicearea(servicearea);
                        destination_note_messages.setNoservicearea(noservicearea);
                        destination_note_messages.setZiqudianmap(ziqudianmap);
                        destination_note_messages.setLimitweight_single(limitweight_single);
                        destination_note_messages.setShixiao(shixiao);

                        destination_note_messages.setPsorzq(psorzq);
                        destination_note_messages.setArealine(arealine);

                        String area = item.getElementsByTagName("area").item(0).getTextContent();
                    }
                }
            }
        } catch (Exception e) {
            // The message is still returned after a failure rather than null, so setData always
            // gets an object.
            e.printStackTrace();
        }
        return destination_note_messages;
    }

    /**
     * Writes each field to its view and turns "<br>" into a line break in the address, hours,
     * shixiao and note texts. The three optional notes also turn the literal text \r\n (backslash
     * characters, not control codes) into a line break; for example, othernote "A<br>B\r\nC" shows
     * as three lines A, B and C.
     */
    private void setData(ZiqudianMessage destination_note_messages) {
        Log.d("调试", "GoodsCharge_ziqu_itemDetail_fragment.setData:------->"+destination_note_messages.toString());
        if (destination_note_messages != null) {
            ((BaseMainActivity) getActivity()).setMainTitle(destination_note_messages.getName());
            tvExName.setText(destination_note_messages.getName());
            tvFirstWeight.setText(destination_note_messages.getFirstweight());
            tvAddWeight.setText(destination_note_messages.getAddweight());
            // Address, duty time and shixiao are used without an empty check; a null value throws,
            // and the catch in createLoadedView stops the fill there.
            tvAddress.setText(destination_note_messages.getAddress().replace("<br>", "\n"));
            tvPhone.setText(destination_note_messages.getTel());
            tvLimitWeight.setText(destination_note_messages.getLimitweight());
            tvLimitWeightSingle.setText(destination_note_messages.getLimitweight_single());
            // An empty othernote, freeday or chargeafterfree hides its view instead of showing a
            // blank line.
            if (!StringUtils.isEmpty(destination_note_messages.getOthernote())) {
                tvOtherNote.setText(destination_note_messages.getOthernote().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                tvOtherNote.setVisibility(View.GONE);
            }
            tvAllowCollect.setText(destination_note_messages.getAllowcollect());
            tvLimitLength.setText(destination_note_messages.getLimitlenght());
            tvDutyTime.setText(destination_note_messages.getDutytime().replace("<br>", "\n"));
            tvShiXiao.setText(destination_note_messages.getShixiao().replace("<br>", "\n"));
            if (!StringUtils.isEmpty(destination_note_messages.getFreeday())) {
                tvFreeDay.setText(destination_note_messages.getFreeday().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                tvFreeDay.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(destination_note_messages.getChargeafterfree())) {
                tvChargeAfterFree.setText(destination_note_messages.getChargeafterfree().replace("<br>", "\n").replace("\\r\\n", "\n"));
            } else {
                tvChargeAfterFree.setVisibility(View.GONE);
            }
            // Empty collect fees keep the layout's text and stay visible, and "<br>" is dropped
            // rather than made a line break, so "10<br>" shows as "10".
            if (!StringUtils.isEmpty(destination_note_messages.getFirstweight_collect())) {
                tvFirstWeightCollect.setText(destination_note_messages.getFirstweight_collect().replace("<br>", ""));
            }
            if (!StringUtils.isEmpty(destination_note_messages.getAddweight_collect())) {
                tvAddWeightCollect.setText(destination_note_messages.getAddweight_collect().replace("<br>", ""));
            }
        }
    }
}
