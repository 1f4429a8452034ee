/*
 * Shows a list of storage-cabinet price entries fetched as an XML file, and opens a detail screen
 * when one is tapped. initNetData starts the request. The XML callback parses the response text
 * into storageCabinetEntityList and reports 1, and nextActionOk then calls show().
 * createLoadedView reads the "warehouse" argument, prunes that same shared list in place by one of
 * two enabled flags, and hands it to the adapter. The warehouse field set there also decides which
 * activity a tap opens, so createLoadedView has to run before any click.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.priceintroduce;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.parsxml.ExpressComZngXmlParser;
import com.lanlevio.buyup.ui.home.priceintroduce.MyRecyclerAdapterForStorageCabinet;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity1;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class StorageCabinetPriceFragment extends LoadingBaseFragment implements OkDataCallback {
    /**
     * Passed with the request so the network layer can tag the response. getResultDataOk never
     * checks it, so every XML response refills the list.
     */
    private static final int REQUEST_CODE_NETWORK = 888;
    /**
     * Null until the XML callback parses a response. It is both what load() checks and what
     * createLoadedView filters and displays, so entries removed there are also gone from the list
     * that load() sees later.
     */
    private List<ExpressComZngXmlParser.StorageCabinetEntity> storageCabinetEntityList;
    /**
     * Stays null when there are no arguments or no "warehouse" argument. A non-null value switches
     * both the filter flag and the click target.
     */
    private Warehouse warehouse = null;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(storageCabinetEntityList);
    }

    @Override
    protected void initNetData() {
        OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_zng.xml", this, getActivity(), REQUEST_CODE_NETWORK, "xml", false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_price_introduce, null);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_price_introduce_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        Bundle bundle = getArguments();
        // Filtering happens only when arguments exist; without a bundle every parsed entry is
        // shown.
        if (bundle != null) {
            warehouse = (Warehouse) bundle.getSerializable("warehouse");
            if (warehouse != null) {
                // An Iterator is used so entries can be removed while walking the list without a
                // ConcurrentModificationException. Only the exact text "false" removes an entry,
                // so "False", an empty string or "true" all keep it.
                Iterator<ExpressComZngXmlParser.StorageCabinetEntity> iterator = storageCabinetEntityList.iterator();
                while (iterator.hasNext()) {
                    ExpressComZngXmlParser.StorageCabinetEntity entity = iterator.next();
                    if (entity.getEnabledHkToHk().equals("false")) {
                        iterator.remove();
                    }
                }
            } else {
                // Without a warehouse, the general enabled flag is checked instead, by the same
                // exact-text rule.
                Iterator<ExpressComZngXmlParser.StorageCabinetEntity> iterator = storageCabinetEntityList.iterator();
                while (iterator.hasNext()) {
                    ExpressComZngXmlParser.StorageCabinetEntity entity = iterator.next();
                    if (entity.getEnabled().equals("false")) {
                        iterator.remove();
                    }
                }
            }
        }


        MyRecyclerAdapterForStorageCabinet adapter = new MyRecyclerAdapterForStorageCabinet(storageCabinetEntityList, warehouse, getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the entity at the tapped position of the already filtered list;
                // the instanceof check skips anything else.
                Object object = adapter.getItem(position);
                if (object instanceof ExpressComZngXmlParser.StorageCabinetEntity) {
                    ExpressComZngXmlParser.StorageCabinetEntity entity = (ExpressComZngXmlParser.StorageCabinetEntity) object;
                    Intent intent = new Intent();
                    // The warehouse read in createLoadedView picks the detail activity, and only
                    // the warehouse variant receives it as an extra.
                    if (warehouse != null) {
                        intent.setClass(getContext(), NormalPublicForFragmentActivity1.class);
                        intent.putExtra("warehouse", warehouse);
                    } else {
                        intent.setClass(getContext(), NormalPublicForFragmentActivity.class);
                    }
                    // The "type" extra names the page the generic host should build, and the
                    // tapped entity travels under a key of the same name.
                    intent.putExtra("type", "storageCabinetPrice");
                    intent.putExtra("storageCabinetPrice", entity);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public int getResultDataOk(int requestCode, Element result, String resultString) {
        // A null body returns 0 and leaves the list unchanged. Any non-null text is parsed and
        // reported as 1, whatever the request code.
        if (resultString != null) {
            storageCabinetEntityList = ExpressComZngXmlParser.expressComZngXmlFileParse(resultString);
            return 1;
        }
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String resultString) {
        // This screen does not use JSON responses, so it always reports 0.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int webStatus) {
        // Called for every completed request, regardless of request code or status.
        show();
    }

    @Override
    public void closeRefresh() {
        // On a network failure this only shows a short toast; the list and the loading state are
        // left as they were.
        Toast.makeText(getContext(), "網絡錯誤，請稍後從試", Toast.LENGTH_SHORT).show();
    }
}
