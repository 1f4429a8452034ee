/*
 * Lets the user pick a partner store for pickup. When the view is created, it first loads store
 * counts per area and groups them into areas. Each area's list is headed by a "全區" entry whose
 * count is the sum of its sub-areas. It then loads the stores of the first area. Tapping the area
 * or sub-area label opens a dialog built from that grouping, and every choice reloads the store
 * list. A store chosen from the list or from the map activity is stored on MergePublicActivity,
 * and FillInNameAndTelFragment is opened. Each request cancels the previous one of its kind, and
 * onDestroyView cancels both.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.domain.StatisticsResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeArea1Entity;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeAreaEntity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.SelfHelpSpotSelectedAdapter;
import com.lanlevio.buyup.ui.home.map.CollaborateSiteSelectMapsActivity;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observer;
import rx.Subscription;

/**
 * 合併貨物(香港)-合作門市選擇：按統計出的地區（區、分區）列出可自取的合作門市
 */
public class SelfHelpSpotSelectedFragment extends Fragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static final String TAG = SelfHelpSpotSelectedFragment.class.getSimpleName();

    /**
     * Checked in onActivityResult so that only the map activity's result is handled there.
     */
    private static final int REQUEST_CODE_MAP = 808;//地圖上選擇門市

    private MergePublicActivity mergePublicActivity;
    private TextView tvArea1, tvArea2;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private SelfHelpSpotSelectedAdapter selfHelpSpotSelectedAdapter;
    private NetDataLoader netDataLoader;
    /**
     * Each request method unsubscribes the earlier subscription of its kind before starting, so a
     * slow older reply cannot overwrite a newer list.
     */
    private Subscription statisticsSubscription, spotSubscription;
    /**
     * Stays null until statistics arrive; onClick and pull-to-refresh test it to see whether the
     * grouping exists. In every entity's sub-list, the "全區" entry comes first.
     */
    private List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList;//區及其分區

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onViewCreated and both request methods rely on this cast, so the host activity must be a
        // MergePublicActivity.
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(香港)-合作門市選擇(3)");
        View view = inflater.inflate(R.layout.fragment_simplified_selected, container, false);
        tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
        tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
        swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
        recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because getStatistics at the end of this method and the refresh listener
        // both use it.
        netDataLoader = new NetDataLoader(mergePublicActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicActivity, LinearLayoutManager.VERTICAL, false));
        selfHelpSpotSelectedAdapter = new SelfHelpSpotSelectedAdapter(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
        selfHelpSpotSelectedAdapter.setOnItemClickListener(this);
        selfHelpSpotSelectedAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(selfHelpSpotSelectedAdapter);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //統計未加載時重新統計，否則按當前地區重新查詢
                if (hongkongCompositeAreaEntityList == null) {
                    getStatistics();
                } else {
                    // Once the grouping exists, the current labels are reused, so a refresh keeps
                    // the chosen area and sub-area.
                    getSelfHelpSpotData(tvArea1.getText().toString(), tvArea2.getText().toString());
                }
            }
        });
        tvArea1.setOnClickListener(this);
        tvArea2.setOnClickListener(this);
        getStatistics();
    }

    /**
     * 獲取各區合作門市的數量，用來生成地區選擇
     */
    private void getStatistics() {
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        // The spinner shown here is hidden in responseStatistics or onRequestError.
        swipeRefreshLayout.setRefreshing(true);
        if (statisticsSubscription != null) {
            statisticsSubscription.unsubscribe();
        }
        // The same "mszq" value is later passed as areaselect to FillInNameAndTelFragment in
        // selected().
        statisticsSubscription = netDataLoader.getStatisticsForChines(mgce.getRealtgw(), mgce.getMaxlength_single(), mgce.getChaozhong_single(), "mszq")
                .subscribe(new Observer<StatisticsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestError(e);
                    }

                    @Override
                    public void onNext(StatisticsResult statisticsResult) {
                        responseStatistics(statisticsResult);
                    }
                });
    }

    /**
     * Turns rows of area, sub-area and count into the grouping. For example, rows (A, a1, "3"),
     * (A, a2, "2") and (B, b1, "4") become A with [全區 5, a1 3, a2 2] and B with [全區 4, b1 4].
     */
    private void responseStatistics(StatisticsResult statisticsResult) {
        swipeRefreshLayout.setRefreshing(false);
        List<StatisticsResult.Info> infoList = statisticsResult.getInfo();
        // On an empty reply the grouping keeps its earlier value, so on the first load it stays
        // null: the labels ignore taps and a refresh retries the statistics.
        if (infoList == null || infoList.size() == 0) {
            Toast.makeText(mergePublicActivity, "沒有符合條件的數據", Toast.LENGTH_SHORT).show();
            return;
        }
        //區名去重並排序，每區第一項為"全區"，數量為各分區之和
        Set<String> area1Names = new TreeSet<>();
        for (StatisticsResult.Info info : infoList) {
            area1Names.add(info.getArea1());
        }
        List<HongkongCompositeAreaEntity> list = new ArrayList<>();
        for (String area1 : area1Names) {
            HongkongCompositeAreaEntity entity = new HongkongCompositeAreaEntity();
            entity.setName(area1);
            List<HongkongCompositeArea1Entity> list1 = new ArrayList<>();
            HongkongCompositeArea1Entity all = new HongkongCompositeArea1Entity();
            all.setName("全區");
            list1.add(all);
            int total = 0;
            for (StatisticsResult.Info info : infoList) {
                if (info.getArea1().equals(area1)) {
                    HongkongCompositeArea1Entity entity1 = new HongkongCompositeArea1Entity();
                    entity1.setName(info.getArea2());
                    // The count arrives as a string; a value that is not a whole number makes
                    // parseInt throw here.
                    entity1.setQuantity(Integer.parseInt(info.getZqdCount()));
                    total += entity1.getQuantity();
                    list1.add(entity1);
                }
            }
            all.setQuantity(total);
            entity.setHongkongCompositeArea1EntityList(list1);
            list.add(entity);
        }
        hongkongCompositeAreaEntityList = list;
        // infoList had at least one row, so the list has at least one area and index 0 exists.
        tvArea1.setText(list.get(0).getName());
        tvArea2.setText("全區");
        getSelfHelpSpotData(list.get(0).getName(), "全區");
    }

    /**
     * 按區、分區獲取合作門市，"全區"即不限分區
     */
    private void getSelfHelpSpotData(String area1, String area2) {
        swipeRefreshLayout.setRefreshing(true);
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        if (spotSubscription != null) {
            spotSubscription.unsubscribe();
        }
        // A sub-area of "全區" is sent as an empty string, so all sub-areas of area1 are covered.
        spotSubscription = netDataLoader.getCollaborateSalesroomOfChinaList(area1, area2.equals("全區") ? "" : area2, mgce.getRealtgw(),
                mgce.getMaxlength_single(), mgce.getChaozhong_single())
                .subscribe(new Observer<ServiceEconomicEntityResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestError(e);
                    }

                    @Override
                    public void onNext(ServiceEconomicEntityResult result) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A null or empty info list clears the stores already shown and puts up
                        // the empty view.
                        if (result.getInfo() != null && result.getInfo().size() > 0) {
                            selfHelpSpotSelectedAdapter.setNewData(result.getInfo());
                        } else {
                            selfHelpSpotSelectedAdapter.setNewData(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
                            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView description = emptyView.findViewById(R.id.empty_view_tv_description);
                            description.setText("暫時沒有內容");
                            selfHelpSpotSelectedAdapter.setEmptyView(emptyView);
                        }
                        // Any non-empty server message is shown as a toast, even when stores came
                        // back.
                        if (result.getMsg() != null && !result.getMsg().equals("")) {
                            Toast.makeText(mergePublicActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shared by both requests; it stops the spinner only if it is still running.
     */
    private void onRequestError(Throwable e) {
        e.printStackTrace();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // UnknownHostException gets a fixed no-network text; other errors show their own message,
        // and an error with no message shows nothing.
        if (e instanceof UnknownHostException) {
            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
        } else if (e.getMessage() != null) {
            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops late replies from reaching this fragment's views after they are
        // destroyed.
        if (statisticsSubscription != null) {
            statisticsSubscription.unsubscribe();
        }
        if (spotSubscription != null) {
            spotSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 點擊區或分區，彈出可選的地區（括號內為門市數量）
     */
    @Override
    public void onClick(View v) {
        // Before the statistics load, taps on either label are ignored.
        if (hongkongCompositeAreaEntityList == null) {
            return;
        }
        final List<HongkongCompositeArea1Entity> subList = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (HongkongCompositeAreaEntity entity : hongkongCompositeAreaEntityList) {
            List<HongkongCompositeArea1Entity> list1 = entity.getHongkongCompositeArea1EntityList();
            // For the area label, each area adds its first ("全區") entry, so the dialog lists one
            // line per area with its total, such as "A(5)". For the sub-area label, only the area
            // that matches the current area label adds all its entries, such as "全區(5)", "a1(3)"
            // and "a2(2)".
            if (v == tvArea1) {
                subList.add(list1.get(0));
                names.add(entity.getName() + "(" + list1.get(0).getQuantity() + ")");
            } else if (entity.getName().equals(tvArea1.getText().toString())) {
                for (HongkongCompositeArea1Entity entity1 : list1) {
                    subList.add(entity1);
                    names.add(entity1.getName() + "(" + entity1.getQuantity() + ")");
                }
            }
        }
        // Captured as final so the anonymous dialog listener can read it.
        final boolean isArea1 = v == tvArea1;
        new CircleDialog.Builder(mergePublicActivity)
                .setItems(names.toArray(new String[0]), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Exactly one dialog line was added per area, in list order, so the
                        // position indexes hongkongCompositeAreaEntityList directly. Picking a new
                        // area resets the sub-area to "全區".
                        if (isArea1) {
                            tvArea1.setText(hongkongCompositeAreaEntityList.get(position).getName());
                            tvArea2.setText("全區");
                        } else {
                            // subList holds the entries in the same order as the dialog lines, so
                            // the position picks the matching sub-area.
                            tvArea2.setText(subList.get(position).getName());
                        }
                        getSelfHelpSpotData(tvArea1.getText().toString(), tvArea2.getText().toString());
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selected((ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position));
    }

    /**
     * 選定門市後進入填寫收件人姓名電話的頁面
     */
    private void selected(ServiceEconomicEntityResult.ServiceEconomicEntity entity) {
        // The chosen store goes on the activity; the bundle carries only areaselect.
        mergePublicActivity.setServiceEconomicEntity(entity);
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("areaselect", "mszq");
        fragment.setArguments(bundle);
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.item_self_help_spot_selected_image_view_detail_service_scan) {
            //門市詳情
            Intent intent = new Intent(mergePublicActivity, SalesroomRoomScrollingActivity.class);
            // The detail activity receives the store's exptype and fixcompcode.
            intent.putExtra("salesroom", entity.getExptype());
            intent.putExtra("fix_compcode", entity.getFixcompcode());
            startActivity(intent);
        } else if (id == R.id.item_self_help_spot_selected_text_view_image_view_arrow) {
            //在地圖上查看，可在地圖上選擇門市
            MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
            Intent intent = new Intent(mergePublicActivity, CollaborateSiteSelectMapsActivity.class);
            intent.putExtra("isFromOversea", false);
            intent.putExtra("leijitgw", mgce.getRealtgw());
            intent.putExtra("chaochang", mgce.getMaxlength_single());
            intent.putExtra("chaozhong_single", mgce.getChaozhong_single());
            intent.putExtra("selectedSelfHelpSpot", entity.getExptype());
            // The map's answer comes back through onActivityResult under REQUEST_CODE_MAP.
            startActivityForResult(intent, REQUEST_CODE_MAP);
        } else {
            // Any other child view opens a charge dialog: the prepaid view gives type 0 and all
            // others give 1, the same rule as the base class's showDetail.
            int type = id == R.id.item_self_help_spot_selected1_text_view_prepaid_charge_detail ? 0 : 1;
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            chargeDetailDialogFragment.setArguments(FillInNameAndTelFragment.chargeDetailArguments(entity, type));
            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }

    /**
     * 地圖上選擇的門市：清單中有同名門市就用清單中的，否則按地圖傳回的資料組成
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled results and results without data are ignored.
        if (requestCode != REQUEST_CODE_MAP || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String exptype = data.getStringExtra("exptype");
        // If the map returns a store that is already in the loaded list, that list entry is used
        // as it is.
        for (ServiceEconomicEntityResult.ServiceEconomicEntity entity : selfHelpSpotSelectedAdapter.getData()) {
            if (entity.getExptype().equals(exptype)) {
                selected(entity);
                return;
            }
        }
        JsonObject jsonObject = new JsonObject();
        // Otherwise an entity is built from every String extra, with each extra key used as a JSON
        // field name; extras that are not Strings are left out.
        for (String key : data.getExtras().keySet()) {
            if (data.getExtras().get(key) instanceof String) {
                jsonObject.addProperty(key, data.getStringExtra(key));
            }
        }
        selected(new Gson().fromJson(jsonObject, ServiceEconomicEntityResult.ServiceEconomicEntity.class));
    }
}
