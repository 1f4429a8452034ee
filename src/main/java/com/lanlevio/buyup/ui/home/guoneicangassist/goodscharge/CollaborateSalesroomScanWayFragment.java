/*
 * Fetches a pick-up point XML feed, caches the raw text, rebuilds a local SQLite table from it,
 * and then shows a two-row list for choosing how to browse those points. initNetData casts the
 * host activity, puts one entry in mDataList and starts the request. getResultDataOk stores the
 * XML string under the destination_note key and hands it to parseInvitingSiteToDatabase.
 * nextActionOk calls show() when the state is 1 and the list is non-empty, while closeRefresh
 * calls show() in every case. The loaded view is a RecyclerView over scanWayArray whose taps
 * either open a map activity or swap in another fragment through the host activity.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import com.lanlevio.buyup.domain.ZiqudianMessage;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.ui.home.internationalassist.goodscharge.ChargeServiceRecyAdapter1;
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

/**
 * 合作售货部查看方式
 */
public class CollaborateSalesroomScanWayFragment extends LoadingBaseFragment implements OkDataCallback{
    public static String TAG = "CollaborateSalesroomScanWayFragment";

    /**
     * Host activity, assigned in initNetData; the row click handler calls setToStartFragment on
     * it, so it must be set before a row is tapped.
     */
    private Goodscharge_public_ac goodscharge_public_ac;
    /**
     * Row labels; their order fixes the click positions, with index 0 opening the map screen and
     * index 1 the area fragment.
     */
    private String[] scanWayArray = new String[]{"地圖查看","區域查看"};
    private RecyclerView mRecyclerView;

    /**
     * Holds one fixed entry only so that check() and the size test in nextActionOk see a non-empty
     * list; the fetched data goes to the database, not here.
     */
    private ArrayList<String> mDataList;
    /**
     * Request code sent with the fetch and matched in getResultDataOk and nextActionOk to
     * recognise this response.
     */
    private static final int REQUEST_DESTINATION = 100;

    private void netData(int requestDestination) {
            String  OkUrl ="https://www.parcel-app.example/xmlfiles/ziqudian.xml";
            // This fragment is passed as the OkDataCallback, so the response is handled by
            // getResultDataOk and nextActionOk below, matched on requestDestination.
            OkHttpUtil.getInstance().getData(OkUrl, this, getActivity(), requestDestination, "xml", false);
    }

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        // The cast requires the host to be a Goodscharge_public_ac; any other activity throws
        // ClassCastException here.
        goodscharge_public_ac = (Goodscharge_public_ac)getActivity();

        goodscharge_public_ac.setMainTitle("自取點查找方式");

        // The list is rebuilt on each call, so it holds exactly one entry before the request
        // starts.
        mDataList = new ArrayList<>();
        mDataList.add("測試數據");
        netData(REQUEST_DESTINATION);

    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {

        //数据成功加载  生成为RecyclerView,然后对其展示
        View view = inflater.inflate(R.layout.fragment_goods_charge_main, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_goods_charge_main_recyclerView);
        // Arrays.asList gives a fixed-size view of scanWayArray, so the adapter shows exactly two
        // rows.
        List<String> data = Arrays.asList(scanWayArray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);//创建布局管理
        ChargeServiceRecyAdapter1 adapter = new ChargeServiceRecyAdapter1(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions other than 0 and 1 fall through with no action.
                switch (position){
                    case 0:
                        Intent intent = new Intent(getActivity(), AMapAndLocationActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        GoodsCharge_ziqudian_fragment fragment = new GoodsCharge_ziqudian_fragment();
                        // A new fragment is created on each tap and handed to the host activity
                        // under this tag.
                        goodscharge_public_ac.setToStartFragment(fragment,"GoodsCharge_ziqudian_fragment");
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        return view;
    }


    @Override
    public int getResultDataOk(int requestCode, Element data, String resultValueStr) {
        try {
            // True when the response text is non-empty; an empty body falls through to return -1.
            boolean netErr = !StringUtils.isEmpty(resultValueStr);
            if (netErr) {
                switch (requestCode) {
                    case REQUEST_DESTINATION:
                        LogUtils.i(resultValueStr.toString());
                        // The raw XML is cached before parsing, so the cache keeps the text even
                        // if parsing later fails; GoodsCharge2_fragment writes the same key.
                        CacheUtils.putString(UIUtils.getContext(),"destination_note",resultValueStr);

                        //解析數據,存入數據庫
                        parseInvitingSiteToDatabase(resultValueStr);

                        // Parse and database errors are caught inside parseInvitingSiteToDatabase,
                        // so this still returns 1 after a failed import.
                        return 1;
                }
                // Any other request code with a non-empty body also reports 1.
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an empty body or when logging or caching throws.
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObject, String errorCode) {
        return 0;
    }
    @Override
    public void nextActionOk(int requestCode, int theState) {
            // Shows the loaded page only for state 1 of this request; other states leave the
            // current page as it is.
            if (1 == theState && requestCode == REQUEST_DESTINATION){
                if (mDataList != null && mDataList.size() != 0) {
                    show(); //加載成功的頁面
                }
            }
    }
    @Override
    public void closeRefresh() {
        // Shows the page whatever the outcome, so the list appears even after a failed request.
        show();
    }

    /**
     * 解析請求的xml數據文件並存入本地數據庫
     */
    private void parseInvitingSiteToDatabase(String resultValueStr) {
        try {
            DocumentBuilderFactory db2 = DocumentBuilderFactory.newInstance();
            DocumentBuilder dd = db2.newDocumentBuilder();
            // Parses the whole response in memory; malformed XML throws here, before the
            // transaction begins, so the outer catch skips the import and the table keeps its old
            // rows.
            Document doc = dd.parse(new InputSource(new StringReader(resultValueStr)));

            Element root = doc.getDocumentElement();
            // Matches every ziqudian element at any depth under the root, in document order.
            NodeList nodes = root.getElementsByTagName("ziqudian");
            List<ZiqudianMessage> ziqudianList = new ArrayList<ZiqudianMessage>();

            //先删除所有数据
            SQLiteDatabase db = BaseApplication.getDbOpenHelper().getWritableDatabase();
            // The delete and all inserts share one transaction: if any step throws,
            // setTransactionSuccessful is skipped, endTransaction rolls back, and the previous
            // rows remain.
            db.beginTransaction();
            try {
            db.execSQL("delete from inviting_site_cs;");  // 删除表中所有数据
            // Clears the AUTOINCREMENT counter that sqlite_sequence keeps for this table.
            db.execSQL("DELETE FROM sqlite_sequence WHERE name='inviting_site_cs'");  // 重置id值

            for (int i = 0; i < nodes.getLength(); ++i) {
                Element element = null;
                element = (Element) nodes.item(i);
                ZiqudianMessage ziqudian = new ZiqudianMessage();
                ContentValues values = new ContentValues();

                // getAttribute returns an empty string when id is absent, so the setter is
                // skipped, but the empty id is still written to the row below.
                String ziqudian_id = element.getAttribute("id");
                if(!StringUtils.isEmpty(ziqudian_id )){
                    ziqudian.setId(ziqudian_id);
                }
                // Here and in the casts below, each child tag is required: a missing tag makes
                // item(0) null, getTextContent throws, and the whole import rolls back.
                String ziqudian_enabled = ((Element) element.getElementsByTagName("enabled").item(0)).getTextContent();
                // Boolean.valueOf is true only for "true" in any letter case, so values such as
                // "1", "yes" or blank skip this point and it is never inserted.
                if (!Boolean.valueOf(ziqudian_enabled)){
                    Log.d("调试","中国仓不开放的自取点id打印自取点的ID:--->>>"+ziqudian_id);
                    continue;
                }else{
                    ziqudian.setEnabled(ziqudian_enabled);
                }
                String ziqudian_name = ((Element) element.getElementsByTagName("name").item(0)).getTextContent();
                ziqudian.setName(ziqudian_name);
                String ziqudian_area = ((Element) element.getElementsByTagName("area").item(0)).getTextContent();
                ziqudian.setArea(ziqudian_area);
                String ziqudian_showindex = ((Element) element.getElementsByTagName("showindex").item(0)).getTextContent();
                ziqudian.setShowindex(ziqudian_showindex);
                String ziqudian_firstweight = ((Element) element.getElementsByTagName("firstweight").item(0)).getTextContent();
                ziqudian.setFirstweight(ziqudian_firstweight);
                String ziqudian_addweight = ((Element) element.getElementsByTagName("addweight").item(0)).getTextContent();
                ziqudian.setAddweight(ziqudian_addweight);
                String ziqudian_subcharge = ((Element) element.getElementsByTagName("subcharge").item(0)).getTextContent();
                ziqudian.setSubcharge(ziqudian_subcharge);
                String ziqudian_address = ((Element) element.getElementsByTagName("address").item(0)).getTextContent();
                ziqudian.setAddress(ziqudian_address);
                String ziqudian_dutytime = ((Element) element.getElementsByTagName("dutytime").item(0)).getTextContent();
                ziqudian.setDutytime(ziqudian_dutytime);
                String ziqudian_tel = ((Element) element.getElementsByTagName("tel").item(0)).getTextContent();
                ziqudian.setTel(ziqudian_tel);
                String ziqudian_freeday = ((Element) element.getElementsByTagName("freeday").item(0)).getTextContent();
                ziqudian.setFreeday(ziqudian_freeday);
                String ziqudian_chargeafterfree = ((Element) element.getElementsByTagName("chargeafterfree").item(0)).getTextContent();
                ziqudian.setChargeafterfree(ziqudian_chargeafterfree);
                String ziqudian_limitweight = ((Element) element.getElementsByTagName("limitweight").item(0)).getTextContent();
                ziqudian.setLimitweight(ziqudian_limitweight);
                String ziqudian_limitlenght = ((Element) element.getElementsByTagName("limitlenght").item(0)).getTextContent();
                ziqudian.setLimitlenght(ziqudian_limitlenght);
                String ziqudian_allowcollect = ((Element) element.getElementsByTagName("allowcollect").item(0)).getTextContent();
                ziqudian.setAllowcollect(ziqudian_allowcollect);
                String ziqudian_smsnote = ((Element) element.getElementsByTagName("smsnote").item(0)).getTextContent();
                ziqudian.setSmsnote(ziqudian_smsnote);
                String ziqudian_othernote = ((Element) element.getElementsByTagName("othernote").item(0)).getTextContent();
                ziqudian.setOthernote(ziqudian_othernote);
                String ziqudian_servicearea = ((Element) element.getElementsByTagName("servicearea").item(0)).getTextContent();
                ziqudian.setServicearea(ziqudian_servicearea);
                String ziqudian_noservicearea = ((Element) element.getElementsByTagName("noservicearea").item(0)).getTextContent();
                ziqudian.setNoservicearea(ziqudian_noservicearea);
                String ziqudian_ziqudianmap = ((Element) element.getElementsByTagName("ziqudianmap").item(0)).getTextContent();
                ziqudian.setZiqudianmap(ziqudian_ziqudianmap);
                String ziqudian_shixiao = ((Element) element.getElementsByTagName("shixiao").item(0)).getTextContent();
                ziqudian.setShixiao(ziqudian_shixiao);

                String ziqudian_limitweight_single = ((Element) element.getElementsByTagName("limitweight_single").item(0)).getTextContent();
                ziqudian.setLimitweight_single(ziqudian_limitweight_single);
                String ziqudian_psorzq = ((Element) element.getElementsByTagName("psorzq").item(0)).getTextContent();
                ziqudian.setPsorzq(ziqudian_psorzq);

                // The two collect rates are optional: getLength is checked first, and an absent
                // tag becomes an empty string instead of aborting the import.
                String ziqudian_firstweight_collect = element.getElementsByTagName("firstweight_collect").getLength() > 0 ? element.getElementsByTagName("firstweight_collect").item(0).getTextContent() : "";
                ziqudian.setFirstweight_collect(ziqudian_firstweight_collect);
                String ziqudian_addweight_collect = element.getElementsByTagName("addweight_collect").getLength() > 0 ? element.getElementsByTagName("addweight_collect").item(0).getTextContent() : "";
                ziqudian.setAddweight_collect(ziqudian_addweight_collect);

                ziqudianList.add(ziqudian);

                String ziqudian_website = ((Element) element.getElementsByTagName("website").item(0)).getTextContent();
                String ziqudian_limitweight_lb = ((Element) element.getElementsByTagName("limitweight_lb").item(0)).getTextContent();
                String ziqudian_limitweight_single_lb = ((Element) element.getElementsByTagName("limitweight_single_lb").item(0)).getTextContent();

                String ziqudian_collectfor_hktohk = ((Element) element.getElementsByTagName("allowcollect_hktohk").item(0)).getTextContent();
                String ziqudian_allowprepaid_hktohk = ((Element) element.getElementsByTagName("allowprepaid_hktohk").item(0)).getTextContent();
                String ziqudian_enabled_hktohk = ((Element) element.getElementsByTagName("enabled_hktohk").item(0)).getTextContent();

                String ziqudian_arealine = ((Element) element.getElementsByTagName("arealine").item(0)).getTextContent();
                String ziqudian_tui = ((Element) element.getElementsByTagName("tui").item(0)).getTextContent();

                // Coordinates are trimmed so that surrounding whitespace is dropped before
                // parsing, e.g. " 22.3 " becomes "22.3".
                String lat = ((Element) element.getElementsByTagName("lat").item(0)).getTextContent().trim();
                String lng = ((Element) element.getElementsByTagName("lng").item(0)).getTextContent().trim();

                String lat_gd = ((Element) element.getElementsByTagName("lat_gd").item(0)).getTextContent().trim();
                Log.d("debug","--->>>"+lat_gd);
                String lng_gd = ((Element) element.getElementsByTagName("lng_gd").item(0)).getTextContent().trim();
                Log.d("debug","--->>>"+lng_gd);

                values.put("id",ziqudian_id);
                values.put("name",ziqudian_name);
                values.put("website",ziqudian_website);

                values.put("firstweight",ziqudian_firstweight);
                values.put("addweight",ziqudian_addweight);

                values.put("firstweight_collect",ziqudian_firstweight_collect);
                values.put("addweight_collect",ziqudian_addweight_collect);

                values.put("subcharge",ziqudian_subcharge);
                values.put("address",ziqudian_address);
                values.put("dutytime",ziqudian_dutytime);
                values.put("tel",ziqudian_tel);
                values.put("freeday",ziqudian_freeday);
                values.put("chargeafterfree",ziqudian_chargeafterfree);

                //重量与单位
                values.put("limitweight",ziqudian_limitweight);
                values.put("limitweight_lb",ziqudian_limitweight_lb);
                values.put("limitweight_single",ziqudian_limitweight_single);
                values.put("limitweight_single_lb",ziqudian_limitweight_single_lb);

                values.put("limitlenght",ziqudian_limitlenght);
                //计费方式
                values.put("allowcollect",ziqudian_allowcollect);

                values.put("allowcollect_hktohk",ziqudian_collectfor_hktohk);
                values.put("allowprepaid_hktohk",ziqudian_allowprepaid_hktohk);

                values.put("smsnote",ziqudian_smsnote);
                values.put("shixiao",ziqudian_shixiao);
                //其他
                values.put("othernote",ziqudian_othernote);
                //服务区域
                values.put("servicearea",ziqudian_servicearea);
                //不服务区域
                values.put("noservicearea",ziqudian_noservicearea);
                //自取点地图
                values.put("ziqudianmap",ziqudian_ziqudianmap);
                // 是否启用
                values.put("enabled",Boolean.valueOf(ziqudian_enabled));
                // Stored as a Boolean under the same rule as enabled, so anything other than
                // "true" in any case is saved as false.
                values.put("enabled_hktohk",Boolean.valueOf(ziqudian_enabled_hktohk));
                values.put("arealine",ziqudian_arealine);
                values.put("psorzq",ziqudian_psorzq);
                values.put("tui",ziqudian_tui);

                values.put("area",ziqudian_area);
                values.put("showindex",ziqudian_showindex);

                //空的经纬度按0.0存入
                values.put("lat",Double.valueOf(lat.equals("")?"0.0":lat));
                // As with lat, a blank value is stored as 0.0, while non-numeric text makes
                // Double.valueOf throw NumberFormatException and rolls back the whole import.
                values.put("lng",Double.valueOf(lng.equals("")?"0.0":lng));

                // The _gd coordinate pair follows the same rule: an empty string after trimming is
                // stored as 0.0.
                values.put("lat_gd",Double.valueOf(lat_gd.equals("")?"0.0":lat_gd));
                values.put("lng_gd",Double.valueOf(lng_gd.equals("")?"0.0":lng_gd));

                //插入数据
                long resultCode = db.insert("inviting_site_cs",null,values);
                // insert returns the new row id, or -1 on failure without throwing, so a rejected
                // row is only logged and the loop goes on.
                Log.d("调试","数据库插入返回结果--->>>:"+resultCode);

            }
            // Reached only after every element has been processed; marks the delete and all
            // inserts for commit.
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        }catch (Exception e){
            // Parse, number conversion and database errors all end here; the method returns
            // normally, so callers still report success.
            e.printStackTrace();
        }

    }

}
