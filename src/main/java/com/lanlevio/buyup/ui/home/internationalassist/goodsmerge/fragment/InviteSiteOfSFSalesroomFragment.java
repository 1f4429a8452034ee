/*
 * Lets the user pick a pickup site for an overseas merged shipment by first-level and then
 * second-level area, and then moves on to the next step. onViewCreated sets up the site list and
 * pull-to-refresh and calls getStatistics. responseStatistic groups that result into areas with
 * per-area counts. initializationPopupWindow stores those areas, builds the two-column area picker
 * and loads sites for the first area. getShunFengSelfHelpSpotList fills the adapter with sites for
 * one area pair and is called from setup, from the picker and from refresh; tapping a site hands
 * its details to the host activity, which opens the next fragment.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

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
import com.lanlevio.buyup.domain.InviteSiteOfSFSalesroomPOJO;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.StatisticsResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeArea1Entity;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeAreaEntity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.SecondAreaListViewAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.FirstAreaListViewAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.InviteSiteOfShunFengAdapter;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

//顺丰揽件选点
public class InviteSiteOfSFSalesroomFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "InviteSiteOfSFSalesroomFragment";
    /**
     * Set only when the host is MergePublicInternationalActivity; later methods read it and its
     * OverseaMerge1SendData without a null check.
     */
    private MergePublicInternationalActivity mergePublicInternationalActivity;
    /**
     * Created by initializationPopupWindow only after statistics arrive with data; it stays null
     * until then, which onClick checks.
     */
    private PopupWindow popupWindow;
    /**
     * Hold the selected first-level and second-level area names; onRefresh and onItemClick read
     * them back as the current selection.
     */
    private TextView tvArea1, tvArea2;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each row carries a first-level area, a second-level area and a count; onRefresh uses its
     * emptiness to tell whether setup succeeded.
     */
    private List<StatisticsResult.Info> statisticsEntityList; //揽件点元数据
    /**
     * Built by responseStatistic and stored by initializationPopupWindow; each entry's sub-list
     * starts with a 全區 item whose quantity is the sum of the others.
     */
    private List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList; //初始化区域数据
    private InviteSiteOfShunFengAdapter inviteSiteOfShunFengAdapter;
    private RecyclerView recyclerView;
    private FirstAreaListViewAdapter firstAreaListViewAdapter;
    /**
     * Kept so that onDestroyView and a newer site request can cancel calls still in flight.
     */
    private Subscription statisticsSubscription, siteSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        View view = null;
        // For any other host the view stays null and nothing is inflated; the framework then skips
        // onViewCreated, whose setup needs these fields.
        if (activity instanceof MergePublicInternationalActivity) {
            mergePublicInternationalActivity = (MergePublicInternationalActivity) activity;
            mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-順豐門市選擇(3)");
            view = inflater.inflate(R.layout.fragment_invite_site_of_storage_cabinet, null);
            tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
            tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
            swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
            recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both labels open the same area popup through onClick.
        tvArea1.setOnClickListener(this);
        tvArea2.setOnClickListener(this);

        //初始化RecyclerView
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mergePublicInternationalActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<InviteSiteOfSFSalesroomPOJO.InfoArrayObject> data = new ArrayList<>();
        // Starts empty; each site response replaces its data through setNewData.
        inviteSiteOfShunFengAdapter = new InviteSiteOfShunFengAdapter(data);
        inviteSiteOfShunFengAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(inviteSiteOfShunFengAdapter);

        swipeRefreshLayout.setRefreshing(getAllowReturnTransitionOverlap()); //设置刷新状态
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // statisticsEntityList can be set even when building the area list failed, so
                // hongkongCompositeAreaEntityList, set by initializationPopupWindow, is checked too.
                if (statisticsEntityList != null && statisticsEntityList.size() > 0 && hongkongCompositeAreaEntityList != null) {
                    // Refresh re-requests with the current selection. The second-level text is
                    // kept only if it still appears under the selected first-level area; otherwise
                    // it is reset to 全區. For example, if tvArea2 shows a name not listed under
                    // tvArea1's area, the label becomes 全區 and the request goes out with an empty
                    // town.
                    String text1 = tvArea1.getText().toString();
                    String text2 = tvArea2.getText().toString();
                    for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                        HongkongCompositeAreaEntity localCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                        if (text1.equals(localCompositeAreaEntity.getName())) {
                            List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList = localCompositeAreaEntity.getHongkongCompositeArea1EntityList();
                            boolean isHadData = false;
                            for (HongkongCompositeArea1Entity hongkongCompositeArea1Entity : hongkongCompositeArea1EntityList) {
                                if (hongkongCompositeArea1Entity.getName().equals(text2)) {
                                    isHadData = true;
                                }
                            }
                            if (isHadData) {
                                // 全區 is sent as an empty town, the same as in the picker and the
                                // initial load.
                                if (text2.equals("全區")) text2 = "";
                                getShunFengSelfHelpSpotList(text1, text2);
                            } else {
                                tvArea2.setText("全區");
                                getShunFengSelfHelpSpotList(text1, "");
                            }
                        }
                    }
                } else {
                    // Turns the spinner off because no request will run to clear it.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getContext(), "數據初始化異常，請重新進入此頁面", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the chain: statistics, then the area picker, then the first site list.
        getStatistics();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops callbacks that would otherwise touch the destroyed views and show
        // toasts; nulling lets the next view start fresh.
        if (statisticsSubscription != null) {
            statisticsSubscription.unsubscribe();
            statisticsSubscription = null;
        }
        if (siteSubscription != null) {
            siteSubscription.unsubscribe();
            siteSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * The spinner stays on until responseStatistic or onError turns it off. The shipment values
     * come from the host activity, and the fixed string outsea_sfzq is passed alongside them.
     */
    private void getStatistics() {
        swipeRefreshLayout.setRefreshing(true);
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        String realtgw = overseaMerge1SendData.getRealtgw();
        String maxlength_single = overseaMerge1SendData.getMaxlength_single();
        String chaozhong_single = overseaMerge1SendData.getChaozhong_single();
        statisticsSubscription = new NetDataLoader(getContext()).getStatisticsForInternational(realtgw, maxlength_single, chaozhong_single, "outsea_sfzq").subscribe(new Observer<StatisticsResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
                // An error with no message shows no toast; only the spinner is stopped.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null) {
                    Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(StatisticsResult statisticsResult) {
                responseStatistic(statisticsResult);
            }
        });
    }

    /**
     * Turns the flat statistics rows into grouped areas. A TreeSet yields each first-level area
     * once, in natural String order. The picker's first item, and so the initial load, is
     * therefore the smallest name.
     */
    private void responseStatistic(StatisticsResult statisticsResult) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        statisticsEntityList = statisticsResult.getInfo();
        if (statisticsEntityList != null && statisticsEntityList.size() > 0) {
            Set<String> stringSet = new TreeSet<>(); //去重
            for (int i = 0; i < statisticsEntityList.size(); i++) {
                stringSet.add((this.statisticsEntityList.get(i).getArea1()));
            }
            Iterator<String> iterator = stringSet.iterator();

            List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList1 = new ArrayList<>();
            while (iterator.hasNext()) {
                String area1 = iterator.next();
                HongkongCompositeAreaEntity localCompositeAreaEntity = new HongkongCompositeAreaEntity();
                localCompositeAreaEntity.setName(area1);
                // Each area's sub-list begins with a 全區 placeholder at quantity 0, followed by one
                // entry per matching row. Duplicate second-level rows therefore stay as separate
                // entries.
                List<HongkongCompositeArea1Entity> hongkongCompositeAreaEntityList = new ArrayList<>();
                HongkongCompositeArea1Entity serveCompositeArea1Entity = new HongkongCompositeArea1Entity();
                serveCompositeArea1Entity.setName("全區");
                serveCompositeArea1Entity.setQuantity(0);
                hongkongCompositeAreaEntityList.add(serveCompositeArea1Entity);
                for (int i = 0; i < statisticsEntityList.size(); i++) {
                    StatisticsResult.Info info = statisticsEntityList.get(i);
                    if (info.getArea1().equals(area1)) {
                        HongkongCompositeArea1Entity serveCompositeArea1Entity1 = new HongkongCompositeArea1Entity();
                        serveCompositeArea1Entity1.setName(info.getArea2());
                        // The row count arrives as a string and is parsed to an int here.
                        serveCompositeArea1Entity1.setQuantity(Integer.parseInt(info.getZqdCount()));
                        hongkongCompositeAreaEntityList.add(serveCompositeArea1Entity1);
                        // Because area1 came from these same rows, at least one row matches, so
                        // every area has its list attached before the totals loop reads it.
                        localCompositeAreaEntity.setHongkongCompositeArea1EntityList(hongkongCompositeAreaEntityList);
                    }
                }
                hongkongCompositeAreaEntityList1.add(localCompositeAreaEntity);
            }
            // This second pass fills in each 全區 total. Example: rows (A,x,3), (A,y,2) and (B,z,5)
            // give A = [全區 0, x 3, y 2] and B = [全區 0, z 5]. The sum includes 全區's own 0, so A's
            // 全區 becomes 5 and B's becomes 5.
            for (int i = 0; i < hongkongCompositeAreaEntityList1.size(); i++) {
                HongkongCompositeAreaEntity localCompositeAreaEntity = hongkongCompositeAreaEntityList1.get(i);
                List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList = localCompositeAreaEntity.getHongkongCompositeArea1EntityList();
                int all = 0;
                for (int j = 0; j < hongkongCompositeArea1EntityList.size(); j++) {
                    HongkongCompositeArea1Entity serveCompositeArea1Entity = hongkongCompositeArea1EntityList.get(j);
                    int quantity = serveCompositeArea1Entity.getQuantity();
                    all += quantity;
                }
                for (int j = 0; j < hongkongCompositeArea1EntityList.size(); j++) {
                    HongkongCompositeArea1Entity serveCompositeArea1Entity = hongkongCompositeArea1EntityList.get(j);
                    if (serveCompositeArea1Entity.getName().equals("全區")) {
                        serveCompositeArea1Entity.setQuantity(all);
                    }
                }
            }
            // Only a non-empty result reaches the picker; otherwise no popup exists and taps on
            // the area labels do nothing.
            initializationPopupWindow(stringSet, hongkongCompositeAreaEntityList1);
        } else {
            // The spinner was already stopped above, so the page stays empty with only this toast.
            Toast.makeText(mergePublicInternationalActivity, "沒有符合條件的數據", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the areas for refresh, builds the popup with a first-level list and a second-level
     * list, wires their taps and loads sites for the first area. The caller passes a non-empty set
     * with one entry per area, so index 0 is valid.
     */
    private void initializationPopupWindow(Set<String> stringSet, List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList) {
        this.hongkongCompositeAreaEntityList = hongkongCompositeAreaEntityList;
        List<HongkongCompositeArea1Entity> hongkongCompositeAreaEntity = null;
        List<String> stringList = new ArrayList<>(stringSet);
        // Finds the first area's sub-list so that the second column opens matching the default
        // selection.
        for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
            HongkongCompositeAreaEntity region = hongkongCompositeAreaEntityList.get(i);
            if (region.getName().equals(stringList.get(0))) {
                hongkongCompositeAreaEntity = region.getHongkongCompositeArea1EntityList();
            }
        }
        View view = getLayoutInflater().inflate(R.layout.windows_popupwindow, null);
        ListView lv1 = view.findViewById(R.id.lv1);
        final ListView lv2 = view.findViewById(R.id.lv2);
        LinearLayout lv1_layout = view.findViewById(R.id.lv1_layout);

        //添加动画
        ImageView imageView = view.findViewById(R.id.windows_popup_arrow_down);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_y);
        imageView.startAnimation(anim);

        // Selected index 0 matches the labels set at the end of this method.
        final FirstAreaListViewAdapter adapter1 = new FirstAreaListViewAdapter(stringList, getContext());
        firstAreaListViewAdapter = adapter1;
        adapter1.setSelectItem(0);
        lv1.setAdapter(adapter1);

        //初始化第2级ListView数据，全区放在第一个中
        final SecondAreaListViewAdapter adapter2 = new SecondAreaListViewAdapter(getContext(), hongkongCompositeAreaEntity);
        lv2.setAdapter(adapter2);

        //确保第2级ListView可见
        if (lv2.getVisibility() != View.VISIBLE) {
            lv2.setVisibility(View.VISIBLE);
            lv1_layout.getLayoutParams().width = 0;
        }

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a first-level area only highlights it, updates tvArea1 and swaps the
                // second column's data. No request runs until a second-level item is chosen, so
                // tvArea2 can still show a name from the previous area.
                FirstAreaListViewAdapter adapter = (FirstAreaListViewAdapter) parent.getAdapter();
                adapter.setSelectItem(position);
                adapter.notifyDataSetChanged();
                String areaName = (String) adapter.getItem(position);
                tvArea1.setText(areaName); //设置一级区域
                for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                    HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                    if (hongkongCompositeAreaEntity.getName().equals(areaName)) {
                        adapter2.setData(hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList());
                    }
                }
            }
        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // popupWindow is assigned below, before any item can be tapped, because the window
                // is shown only through onClick.
                popupWindow.dismiss();
                SecondAreaListViewAdapter adapter = (SecondAreaListViewAdapter) parent.getAdapter();
                HongkongCompositeArea1Entity hongkongCompositeAreaEntity = (HongkongCompositeArea1Entity) adapter.getItem(position);
                String areaName = hongkongCompositeAreaEntity.getName();
                tvArea2.setText(areaName);
                if (areaName.equals("全區")) areaName = "";
                // The first-level name is read from adapter1's selected index rather than from
                // tvArea1; lv1 taps keep the two in step.
                String area1Text = (String) adapter1.getItem(adapter1.getSelectItem());
                getShunFengSelfHelpSpotList(area1Text, areaName);
            }
        });

        //创建PopupWindow
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and a fixed height of 1000 pixels.
        popupWindow.setHeight(1000);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(colorDrawable);
        // With a background set, focusable plus outside-touchable lets a touch outside the window
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Default selection is the first sorted area with 全區, loaded with an empty town.
        tvArea1.setText(stringList.get(0));
        tvArea2.setText("全區");
        getShunFengSelfHelpSpotList(tvArea1.getText().toString(), "");
    }


    /**
     * Loads sites for the given first-level district and second-level town, where an empty town
     * means the whole district. Any earlier site request is cancelled first, so a slower, older
     * response cannot replace the list for a newer selection.
     */
    private void getShunFengSelfHelpSpotList(String district, String town) {
        swipeRefreshLayout.setRefreshing(true);
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();
        String realtgw = overseaMerge1SendData.getRealtgw();
        String maxlength_single = overseaMerge1SendData.getMaxlength_single();
        String chaozhong_single = overseaMerge1SendData.getChaozhong_single();
        if (siteSubscription != null) {
            siteSubscription.unsubscribe();
        }
        siteSubscription = new NetDataLoader(getContext()).getShunFengSelfHelpSpotList(district, town, realtgw, maxlength_single, chaozhong_single).subscribe(new Subscriber<InviteSiteOfSFSalesroomPOJO>() {
            @Override
            public void onCompleted() {
                // The spinner is stopped on completion rather than in onNext. A cancelled request
                // never gets here, but the request that replaced it turned the spinner on again
                // itself.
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
                    Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(InviteSiteOfSFSalesroomPOJO inviteSiteOfSFSalesroomPOJO) {
                List<InviteSiteOfSFSalesroomPOJO.InfoArrayObject> infoArrayObjectList = inviteSiteOfSFSalesroomPOJO.getInfo();
                // A null or empty list clears the adapter and shows an empty view with the text
                // 暫時無內容.
                if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
                    inviteSiteOfShunFengAdapter.setNewData(infoArrayObjectList);
                } else {
                    ArrayList<InviteSiteOfSFSalesroomPOJO.InfoArrayObject> data = new ArrayList<>();
                    inviteSiteOfShunFengAdapter.setNewData(data);
                    View inflate = getLayoutInflater().inflate(R.layout.empty_view, null);
                    TextView tvDescription = inflate.findViewById(R.id.empty_view_tv_description);
                    tvDescription.setText("暫時無內容");
                    inviteSiteOfShunFengAdapter.setEmptyView(inflate);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The popup drops down below whichever label was tapped; taps are ignored before
        // statistics load and while it is already showing.
        if (popupWindow != null) {
            if (!popupWindow.isShowing())
                popupWindow.showAsDropDown(v);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InviteSiteOfSFSalesroomPOJO.InfoArrayObject oneselfpickup = (InviteSiteOfSFSalesroomPOJO.InfoArrayObject) adapter.getItem(position);
        String areaselect = getArguments().getString("areaselect");
        mergePublicInternationalActivity.setInfoArrayObjectOfSFSalesroomItem(oneselfpickup);
        mergePublicInternationalActivity.setGsarea(tvArea1.getText().toString());
        mergePublicInternationalActivity.setMerge_areasf2SelectItem(tvArea2.getText().toString());
        Bundle bundle = new Bundle();
        bundle.putString("exptype", oneselfpickup.getExptype());
        bundle.putString("extraCharge", oneselfpickup.getSurcharge_collect());
        bundle.putString("overLengthCharge", oneselfpickup.getChaochangFee());
        bundle.putString("overWeightCharge", oneselfpickup.getChaozhongFee());
        bundle.putString("areaselect", areaselect);
        // Every selection made from this screen sends the fixed deliveryWay value 2.
        bundle.putInt("deliveryWay", 2);
        bundle.putString("allowcollect", oneselfpickup.getAllowcollect());
        bundle.putString("allowprepaid", oneselfpickup.getAllowprepaid());
        bundle.putString("areaselect", "sfzq");
        String optionBoxSend = mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping();
        // The activity's shipping option decides the next screen: the value 預先集運 leads to name and
        // phone entry, and any other value leads to the charge statement.
        if (optionBoxSend.equals("預先集運")) {
            FillInNameTelephoneFragment fillInNameTelephoneFragment = new FillInNameTelephoneFragment();
            fillInNameTelephoneFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(fillInNameTelephoneFragment, FillInNameTelephoneFragment.TAG);
        } else {
            ChargeDetailStatementFragment chargeDetailStatementFragment = new ChargeDetailStatementFragment();
            chargeDetailStatementFragment.setArguments(bundle);
            mergePublicInternationalActivity.setToStartFragment(chargeDetailStatementFragment, ChargeDetailStatementFragment.TAG);
        }
    }
}
