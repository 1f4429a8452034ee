/*
 * Fetches an XML service list, keeps each service name whose ZS or YX flag is 1, and shows those
 * names in a vertical list. Tapping a name opens the matching detail fragment in the host activity
 * and passes the same warehouse along. initNetData reads the warehouse argument and starts the
 * request. The XML callback fills serviceList and returns 1; nextActionOk then calls show() when
 * it gets that status, and load() hands the list to the base class's check. The adapter is built
 * on this same serviceList instance, so the names parsed into it are what the list displays.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.os.Bundle;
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

public class GoodsChargeMainFragment extends LoadingBaseFragment implements OkDataCallback {
    public static final String TAG = "GoodsChargeMainFragment";
    private GoodsChargePublicInternationalActivity goodsChargePublicInternationalActivity;
    /**
     * Tags the service-list request; both callbacks switch on this value to recognise its result.
     */
    private final int REQUEST_CODE_SERVICE_LIST = 888;
    /**
     * Written by getResultDataOk and read by the adapter and the click handler, so list positions
     * and adapter positions line up.
     */
    private List<String> serviceList=new ArrayList<>();
    private Warehouse warehouse;
    private RecyclerView recyclerView;
    private ChargeServiceRecyAdapter chargeServiceRecyAdapter;
    @Override
    protected LoadingPager.LoadResult load() {
        // The load result depends on what the parse has added to serviceList by the time this
        // runs.
        return check(serviceList);
    }

    @Override
    protected void initNetData() {
        // The cast ties this fragment to that activity; the click handler later uses it to push
        // detail fragments.
        goodsChargePublicInternationalActivity= (GoodsChargePublicInternationalActivity) getActivity();
        Bundle arguments = getArguments();
        // The warehouse may be null. It is only logged when present, but it is always forwarded
        // unchanged in each detail fragment's bundle.
        warehouse= (Warehouse) arguments.getSerializable("warehouse");
        if (warehouse!=null)
            Log.d("调试","是从哪个海外仓进来的:"+warehouse.getName());
        requestRemoteData();

    }
    private void requestRemoteData(){
        String url="https://www.app-host.example/xmlfiles/servicelist2.0.xml";
        // Registers this fragment as the callback under REQUEST_CODE_SERVICE_LIST, the code the
        // two result methods switch on.
        OkHttpUtil.getInstance().getData(url ,this,getActivity(),REQUEST_CODE_SERVICE_LIST,"xml",false);
    }
    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view=inflater.inflate(R.layout.fragment_goods_charge_main, null);
        recyclerView=view.findViewById(R.id.fragment_goods_charge_main_recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),RecyclerView. VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        chargeServiceRecyAdapter=new ChargeServiceRecyAdapter(serviceList);
        chargeServiceRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes serviceList directly, which is valid because the
                // adapter wraps this same list.
                String type = serviceList.get(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("warehouse",warehouse);
                // -1 stays when the name matches none of the four labels, so the second switch
                // hits no case and the tap does nothing.
                int typeRquest=-1;
                // Maps each known service label to an index 0 to 3. For example, the third label
                // gives 2, which opens GoodsChargeSFFragment.
                switch (type){
                    case "派送上門":
                        typeRquest=0;
                        break;
                    case "合作門市自取":
                        typeRquest=1;
                        break;
                    case "順豐門市自取":
                        typeRquest=2;
                        break;
                    case "智能櫃自取":
                        typeRquest=3;
                        break;
                }
                // Each case builds its fragment, attaches the warehouse bundle, and adds it
                // through setToStartFragment, which also records it on the activity's own back
                // stack.
                switch (typeRquest){
                    case 0:
                        GoodsChargeDeliverToFragment goodsChargeDeliverToFragment=new GoodsChargeDeliverToFragment();
                        goodsChargeDeliverToFragment.setArguments(bundle);
                        goodsChargePublicInternationalActivity.setToStartFragment(goodsChargeDeliverToFragment,GoodsChargeDeliverToFragment.TAG);
                        break;
                    case 1:
                        CollaborateSalesroomScanWayFragmentInternational collaborateSalesroomScanWayFragmentInternational=new CollaborateSalesroomScanWayFragmentInternational();
                        collaborateSalesroomScanWayFragmentInternational.setArguments(bundle);
                        goodsChargePublicInternationalActivity.setToStartFragment(collaborateSalesroomScanWayFragmentInternational,CollaborateSalesroomScanWayFragmentInternational.TAG);
                        break;
                    case 2:
                        GoodsChargeSFFragment goodsChargeSFFragment=new GoodsChargeSFFragment();
                        goodsChargeSFFragment.setArguments(bundle);
                       goodsChargePublicInternationalActivity.setToStartFragment(goodsChargeSFFragment,GoodsChargeSFFragment.TAG);
                        break;
                    case 3:
                        GoodsChargeStorageCabinetFragment goodsChargeStorageCabinetFragment=new GoodsChargeStorageCabinetFragment();
                        goodsChargeStorageCabinetFragment.setArguments(bundle);
                        goodsChargePublicInternationalActivity.setToStartFragment(goodsChargeStorageCabinetFragment,GoodsChargeStorageCabinetFragment.TAG);
                        break;
                }
            }
        });
        recyclerView.setAdapter(chargeServiceRecyAdapter);
        return view;
    }

    @Override
    public int getResultDataOk(int requestCode, Element resultData, String typeResultRequest) {
        switch (requestCode){
            case REQUEST_CODE_SERVICE_LIST:
                // Each service element adds at most one name to serviceList.
                NodeList listService = resultData.getElementsByTagName("service");
                for (int i=0;i<listService.getLength();i++){
                    Element service= (Element) listService.item(i);
                    // Only the first name element and the first of each flag element inside a
                    // service are read.
                    Element nameService= (Element) service.getElementsByTagName("name").item(0);
                    Element business_enable_hktohkZS= (Element) service.getElementsByTagName("business_enable_hktohkZS").item(0);
                    Element business_enable_hktohkYX= (Element) service.getElementsByTagName("business_enable_hktohkYX").item(0);
                    String nameTemp = nameService.getTextContent();
                    String zsService = business_enable_hktohkZS.getTextContent();
                    String yxService = business_enable_hktohkYX.getTextContent();
                    int zsServiceInt = Integer.valueOf(zsService);
                    int yxServiceInt = Integer.valueOf(yxService);
                    // A service is kept if either flag is exactly 1. For example, ZS "0" and YX
                    // "1" is kept, while "0" and "0" is dropped.
                    if (zsServiceInt==1||yxServiceInt==1){
                        serviceList.add(nameTemp);
                    }
                }
                // 1 is the status nextActionOk requires before it calls show(). Any other request
                // code falls through to return 0.
                return 1;
        }
        return 0;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject result, String typeResultRequest) {
        // JSON results are not used by this screen and always report 0.
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int resultStatic) {
        switch (requestCode){
            case REQUEST_CODE_SERVICE_LIST:
                // show() runs only for status 1, so the list is displayed only after a completed
                // XML parse.
                if (resultStatic==1){
                    show();
                }
        }
    }

    @Override
    public void closeRefresh() {

    }
}
