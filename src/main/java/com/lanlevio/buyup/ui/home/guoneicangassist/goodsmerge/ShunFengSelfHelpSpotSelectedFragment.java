/*
 * Lets the user pick a pickup spot for merged goods by first choosing a top-level area and then a
 * sub-area from a two-list popup. When the view is created, a statistics request runs; its rows
 * are grouped by area1 into area entities, each headed by a "全區" entry whose count is the sum of
 * its sub-areas. That grouping builds the popup and starts the first spot query for the first
 * area1 with an empty area2. Later spot queries come from popup picks and pull-to-refresh, and
 * replace the list shown in the RecyclerView. Tapping a spot stores it on the host
 * MergePublicActivity and moves on to FillInNameAndTelFragment.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.domain.StatisticsResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeArea1Entity;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeAreaEntity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.SecondAreaListViewAdapter;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.ShunFengSelfHelpSpotAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.FirstAreaListViewAdapter;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

/**
 *顺丰自助点选择
 */
public class ShunFengSelfHelpSpotSelectedFragment extends Fragment implements View.OnClickListener ,
        BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.OnItemChildClickListener{

    public static final String TAG = ShunFengSelfHelpSpotSelectedFragment.class.getSimpleName();

    /**
     * Host activity, set only when getActivity() is a MergePublicActivity; every later method
     * relies on it for the merge data, the title and fragment switching.
     */
    private MergePublicActivity mergePublicActivity;
    private TextView tvArea1;
    private TextView tvArea2;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ShunFengSelfHelpSpotAdapter shunFengSelfHelpSpotAdapter;


    private PopupWindow popupWindow;

    /**
     * Raw statistics rows from the last response; null until that response arrives, so onRefresh
     * uses it to tell whether the area data is ready.
     */
    private List<StatisticsResult.Info> statisticsEntityList;
    /**
     * Grouped areas built in responseStatistics and stored by initializationPopupWindow; onRefresh
     * and the area1 list handler search it by name.
     */
    private List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList;

    private NetDataLoader netDataLoader; //用来加载顺丰自助点列表
    /**
     * Latest spot request; it is cancelled before each new one, so an older reply can't overwrite
     * a newer list.
     */
    private Subscription spotSubscription;
    private Subscription statisticsSubscription;

    /**
     * Kept as a field so the area2 click handler can read which area1 row is selected.
     */
    private FirstAreaListViewAdapter firstAreaListViewAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // With any other host no view is built and null is returned; the framework then does not
        // call onViewCreated, so the setup there never runs against null views.
        if (fragmentActivity instanceof MergePublicActivity){
            mergePublicActivity = (MergePublicActivity)fragmentActivity;
            mergePublicActivity.setMainTitle("合併貨物(香港)-順豐門市選擇(3)");
            // Inflated with a null parent, so no layout params come from the container.
            View view = inflater.inflate(R.layout.fragment_simplified_selected,null);
            tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
            tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
            swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
            recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
            return view;
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before any spot query, since getShunFengSelfHelpSpotData uses this field.
        netDataLoader = new NetDataLoader(mergePublicActivity);
        tvArea1.setOnClickListener(this);
        tvArea2.setOnClickListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN,Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A non-empty statistics list means initializationPopupWindow has already filled
                // hongkongCompositeAreaEntityList, which the loop below reads.
                if (statisticsEntityList != null && statisticsEntityList.size() >0){
                    String area1Name = tvArea1.getText().toString();
                    String area2Name = tvArea2.getText().toString();

                    for (int i = 0; i< hongkongCompositeAreaEntityList.size(); i++){
                        HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                        if (area1Name.equals(hongkongCompositeAreaEntity.getName())){
                            boolean flag = false;
                            List<HongkongCompositeArea1Entity> area1EntityList = hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList();
                            // Looks for the sub-area shown in tvArea2 within the current area1
                            // group; "全區" is always the first entry, so it is always found.
                            for (HongkongCompositeArea1Entity area1Entity: area1EntityList){
                                String areaName = area1Entity.getName();
                                if (areaName.equals(area2Name)){
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag){ //说明焦点区域仍在
                                // "全區" is sent as an empty area2, which queries the whole area1.
                                if (area2Name.equals("全區")){
                                    area2Name = "";
                                }
                                getShunFengSelfHelpSpotData(area1Name,area2Name);
                            }else{ //区域没有了
                                tvArea2.setText("全區");
                                getShunFengSelfHelpSpotData(area1Name,"");
                            }
                        }
                    }
                }else{
                    // Before any statistics arrive there is nothing to refresh, so the spinner is
                    // stopped and the user is asked to reopen the page.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mergePublicActivity, "數據初始化異常，請重新進入此頁面", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mergePublicActivity,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts the adapter with an empty list; setNewData swaps in results later.
        List<ServiceEconomicEntityResult.ServiceEconomicEntity> serviceEconomicEntityList = new ArrayList<>(0);
        shunFengSelfHelpSpotAdapter = new ShunFengSelfHelpSpotAdapter(serviceEconomicEntityList);
        shunFengSelfHelpSpotAdapter.setOnItemClickListener(this);
        shunFengSelfHelpSpotAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(shunFengSelfHelpSpotAdapter);
        // Runs last so the refresh layout and adapter are set up before the response callbacks use
        // them.
        getStatistics();
    }

    /**
     * 获取统计结果，用于生成地区选择列表
     */
    private void getStatistics(){
        // A local loader separate from the field, used only for this statistics call.
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        MergeGoodsCompositeEntity mergeGoodsCompositeEntity = mergePublicActivity.getMergeGoodsCompositeEntity();
        // Weight, longest edge and overweight values come from the merge data held by the host
        // activity; the spot query sends the same three values.
        String totalWeight = mergeGoodsCompositeEntity.getRealtgw();
        String maxEdge = mergeGoodsCompositeEntity.getMaxlength_single();
        String overSize = mergeGoodsCompositeEntity.getChaozhong_single();
        String areaSelect = "sfzq"; //打算将哪个国内地区的顺丰自助点货物合并即显示出哪些区的统计数量，目前指定是"sfzq"
        // The spinner is turned off in responseStatistics on success or in onError on failure.
        swipeRefreshLayout.setRefreshing(true);
        statisticsSubscription = netDataLoader.getStatisticsForChines(totalWeight, maxEdge, overSize, areaSelect)
                .subscribe(new Observer<StatisticsResult>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout!= null && swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // An UnknownHostException gets a fixed no-network message; any other error
                        // shows its own message.
                        if (e instanceof UnknownHostException){
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onNext(StatisticsResult statisticsResult) {
                        responseStatistics(statisticsResult);
                    }
                });
    }

    private void responseStatistics(StatisticsResult statisticsResult) {
        // Stops the spinner started in getStatistics.
        if (swipeRefreshLayout!= null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        statisticsEntityList = statisticsResult.getInfo();
        if (statisticsEntityList != null && statisticsEntityList.size() >0){
            // A TreeSet drops duplicate area1 names and keeps them in natural String order, so the
            // first area1 shown is the smallest name.
            Set<String> area1Names = new TreeSet<>();
            for (int i = 0; i< statisticsEntityList.size(); i++){
                StatisticsResult.Info infoEntity = statisticsEntityList.get(i);
                String area1 = infoEntity.getArea1();
                area1Names.add(area1);
            }

            Iterator area1NamesIterator = area1Names.iterator();

            List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList = new ArrayList<>();
            while(area1NamesIterator.hasNext()){
                String area1Name = (String) area1NamesIterator.next();
                HongkongCompositeAreaEntity hongkongCompositeAreaEntity = new HongkongCompositeAreaEntity();
                hongkongCompositeAreaEntity.setName(area1Name);
                // Each group's sub-area list starts with a "全區" entry set to 0; its real count is
                // filled in further down.
                List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList = new ArrayList<>();
                HongkongCompositeArea1Entity hongkongCompositeArea1EntityAll = new HongkongCompositeArea1Entity();
                hongkongCompositeArea1EntityAll.setName("全區");
                hongkongCompositeArea1EntityAll.setQuantity(0);
                hongkongCompositeArea1EntityList.add(hongkongCompositeArea1EntityAll);
                for (int i = 0; i< statisticsEntityList.size(); i++){
                    StatisticsResult.Info infoEntity = statisticsEntityList.get(i);
                    // Each area1 came from these rows, so at least one row matches and the group's
                    // list is always set.
                    if (infoEntity.getArea1().equals(area1Name)){
                        HongkongCompositeArea1Entity hongkongCompositeArea1Entity = new HongkongCompositeArea1Entity();
                        hongkongCompositeArea1Entity.setName(infoEntity.getArea2());
                        // zqdCount arrives as a String and has to parse as an int.
                        hongkongCompositeArea1Entity.setQuantity(Integer.parseInt(infoEntity.getZqdCount()));
                        hongkongCompositeArea1EntityList.add(hongkongCompositeArea1Entity);
                        hongkongCompositeAreaEntity.setHongkongCompositeArea1EntityList(hongkongCompositeArea1EntityList);
                    }
                }
                hongkongCompositeAreaEntityList.add(hongkongCompositeAreaEntity);
            }
            for (int i = 0; i< hongkongCompositeAreaEntityList.size(); i++){
                HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                List<HongkongCompositeArea1Entity> area1EntityList = hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList();
                // The sum includes the "全區" entry, but that is still 0 here, so it adds nothing.
                // Example: sub-areas with counts 3 and 5 give 0 + 3 + 5 = 8.
                int sum = 0;
                for (int j = 0; j< area1EntityList.size(); j++){
                    HongkongCompositeArea1Entity hongkongCompositeArea1Entity = area1EntityList.get(j);
                    sum += hongkongCompositeArea1Entity.getQuantity();
                }
                for (int j = 0; j< area1EntityList.size(); j++){
                    HongkongCompositeArea1Entity hongkongCompositeArea1Entity = area1EntityList.get(j);
                    // Gives the "全區" entry the total from above, 8 in the example.
                    if (hongkongCompositeArea1Entity.getName().equals("全區")){
                        hongkongCompositeArea1Entity.setQuantity(sum);
                    }
                }
            }
            initializationPopupWindow(area1Names,hongkongCompositeAreaEntityList);
        }else{
            // With no rows the popup is never built, so onClick does nothing and the spot list
            // stays empty.
            Toast.makeText(mergePublicActivity, "沒有符合條件的數據", Toast.LENGTH_SHORT).show();
        }
    }

    private void initializationPopupWindow(Set<String> area1Names,List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList){

        // Stored so onRefresh and the area1 click handler can look up groups later.
        this.hongkongCompositeAreaEntityList = hongkongCompositeAreaEntityList;

        // Keeps the TreeSet's order, so index 0 is the area1 that is preselected and queried
        // first.
        List<String> area1List = new ArrayList<>(area1Names);
        List<HongkongCompositeArea1Entity> Area1listViewEntityList = null;
        for (int i = 0; i< hongkongCompositeAreaEntityList.size(); i++){
            // Finds the sub-area list of the preselected first area1 so the second list opens with
            // matching content.
            if(hongkongCompositeAreaEntityList.get(i).getName().equals(area1List.get(0))){
                Area1listViewEntityList = hongkongCompositeAreaEntityList.get(i).getHongkongCompositeArea1EntityList();
            }
        }
        View popupView = getLayoutInflater().inflate(R.layout.windows_popupwindow,null);
        ListView lv1 = popupView.findViewById(R.id.lv1);
        ListView lv2 = popupView.findViewById(R.id.lv2);
        LinearLayout lv1Layout = popupView.findViewById(R.id.lv1_layout);
        ImageView imageView = popupView.findViewById(R.id.windows_popup_arrow_down);
        Animation shake = AnimationUtils.loadAnimation(mergePublicActivity,R.anim.shake_y);
        imageView.startAnimation(shake);
        firstAreaListViewAdapter = new FirstAreaListViewAdapter(area1List,getContext());
        // Highlights row 0 to match the default area1 picked below.
        firstAreaListViewAdapter.setSelectItem(0);
        lv1.setAdapter(firstAreaListViewAdapter);
        SecondAreaListViewAdapter secondAreaListViewAdapter = new SecondAreaListViewAdapter(getContext(),Area1listViewEntityList);
        lv2.setAdapter(secondAreaListViewAdapter);
        //处理listView显示状态
        if (lv2.getVisibility() != View.VISIBLE){
            lv2.setVisibility(View.VISIBLE);
            lv1Layout.getLayoutParams().width = 0;
        }
        //组1条目点击事件
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Changing area1 only highlights the row, sets tvArea1 and reloads the second
                // list; no query runs until a sub-area is picked.
                FirstAreaListViewAdapter firstAreaListViewAdapter = (FirstAreaListViewAdapter) parent.getAdapter();
                firstAreaListViewAdapter.setSelectItem(position);
                firstAreaListViewAdapter.notifyDataSetChanged();
                String area1Name = (String) firstAreaListViewAdapter.getItem(position);
                tvArea1.setText(area1Name);
                List<HongkongCompositeArea1Entity> HongkongCompositeArea1EntityList = null;
                for (int i = 0; i< ShunFengSelfHelpSpotSelectedFragment.this.hongkongCompositeAreaEntityList.size(); i++){
                    HongkongCompositeAreaEntity hongkongCompositeAreaEntity = ShunFengSelfHelpSpotSelectedFragment.this.hongkongCompositeAreaEntityList.get(i);
                    if (hongkongCompositeAreaEntity.getName().equals(area1Name)){
                        HongkongCompositeArea1EntityList = hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList();
                        secondAreaListViewAdapter.setData(HongkongCompositeArea1EntityList);
                    }
                }
            }
        });
        //组2条目点击事件
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first; the query below then updates the labels and the spot
                // list.
                popupWindow.dismiss();
                SecondAreaListViewAdapter secondAreaListViewAdapter = (SecondAreaListViewAdapter) parent.getAdapter();
                HongkongCompositeArea1Entity hongkongCompositeArea1Entity = (HongkongCompositeArea1Entity) secondAreaListViewAdapter.getItem(position);
                String area2Name = hongkongCompositeArea1Entity.getName();
                tvArea2.setText(area2Name);

                // "全區" maps to an empty area2, the same as in onRefresh.
                if (area2Name.equals("全區")){
                    area2Name = "";
                }
                // area1 comes from the highlighted row in the first list, which the area1 handler
                // keeps in step with tvArea1.
                String area1Name = (String) firstAreaListViewAdapter.getItem(firstAreaListViewAdapter.getSelectItem());
                getShunFengSelfHelpSpotData(area1Name,area2Name);
            }
        });
        // The popup is created only once statistics have loaded; until then onClick finds it null
        // and ignores taps.
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fixed height of 1000 pixels.
        popupWindow.setHeight(1000);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


        //处理tvArea1显示
        tvArea1.setText(area1List.get(0));
        //处理tvArea2显示
        tvArea2.setText("全區");
        //触发一次查询
        getShunFengSelfHelpSpotData(area1List.get(0),"");


    }

    /**
     * 根据area1 和 area2 获取可选择的顺丰自助点列表
     */
    private void getShunFengSelfHelpSpotData(String area1, String area2) {
        // The spinner is stopped in onCompleted or onError.
        swipeRefreshLayout.setRefreshing(true);
        MergeGoodsCompositeEntity mergeGoodsCompositeEntity = mergePublicActivity.getMergeGoodsCompositeEntity();
        String totalWeight = mergeGoodsCompositeEntity.getRealtgw();
        String maxEdge = mergeGoodsCompositeEntity.getMaxlength_single();
        String overSize = mergeGoodsCompositeEntity.getChaozhong_single();
        // Cancels a request still in flight, so only the latest area choice fills the list.
        if (spotSubscription != null && !spotSubscription.isUnsubscribed()){
            spotSubscription.unsubscribe();
        }
        spotSubscription = netDataLoader.getShunFengSelfHelpSpotOfChinaList(area1,area2,totalWeight,maxEdge,overSize)
                .subscribe(new Subscriber<ServiceEconomicEntityResult>() {
                    @Override
                    public void onCompleted() {
                        // The spinner is stopped here on success, not in onNext.
                        if (swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (swipeRefreshLayout.isRefreshing()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (throwable instanceof UnknownHostException){
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mergePublicActivity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ServiceEconomicEntityResult centralWarehouseResult) {
                        List<ServiceEconomicEntityResult.ServiceEconomicEntity> serviceEconomicEntityList = centralWarehouseResult.getInfo();
                        // A non-empty result replaces the list; otherwise the list is cleared and
                        // an empty view with a placeholder text is shown.
                        if (serviceEconomicEntityList != null && serviceEconomicEntityList.size() > 0){
                            shunFengSelfHelpSpotAdapter.setNewData(serviceEconomicEntityList);
                        }else{
                            List<ServiceEconomicEntityResult.ServiceEconomicEntity> serviceEconomicEntityList2 = new ArrayList<>(0);
                            shunFengSelfHelpSpotAdapter.setNewData(serviceEconomicEntityList2);
                            View view = getLayoutInflater().inflate(R.layout.empty_view,null);
                            TextView textView = view.findViewById(R.id.empty_view_tv_description);
                            textView.setText("暫時沒有內容");
                            shunFengSelfHelpSpotAdapter.setEmptyView(view);
                        }
                        // Any non-empty message from the server is also shown as a toast, even
                        // when spots were returned.
                        if (centralWarehouseResult.getMsg() != null && !centralWarehouseResult.getMsg().equals("")){
                            Toast.makeText(mergePublicActivity, centralWarehouseResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels both requests so their callbacks don't touch views that have been destroyed.
        if (spotSubscription != null && !spotSubscription.isUnsubscribed()){
            spotSubscription.unsubscribe();
        }
        if (statisticsSubscription != null && !statisticsSubscription.isUnsubscribed()){
            statisticsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Both area labels open the same popup, anchored under whichever label was tapped, and a
        // second tap while it is open does nothing.
        if (popupWindow != null){
            if (!popupWindow.isShowing()){
                popupWindow.showAsDropDown(view);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped spot is handed to the host activity before switching, so the next fragment
        // can read it there.
        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity = (ServiceEconomicEntityResult.ServiceEconomicEntity)adapter.getItem(position);
        String area1Name = tvArea1.getText().toString();
        String area2Name = tvArea2.getText().toString();
        mergePublicActivity.setServiceEconomicEntity(serviceEconomicEntity);
        Bundle bundle = new Bundle();
        bundle.putString("areaselect","sfzq");
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        fragment.setArguments(bundle);
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity = (ServiceEconomicEntityResult.ServiceEconomicEntity)adapter.getItem(position);
        int itemChildViewId = view.getId();
        // The question icon opens a detail page in NormalPublicForFragmentActivity, passing the
        // spot's XML file name among the extras.
        if (itemChildViewId == R.id.item_merge3_shipping_express_hk_image_view_question){ //代表详细介绍
            Intent sio = new Intent(mergePublicActivity, NormalPublicForFragmentActivity.class);
            sio.putExtra("isFromMergeActivity",true);
            sio.putExtra("type","来自合并货物的详细介绍信息");
            sio.putExtra("url","https://www.merchant.example/xmlfiles/expresscom_sfzq.xml");
            sio.putExtra("requestCode",803);
            sio.putExtra("xmlFile",serviceEconomicEntity.getXmlfile());
            startActivity(sio);
        }else{ //代表查询到付和预付的费用详情的弹出窗口
            // Defaults to collect (1); only the prepaid detail view switches to prepaid (0), so
            // any other child view shows collect charges.
            int type = 1; //代表到付
            if (view.getId() ==R.id.item_merge3_shipping_express_hk_text_view_prepaid_charge_detail){
                type = 0; //代表预付
            }
            ChargeDetailDialogFragment dialogFragment = new ChargeDetailDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",type);
            // The over-length and overweight fees are the same for both types; only surcharge,
            // freight and total depend on the type.
            bundle.putString("overLengthCharge",serviceEconomicEntity.getChaochangFee());
            bundle.putString("overWeightCharge",serviceEconomicEntity.getChaozhongFee());
            if (type ==0){
                bundle.putString("surcharge",serviceEconomicEntity.getSurcharge_prepaid());
                bundle.putString("freightCharge",serviceEconomicEntity.getFreightfee_prepaid());
                // toPlainString writes the total without exponent notation, for example 12.50
                // rather than a scientific form.
                bundle.putString("account",serviceEconomicEntity.getBigDecimalAccountPrepaid().toPlainString());
            }else{
                bundle.putString("surcharge",serviceEconomicEntity.getSurcharge_collect());
                bundle.putString("freightCharge",serviceEconomicEntity.getFreightfee_collect());
                bundle.putString("account",serviceEconomicEntity.getBigDecimalAccountCollect().toPlainString());
            }
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager());
        }


    }
}
