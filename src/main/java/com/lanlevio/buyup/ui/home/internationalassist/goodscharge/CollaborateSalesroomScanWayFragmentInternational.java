/*
 * Shows a fixed two-row menu of ways to find an overseas pickup point and, in the background,
 * rebuilds the local pickup-site table from an XML feed. initNetData sets the host title, reads
 * the warehouse argument, seeds mDataList with one placeholder and starts the request.
 * getResultDataOk caches the raw XML and rewrites the inviting_site_cs table in one transaction;
 * nextActionOk then calls show(). The menu rows never come from the feed. Tapping a row opens a
 * map screen or pushes the site-list fragment onto the host activity.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.BaseApplication;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.AMapAndLocationActivity;
import com.lanlevio.buyup.utils.CacheUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**Fragment
 * 内容：寄往海外自取点查找方式：分别通过地图进行查找，或者区域进行查找
 */
public class CollaborateSalesroomScanWayFragmentInternational extends LoadingBaseFragment implements OkDataCallback {

    public static String TAG = CollaborateSalesroomScanWayFragmentInternational.class.getSimpleName();

    /**
     * Read from the arguments in initNetData and may stay null. It is forwarded unchanged to the
     * site-list fragment when the area choice is tapped.
     */
    private Warehouse warehouse;

    /**
     * Row order matters: the click handler maps position 0 to the map screen and position 1 to the
     * area list, so reordering this array changes what each row opens.
     */
    private String[] scanWayArray = new String[]{"地圖查看","區域查看"};
    private RecyclerView mRecyclerView;
    /**
     * Set from getActivity() in initNetData. The area click calls it directly, so it must be set
     * before the list can be tapped.
     */
    private GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;

    /**
     * Holds a single placeholder entry and never any feed data. It exists only so that load() and
     * nextActionOk see a non-empty list and let the page show.
     */
    private ArrayList<String> mDataList;
    /**
     * Tags the pickup-site XML request. Only responses carrying this code are cached and written
     * to the database.
     */
    private static final int REQUEST_DESTINATION = 100;

    /**
     * Starts the XML download with the given code. The response comes back through this fragment's
     * getResultDataOk and then nextActionOk.
     */
    private void netData(int requestCode) {
        OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/ziqudian.xml", this, getActivity(), requestCode, "xml", false);
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // The cast requires the host to be a GoodsChargePublicInternationalActivity, and any other
        // host throws ClassCastException here. A detached fragment gets null and simply skips the
        // title.
        goodsChargePublicInternationalActivity = (GoodsChargePublicInternationalActivity) getActivity();
        if(goodsChargePublicInternationalActivity !=null){
            goodsChargePublicInternationalActivity.setMainTitle("自取點查找方式");
        }

        Bundle bundle = getArguments();
        if(bundle !=null){
            warehouse = (Warehouse) bundle.getSerializable("warehouse");
        }

        // The list is recreated on each call, so the placeholder never accumulates across reloads.
        mDataList = new ArrayList<>();
        mDataList.add("測試數據");
        // The request starts last, so mDataList is already non-empty when the completion callback
        // checks it.
        netData(REQUEST_DESTINATION);

    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_goods_charge_main, null);
        mRecyclerView = view.findViewById(R.id.fragment_goods_charge_main_recyclerView);
        // Arrays.asList wraps the fixed array, so the adapter receives a fixed-size list of
        // exactly the two labels.
        List<String> mList = Arrays.asList(scanWayArray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        ChargeServiceRecyAdapter1 adapter = new ChargeServiceRecyAdapter1(mList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A bundle is built on every tap but is handed on only for the area choice; the
                // map choice passes its own boolean extra instead.
                Bundle bundle = new Bundle();
                bundle.putSerializable("warehouse",warehouse);
                switch (position) {
                    case 0:
                        // The map lookup carries no warehouse, only the isFromOversea flag set to
                        // true.
                        Intent intent = new Intent(getActivity(), AMapAndLocationActivity.class);
                        intent.putExtra("isFromOversea",true);
                        startActivity(intent);
                        break;
                    case 1:
                        // The area choice replaces this screen through the host activity, passing
                        // the warehouse under the same "warehouse" key this fragment read.
                        GoodsChargeInviteSiteFragment goodsChargeInviteSiteFragment =
                                new GoodsChargeInviteSiteFragment();
                        goodsChargeInviteSiteFragment.setArguments(bundle);
                        goodsChargePublicInternationalActivity.setToStartFragment(
                                goodsChargeInviteSiteFragment,GoodsChargeInviteSiteFragment.TAG);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Returns 1 for any non-empty body, even one with a different request code. Returns -1 for an
     * empty body, or when an exception escapes before the return.
     */
    @Override
    public int getResultDataOk(int requestCode, Element object, String result) {
        try {
            if(!StringUtils.isEmpty(result)){
                if (requestCode == REQUEST_DESTINATION) {
                    LogUtils.i(result.toString());
                    // The raw XML is cached under "destination_note" before parsing, so the cache
                    // holds the latest response even when the database rewrite later fails.
                    CacheUtils.putString(UIUtils.getContext(), "destination_note", result);
                    // parseInvitingSiteToDatabase catches its own errors, so a failed parse does
                    // not turn this result into -1.
                    parseInvitingSiteToDatabase(result);

                }
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject object, String result) {
        // This screen does not expect JSON responses, so they always report 0.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int webStatus) {
        // Only status 1 for the pickup-site request reveals the page. Other statuses leave the
        // loading view in place until closeRefresh.
        switch (webStatus) {
            case 1:
                if (REQUEST_DESTINATION == requestCode) {
                    // After initNetData the placeholder is always present, so this check passes
                    // whenever initNetData has run.
                    if(mDataList!=null && mDataList.size()!=0){
                        show();
                    }
                }
                break;
        }
    }

    @Override
    public void closeRefresh() {
        // The page is shown here too, so the two fixed choices stay usable even when no fresh site
        // data arrived.
        show();
    }


    /**
     * Replaces every row of inviting_site_cs with the sites whose enabled_hktohk is true. XML that
     * fails to parse throws before the transaction opens, so the table is untouched. Inside the
     * transaction, a missing required tag or a non-numeric lat or lng throws before
     * setTransactionSuccessful. endTransaction then rolls back the delete as well, and the old
     * rows stay. The exception is caught and printed here, never rethrown.
     */
    private void parseInvitingSiteToDatabase(String contentAll) {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(contentAll)));
            Element rootElement = document.getDocumentElement();
            // getElementsByTagName searches all descendants of the root, so ziqudian elements at
            // any depth are included, in document order.
            NodeList nodes = rootElement.getElementsByTagName("ziqudian");
            List<ZiqudianMessage> list = new ArrayList<>();
            //每次请求邀请站点数据之前，都要先清空数据重新插入
            SQLiteDatabase database = BaseApplication.getDbOpenHelper().getWritableDatabase();
            // The delete, the sequence reset and every insert share this transaction, so they
            // commit or roll back together.
            database.beginTransaction();
            try {
            //清除inviting_site_cs表中的数据
            database.execSQL("delete from inviting_site_cs;");
            //重置自增长id，保证重新插入的数据id从头开始
            database.execSQL("DELETE FROM sqlite_sequence WHERE name='inviting_site_cs'");

            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                ZiqudianMessage ziqudianMessage = new ZiqudianMessage();
                ContentValues values = new ContentValues();

                // getAttribute returns an empty string when the attribute is absent, and that
                // empty id is still written to the id column.
                String id = element.getAttribute("id");
                if (!StringUtils.isEmpty(id)) {
                    ziqudianMessage.setId(id);
                }

                //<enabled_hktohk> 不开放的自取点只打印ID，不写入数据库
                Element zq_hktohk = (Element) element.getElementsByTagName("enabled_hktohk").item(0);
                String isEnabledZqHktoHk = zq_hktohk.getTextContent();
                // Boolean.valueOf gives true only for "true" in any letter case. Values such as
                // "yes" or "1", or "true" surrounded by spaces or newlines (the text is not
                // trimmed), all count as false, and the site is skipped.
                boolean isHaveAuthroid = Boolean.valueOf(isEnabledZqHktoHk);
                if(isHaveAuthroid){
                    // From here on every child tag is required, apart from the two collect prices.
                    // Each lookup reads item(0) directly, so a site lacking any of these tags
                    // throws and rolls back the whole refresh.
                    Element enabledElement = (Element) element.getElementsByTagName("enabled").item(0);
                    String enabled = enabledElement.getTextContent();
                    ziqudianMessage.setEnabled(enabled);

                    Element nameElement = (Element) element.getElementsByTagName("name").item(0);
                    String name = nameElement.getTextContent();
                    ziqudianMessage.setName(name);

                    Element areaElement = (Element) element.getElementsByTagName("area").item(0);
                    String area = areaElement.getTextContent();
                    ziqudianMessage.setArea(area);

                    Element showIndexElement = (Element) element.getElementsByTagName("showindex").item(0);
                    String showIndex = showIndexElement.getTextContent();
                    ziqudianMessage.setShowindex(showIndex);

                    Element firstWightElement = (Element) element.getElementsByTagName("firstweight").item(0);
                    String firstWightValue = firstWightElement.getTextContent();
                    ziqudianMessage.setFirstweight(firstWightValue);

                    Element addWeightElement = (Element) element.getElementsByTagName("addweight").item(0);
                    String addWeightValue = addWeightElement.getTextContent();
                    ziqudianMessage.setAddweight(addWeightValue);

                    Element subChargeElement = (Element) element.getElementsByTagName("subcharge").item(0);
                    String subChargeValue = subChargeElement.getTextContent();
                    ziqudianMessage.setSubcharge(subChargeValue);

                    Element addressElement = (Element) element.getElementsByTagName("address").item(0);
                    String addressValue = addressElement.getTextContent();
                    ziqudianMessage.setAddress(addressValue);

                    Element dutyTimeElement = (Element) element.getElementsByTagName("dutytime").item(0);
                    String dutyTimeValue = dutyTimeElement.getTextContent();
                    ziqudianMessage.setDutytime(dutyTimeValue);

                    Element telElement = (Element) element.getElementsByTagName("tel").item(0);
                    String telValue = telElement.getTextContent();
                    ziqudianMessage.setTel(telValue);

                    Element freedDayElement = (Element) element.getElementsByTagName("freeday").item(0);
                    String freedDayValue = freedDayElement.getTextContent();
                    ziqudianMessage.setFreeday(freedDayValue);

                    Element chargeAfterFreeElement = (Element) element.getElementsByTagName("chargeafterfree").item(0);
                    String chargeAfterFreeValue = chargeAfterFreeElement.getTextContent();
                    ziqudianMessage.setChargeafterfree(chargeAfterFreeValue);

                    Element limitweightElement = (Element) element.getElementsByTagName("limitweight").item(0);
                    String limitweightValue = limitweightElement.getTextContent();
                    ziqudianMessage.setLimitweight(limitweightValue);

                    Element limitweight_lb_element = (Element) element.getElementsByTagName("limitweight_lb").item(0);
                    String limitweight_lb_value = limitweight_lb_element.getTextContent();
                    ziqudianMessage.setLimitweight_lb(limitweight_lb_value);

                    Element limitLengthElement = (Element) element.getElementsByTagName("limitlenght").item(0);
                    String limitLengthValue = limitLengthElement.getTextContent();
                    ziqudianMessage.setLimitlenght(limitLengthValue);

                    Element allowcollectElement = (Element) element.getElementsByTagName("allowcollect").item(0);
                    String allowcollectValue = allowcollectElement.getTextContent();
                    ziqudianMessage.setAllowcollect(allowcollectValue);

                    Element allowprepaid_hktohk_element = (Element) element.getElementsByTagName("allowprepaid_hktohk").item(0);
                    String allowprepaid_hktohk_value = allowprepaid_hktohk_element.getTextContent();

                    Element smsNoteElement = (Element) element.getElementsByTagName("smsnote").item(0);
                    String smsNoteValue = smsNoteElement.getTextContent();
                    ziqudianMessage.setSmsnote(smsNoteValue);

                    Element shixiaoElement = (Element) element.getElementsByTagName("shixiao").item(0);
                    String shixiaoValue = shixiaoElement.getTextContent();
                    ziqudianMessage.setShixiao(shixiaoValue);

                    Element othernoteElement = (Element) element.getElementsByTagName("othernote").item(0);
                    String othernoteValue = othernoteElement.getTextContent();
                    ziqudianMessage.setOthernote(othernoteValue);

                    Element serviceareaElement = (Element) element.getElementsByTagName("servicearea").item(0);
                    String serviceareaValue = serviceareaElement.getTextContent();
                    ziqudianMessage.setServicearea(serviceareaValue);

                    Element noServiceareaElement = (Element) element.getElementsByTagName("noservicearea").item(0);
                    String noServiceareaValue = noServiceareaElement.getTextContent();
                    ziqudianMessage.setNoservicearea(noServiceareaValue);

                    Element ziqudianmapElement = (Element) element.getElementsByTagName("ziqudianmap").item(0);
                    String ziqudianmapValue = ziqudianmapElement.getTextContent();
                    ziqudianMessage.setZiqudianmap(ziqudianmapValue);

                    Element Limitweight_single_element = (Element) element.getElementsByTagName("limitweight_single").item(0);
                    String LimitweightSingleValue = Limitweight_single_element.getTextContent();
                    ziqudianMessage.setLimitweight_single(LimitweightSingleValue);

                    Element Limitweight_single_lb_element = (Element) element.getElementsByTagName("limitweight_single_lb").item(0);
                    String limitweight_single_lb_value = Limitweight_single_lb_element.getTextContent();
                    ziqudianMessage.setLimitweight_single_lb(limitweight_single_lb_value);

                    Element psorzqElement = (Element) element.getElementsByTagName("psorzq").item(0);
                    String psorzqValue = psorzqElement.getTextContent();
                    ziqudianMessage.setPsorzq(psorzqValue);

                    Element firstWeightCollectElement = (Element) element.getElementsByTagName("firstweight_collect").item(0);
                    // The two collect prices are the only optional tags: a missing element yields
                    // an empty string instead of an exception.
                    String firstWeightCollectValue = firstWeightCollectElement == null ? "" : firstWeightCollectElement.getTextContent();
                    ziqudianMessage.setFirstweight_collect(firstWeightCollectValue);

                    Element addWeightCollectElement = (Element) element.getElementsByTagName("addweight_collect").item(0);
                    String addWeightCollectValue = addWeightCollectElement == null ? "" : addWeightCollectElement.getTextContent();
                    ziqudianMessage.setAddweight_collect(addWeightCollectValue);

                    // website, allowcollect_hktohk, allowprepaid_hktohk, arealine, tui and the
                    // coordinates go only into the database row, not onto ziqudianMessage.
                    Element websiteElement = (Element) element.getElementsByTagName("website").item(0);
                    String websiteValue = websiteElement.getTextContent();

                    Element allowcollect_hktohk_element = (Element) element.getElementsByTagName("allowcollect_hktohk").item(0);
                    String allowcollect_hktohk_value = allowcollect_hktohk_element.getTextContent();

                    Element arealine_element = (Element) element.getElementsByTagName("arealine").item(0);
                    String arealine_value = arealine_element.getTextContent();
                    //收費六項
                    Element firstWeightUstohkElement = (Element) element.getElementsByTagName("firstweight_ustohk").item(0);
                    String firstWeightUstohkValue = firstWeightUstohkElement.getTextContent();
                    ziqudianMessage.setFirstweight_ustohk(firstWeightUstohkValue);
                    Element firstWeightJptohkElement = (Element) element.getElementsByTagName("firstweight_jptohk").item(0);
                    String firstWeightJptohkValue = firstWeightJptohkElement.getTextContent();
                    ziqudianMessage.setFirstweight_jptohk(firstWeightJptohkValue);
                    Element firstWeightTwtohkElement = (Element) element.getElementsByTagName("firstweight_twtohk").item(0);
                    String firstWeightTwtohkValue = firstWeightTwtohkElement.getTextContent();
                    ziqudianMessage.setFirstweight_twtohk(firstWeightTwtohkValue);
                    Element addWeightUstohkElement = (Element) element.getElementsByTagName("addweight_ustohk").item(0);
                    String addWeightUstohkValue = addWeightUstohkElement.getTextContent();
                    ziqudianMessage.setAddweight_ustohk(addWeightUstohkValue);
                    Element addWeightJptohkElement = (Element) element.getElementsByTagName("addweight_jptohk").item(0);
                    String addWeightJptohkValue = addWeightJptohkElement.getTextContent();
                    ziqudianMessage.setAddweight_jptohk(addWeightJptohkValue);
                    Element addWeightTwtohkElement = (Element) element.getElementsByTagName("addweight_twtohk").item(0);
                    String addWeightTwtohkValue = addWeightTwtohkElement.getTextContent();
                    ziqudianMessage.setAddweight_twtohk(addWeightTwtohkValue);

                    Element tui_element = (Element) element.getElementsByTagName("tui").item(0);
                    // Only tui and the four coordinate values are trimmed; all other text is
                    // stored exactly as read, including any surrounding whitespace.
                    String tui_Value = tui_element.getTextContent().trim();
                    Element lat_element = (Element) element.getElementsByTagName("lat").item(0);
                    String lat_Value = lat_element.getTextContent().trim();
                    Element lng_element = (Element) element.getElementsByTagName("lng").item(0);
                    String lng_Value = lng_element.getTextContent().trim();

                    Element lat_element_gd = (Element) element.getElementsByTagName("lat_gd").item(0);
                    String lat_Value_gd = lat_element_gd.getTextContent().trim();
                    Element lng_element_gd = (Element) element.getElementsByTagName("lng_gd").item(0);
                    String lng_Value_gd = lng_element_gd.getTextContent().trim();

                    list.add(ziqudianMessage);

                    // Keys must match the inviting_site_cs columns. A key naming no column makes
                    // insert return -1 for that row.
                    values.put("id", id);
                    values.put("name", name);
                    values.put("website", websiteValue);
                    values.put("firstweight", firstWightValue);


                    values.put("addweight", addWeightValue);
                    values.put("firstweight_collect", firstWeightCollectValue);
                    values.put("addweight_collect", addWeightCollectValue);

                    values.put("subcharge", subChargeValue);
                    values.put("address", addressValue);
                    values.put("dutytime", dutyTimeValue);
                    values.put("tel", telValue);
                    values.put("freeday", freedDayValue);
                    values.put("chargeafterfree", chargeAfterFreeValue);

                    values.put("limitweight", limitweightValue);
                    values.put("limitweight_lb", limitweight_lb_value);
                    values.put("limitweight_single", LimitweightSingleValue);
                    values.put("limitweight_single_lb", limitweight_single_lb_value);

                    values.put("limitlenght", limitLengthValue);
                    values.put("allowcollect", allowcollectValue);
                    values.put("allowcollect_hktohk", allowcollect_hktohk_value);
                    values.put("allowprepaid_hktohk", allowprepaid_hktohk_value);
                    values.put("smsnote", smsNoteValue);
                    values.put("shixiao", shixiaoValue);
                    values.put("othernote", othernoteValue);

                    values.put("servicearea", serviceareaValue);
                    values.put("noservicearea", noServiceareaValue);
                    values.put("ziqudianmap", ziqudianmapValue);
                    // Both flags are stored as parsed Booleans, not raw text, so "TRUE" and "true"
                    // store the same value. enabled_hktohk is always true here, because only sites
                    // that passed the check above reach this point.
                    values.put("enabled", Boolean.valueOf(enabled));
                    values.put("enabled_hktohk", Boolean.valueOf(isEnabledZqHktoHk));
                    values.put("arealine", arealine_value);
                    values.put("psorzq", psorzqValue);
                    values.put("tui", tui_Value);
                    values.put("area", area);
                    values.put("showindex",showIndex);
                    values.put("firstweight_ustohk",firstWeightUstohkValue);
                    values.put("firstweight_jptohk",firstWeightJptohkValue);
                    values.put("firstweight_twtohk",firstWeightTwtohkValue);
                    values.put("addweight_ustohk",addWeightUstohkValue);
                    values.put("addweight_jptohk",addWeightJptohkValue);
                    values.put("addweight_twtohk",addWeightTwtohkValue);
                    //经纬度为空时默认为0.0
                    if (lat_Value.equals("")) {
                        lat_Value = "0.0";
                    }
                    if (lng_Value.equals("")) {
                        lng_Value = "0.0";
                    }
                    if (lat_Value_gd.equals("")) {
                        lat_Value_gd = "0.0";
                    }
                    if (lng_Value_gd.equals("")) {
                        lng_Value_gd = "0.0";
                    }

                    // The trimmed and defaulted text is parsed to a double: " 22.3 " gives 22.3,
                    // and "" becomes "0.0" and then 0.0. Any non-numeric text throws
                    // NumberFormatException and rolls back the whole refresh.
                    values.put("lat", Double.parseDouble(lat_Value));
                    values.put("lng", Double.parseDouble(lng_Value));
                    // The _gd pair gets the same empty-to-"0.0" default but is stored as text,
                    // without parsing.
                    values.put("lat_gd",lat_Value_gd);
                    values.put("lng_gd",lng_Value_gd);

                    // insert returns the new row id, or -1 if that row fails. A -1 is only logged;
                    // it stops neither the loop nor the commit.
                    long insert = database.insert("inviting_site_cs", null, values);
                    Log.d("调试", "数据库插入返回结果--->>>:" + insert);

                } else {
                    Log.d("调试", "打印海外仓不开放的自取点的ID:--->>>" + id);
                }
            }
            // Reached only when every site was processed without throwing. endTransaction in the
            // finally block then commits; on any earlier exit it rolls back.
            database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            // Every failure ends here and is only printed, so the caller learns nothing about it.
            e.printStackTrace();
        }
    }


}
