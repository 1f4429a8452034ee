/*
 * Fetches an XML price list for self-pickup stations, and getResultDataOk parses it into
 * shunFengPriceEntityList; nextActionOk then calls show. createLoadedView filters that same list
 * in place by the warehouse argument and binds it to a vertical RecyclerView. Tapping a row opens
 * a detail activity and passes it the entity. The list field is the state the callbacks share, so
 * it must be parsed before the view is created. A network failure only shows a toast from
 * closeRefresh.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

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
import com.lanlevio.buyup.parsxml.ExpressComSfzqXmlParser;
import com.lanlevio.buyup.parsxml.ExpressComSfzqXmlParser.ShunFengPriceEntity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity1;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 顺丰站自取收费标准
 */
public class ShunFengSalesroomPriceFragment extends LoadingBaseFragment implements OkDataCallback {
    /**
     * Passed as the request code to getData; neither callback here checks it.
     */
    private static final int REQUEST_CODE_NETWORK = 888;
    private List<ShunFengPriceEntity> shunFengPriceEntityList;
    private Warehouse warehouse = null;

    @Override
    protected LoadingPager.LoadResult load() {
        // Hands the parsed list to the inherited check for the load result, so it relies on
        // getResultDataOk having run first.
        return check(shunFengPriceEntityList);
    }

    @Override
    protected void initNetData() {
        // 向服务器获取数据 并在getResultDataOk中进行解析操作
        OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/expresscom_sfzq.xml", this, getActivity(), REQUEST_CODE_NETWORK, "xml", false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_price_introduce, null);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_price_introduce_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        Bundle bundle = getArguments();
        if (bundle != null) {
            warehouse = (Warehouse) bundle.getSerializable("warehouse");
            // 有仓库时按本地转运开关过滤，否则按普通开关过滤
            Iterator<ShunFengPriceEntity> iterator = shunFengPriceEntityList.iterator();
            while (iterator.hasNext()) {
                ShunFengPriceEntity entity = iterator.next();
                // Only the exact string "false" drops an entry. For example, an entry with enabled
                // "true" and enabledHkToHk "false" stays when there is no warehouse but is removed
                // when one is passed.
                String enabled = warehouse != null ? entity.getEnabledHkToHk() : entity.getEnabled();
                if (enabled.equals("false")) {
                    // Iterator.remove edits the list while walking it without a
                    // ConcurrentModificationException, and it shrinks the field itself, not a
                    // copy.
                    iterator.remove();
                }
            }
        }
        MyRecyclerAdapterForShunFeng adapter = new MyRecyclerAdapterForShunFeng(shunFengPriceEntityList, warehouse, getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof ShunFengPriceEntity) {
                    Intent intent = new Intent();
                    // The warehouse, if any, picks the detail activity and is forwarded to it.
                    if (warehouse != null) {
                        intent.setClass(getContext(), NormalPublicForFragmentActivity1.class);
                        intent.putExtra("warehouse", warehouse);
                    } else {
                        intent.setClass(getContext(), NormalPublicForFragmentActivity.class);
                    }
                    intent.putExtra("type", "shunFengSalesroomPrice");
                    intent.putExtra("shunFengSalesroomPrice", (ShunFengPriceEntity) item);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public int getResultDataOk(int requestCode, Element xmlData, String resultString) {
        // Returns 1 after a body is parsed and 0 when none came back.
        if (resultString != null) {
            shunFengPriceEntityList = ExpressComSfzqXmlParser.expressComSfzqXmlFileParse(resultString);
            return 1;
        }
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject resultJsonObj, String jsonArray) {
        // Only XML is requested here, so this overload does nothing.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int dataOk) {
        // dataOk is ignored: show runs even when getResultDataOk returned 0.
        show();
    }

    @Override
    public void closeRefresh() {
        Toast.makeText(getContext(), "網絡錯誤，請稍後再試", Toast.LENGTH_SHORT).show();
    }
}
