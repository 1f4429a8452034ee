/*
 * Lets the user pick a storage cabinet for an overseas goods merge by first fetching per-area
 * cabinet statistics, then loading the cabinet list for a chosen area pair. Calls run in a fixed
 * chain: onViewCreated calls getStatistics, responseStatistics builds a two-level area tree with a
 * leading "全區" total in each area, initializationPopupWindow shows that tree in a two-list popup,
 * and getCabinetStorageData fills the RecyclerView. The two area labels hold the current
 * selection, which refresh, the popup and item clicks all read. An item click stores the choice on
 * the host activity and opens the next fragment, based on the hotgui flag and the shipping option.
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
import com.lanlevio.buyup.domain.InviteSiteOfStorageCabinetPOJO;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.StatisticsResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeArea1Entity;
import com.lanlevio.buyup.rxretrofit.result.HongkongCompositeAreaEntity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.SecondAreaListViewAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.FirstAreaListViewAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.InviteSiteOfStorageCabinetAdapter;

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
 * Works only inside MergePublicInternationalActivity: it reads request parameters from that
 * activity, writes the user's choices back to it, and asks it to switch fragments.
 */
public class InviteSiteOfStorageCabinetFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public final static String TAG = "InviteSiteOfStorageCabinetFragment";
    /**
     * Set only when the host activity has the expected type. Every later step and toast uses it,
     * so the other code paths assume it is non-null.
     */
    private MergePublicInternationalActivity mergePublicInternationalActivity;

    private TextView tvSelectArea;
    private TextView tvSecondaryArea;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private InviteSiteOfStorageCabinetAdapter inviteSiteOfStorageCabinetAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FirstAreaListViewAdapter firstAreaListViewAdapter;
    /**
     * Held so onDestroyView can cancel the statistics request.
     */
    private Subscription statisticsSubscription;
    /**
     * Held so onDestroyView can cancel it, and so each new cabinet request cancels the one before
     * it.
     */
    private Subscription siteSubscription;

    /**
     * The area tree. It stays null until the first statistics response with data reaches
     * initializationPopupWindow, and the refresh handler checks it for that reason.
     */
    private List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList;
    /**
     * Raw statistics rows, set by every response even when empty. The refresh handler uses it to
     * tell whether setup has finished.
     */
    private List<StatisticsResult.Info> statisticsEntityList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // If the host activity has any other type, no view is returned, so the framework never
        // calls onViewCreated and no request is made.
        if (fragmentActivity instanceof MergePublicInternationalActivity) {
            mergePublicInternationalActivity = (MergePublicInternationalActivity) fragmentActivity;
            mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-智能櫃選擇(3)");
            View view = inflater.inflate(R.layout.fragment_invite_site_of_storage_cabinet, null);
            tvSelectArea = (TextView) view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
            tvSecondaryArea = (TextView) view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
            recyclerView = (RecyclerView) view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);

            return view;
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSelectArea.setOnClickListener(this);
        tvSecondaryArea.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and gets its rows only from getCabinetStorageData's onNext.
        List<InviteSiteOfStorageCabinetPOJO.InfoArrayObject> list = new ArrayList<>();
        inviteSiteOfStorageCabinetAdapter = new InviteSiteOfStorageCabinetAdapter(list);
        inviteSiteOfStorageCabinetAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(inviteSiteOfStorageCabinetAdapter);

        /*
          1. Add color to SwipeRefreshLayout
          2. Set the listener to monitor the sliding operation
        */
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        // Pull-to-refresh reloads the cabinet list for the areas shown in the two labels. It never
        // reloads the statistics or the area tree.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh can only run after the statistics have loaded and the area tree was
                // built from them. Until then, there is no area tree to check the labels against.
                if (statisticsEntityList != null && statisticsEntityList.size() > 0 && hongkongCompositeAreaEntityList != null) {
                    // The labels, not the popup adapters, are read here. They can disagree,
                    // because a first-list click changes the first label but leaves the second
                    // label as it was.
                    String selectArea = tvSelectArea.getText().toString();
                    String secondArea = tvSecondaryArea.getText().toString();

                    // Area names come from a TreeSet, so they are unique and at most one entry
                    // matches. A first label that matches no area starts no request, and the
                    // spinner is not turned off here.
                    for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                        HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                        if (selectArea.equals(hongkongCompositeAreaEntity.getName())) {
                            // Checks that the second label names a sub-area of the selected area.
                            // For example, after a user switches from area A to area B in the
                            // first list, the label may still name a sub-area of A, so it is reset
                            // below.
                            boolean isExist = false;
                            List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList = hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList();
                            for (HongkongCompositeArea1Entity hongkongCompositeArea1Entity : hongkongCompositeArea1EntityList) {
                                if (hongkongCompositeArea1Entity.getName().equals(secondArea)) {
                                    isExist = true;
                                }
                            }
                            if (isExist) {
                                // "全區" is shown to the user but sent as an empty area2, as the
                                // popup's second list and the first load also do.
                                if (secondArea.equals("全區")) {
                                    secondArea = "";
                                }
                                getCabinetStorageData(selectArea, secondArea);
                            } else {
                                // The stale sub-area label is replaced with "全區", and the whole
                                // area is requested.
                                tvSecondaryArea.setText("全區");
                                getCabinetStorageData(selectArea, "");
                            }
                        }
                    }
                } else {
                    // No request is started on this path, so the spinner started by the swipe
                    // gesture must be stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mergePublicInternationalActivity, "數據初始化異常，請重新進入此頁面", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the chain that builds the popup and makes the first cabinet request.
        getStatistics();
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps late responses from touching views or adapters of a destroyed view.
        // Nulling the fields makes a second pass through here do nothing.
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

    // show the area popup below the clicked view
    @Override
    public void onClick(View v) {
        // The popup exists only after statistics with data arrive, so clicks before that, or after
        // an empty result, do nothing. The isShowing check avoids showing it twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v);
        }
    }

    /**
     * Get the statistics from the server
     */
    private void getStatistics() {
        // The spinner is turned off by onError or responseStatistics. onCompleted leaves it alone.
        swipeRefreshLayout.setRefreshing(true);

        // The weight and size limits come from the activity's shared send data, so the earlier
        // merge steps must have filled it in.
        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();

        String port = overseaMerge1SendData.getRealtgw();
        String maxlength_single = overseaMerge1SendData.getMaxlength_single();
        String chaozhong_single = overseaMerge1SendData.getChaozhong_single();
        // The statistics type is fixed for this screen.
        String type = "outsea_znzq";
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        statisticsSubscription = netDataLoader.getStatisticsForInternational(port, maxlength_single, chaozhong_single, type)
                .subscribe(new Observer<StatisticsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The null check covers errors that arrive after onDestroyView has run.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A host lookup failure is reported as having no network. Other errors
                        // show their message only when there is one, so an error with a null
                        // message shows no toast.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else if (e.getMessage() != null) {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(StatisticsResult statisticsResult) {
                        // Each emitted result rebuilds the area tree and the popup.
                        responseStatistics(statisticsResult);
                    }
                });
    }

    /**
     * Process the server returning data
     *
     * @param statisticsResult
     */
    private void responseStatistics(StatisticsResult statisticsResult) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Stored before the empty check, so an empty result still leaves the refresh guard
        // failing.
        statisticsEntityList = statisticsResult.getInfo();
        // The statistics is greater than 0
        if (statisticsEntityList != null && statisticsEntityList.size() > 0) {
            // Get all the first-level area name
            Set<String> area1Set = new TreeSet<>();
            for (int i = 0; i < statisticsEntityList.size(); i++) {
                StatisticsResult.Info info = statisticsEntityList.get(i);
                area1Set.add(info.getArea1());
            }

            Iterator<String> iterator = area1Set.iterator();
            List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList = new ArrayList<>();
            while (iterator.hasNext()) {
                String area1Name = iterator.next();

                HongkongCompositeAreaEntity hongkongCompositeAreaEntity = new HongkongCompositeAreaEntity();
                hongkongCompositeAreaEntity.setName(area1Name);

                // Each area's list starts with a "全區" entry with quantity 0. It is a placeholder
                // that the totals pass below replaces.
                List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList = new ArrayList<>();
                // add first "全區" information
                HongkongCompositeArea1Entity hongkongCompositeArea1Entity1 = new HongkongCompositeArea1Entity();
                hongkongCompositeArea1Entity1.setName("全區");
                hongkongCompositeArea1Entity1.setQuantity(0);
                hongkongCompositeArea1EntityList.add(hongkongCompositeArea1Entity1);

                // Scans all rows again for each first-level name, so the cost is rows times areas.
                // Each matching row becomes one sub-area entry, and repeated area2 names under one
                // area1 stay as separate entries.
                for (int i = 0; i < statisticsEntityList.size(); i++) {
                    StatisticsResult.Info info = statisticsEntityList.get(i);
                    if (info.getArea1().equals(area1Name)) {
                        HongkongCompositeArea1Entity hongkongCompositeArea1Entity = new HongkongCompositeArea1Entity();
                        hongkongCompositeArea1Entity.setName(info.getArea2());
                        // zqdCount arrives as a string and is parsed here to become the sub-area
                        // quantity.
                        hongkongCompositeArea1Entity.setQuantity(Integer.parseInt(info.getZqdCount()));
                        hongkongCompositeArea1EntityList.add(hongkongCompositeArea1Entity);

                        // Run for each matching row with the same list. Every name in the set came
                        // from at least one row, so each area gets its list set.
                        hongkongCompositeAreaEntity.setHongkongCompositeArea1EntityList(hongkongCompositeArea1EntityList);
                    }
                }
                // Areas are added in TreeSet order, so tree index i matches list position i in the
                // popup.
                hongkongCompositeAreaEntityList.add(hongkongCompositeAreaEntity);
            }

            for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                List<HongkongCompositeArea1Entity> hongkongCompositeArea1EntityList = hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList();

                // The sum includes the placeholder's 0, so it equals the sum of the real sub-area
                // counts. For example, counts 3 and 5 give "全區" a quantity of 8.
                int totalQuantity = 0;
                for (int j = 0; j < hongkongCompositeArea1EntityList.size(); j++) {
                    HongkongCompositeArea1Entity hongkongCompositeArea1Entity = hongkongCompositeArea1EntityList.get(j);
                    totalQuantity += hongkongCompositeArea1Entity.getQuantity();
                }
                // Any entry named "全區" gets the total. The placeholder is matched by name, not by
                // position.
                for (int j = 0; j < hongkongCompositeArea1EntityList.size(); j++) {
                    HongkongCompositeArea1Entity hongkongCompositeArea1Entity = hongkongCompositeArea1EntityList.get(j);
                    if (hongkongCompositeArea1Entity.getName().equals("全區")) {
                        hongkongCompositeArea1Entity.setQuantity(totalQuantity);
                    }
                }
            }
            // Passes the sorted set so the popup's first list uses the same order as the tree.
            initializationPopupWindow(area1Set, hongkongCompositeAreaEntityList);
        } else {
            // With no rows, no popup and no tree are built, so the area labels do nothing and
            // refresh shows the setup error.
            Toast.makeText(mergePublicInternationalActivity, "沒有符合條件的數據", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialization PopupWindow
     *
     * @param area1Set
     * @param hongkongCompositeAreaEntityList
     */
    private void initializationPopupWindow(Set<String> area1Set, List<HongkongCompositeAreaEntity> hongkongCompositeAreaEntityList) {
        // Stored for the refresh handler. The list click listeners below use the same tree.
        this.hongkongCompositeAreaEntityList = hongkongCompositeAreaEntityList;

        // A list gives index access matching the first list's positions. Index 0 is the default
        // selection, and the set is non-empty on this path.
        List<String> area1SetToList = new ArrayList<>(area1Set);

        List<HongkongCompositeArea1Entity> secondAreaList = null;
        // Finds the sub-areas of the default area so the second list opens already filled.
        for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
            if (hongkongCompositeAreaEntityList.get(i).getName().equals(area1SetToList.get(0))) {
                secondAreaList = hongkongCompositeAreaEntityList.get(i).getHongkongCompositeArea1EntityList();
            }
        }

        View popupView = getLayoutInflater().inflate(R.layout.windows_popupwindow, null);
        ListView lv1 = (ListView) popupView.findViewById(R.id.lv1);
        ListView lv2 = (ListView) popupView.findViewById(R.id.lv2);
        LinearLayout lvLayout = (LinearLayout) popupView.findViewById(R.id.lv1_layout);
        ImageView imageViewArrowDown = (ImageView) popupView.findViewById(R.id.windows_popup_arrow_down);
        Animation animationShake_Y = AnimationUtils.loadAnimation(mergePublicInternationalActivity, R.anim.shake_y);
        // The arrow animation starts as soon as the popup view is built.
        imageViewArrowDown.startAnimation(animationShake_Y);

        // configuration first listview
        firstAreaListViewAdapter = new FirstAreaListViewAdapter(area1SetToList, getContext());
        // set the first line is selected by default
        firstAreaListViewAdapter.setSelectItem(0);
        lv1.setAdapter(firstAreaListViewAdapter);

        // configuration second listview
        SecondAreaListViewAdapter secondAreaListViewAdapter = new SecondAreaListViewAdapter(getContext(), secondAreaList);
        lv2.setAdapter(secondAreaListViewAdapter);
        // Shows the second list if the popup layout hides it, and sets the first list's container
        // width to 0 in that case.
        if (lv2.getVisibility() != View.VISIBLE) {
            lv2.setVisibility(View.VISIBLE);
            lvLayout.getLayoutParams().width = 0;
        }

        // set the OnItemClickListener of the first listview
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A first-list click only moves the highlight, sets the first label and swaps the
                // second list's data. It neither requests data nor closes the popup, so the user
                // still picks a sub-area.
                FirstAreaListViewAdapter firstAreaListViewAdapter = (FirstAreaListViewAdapter) parent.getAdapter();
                firstAreaListViewAdapter.setSelectItem(position);
                firstAreaListViewAdapter.notifyDataSetChanged();

                String area1 = (String) firstAreaListViewAdapter.getItem(position);
                tvSelectArea.setText(area1);

                for (int i = 0; i < hongkongCompositeAreaEntityList.size(); i++) {
                    HongkongCompositeAreaEntity hongkongCompositeAreaEntity = hongkongCompositeAreaEntityList.get(i);
                    if (hongkongCompositeAreaEntity.getName().equals(area1)) {
                        secondAreaListViewAdapter.setData(hongkongCompositeAreaEntity.getHongkongCompositeArea1EntityList());
                    }
                }
            }
        });

        // set the OnItemClickListener of the second listview
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second-list click closes the popup and requests cabinets for the chosen pair.
                popupWindow.dismiss();

                SecondAreaListViewAdapter secondAreaListViewAdapter = (SecondAreaListViewAdapter) parent.getAdapter();
                HongkongCompositeArea1Entity hongkongCompositeArea1Entity = (HongkongCompositeArea1Entity) secondAreaListViewAdapter.getItem(position);
                String area2 = hongkongCompositeArea1Entity.getName();
                tvSecondaryArea.setText(area2);
                if (area2.equals("全區")) {
                    area2 = "";
                }

                // The area is read from the first adapter's selected index, not from the label.
                // The first-list click keeps both in step.
                int selectItem = firstAreaListViewAdapter.getSelectItem();
                String area1 = (String) firstAreaListViewAdapter.getItem(selectItem);

                getCabinetStorageData(area1, area2);
            }
        });

        // set the PopupWindow
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 1000 pixels, whatever the screen size.
        popupWindow.setHeight(1000);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // A background drawable, together with outside touch, lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(dw);
        // take focus and dismiss on outside touch
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // initialize the value
        tvSelectArea.setText(area1SetToList.get(0));
        tvSecondaryArea.setText("全區");

        getCabinetStorageData(area1SetToList.get(0), "");
    }

    /**
     * Get the data of Cabinet Storage List and bind to the adapter
     */
    private void getCabinetStorageData(String area1, String area2) {
        // The spinner is turned off in onCompleted or onError.
        swipeRefreshLayout.setRefreshing(true);

        OverseaMerge1SendData overseaMerge1SendData = mergePublicInternationalActivity.getOverseaMerge1SendData();

        String realtgw = overseaMerge1SendData.getRealtgw();
        String maxlength_single = overseaMerge1SendData.getMaxlength_single();
        String chaozhong_single = overseaMerge1SendData.getChaozhong_single();

        NetDataLoader netDataLoader = new NetDataLoader(mergePublicInternationalActivity);
        // Cancels any request still in flight, so an older answer can't replace the list for a
        // newer selection.
        if (siteSubscription != null) {
            siteSubscription.unsubscribe();
        }
        siteSubscription = netDataLoader.getCabinetStorageList(realtgw, area1, area2, maxlength_single, chaozhong_single)
                .subscribe(new Subscriber<InviteSiteOfStorageCabinetPOJO>() {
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
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(InviteSiteOfStorageCabinetPOJO inviteSiteOfStorageCabinetPOJO) {
                        List<InviteSiteOfStorageCabinetPOJO.InfoArrayObject> infoArrayObjectList = inviteSiteOfStorageCabinetPOJO.getInfo();
                        // A non-empty result replaces the rows. A null or empty result clears them
                        // and shows an empty view with a fixed message.
                        if (infoArrayObjectList != null && infoArrayObjectList.size() > 0) {
                            inviteSiteOfStorageCabinetAdapter.setNewData(infoArrayObjectList);
                        } else {
                            ArrayList<InviteSiteOfStorageCabinetPOJO.InfoArrayObject> arrayList = new ArrayList<>();
                            inviteSiteOfStorageCabinetAdapter.setNewData(arrayList);

                            // A new empty view is inflated on each empty result.
                            View view = getLayoutInflater().inflate(R.layout.empty_view, null);
                            TextView empty_tvDescription = (TextView) view.findViewById(R.id.empty_view_tv_description);
                            empty_tvDescription.setText("暫時無內容");
                            inviteSiteOfStorageCabinetAdapter.setEmptyView(view);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position gives the clicked cabinet row, which is stored on the activity for
        // later steps.
        InviteSiteOfStorageCabinetPOJO.InfoArrayObject infoArrayObject = (InviteSiteOfStorageCabinetPOJO.InfoArrayObject) adapter.getItem(position);
        mergePublicInternationalActivity.setInfoArrayObjectOfStorageCabinetItem(infoArrayObject);

        // save the chosen area
        mergePublicInternationalActivity.setMerge_areaSelectItem(tvSelectArea.getText().toString());
        mergePublicInternationalActivity.setGsarea(tvSelectArea.getText().toString());
        mergePublicInternationalActivity.setMerge_area2SelectItem(tvSecondaryArea.getText().toString());

        Bundle arguments = getArguments();
        // The "areaselect" argument this fragment received is passed on unchanged to whichever
        // fragment opens next.
        String areaselect = arguments.getString("areaselect");

        // Clears any earlier reserved-cabinet choice, so a later step does not see one left over
        // from a previous selection.
        if (mergePublicInternationalActivity.getInfoArrayObjectOfInReserveStorageCabinetItem() != null) {
            mergePublicInternationalActivity.setInfoArrayObjectOfInReserveStorageCabinetItem(null);
        }

        // Whether this object is a hot storage cabinet
        Boolean isHotDelivery = Boolean.valueOf(infoArrayObject.getHotgui());
        // Hot cabinets go to the reserve-cabinet fragment. It gets the area labels and the
        // cabinet's belongs value both as arguments and through the activity.
        if (isHotDelivery) {
            mergePublicInternationalActivity.setHotStorageCabinet(true);
            // Inquire the reserved cabinet
            String areaSelectData_F = tvSelectArea.getText().toString();
            String areaSelectData_S = tvSecondaryArea.getText().toString();
            String belongs = infoArrayObject.getBelongs();

            Bundle bundle = new Bundle();
            bundle.putString("areaselectdata_f", areaSelectData_F);
            bundle.putString("areaselectdata_s", areaSelectData_S);
            bundle.putString("belongs", belongs);
            bundle.putString("areaselect", areaselect);

            InviteSiteOfInReserveStorageCabinetFragment fragment = new InviteSiteOfInReserveStorageCabinetFragment();
            fragment.setArguments(bundle);
            mergePublicInternationalActivity.setAreaselectdata_s(areaSelectData_S);
            mergePublicInternationalActivity.setAreaselectdata_f(areaSelectData_F);
            mergePublicInternationalActivity.setBelongs(belongs);
            mergePublicInternationalActivity.setToStartFragment(fragment, InviteSiteOfInReserveStorageCabinetFragment.TAG);
        } else {
            // Other cabinets pass their express type and charges on, with a fixed deliveryWay of
            // 3, and clear any reserved express type.
            mergePublicInternationalActivity.setHotStorageCabinet(false);
            Bundle bundle = new Bundle();
            bundle.putString("exptype", infoArrayObject.getExptype());
            bundle.putString("extraCharge", infoArrayObject.getSurcharge_collect());
            bundle.putString("overLengthCharge", infoArrayObject.getChaochangFee());
            bundle.putString("overWeightCharge", infoArrayObject.getChaozhongFee());
            bundle.putInt("deliveryWay", 3);
            bundle.putString("areaselect", areaselect);

            mergePublicInternationalActivity.setExptypeInReserve(null);

            // The shipping option chooses the next screen. "預先集運" leads to the name and phone
            // form, and any other value leads to the charge details. Both screens get the same
            // bundle.
            if (mergePublicInternationalActivity.getOptionAdvanceOrFormalShipping().equals("預先集運")) {
                FillInNameTelephoneFragment fillInNameTelephoneFragment = new FillInNameTelephoneFragment();
                fillInNameTelephoneFragment.setArguments(bundle);
                mergePublicInternationalActivity.setToStartFragment(fillInNameTelephoneFragment, FillInNameTelephoneFragment.TAG);
            } else {
                // to the ChargeDetailStatementFragment (The detail of the charge)
                ChargeDetailStatementFragment chargeDetailStatementFragment = new ChargeDetailStatementFragment();
                chargeDetailStatementFragment.setArguments(bundle);
                mergePublicInternationalActivity.setToStartFragment(chargeDetailStatementFragment, ChargeDetailStatementFragment.TAG);
            }
        }
    }
}
