/*
 * Shows the storage-cabinet fee list. initNetData requests an XML file, and the XML callback
 * parses the response into storageCabinetEntityList. nextActionOk then calls show(), and
 * createLoadedView filters that list and binds it to a vertical RecyclerView. The list field is
 * the state these callbacks share, so it must be filled before the loaded view is built. When a
 * Warehouse arrives in the arguments, both the filtering and the detail screen take the warehouse
 * path; otherwise they take the plain path.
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
import com.lanlevio.buyup.parsxml.ExpressComZngXmlParser;
import com.lanlevio.buyup.parsxml.ExpressComZngXmlParser.StorageCabinetEntity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity1;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 储物柜收费标准
 */
public class StorageCabinetPriceFragment extends LoadingBaseFragment implements OkDataCallback
{
    /**
     * Request code sent with the XML request and passed back to the callbacks; none of the
     * callbacks here compare it.
     */
    private static final int REQUEST_CODE_NETWORK = 888;
    /**
     * Set from the parsed XML in getResultDataOk, then pruned in place by createLoadedView; the
     * adapter receives this same list.
     */
    private List<StorageCabinetEntity> storageCabinetEntityList;
    private Warehouse warehouse = null;

    @Override
    protected LoadingPager.LoadResult load()
    {
        // Passes the parsed list to the inherited check() to decide the load result.
        return check(storageCabinetEntityList);
    }

    @Override
    protected void initNetData()
    {
        OkHttpUtil.getInstance().getData("https://www.shop-portal.example/xmlfiles/expresscom_zng.xml", this, getActivity(),REQUEST_CODE_NETWORK,"xml",false);
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.fragment_price_introduce,null);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_price_introduce_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));

        Bundle bundle = getArguments();
        // With no arguments bundle, no entry is removed and every parsed entry is shown.
        if (bundle != null)
        {
            // The warehouse is kept in the field because the item click handler later picks the
            // target activity from it.
            warehouse = (Warehouse) bundle.getSerializable("warehouse");
           // 有仓库时按本地转运开关过滤，否则按普通开关过滤
           if(warehouse!=null){
               // Entries are removed through the iterator so the list can shrink while it is
               // walked without a ConcurrentModificationException; only an exact "false" string
               // drops an entry, and any other value keeps it.
               for (Iterator<StorageCabinetEntity> iterator = storageCabinetEntityList.iterator(); iterator.hasNext(); ) {
                   StorageCabinetEntity entity = iterator.next();
                   if(entity.getEnabledHkToHk().equals("false")){
                       iterator.remove();
                   }
               }
           }else{
               for (Iterator<StorageCabinetEntity> iterator = storageCabinetEntityList.iterator(); iterator.hasNext(); ) {
                   StorageCabinetEntity entity = iterator.next();
                   if(entity.getEnabled().equals("false")){
                       iterator.remove();
                   }
               }
           }
        }

        MyRecyclerAdapterForStorageCabinet adapter = new MyRecyclerAdapterForStorageCabinet(
                storageCabinetEntityList,warehouse, getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items that are not StorageCabinetEntity are ignored. For an entity, the
                // destination activity and the warehouse extra depend on whether a Warehouse was
                // passed in, while the type key and the entity itself are sent in both cases.
                Object item = adapter.getItem(position);
                if(item instanceof StorageCabinetEntity){
                    StorageCabinetEntity storageCabinetEntity = (StorageCabinetEntity) item;
                    Intent intent = new Intent();
                    if(warehouse!=null){
                        intent.setClass(getContext(), NormalPublicForFragmentActivity1.class);
                        intent.putExtra("warehouse",warehouse);
                    }else{
                        intent.setClass(getContext(), NormalPublicForFragmentActivity.class);
                    }
                    intent.putExtra("type","storageCabinetPrice");
                    intent.putExtra("storageCabinetPrice",storageCabinetEntity);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public int getResultDataOk(int requestCode, Element xmlData, String resultJsonString)
    {
        if(resultJsonString!=null){
            // The response text is parsed as XML here. A non-null body gives 1; a null body gives
            // 0 and leaves the list untouched.
            storageCabinetEntityList = ExpressComZngXmlParser.expressComZngXmlFileParse(resultJsonString);
            return 1;
        }
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int dataOk)
    {
        // Calls the inherited show() whatever dataOk holds.
        show();

    }

    @Override
    public void closeRefresh() {
        // A network failure only shows a toast, and the list stays as it was.
        Toast.makeText(getContext(),"網絡錯誤，請稍後從試",Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject resultJsonObj, String jsonArray) {
        // Returns 0 without reading the JSON.
        return 0;
    }
}
