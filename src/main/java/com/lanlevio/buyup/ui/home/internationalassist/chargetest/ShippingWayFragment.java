/*
 * Lists the shipping ways so the user can pick one. initNetData requests the service-list XML
 * through OkHttpUtil, tagged with OVERSEA_SHIPPING_WAY. The Element callback parses it into mData
 * and returns 1, which nextActionOk receives before showing the list and binding an adapter.
 * Tapping a row stores the choice on the activity and calls its onBackPressed, which pops this
 * fragment and hands the choice to the main form.
 */
package com.lanlevio.buyup.ui.home.internationalassist.chargetest;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShippingWayFragment extends LoadingBaseFragment implements OkDataCallback {

    /**
     * Null until the response has been parsed.
     */
    private List<ShippingWayDTO> mData;
    /**
     * Request code matched in both callbacks so that they route this response.
     */
    private final int OVERSEA_SHIPPING_WAY = 1;
    private ChargeTestComputeInternationalActivity ctciAc;
    private RecyclerView recyclerView;
    public static final String TAG = "ShippingWayFragment";

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mData);
    }

    @Override
    protected void initNetData() {
        ctciAc = (ChargeTestComputeInternationalActivity) getActivity();
        // The activity's onBackPressed restores the main title.
        ctciAc.setMainTitle("方式選擇");
        OkHttpUtil.getInstance().getData("https://www.parcelhub.example/xmlfiles/servicelist_calculation.xml", this, getActivity(), OVERSEA_SHIPPING_WAY, "xml", false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_shipping_way, null);
        recyclerView = view.findViewById(R.id.fragment_shipping_way_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObject, String protocolNo) {
        // JSON responses give 0, and nextActionOk acts only on result 1.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element element, String protocolNo) {
        switch (requestCode) {
            case OVERSEA_SHIPPING_WAY:
                mData = parseXml(element);
                // parseXml returns a list, empty when there are no service elements, so the result
                // is 1 unless parsing throws.
                return mData != null ? 1 : -1;
        }
        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int result) {
        switch (result) {
            case 1:
                if(requestCode == OVERSEA_SHIPPING_WAY) {
                    show();
                    //这里应该使用自定义的适配器
                    ShippingWayRecyAdapter shippingWayRecyAdapter = new ShippingWayRecyAdapter(mData);
                    shippingWayRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<ShippingWayDTO> data = adapter.getData();
                            // position indexes the adapter's data, which is mData.
                            ShippingWayDTO shippingWayDTO = data.get(position);
                            Log.d("调试","点击的Item的Name："+shippingWayDTO.getName());
                            // Must be stored before onBackPressed, because that call hands the
                            // activity's stored way to the main fragment.
                            ctciAc.setmShippingWayDTO(shippingWayDTO);
                            //接着往回跳转
                            ctciAc.onBackPressed();
                        }
                    });
                    recyclerView.setAdapter(shippingWayRecyAdapter);
                }
                break;
        }
    }

    @Override
    public void closeRefresh() {

    }

    private List<ShippingWayDTO> parseXml(Element document) {

        List<ShippingWayDTO> result = new ArrayList<>();
        //获取所有的service节点
        NodeList serviceList = document.getElementsByTagName("service");
        //遍历service节点
        for (int i = 0; i < serviceList.getLength(); i++) {

            Element service = (Element) serviceList.item(i);
            //获取service的属性值
            String nameAtt = service.getAttribute("name");

            Log.d("调试","name的属性值:"+nameAtt);

            ShippingWayDTO shippingWayDTO = new ShippingWayDTO();
            shippingWayDTO.setName(nameAtt);
            List<ShippingWayDTO.WarehouseArrayObject> warehouseArrayObjectList = new ArrayList<ShippingWayDTO.WarehouseArrayObject>();

            //获取warehouse节点

            NodeList warehouseNodeList = service.getElementsByTagName("warehouse");

            for(int j = 0; j < warehouseNodeList.getLength(); j++) {
                Element warehouse = (Element) warehouseNodeList.item(j);

                //获取shortcode节点,此时，warehouse( shortcode )节点没有属性，所以找到shortcode的节点如果能得到，那么该节点的值就是text(，，，)元素
                NodeList shortcodeList = warehouse.getElementsByTagName("shortcode");
                //获取shortcode节点的text值
                String shortcodeText = shortcodeList.item(0).getTextContent();

                //获取FirstGW_charge节点
                NodeList FirstGW_chargeList = warehouse.getElementsByTagName("FirstGW_charge");
                String FirstGW_chargeText = FirstGW_chargeList.item(0).getTextContent();

                //获取AddGW_charge节点
                NodeList AddGW_chargeList = warehouse.getElementsByTagName("AddGW_charge");
                String AddGW_chargeText = AddGW_chargeList.item(0).getTextContent();

                //获取Extracharge节点
                NodeList ExtrachargeList = warehouse.getElementsByTagName("Extracharge");
                String ExtrachargeText = ExtrachargeList.item(0).getTextContent();


                //获取formula节点
                NodeList formulaList = warehouse.getElementsByTagName("formula");
                String formulaText = formulaList.item(0).getTextContent();

                // Because the inner class is non-static, it must be created through the outer
                // instance.
                ShippingWayDTO.WarehouseArrayObject warehouseArrayObject = shippingWayDTO.new WarehouseArrayObject();
                warehouseArrayObject.setShortcode(shortcodeText);
                warehouseArrayObject.setFirstGW_charge(FirstGW_chargeText);
                warehouseArrayObject.setAddGW_charge(AddGW_chargeText);
                warehouseArrayObject.setExtracharge(ExtrachargeText);
                warehouseArrayObject.setFormula(formulaText);

                Log.d("调试","最里层的对象:"+warehouseArrayObject.toString());

                warehouseArrayObjectList.add(warehouseArrayObject);
            }
            shippingWayDTO.setWarehouseArrayObject(warehouseArrayObjectList);

            // Services keep document order, which becomes the order of the list rows.
            result.add(shippingWayDTO);

        }

        return result;
    }

}
