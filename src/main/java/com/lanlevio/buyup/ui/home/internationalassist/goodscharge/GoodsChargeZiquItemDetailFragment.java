/*
 * Shows the details of one pickup point for an overseas warehouse. createLoadedView binds the text
 * views. If the host is GoodsChargePublicInternationalActivity, it turns that activity's top-right
 * button into a map button. It then reads a cached XML string and passes it to loadExpressCom,
 * which finds the <ziqudian> element whose id attribute equals the id of the ZiqudianMessage in
 * the arguments. loadExpressCom copies that element's child values into a new message, which
 * setData writes to the views. The latGD and lngGD fields are shared between parsing and the click
 * listener, so the map button only has coordinates once a matching element has been parsed.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.AMapAndLocationActivitySalesroom;
import com.lanlevio.buyup.utils.CacheUtils;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Loading flow: initNetData fills a placeholder list and calls show(), and load() hands that list
 * to the inherited check(). The visible content is built in createLoadedView.
 */
public class GoodsChargeZiquItemDetailFragment extends LoadingBaseFragment {

    public static final String TAG = "GoodsChargeZiquItemDetailFragment";

    /**
     * Placeholder list whose only use is to be passed to check(). It holds the single entry added
     * in initNetData.
     */
    private ArrayList<String> mDataList;

    private TextView tvExName;
    private TextView tvFirstWeight;
    private TextView tvAddWeight;
    private TextView tvAddress;
    private TextView tvPhone;
    private TextView tvLimitWeight;
    private TextView tvLimitWeightSingle;
    private TextView tvLimitLength;
    private TextView tvDutyTime;
    private TextView tvFreeDay;
    private TextView tvChargeAfterFree;
    private TextView tvOtherNote;
    private TextView tvSmsNoteValue;

    /**
     * Filled from the lat_gd and lng_gd tags of the matching element. They stay null if no element
     * matched, and the map intent then carries nulls.
     */
    private String latGD;
    private String lngGD;

    @Override
    protected LoadingPager.LoadResult load() {
        // mDataList is non-empty once initNetData has run, since that method adds one entry before
        // calling show().
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // A fresh list is built on each call, so repeated calls do not add a second entry.
        mDataList = new ArrayList<>();
        mDataList.add("itemdetail");
        // Called after the list is filled, so that load() sees a non-empty list.
        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_ziqu_detail_oversea,null);
        tvExName = (TextView) view.findViewById(R.id.googscharge_itemditail_ziqu_exname);
        tvFirstWeight = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_firstweight);
        tvAddWeight = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_addweight);
        tvAddress = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_adress);
        tvPhone = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_phone);
        tvLimitWeight = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_limitweight);
        tvLimitWeightSingle = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_limitweight_single);
        tvLimitLength = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_limitlenght);
        tvDutyTime = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_dutytime);
        tvFreeDay = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_freeday);
        tvChargeAfterFree = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_chargeafterfree);
        tvOtherNote = (TextView) view.findViewById(R.id.googscharge_ziqu_itemditail_othernote);
        tvSmsNoteValue = (TextView) view.findViewById(R.id.mszq_smsnote_value);
        FragmentActivity activity = getActivity();
        //定位地图操作
        if(activity instanceof  GoodsChargePublicInternationalActivity){
            GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity =  (GoodsChargePublicInternationalActivity)activity;
            goodsChargePublicInternationalActivity.setMessageDelShow(true);
            goodsChargePublicInternationalActivity.setDelButtonDrawable(R.drawable.icon_oversea_location);
            // The listener reads tvExName, latGD and lngGD when the click happens, not when it is
            // created. It therefore picks up the values that parsing sets further down in this
            // method.
            goodsChargePublicInternationalActivity.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = null;
                    mIntent = new Intent(getContext(), AMapAndLocationActivitySalesroom.class);
                    //把售货点名称传递给定位页面
                    mIntent.putExtra("salesroomName", tvExName.getText().toString());

                    //把售货点经纬度传递给定位页面
                    mIntent.putExtra("latGD", latGD);
                    mIntent.putExtra("lngGD", lngGD);
                    //标记来自海外页面
                    mIntent.putExtra("isFromOversea",true);

                    startActivity(mIntent);
                }
            });
        }

        //加载送货地址说明数据
        String destinationNote = CacheUtils.getString(UIUtils.getContext(), "destination_note", null);
        if (!StringUtils.isEmpty(destinationNote)) {
            try {
                ZiqudianMessage ziqudianMessage = loadExpressCom(destinationNote);
                setData(ziqudianMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }


    //加载送货地址说明数据
    private ZiqudianMessage loadExpressCom(String sfString) {
        // The result starts empty. It gains fields only if an element's id matches. If several
        // elements match, each later one overwrites the fields set by the earlier one.
        ZiqudianMessage ziqudianMessage = new ZiqudianMessage();
        Warehouse warehouse = null;
        Bundle arguments = getArguments();
        if(arguments != null){
            String key = "warehouse";
            // The warehouse's shortcode later selects which first-weight and add-weight tags are
            // read.
            warehouse = (Warehouse)arguments.getSerializable(key);
        }

        try {
            //获取具体对象
            DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持时忽略
            try {
                domfac.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder dombuilder;
            // The builder is created after the feature is set, because a builder takes the factory
            // configuration that exists when it is created.
            dombuilder = domfac.newDocumentBuilder();
            Document doc = dombuilder.parse(new InputSource(new StringReader(sfString)));
            Element root = doc.getDocumentElement();
            // getElementsByTagName matches <ziqudian> elements at any depth under the root, in
            // document order.
            NodeList books = root.getElementsByTagName("ziqudian");
            for (int i = 0; i < books.getLength(); i++) {
                Element book = (Element) books.item(i);
                String id = book.getAttribute("id");
                // The selected pickup point is re-read from the arguments on each pass. Only its
                // id is used, as the key for matching.
                ZiqudianMessage item = (ZiqudianMessage) (getArguments().get("destination_note_data")) ;
                // Both ids must be non-empty and equal. For example, attribute id="3" matches an
                // item id of "3", while an empty id never matches.
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(item.getId()) && id.equals(item.getId())) {
                    // item(0) takes the first descendant with that tag. If a tag is absent,
                    // item(0) is null, and the exception jumps to the outer catch. The message is
                    // then returned with only the fields set so far.
                    String psorzq = book.getElementsByTagName("psorzq").item(0).getTextContent();
                    String enabled = book.getElementsByTagName("enabled").item(0).getTextContent();
                    String arealine = book.getElementsByTagName("arealine").item(0).getTextContent();
                    // 封装数据到javabean中
                    ziqudianMessage.setName(book.getElementsByTagName("name").item(0).getTextContent());
                    ziqudianMessage.setSubcharge(book.getElementsByTagName("subcharge").item(0).getTextContent());
                    ziqudianMessage.setAddress(book.getElementsByTagName("address").item(0).getTextContent());
                    ziqudianMessage.setDutytime(book.getElementsByTagName("dutytime").item(0).getTextContent());
                    ziqudianMessage.setTel(book.getElementsByTagName("tel").item(0).getTextContent());
                    ziqudianMessage.setFreeday(book.getElementsByTagName("freeday").item(0).getTextContent());
                    ziqudianMessage.setChargeafterfree(book.getElementsByTagName("chargeafterfree").item(0).getTextContent());
                    ziqudianMessage.setLimitweight(book.getElementsByTagName("limitweight").item(0).getTextContent());
                    ziqudianMessage.setLimitlenght(book.getElementsByTagName("limitlenght").item(0).getTextContent());
                    ziqudianMessage.setAllowcollect(book.getElementsByTagName("allowcollect").item(0).getTextContent());
                    ziqudianMessage.setSmsnote(book.getElementsByTagName("smsnote").item(0).getTextContent());
                    ziqudianMessage.setOthernote(book.getElementsByTagName("othernote").item(0).getTextContent());
                    ziqudianMessage.setServicearea(book.getElementsByTagName("servicearea").item(0).getTextContent());
                    ziqudianMessage.setNoservicearea(book.getElementsByTagName("noservicearea").item(0).getTextContent());
                    ziqudianMessage.setZiqudianmap(book.getElementsByTagName("ziqudianmap").item(0).getTextContent());
                    // The _lb limit-weight variants read here are the ones setData displays.
                    ziqudianMessage.setLimitweight_single(book.getElementsByTagName("limitweight_single").item(0).getTextContent());
                    ziqudianMessage.setShixiao(book.getElementsByTagName("shixiao").item(0).getTextContent());
                    ziqudianMessage.setLimitweight_lb(book.getElementsByTagName("limitweight_lb").item(0).getTextContent());
                    ziqudianMessage.setLimitweight_single_lb(book.getElementsByTagName("limitweight_single_lb").item(0).getTextContent());

                    String firstweight = "";
                    String addweight = "";
                    String shortcode = warehouse.getShortcode();
                    // A shortcode other than the four listed leaves the first weight and add
                    // weight unset on the message. For example, "jp001" reads firstweight_jptohk
                    // and addweight_jptohk.
                    switch (shortcode){
                        //按仓库代码取首重和续重
                        case "us001":
                            firstweight = book.getElementsByTagName("firstweight_ustohk").item(0).getTextContent();
                            addweight = book.getElementsByTagName("addweight_ustohk").item(0).getTextContent();
                            ziqudianMessage.setFirstweight(firstweight);
                            ziqudianMessage.setAddweight(addweight);
                            break;
                        case "jp001":
                            firstweight = book.getElementsByTagName("firstweight_jptohk").item(0).getTextContent();
                            addweight = book.getElementsByTagName("addweight_jptohk").item(0).getTextContent();
                            ziqudianMessage.setFirstweight(firstweight);
                            ziqudianMessage.setAddweight(addweight);
                            break;
                        case "uk001":
                            firstweight = book.getElementsByTagName("firstweight_eltohk").item(0).getTextContent();
                            addweight = book.getElementsByTagName("addweight_eltohk").item(0).getTextContent();
                            ziqudianMessage.setFirstweight(firstweight);
                            ziqudianMessage.setAddweight(addweight);
                            break;
                        case "tw001":
                            firstweight = book.getElementsByTagName("firstweight_twtohk").item(0).getTextContent();
                            addweight = book.getElementsByTagName("addweight_twtohk").item(0).getTextContent();
                            ziqudianMessage.setFirstweight(firstweight);
                            ziqudianMessage.setAddweight(addweight);
                            break;
                    }


                    // The coordinates go on the fragment rather than on the message, because the
                    // map button's listener reads them from here.
                    latGD = book.getElementsByTagName("lat_gd").item(0).getTextContent();
                    lngGD = book.getElementsByTagName("lng_gd").item(0).getTextContent();

                    ziqudianMessage.setPsorzq(psorzq);
                    ziqudianMessage.setArealine(book.getElementsByTagName("arealine").item(0).getTextContent());
                    String area = book.getElementsByTagName("area").item(0).getTextContent();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parse errors are caught above, so the caller always receives a message object, possibly
        // with no fields set.
        return ziqudianMessage;
    }

    /**
     * Writes the message fields into the bound views and sets the host activity's title to the
     * point's name. It expects createLoadedView to have bound all the views first.
     */
    private void setData(ZiqudianMessage ziqudianMessage) {
        Log.d("调试", "GoodsCharge_ziqu_itemDetail_fragment.setData:------->" + ziqudianMessage.toString());

        if (ziqudianMessage != null) {

            ((BaseMainActivity1)getActivity()).setMainTitle(ziqudianMessage.getName());

            tvExName.setText(ziqudianMessage.getName());
            tvFirstWeight.setText(ziqudianMessage.getFirstweight());
            tvAddWeight.setText(ziqudianMessage.getAddweight());
            // Literal "<br>" tags in the stored text become real line breaks.
            tvAddress.setText(ziqudianMessage.getAddress().replace("<br>", "\n"));
            tvPhone.setText(ziqudianMessage.getTel());
            // The pound-based values are shown in the limit-weight views, not the plain
            // limitweight and limitweight_single fields.
            tvLimitWeight.setText(ziqudianMessage.getLimitweight_lb());
            tvLimitWeightSingle.setText(ziqudianMessage.getLimitweight_single_lb());

            if(!StringUtils.isEmpty(ziqudianMessage.getOthernote())){
                // Both "<br>" and the literal four-character text backslash-r-backslash-n become
                // newlines. For example, "A<br>B" followed by that escaped text and "C" displays
                // as three lines.
                tvOtherNote.setText(ziqudianMessage.getOthernote().replace("<br>", "\n").replace("\\r\\n", "\n"));
            }else {
               // An empty note hides the view entirely instead of leaving a blank row.
               tvOtherNote.setVisibility(View.GONE);
            }

            tvLimitLength.setText(ziqudianMessage.getLimitlenght());
            // Duty time converts only "<br>", not the escaped newline text.
            tvDutyTime.setText(ziqudianMessage.getDutytime().replace("<br>", "\n"));

            if(!StringUtils.isEmpty(ziqudianMessage.getFreeday())) {
                tvFreeDay.setText(ziqudianMessage.getFreeday().replace("<br>", "\n").replace("\\r\\n", "\n"));
            }else{
                // Free-day and charge-after-free follow the same rule as the other note: hidden
                // when empty, otherwise both kinds of line break are converted.
                tvFreeDay.setVisibility(View.GONE);
            }


            if(!StringUtils.isEmpty(ziqudianMessage.getChargeafterfree())){
                tvChargeAfterFree.setText(ziqudianMessage.getChargeafterfree().replace("<br>", "\n").replace("\\r\\n", "\n"));
            }else{
                tvChargeAfterFree.setVisibility(View.GONE);
            }

            //短信说明
            tvSmsNoteValue.setText(ziqudianMessage.getSmsnote());
        }
    }
}
