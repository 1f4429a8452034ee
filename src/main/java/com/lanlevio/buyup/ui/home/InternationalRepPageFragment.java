/*
 * Reuses the China-warehouse home page with an international advertisement source and its own
 * entries, then fetches the overseas warehouse list and appends two entries per warehouse.
 * initEntries, called while the base class builds the view, adds the fixed entries and starts the
 * XML request with this fragment as the callback. getResultDataOk parses the XML into
 * warehouseList and returns 1; nextActionOk, on code 1 for the same request, appends the warehouse
 * entries after the fixed ones. typeIntent routes every type except the compute series to
 * NormalPublicForFragmentActivity1.
 */
package com.lanlevio.buyup.ui.home;

import android.content.Intent;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim.Claim_public_ac;
import com.lanlevio.buyup.ui.home.internationalassist.chargetest.WarehouseListFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodscharge.GoodsChargePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodssearch.SearchPublicActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsstate.GoodsStateActivity;
import com.lanlevio.buyup.ui.home.map.CollaborateSiteSelectForOverseaMapsActivity;
import com.lanlevio.buyup.ui.home.track.LogisticListActivity;
import com.lanlevio.buyup.ui.normalpublic.ClauseAndHelpActivity;
import com.lanlevio.buyup.ui.normalpublic.HelpCenterExpandableListActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity1;

import org.json.JSONObject;
import org.w3c.dom.Element;

import java.io.InputStream;
import java.util.List;

import rx.Observable;

/**
 * 首页-海外仓：与中国仓页相同的广告轮播图和入口列表，入口换成海外仓的；
 * 各海外仓库的收费介绍在拿到仓库列表（OS_warehouselist.xml）后加上
 */
public class InternationalRepPageFragment extends ChinaRepPageFragment implements OkDataCallback {
    /**
     * Request code that ties the XML reply to this fragment in both callbacks.
     */
    private final int REQUEST_OVERSEA_WAREHOUSE_LIST = 1;
    /**
     * Written by getResultDataOk and read by nextActionOk; null until the reply is parsed.
     */
    private List<Warehouse> warehouseList;

    @Override
    protected Observable<InputStream> getAdvertisement(NetDataLoader netDataLoader) {
        return netDataLoader.getAdvertisementForInternational();
    }

    @Override
    protected void initEntries() {
        // super.initEntries is not called, so none of the China entries, including the guide and
        // the per-region charge entries, appear here.
        addEntry(R.string.shell_entry_goods_claim, intentOf(Claim_public_ac.class));
        addEntry(R.string.shell_entry_express_state, intentOf(GoodsStateActivity.class));
        addEntry(R.string.shell_entry_merge, intentOf(MergePublicInternationalActivity.class));
        addEntry(R.string.shell_entry_order, intentOf(OrderPublicActivity.class));
        addEntry(R.string.shell_entry_search, intentOf(SearchPublicActivity.class));
        addEntry(R.string.shell_entry_logistic, intentOf(LogisticListActivity.class).putExtra("fromType", 1));
        addEntry(R.string.shell_entry_site_map, intentOf(CollaborateSiteSelectForOverseaMapsActivity.class).putExtra("isFromOversea", true));
        addEntry(R.string.shell_entry_clause_help, intentOf(ClauseAndHelpActivity.class).putExtra(ClauseAndHelpActivity.FROM_WHERE, 1));
        addEntry(R.string.shell_entry_help_center, intentOf(HelpCenterExpandableListActivity.class).putExtra("from_where", 1));
        addEntry(R.string.shell_entry_shipping_center, typeIntent(HomeFragment.OPEN_ACTIVITY_TYPE_INTERNATIONAL_WAREHOUSE));
        addEntry(R.string.shell_entry_compute, typeIntent(HomeFragment.OPEN_ACTIVITY_TYPE_COMPUTE_SERIES));
        addEntry(R.string.shell_entry_contract, typeIntent(HomeFragment.OPEN_ACTIVITY_TYPE_CONTRACT));
        //海外仓库列表，与运费试算选仓库的同一个xml
        OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/OS_warehouselist.xml", this, getActivity(), REQUEST_OVERSEA_WAREHOUSE_LIST, "xml", false);
    }

    /**
     * 海外仓用 NormalPublicForFragmentActivity1；试算系列的 Compute_listfragment 只能在 NormalPublicForFragmentActivity 中打开下一步
     */
    @Override
    protected Intent typeIntent(String type) {
        // Example: COMPUTE_SERIES goes through the parent to NormalPublicForFragmentActivity,
        // while CONTRACT or transferStation1 open NormalPublicForFragmentActivity1 with the same
        // type extra.
        return HomeFragment.OPEN_ACTIVITY_TYPE_COMPUTE_SERIES.equals(type) ? super.typeIntent(type)
                : intentOf(NormalPublicForFragmentActivity1.class).putExtra("type", type);
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObject, String s) {
        // The JSON variant has nothing to parse here and returns 0.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element element, String s) {
        // Returns 1 after parsing, the code nextActionOk checks; any other request code returns
        // -1.
        if (requestCode == REQUEST_OVERSEA_WAREHOUSE_LIST) {
            // A new WarehouseListFragment is created only to call its parseXML.
            warehouseList = new WarehouseListFragment().parseXML(element);
            return 1;
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int code) {
        // isAdded skips the update once the fragment is detached, since addEntry needs getString
        // and the host activity.
        if (requestCode == REQUEST_OVERSEA_WAREHOUSE_LIST && code == 1 && isAdded()) {
            //每个仓库一个收费介绍入口、一个仓库地址入口
            for (Warehouse warehouse : warehouseList) {
                // Appended after the fixed entries in list order; e.g. two warehouses add four
                // entries, alternating charge and address.
                addEntry(getString(R.string.shell_entry_charge_warehouse, warehouse.getName()),
                        intentOf(GoodsChargePublicInternationalActivity.class).putExtra("warehouse", warehouse));
                String address = getString(R.string.shell_entry_transfer_station_warehouse, warehouse.getName());
                // The same formatted string is both the entry label and the title extra of the
                // opened page.
                addEntry(address, typeIntent("transferStation1").putExtra("title", address).putExtra("warehouse", warehouse));
            }
        }
    }

    /**
     * Left empty; this page changes nothing for this callback.
     */
    @Override
    public void closeRefresh() {
    }
}
