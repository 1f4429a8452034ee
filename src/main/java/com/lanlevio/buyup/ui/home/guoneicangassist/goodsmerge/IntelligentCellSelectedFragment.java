/*
 * Shows the smart cabinets that can take a goods merge and lets the user pick one by area. Once
 * the view exists it loads statistics rows and groups them by area1 into a two-level area tree,
 * where each group starts with a "全區" entry that holds the sum of its counts. It then builds a
 * two-column popup for choosing area1 and area2, and loads the cabinets of the first area1. The
 * area tree, the raw rows and the two area labels are shared state that the refresh listener and
 * the popup clicks read to build later cabinet requests. Tapping a cabinet stores it on the host
 * activity and moves to the next step, and both subscriptions are cancelled in onDestroyView.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.IntelligentCellAdapter;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.SecondAreaListViewAdapter;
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
 * 合并货物时选择智能柜的页面
 *
 */
public class IntelligentCellSelectedFragment extends Fragment implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public static final String TAG = "IntelligentCellSelectedFragment";

    /**
     * The text of these two labels is the current area selection; the refresh listener and
     * onItemClick read them back. Both labels also open the popup through onClick.
     */
    private TextView tvArea1, tvArea2;
    /**
     * Set only when the host is a MergePublicActivity. It supplies the merge values sent with
     * every request and receives the chosen cabinet.
     */
    private MergePublicActivity mergePublicActivity;
    /**
     * Stays null until a statistics response with at least one row arrives, so onClick ignores
     * taps on the labels before then.
     */
    private PopupWindow popupWindow;
    /**
     * Built by responseStatistics: one entry per distinct area1, each holding its area2 entries
     * with "全區" first.
     */
    private List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList;//区信息构成的字段
    private FirstAreaListViewAdapter firstAreaListViewAdapter;//由于需要保持选中的行，所以使用一个成员变量

    /**
     * Raw statistics rows; the refresh listener treats a non-empty list as proof that the area
     * tree and popup were built.
     */
    private List<StatisticsResult.Info> statisticsEntityList;
    private NetDataLoader netDataLoader;
    /**
     * cellSubscription is replaced on every cabinet request, and the previous one is cancelled
     * first so a late response for an older area cannot overwrite the list.
     */
    private Subscription statisticsSubscription, cellSubscription;
    private IntelligentCellAdapter intelligentCellAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        // With any other host no view is returned, so onViewCreated is not called and none of the
        // fields below are set.
        if (activity instanceof MergePublicActivity) {
            mergePublicActivity = (MergePublicActivity) activity;
        } else {
            return null;
        }
        String mMainTitle = "合併貨物(香港)-" + "智能櫃選擇(3)";
        mergePublicActivity.setMainTitle(mMainTitle);

        View view = inflater.inflate(R.layout.fragment_simplified_selected, null);
        tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
        tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
        swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
        recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mergePublicActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts empty and is filled through setNewData when a cabinet response
        // arrives.
        List<ServiceEconomicEntityResult.ServiceEconomicEntity> list = new ArrayList<>();
        intelligentCellAdapter = new IntelligentCellAdapter(list);
        intelligentCellAdapter.setOnItemClickListener(this);
        intelligentCellAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(intelligentCellAdapter);
        // Used for the cabinet requests; getStatistics creates its own local loader instead.
        netDataLoader = new NetDataLoader(mergePublicActivity);

        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh needs the area tree, so without statistics it only stops the spinner
                // and asks the user to reopen the page.
                if (statisticsEntityList != null && statisticsEntityList.size() > 0) {
                    String area1 = tvArea1.getText().toString();
                    String area2 = tvArea2.getText().toString();
                    // Finds the area1 group whose name matches tvArea1, then checks whether
                    // tvArea2's text is still one of that group's area2 names.
                    for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                        HongkongCompositeAreaEntity entity = hongkongCompositeAreaEntityList.get(i);
                        if (area1.equals(entity.getName())) {
                            //因为要保持之前的选项选中状态，所以需要根据之前的tvArea2选中的内容进行判断
                            boolean isContains = false;
                            List<HongkongCompositeArea1Entity> list = entity.getHongkongCompositeArea1EntityList();
                            for (HongkongCompositeArea1Entity entity1 : list) {
                                if (entity1.getName().equals(area2)) {
                                    isContains = true;
                                }
                            }
                            // Example: labels "A" and "全區" give the request ("A", ""); if "A" no
                            // longer lists the old area2, the label is reset and ("A", "") is
                            // requested.
                            if (isContains) {
                                //重新获取数据
                                if (area2.equals("全區")) {
                                    area2 = "";
                                }
                                getIntelligentCellData(area1, area2);
                            } else {
                                //说明没找到，重置tvArea2为全區
                                tvArea2.setText("全區");
                                getIntelligentCellData(area1, "");
                            }
                        }
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mergePublicActivity, "數據初始化異常，請重新進入此頁面", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tvArea1.setOnClickListener(this);
        tvArea2.setOnClickListener(this);

        getStatistics();
    }

    /**
     * Reads three values from the host's merge entity and sends them with a fixed type code to
     * fetch the per-area statistics.
     */
    private void getStatistics() {
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        String realtgw = mgce.getRealtgw();
        String maxlength_single = mgce.getMaxlength_single();
        String chaozhong_single = mgce.getChaozhong_single();

        // The spinner shown here is cleared in responseStatistics or in onError; onCompleted does
        // nothing.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        statisticsSubscription = netDataLoader.getStatisticsForChines(realtgw, maxlength_single, chaozhong_single, "znzq")
                .subscribe(new Observer<StatisticsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A missing host shows a no-network toast; any other error shows its
                        // message only when the message is non-null.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else if (e.getMessage() != null) {
                            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(StatisticsResult statisticsResult) {
                        responseStatistics(statisticsResult);
                    }
                });
    }

    /**
     * Turns the flat statistics rows into the area tree and then builds the popup from it. If
     * there are no rows it only shows a toast, which leaves the popup null.
     */
    private void responseStatistics(StatisticsResult statisticsResult) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        statisticsEntityList = statisticsResult.getInfo();
        if (statisticsEntityList != null && statisticsEntityList.size() > 0) {
            //第一步去除getArea1中重复的数据
            Set<String> stringSet = new TreeSet<>();
            for (int i = 0; i < statisticsEntityList.size(); i++) {
                StatisticsResult.Info info = statisticsEntityList.get(i);
                stringSet.add(info.getArea1());
            }
            Iterator<String> iterator = stringSet.iterator();

            //第二步处理成该展示的格式
            //最外层
            List<HongkongCompositeAreaEntity> list = new ArrayList<>();
            while (iterator.hasNext()) {
                String string = iterator.next();
                HongkongCompositeAreaEntity entity;

                //第二层
                List<HongkongCompositeArea1Entity> list1;
                HongkongCompositeArea1Entity entity1;

                // Each group begins with a "全區" entry at quantity 0; its real total is written in
                // the second pass below.
                entity = new HongkongCompositeAreaEntity();
                entity.setName(string);
                list1 = new ArrayList<>();
                entity1 = new HongkongCompositeArea1Entity();
                entity1.setName("全區");
                entity1.setQuantity(0);
                list1.add(entity1);

                for (int i = 0; i < statisticsEntityList.size(); i++) {
                    StatisticsResult.Info info = statisticsEntityList.get(i);
                    if (info.getArea1().equals(string)) {
                        entity1 = new HongkongCompositeArea1Entity();
                        entity1.setName(info.getArea2());
                        // The count arrives as a string, and Integer.parseInt throws if it is not
                        // a plain integer.
                        entity1.setQuantity(Integer.parseInt(info.getZqdCount()));
                        list1.add(entity1);
                        // The same list object is set again on every matching row. Each name in
                        // the set came from some row, so every group gets its list.
                        entity.setHongkongCompositeArea1EntityList(list1);
                    }
                }
                list.add(entity);
            }
            // Second pass: the group's quantities are summed, including the 0 of "全區", and the sum
            // is stored on the "全區" entry. For example, area2 counts 3 and 5 make "全區" show 8.
            for (int i = 0; i < list.size(); i++) {
                List<HongkongCompositeArea1Entity> list1 = list.get(i).getHongkongCompositeArea1EntityList();
                int total = 0;
                for (int j = 0; j < list1.size(); j++) {
                    total += list1.get(j).getQuantity();
                }
                for (int j = 0; j < list1.size(); j++) {
                    HongkongCompositeArea1Entity entity = list1.get(j);
                    if (entity.getName().equals("全區")) {
                        entity.setQuantity(total);
                    }
                }
            }

            initializationPopupWindow(stringSet, list);
        } else {
            Toast.makeText(mergePublicActivity, "沒有符合條件的數據", Toast.LENGTH_SHORT).show();
            //缺少没有可展示的数据的页面
        }

    }

    /**
     * Stores the area tree in the field and wires a popup whose left list shows area1 names and
     * whose right list shows the area2 entries of the selected area1. It ends by loading the first
     * area.
     */
    private void initializationPopupWindow(Set<String> stringSet, List<HongkongCompositeAreaEntity> list) {
        hongkongCompositeAreaEntityList = list;
        // Copies the sorted set, so index 0 is the smallest area1 name; the caller passes a set
        // built from at least one row.
        List<String> list1 = new ArrayList<>(stringSet);
        List<HongkongCompositeArea1Entity> list2 = null;
        // The area2 entries of the first area1 fill the right list at first, matching selection
        // index 0 on the left.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(list1.get(0))) {
                list2 = list.get(i).getHongkongCompositeArea1EntityList();
            }
        }

        View view = getLayoutInflater().inflate(R.layout.windows_popupwindow, null);
        ListView lv1 = view.findViewById(R.id.lv1);
        ListView lv2 = view.findViewById(R.id.lv2);
        LinearLayout lv1Layout = view.findViewById(R.id.lv1_layout);
        ImageView arrowDown = view.findViewById(R.id.windows_popup_arrow_down);
        Animation animation = AnimationUtils.loadAnimation(mergePublicActivity, R.anim.shake_y);
        arrowDown.startAnimation(animation);

        //初始化第一个listView对应的adapter
        firstAreaListViewAdapter = new FirstAreaListViewAdapter(list1, getContext());
        // Index 0 agrees with the tvArea1 text set at the end of this method.
        firstAreaListViewAdapter.setSelectItem(0);
        lv1.setAdapter(firstAreaListViewAdapter);
        //初始化第二个listView对应的adapter
        final SecondAreaListViewAdapter secondAreaListViewAdapter = new SecondAreaListViewAdapter(getContext(), list2);
        lv2.setAdapter(secondAreaListViewAdapter);

        //确保第二个ListView可见，即仍然显示两列
        if (lv2.getVisibility() != View.VISIBLE) {
            lv2.setVisibility(View.VISIBLE);
            lv1Layout.getLayoutParams().width = 0;
        }
        //添加第一个listView的点击事件,点击后改变数据源，并改变tvArea1中的数据
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A left-list tap only updates the highlight, tvArea1 and the right list's data.
                // It neither loads cabinets nor closes the popup, and tvArea2 keeps its old text
                // until an area2 is tapped.
                FirstAreaListViewAdapter adapter = (FirstAreaListViewAdapter) parent.getAdapter();
                adapter.setSelectItem(position);
                //一定要添加此句话，否则选择行不会改变
                adapter.notifyDataSetChanged();
                String item = (String) adapter.getItem(position);
                tvArea1.setText(item);
                // 改变第二个listView的数据源
                for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                    HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                    if (hongkongCompositeAreaEntity.getName().equals(item)) {
                        secondAreaListViewAdapter.setData(hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList());
                    }
                }
            }
        });

        //添加第二个listView的点击事件
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A right-list tap closes the popup, shows the chosen area2 and loads cabinets.
                // "全區" is sent as an empty string, and area1 comes from the left adapter's
                // selection rather than from tvArea1.
                popupWindow.dismiss();
                SecondAreaListViewAdapter adapter = (SecondAreaListViewAdapter) parent.getAdapter();
                String item = ((HongkongCompositeArea1Entity) adapter.getItem(position)).getName();
                tvArea2.setText(item);

                //因为上面选中了第一个listView的第一个item，所以在这个item已经选中了，这里可以不必担心空值的，只是要注意格式
                String area2;
                if (item.equals("全區")) {
                    area2 = "";
                } else {
                    area2 = item;
                }
                String area1 = (String) firstAreaListViewAdapter.getItem(firstAreaListViewAdapter.getSelectItem());
                getIntelligentCellData(area1, area2);
            }
        });

        /*
         * 创建一个弹出窗口。
         */
        popupWindow = new PopupWindow(view);

        /*
         * 弹出窗口的宽度占满父布局，高度固定为1000像素
         */
        popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // The height is in raw pixels, so the popup's physical size depends on screen density.
        popupWindow.setHeight(1000);

        /*
         * 实例化一个颜色为白色的ColorDrawable
         */
        ColorDrawable dw = new ColorDrawable(-1);

        /*
         * 将ColorDrawable设置为窗口的背景
         */
        popupWindow.setBackgroundDrawable(dw);

        /*
         * 设置弹出窗口可获取焦点
         */
        popupWindow.setFocusable(true);

        /*
         * 点击屏幕其他地方，退出弹出窗口
         */
        popupWindow.setOutsideTouchable(true);

        // The initial labels match the left selection 0 and the "全區" entry before the first load.
        tvArea1.setText(list1.get(0));
        tvArea2.setText("全區");

        //刚开始进入时，加载第一个区的全部数据
        getIntelligentCellData(list1.get(0), "");

    }

    /**
     * Cancels any pending cabinet request, shows the spinner and requests cabinets for the given
     * areas, where an empty area2 stands for the whole area1. The spinner is cleared in
     * onCompleted or onError.
     */
    private void getIntelligentCellData(String area1, String area2) {
        swipeRefreshLayout.setRefreshing(true);
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        String realtgw = mgce.getRealtgw();
        String maxlength = mgce.getMaxlength_single();
        String chaozhong = mgce.getChaozhong_single();
        if (cellSubscription != null) {
            cellSubscription.unsubscribe();
        }
        cellSubscription = netDataLoader.getIntelligentCellList(area1, area2, realtgw, maxlength, chaozhong)
                .subscribe(new Subscriber<ServiceEconomicEntityResult>() {
                    @Override
                    public void onCompleted() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ServiceEconomicEntityResult serviceEconomicEntityResult) {
                        List<ServiceEconomicEntityResult.ServiceEconomicEntity> list = serviceEconomicEntityResult.getInfo();
                        // A null or empty info list clears the adapter and attaches an empty view
                        // with a message. In both branches a non-empty server message is also
                        // shown as a toast.
                        if (list != null && list.size() > 0) {
                            intelligentCellAdapter.setNewData(list);
                        } else {
                            List<ServiceEconomicEntityResult.ServiceEconomicEntity> list1 = new ArrayList<>(0);
                            intelligentCellAdapter.setNewData(list1);
                            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView description = emptyView.findViewById(R.id.empty_view_tv_description);
                            description.setText("暫時沒有內容");
                            intelligentCellAdapter.setEmptyView(emptyView);
                        }
                        if (serviceEconomicEntityResult.getMsg() != null && !serviceEconomicEntityResult.getMsg().equals("")) {
                            Toast.makeText(mergePublicActivity, serviceEconomicEntityResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Both requests are cancelled so their callbacks no longer touch views or the host after
        // the view is gone.
        if (statisticsSubscription != null) {
            statisticsSubscription.unsubscribe();
        }
        if (cellSubscription != null) {
            cellSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 多个View时，在这里判断是哪一个view被点击，来做不同的响应
     *
     * @param v 对应被点击的View
     */
    @Override
    public void onClick(View v) {
        // Shared by both labels: the popup appears below the tapped label, and nothing happens if
        // it is not built yet or is already showing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            //以被点击的控件作为参照物来弹出
            popupWindow.showAsDropDown(v);
        }
    }


    /**
     * 选中智能柜后进入下一步页面
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped cabinet on the host, then picks the next step from getHotgui.
        // Boolean.valueOf is true only for "true" in any letter case, so null or any other text
        // leads to the name and phone step.
        ServiceEconomicEntityResult.ServiceEconomicEntity entity
                = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        String area1 = tvArea1.getText().toString();
        String area2 = tvArea2.getText().toString();

        mergePublicActivity.setServiceEconomicEntity(entity);

        boolean isBackup = Boolean.valueOf(entity.getHotgui());
        if (isBackup) {
            //清除之前选择的备用柜
            if (mergePublicActivity.getServiceEconomicEntity_beiyong() != null) {
                mergePublicActivity.setServiceEconomicEntity_beiyong(null);
            }
            Bundle bundle = new Bundle();
            // The label texts are passed as shown, so area2 can be "全區" here rather than the empty
            // string used in requests.
            bundle.putString("areaselectdata_f", area1);
            bundle.putString("areaselectdata_s", area2);
            bundle.putString("belongs", entity.getBelongs());
            IntelligentCellSelectedInReserveFragment fragment = new IntelligentCellSelectedInReserveFragment();
            fragment.setArguments(bundle);
            mergePublicActivity.setToStartFragment(fragment, IntelligentCellSelectedInReserveFragment.class.getSimpleName());
        } else {
            //输入姓名和手机号的页面
            FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("areaselect", "znzq");
            fragment.setArguments(bundle);
            mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity
                = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        // The question icon opens the detail page for this cabinet's xml file; any other child
        // view opens the charge dialog.
        if (view.getId() == R.id.item_merge3_shipping_express_hk_zng_image_view_question) {
            //收派服务详细介绍
            Intent intent = new Intent(mergePublicActivity, NormalPublicForFragmentActivity.class);
            intent.putExtra("isFromMergeActivity", true);
            intent.putExtra("type", "来自合并货物的详细介绍信息");
            intent.putExtra("url", "https://www.shop.example/xmlfiles/expresscom_zng.xml");
            intent.putExtra("requestCode", 804);
            intent.putExtra("xmlFile", serviceEconomicEntity.getXmlfile());
            startActivity(intent);
        } else {
            int type = 0;
            // Type 0 and the prepaid values are used only for the prepaid charge view; every other
            // child id gives type 1 with the collect values.
            if (view.getId() != R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_charge_detail) {
                type = 1;
            }
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("overLengthCharge", serviceEconomicEntity.getChaochangFee());
            bundle.putString("overWeightCharge", serviceEconomicEntity.getChaozhongFee());
            if (type == 0) {
                bundle.putString("surcharge", serviceEconomicEntity.getSurcharge_prepaid());
                bundle.putString("freightCharge", serviceEconomicEntity.getFreightfee_prepaid());
                // toPlainString keeps the amount in plain digits, without exponent notation, for
                // display.
                bundle.putString("account", serviceEconomicEntity.getBigDecimalAccountPrepaid().toPlainString());
            } else {
                bundle.putString("surcharge", serviceEconomicEntity.getSurcharge_collect());
                bundle.putString("freightCharge", serviceEconomicEntity.getFreightfee_collect());
                bundle.putString("account", serviceEconomicEntity.getBigDecimalAccountCollect().toPlainString());
            }
            chargeDetailDialogFragment.setArguments(bundle);
            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }

}
