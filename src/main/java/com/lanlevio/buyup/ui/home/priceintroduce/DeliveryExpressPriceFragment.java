/*
 * Loads the delivery-service price list from a remote XML file and shows it as a clickable list.
 * initNetData requests the file with this object as the callback. The Element overload of
 * getResultDataOk parses the returned text into deliveryExpressEntityList, and nextActionOk then
 * calls show(). createLoadedView reads that shared list: it removes the services that are disabled
 * for the current warehouse and hands the list to the adapter. A tap opens a detail page, and the
 * page type depends on whether a warehouse argument was given.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.lanlevio.buyup.parsxml.ExpressComHkXmlParser;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity1;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

public class DeliveryExpressPriceFragment extends LoadingBaseFragment implements OkDataCallback {

    /**
     * Passed to getData as the request code. The callbacks receive it back but never test it,
     * because this fragment sends only one request.
     */
    private static final int REQUEST_CODE_NET = 888;

    /**
     * Stays null until getResultDataOk parses a response. load() and createLoadedView both read
     * it, and createLoadedView removes items from it in place.
     */
    private List<ExpressComHkXmlParser.DeliveryExpressEntity> deliveryExpressEntityList;
    /**
     * A null value means the China warehouse. The field is set from the arguments in
     * createLoadedView and read again by the click handler to pick the target activity.
     */
    private Warehouse warehouse = null;

    @Override
    protected LoadingPager.LoadResult load() {
        // Passes the list to the base check, so the result depends on whether the parse has filled
        // it yet.
        return check(deliveryExpressEntityList);
    }

    @Override
    protected void initNetData() {
        //====== 进行初始化数据（向网络发送请求 获得xml文件 解析数据 然后显示出来） =======//

        // 向服务器获取数据 并在getResultDataOk中进行解析操作
        String deliveryExpressUrl = "https://www.shop.example/xmlfiles/expresscom_hk.xml";

        // The "xml" argument asks for an XML response. Success reaches getResultDataOk and
        // nextActionOk, and failure reaches closeRefresh.
        OkHttpUtil.getInstance().getData(deliveryExpressUrl, this, getActivity(), REQUEST_CODE_NET, "xml",false);

    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {

        // 1.inflate出视图
        View view = inflater.inflate(R.layout.fragment_price_introduce,null);

        // 2.RecyclerView相关设置
        RecyclerView recyclerView = view.findViewById(R.id.fragment_price_introduce_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        // 3.获取warehouse的数据
        Bundle arguments = getArguments();
        // Without an arguments bundle nothing is filtered and warehouse stays null, so every
        // parsed entry is listed.
        if (arguments != null) {
            warehouse = (Warehouse) arguments.getSerializable("warehouse");

            // An overseas warehouse is filtered on the HK-to-HK enabled flag, and the China
            // warehouse on the general enabled flag. Only the exact string "false" removes an
            // entry.
            if (warehouse != null) {
                // 海外仓 移除不启用的服务
                Iterator<ExpressComHkXmlParser.DeliveryExpressEntity> iterator = deliveryExpressEntityList.iterator();
                Log.d("debug", "海外仓移除不启用的服务");
                while (iterator.hasNext()) {
                    ExpressComHkXmlParser.DeliveryExpressEntity next = iterator.next();
                    if (next.getEnabledHkToHk().equals("false")) {
                        iterator.remove();
                    }
                }
            } else {
                // 中国仓 移除不启用的服务
                Iterator<ExpressComHkXmlParser.DeliveryExpressEntity> iterator = deliveryExpressEntityList.iterator();
                Log.d("debug", "中国仓移除不启用的服务");
                while (iterator.hasNext()) {
                    ExpressComHkXmlParser.DeliveryExpressEntity next = iterator.next();
                    if (next.getEnabled().equals("false")) {
                        iterator.remove();
                    }
                }
            }
        }

        // The adapter gets the same filtered list and the same warehouse, so its rows show the
        // rates for that warehouse.
        MyRecyclerAdapterForDeliveryExpress mAdapter = new MyRecyclerAdapterForDeliveryExpress(deliveryExpressEntityList, warehouse, getContext());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The instanceof test skips any item that is not a delivery entity, so such a tap
                // does nothing.
                Object o = adapter.getItem(position);
                if (o instanceof ExpressComHkXmlParser.DeliveryExpressEntity) {

                    ExpressComHkXmlParser.DeliveryExpressEntity deliveryExpressEntity = (ExpressComHkXmlParser.DeliveryExpressEntity) o;
                    Intent intent = new Intent();
                    // An overseas tap opens NormalPublicForFragmentActivity1 and passes the
                    // warehouse along. A domestic tap opens NormalPublicForFragmentActivity
                    // without it.
                    if (warehouse != null) {
                        intent.setClass(getContext(), NormalPublicForFragmentActivity1.class);
                        intent.putExtra("warehouse", warehouse);
                    } else {
                        intent.setClass(getContext(), NormalPublicForFragmentActivity.class);
                    }
                    // Both targets receive the "deliveryExpress" type and the tapped entity under
                    // "deliveryExpressPrice".
                    intent.putExtra("type", "deliveryExpress");
                    intent.putExtra("deliveryExpressPrice", deliveryExpressEntity);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public int getResultDataOk(int what, JSONObject jsonObject, String headJsonString) {
        // The JSON overload does nothing and returns 0, since this fragment requests only XML.
        return 0;
    }

    @Override
    public int getResultDataOk(int what, Element xmlResult, String headJsonString) {

        // The raw XML text arrives in headJsonString and is parsed here. When it is null, 0 is
        // returned and the list stays unset.
        if (headJsonString != null) {

            deliveryExpressEntityList = ExpressComHkXmlParser.expressComHkXmlFileParse(headJsonString);

            for (ExpressComHkXmlParser.DeliveryExpressEntity deliveryExpressEntity: deliveryExpressEntityList) {
                Log.d("debug", "打印收取附加费区域的数据->" +deliveryExpressEntity.getSubChargeArea());
            }


            // Returning 1 marks the parse as successful, in contrast to the 0 returned for missing
            // text.
            return 1;

        }
        return 0;
    }

    /**
     * Called after a successful request. show() moves the loading pager on, and that leads to
     * load() and createLoadedView reading the parsed list.
     */
    @Override
    public void nextActionOk(int requestCode, int whichFile) {
        // 成功请求到数据，把标签页显示出来
        show();
    }

    /**
     * A failure only shows a toast. The list stays null and show() is not called.
     */
    @Override
    public void closeRefresh() {
        // 网络请求失败
        Toast.makeText(getContext(), "網絡錯誤，請稍後再試", Toast.LENGTH_SHORT).show();
    }
}
