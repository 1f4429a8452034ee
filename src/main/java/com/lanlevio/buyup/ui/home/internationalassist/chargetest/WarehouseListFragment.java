/*
 * Loads the overseas warehouse list from a remote XML file, keeps each enabled <warehouse> entry
 * as a Warehouse, and shows their names in a vertical RecyclerView. initNetData starts the request
 * under REQUEST_OVERSEA_TRANSFER_STATION. getResultDataOk then parses the root element into
 * warehouseList and returns 1 only when that list is non-empty. nextActionOk, given that code and
 * 1, calls show() and binds the adapter. Tapping a row hands the chosen Warehouse to the host
 * ChargeTestComputeInternationalActivity and goes back, so warehouseList is shared by the parse
 * callback, load() and the adapter.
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
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WarehouseListFragment extends LoadingBaseFragment implements OkDataCallback {
    public static final String TAG="warehouseListFragment";
    /**
     * Request code sent with the XML fetch and checked in both callbacks; any other code yields -1
     * from getResultDataOk and is ignored by nextActionOk.
     */
    private final int REQUEST_OVERSEA_TRANSFER_STATION=1;
    private RecyclerView recyclerView;
    /**
     * Stays null until getResultDataOk parses a reply; load() passes it to check in whatever state
     * it is in.
     */
    private List<Warehouse> warehouseList;
    /**
     * Assigned in initNetData and used later by the row click listener to return the chosen
     * warehouse.
     */
    private ChargeTestComputeInternationalActivity ctciAc;
    @Override
    protected LoadingPager.LoadResult load() {

        return check(warehouseList);
    }

    @Override
    protected void initNetData() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        ctciAc =(ChargeTestComputeInternationalActivity) getActivity();
        ctciAc.setMainTitle("海外倉庫");
        // This fragment is passed as the OkDataCallback, together with the request code that both
        // callbacks test.
        OkHttpUtil.getInstance().getData("https://www.shop.example/xmlfiles/OS_warehouselist.xml",this,getActivity(),REQUEST_OVERSEA_TRANSFER_STATION,"xml",false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View warehouseListView=inflater.inflate(R.layout.fragment_warehouse_list,null);
        recyclerView=warehouseListView.findViewById(R.id.fragment_warehouse_list_recyclerView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        return warehouseListView;
    }


    @Override
    public void closeRefresh() {

    }

    @Override
    public int getResultDataOk(int i, JSONObject jsonObject, String s) {
        // Returns 0 for any JSON reply, and nextActionOk acts only on 1, so such a reply never
        // fills the list.
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, Element element, String s) {
        if (requestCode==REQUEST_OVERSEA_TRANSFER_STATION){
            // Replaces any earlier list. If every <warehouse> entry has enable "false", the list
            // is empty and -1 is returned.
            warehouseList=parseXML(element);
            if (warehouseList.size()>0){
                return 1;
            }
        }

        return -1;
    }

    @Override
    public void nextActionOk(int requestCode, int i1) {

        // Both the success code and the matching request code are required before the list is
        // shown.
        if (i1==1 && requestCode==REQUEST_OVERSEA_TRANSFER_STATION){
            for (Warehouse tmp:warehouseList) {
                Log.d("调试","地址列表:"+tmp.getName());
            }
            show();
            // recyclerView is assigned in createLoadedView, so the loaded view must already exist
            // when the adapter is set here.
            WarehouseRecyAdapter warehouseRecyAdapter=new WarehouseRecyAdapter(warehouseList);
            warehouseRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's data, which is the same warehouseList passed
                    // to its constructor.
                    Warehouse selectWarehouse=((WarehouseRecyAdapter)adapter).getData().get(position);
                    ctciAc.setmWarehouse(selectWarehouse);
                    // The warehouse is stored on the activity before going back, so the previous
                    // screen can read it once this fragment is gone.
                    ctciAc.onBackPressed();
                }
            });
            recyclerView.setAdapter(warehouseRecyAdapter);


        }
    }

    /**
     * getElementsByTagName searches every descendant, in document order, and each field takes the
     * first matching child. If a child tag is absent, item(0) is null and the getTextContent call
     * throws, ending the whole parse. A showindex, quxiang_service or storage_period value that is
     * not an integer throws NumberFormatException.
     */
    public List<Warehouse> parseXML(Element element){
        NodeList boundaryList=element.getElementsByTagName("warehouse");
        List<Warehouse> warehouseList=new ArrayList<>();
        for (int i = 0; i <boundaryList.getLength() ; i++) {
            Element EboundaryItem=(Element)boundaryList.item(i);
            Element shortcodeE=(Element)EboundaryItem.getElementsByTagName("shortcode").item(0);
            Element nameE=(Element)EboundaryItem.getElementsByTagName("name").item(0);
            Element showindexE=(Element)EboundaryItem.getElementsByTagName("showindex").item(0);
            Element currencyE=(Element)EboundaryItem.getElementsByTagName("currency").item(0);
            Element quxiang_serviceE=(Element)EboundaryItem.getElementsByTagName("quxiang_service").item(0);
            Element its_expresscomfileE=(Element)EboundaryItem.getElementsByTagName("its_expresscomfile").item(0);
            Element windowstyleE=(Element)EboundaryItem.getElementsByTagName("windowstyle").item(0);
            Element firstnameE=(Element)EboundaryItem.getElementsByTagName("firstname").item(0);
            Element lastnameE=(Element)EboundaryItem.getElementsByTagName("lastname").item(0);
            Element countryE=(Element)EboundaryItem.getElementsByTagName("country").item(0);
            Element stateE=(Element)EboundaryItem.getElementsByTagName("state").item(0);
            Element cityE=(Element)EboundaryItem.getElementsByTagName("city").item(0);
            Element townE=(Element)EboundaryItem.getElementsByTagName("town").item(0);
            Element zipcodeE=(Element)EboundaryItem.getElementsByTagName("zipcode").item(0);
            Element whtelE=(Element)EboundaryItem.getElementsByTagName("whtel").item(0);
            Element local_addressline1E=(Element)EboundaryItem.getElementsByTagName("local_addressline1").item(0);
            Element local_addressline2E=(Element)EboundaryItem.getElementsByTagName("local_addressline2").item(0);
            Element en_addressline1E=(Element)EboundaryItem.getElementsByTagName("en_addressline1").item(0);
            Element en_addressline2E=(Element)EboundaryItem.getElementsByTagName("en_addressline2").item(0);
            Element cn_addressline1E=(Element)EboundaryItem.getElementsByTagName("cn_addressline1").item(0);
            Element cn_addressline2E=(Element)EboundaryItem.getElementsByTagName("cn_addressline2").item(0);
            Element storage_periodE=(Element)EboundaryItem.getElementsByTagName("storage_period").item(0);
            Element enableE=(Element)EboundaryItem.getElementsByTagName("enable").item(0);
            Element remarkE=(Element)EboundaryItem.getElementsByTagName("remark").item(0);

            // The test is exact and untrimmed: only the text "false" skips an entry. "FALSE" or "
            // false" is kept, and for "FALSE" the setEnable call below then stores false.
            if (enableE.getTextContent().equals("false"))continue;
            Warehouse warehouse=new Warehouse();
            warehouse.setShortcode(shortcodeE.getTextContent().trim());
            warehouse.setName(nameE.getTextContent().trim());
            warehouse.setShowindex(Integer.valueOf(showindexE.getTextContent().trim()));
            warehouse.setCurrency(currencyE.getTextContent().trim());
            warehouse.setQuxiang_service(Integer.valueOf(quxiang_serviceE.getTextContent().trim()));
            warehouse.setIts_expresscomfile(its_expresscomfileE.getTextContent().trim());
            warehouse.setWindowstyle(windowstyleE.getTextContent().trim());
            warehouse.setFirstname(firstnameE.getTextContent().trim());
            warehouse.setLastname(lastnameE.getTextContent().trim());
            warehouse.setCountry(countryE.getTextContent().trim());
            warehouse.setState(stateE.getTextContent().trim());
            warehouse.setCity(cityE.getTextContent().trim());
            warehouse.setTown(townE.getTextContent().trim());
            warehouse.setZipcode(zipcodeE.getTextContent().trim());
            warehouse.setWhtel(whtelE.getTextContent().trim());
            warehouse.setLocalAddressLine1(local_addressline1E.getTextContent().trim());
            warehouse.setLocalAddressLine2(local_addressline2E.getTextContent().trim());
            // The address lines, enable and remark keep their raw text, including surrounding
            // whitespace, unlike the trimmed fields above.
            warehouse.setEnAddressLine1(en_addressline1E.getTextContent());
            warehouse.setEnAddressLine2(en_addressline2E.getTextContent());
            warehouse.setChAddressLine1(cn_addressline1E.getTextContent());
            warehouse.setChAddressLine2(cn_addressline2E.getTextContent());
            // Trimmed like showindex before Integer.valueOf.
            warehouse.setStorage_period(Integer.valueOf(storage_periodE.getTextContent().trim()));
            warehouse.setEnable(Boolean.valueOf(enableE.getTextContent()));
            warehouse.setRemark(remarkE.getTextContent());

            warehouseList.add(warehouse);
        }

        // Holds enabled entries only, in document order; it is empty when none qualify.
        return warehouseList;

    }




}
