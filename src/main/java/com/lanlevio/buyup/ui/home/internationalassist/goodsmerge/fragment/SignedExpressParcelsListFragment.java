/*
 * Lists the parcels that the overseas warehouse has signed for and lets the user check them for
 * shipping. Each fetch, whether first load or pull-to-refresh, rebuilds the adapter from the
 * response. The adapter updates the weight and count views and the shipping button passed to it.
 * Starting shipping works in three steps. First it collects the checked parcels and builds an
 * OverseaMerge1SendData with their weight, quantity and largest overweight and overlength values.
 * Then it stores that data and the button's mode text on the host activity. Finally it opens
 * ServiceListFragment.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.SortData;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.OverseaSignedExpressParcelPOJO;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.adapter.OverseaSignedExpressParcelsAdapter;
import com.lanlevio.buyup.utils.FormatUtil;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 國際輔助-合併貨物(海外倉)-選擇貨物(1)：列出海外倉已簽收的包裹，勾選後預先集運或正式集運
 */
public class SignedExpressParcelsListFragment extends LoadingBaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "SignedExpressParcelsListFragment";

    /**
     * This is the host activity, cast in onCreate. It is used as the context for requests and
     * toasts and as the store for the selection handed to later steps.
     */
    private MergePublicInternationalActivity mergePublicInternationalActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private TextView tvWeightDescription, tvItemCountNumber, tvSelectedSumWeight, tvSelectedSumWeightUnit;
    private Button btnSelectAll, btnAdvanceStartShipping;//全选 / 预先集运或正式集运
    /**
     * This is null until the first response arrives. onClick ignores presses until then.
     */
    private OverseaSignedExpressParcelsAdapter overseaSignedExpressParcelsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by MergePublicInternationalActivity, or this cast throws.
        mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Reports success without checking any data. The parcels are fetched afterwards by
        // initNetData.
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        show();
        // swipeRefreshLayout must already be set by createLoadedView, because
        // getSignedExpressParcels uses it without a null check.
        getSignedExpressParcels();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so it is attached by the loading pager, not
        // here.
        View view = inflater.inflate(R.layout.fragment_signed_express_parcels_list, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_signed_express_parcels_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView = view.findViewById(R.id.fragment_signed_express_parcels_list_list_view);
        // The empty view appears whenever the adapter is empty, including after a failed or
        // unsuccessful response.
        listView.setEmptyView(view.findViewById(R.id.fragment_signed_express_parcels_list_tv_empty));
        tvWeightDescription = view.findViewById(R.id.fragment_signed_express_parcels_list_tv_weight_description);
        tvItemCountNumber = view.findViewById(R.id.fragment_signed_express_parcels_list_tv_item_count_number);
        tvSelectedSumWeight = view.findViewById(R.id.fragment_signed_express_parcels_list_tv_selected_sum_weight);
        tvSelectedSumWeightUnit = view.findViewById(R.id.fragment_signed_express_parcels_list_tv_selected_sum_weight_unit);
        btnSelectAll = view.findViewById(R.id.fragment_signed_express_parcels_list_button_select_all);
        btnAdvanceStartShipping = view.findViewById(R.id.fragment_signed_express_parcels_list_button_advance_start_shipping);
        // Both buttons share onClick, which tells them apart by view id.
        btnSelectAll.setOnClickListener(this);
        btnAdvanceStartShipping.setOnClickListener(this);
        return view;
    }

    /**
     * 获取海外仓已签收的包裹
     */
    private void getSignedExpressParcels() {
        // The spinner is turned off again on both paths: in responseSignedExpressParcels on
        // success and in onError on failure.
        swipeRefreshLayout.setRefreshing(true);
        new NetDataLoader(mergePublicInternationalActivity).getSignedExpressForOversea()
                .subscribe(new Observer<OverseaSignedExpressParcelPOJO>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Checked because the view may already be gone when a late error arrives.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // UnknownHostException, meaning no DNS or network, gets a fixed no-network
                        // message. Any other error shows its own message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(OverseaSignedExpressParcelPOJO overseaSignedExpressParcelPOJO) {
                        responseSignedExpressParcels(overseaSignedExpressParcelPOJO);
                    }
                });
    }

    private void responseSignedExpressParcels(OverseaSignedExpressParcelPOJO overseaSignedExpressParcelPOJO) {
        // This has the same null guard as onError, so a response that arrives after the view is
        // gone does not touch a missing spinner.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List<OverseaSignedExpressParcelPOJO.InfoArrayObject> list = overseaSignedExpressParcelPOJO.getInfo();
        // A success flag other than "1", or a missing list, is treated as an empty list. For
        // example, success "0" with parcels still shows the empty view. The adapter is still
        // replaced, so stale parcels disappear.
        if (!"1".equals(overseaSignedExpressParcelPOJO.getSuccess()) || list == null) {
            list = new ArrayList<>();
        }
        // 适配器的勾选数组按包裹数建立，所以每次拿到数据都重新建立适配器
        overseaSignedExpressParcelsAdapter = new OverseaSignedExpressParcelsAdapter(mergePublicInternationalActivity, list,
                tvWeightDescription, tvItemCountNumber, tvSelectedSumWeight, tvSelectedSumWeightUnit, btnAdvanceStartShipping);
        listView.setAdapter(overseaSignedExpressParcelsAdapter);
        // The label goes back to 全選 to match the new adapter, so the next press of select-all
        // checks everything.
        btnSelectAll.setText("全選");
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats the full fetch and so rebuilds the adapter.
        getSignedExpressParcels();
    }

    @Override
    public void onClick(View v) {
        // Both buttons do nothing until a non-empty list has loaded.
        if (overseaSignedExpressParcelsAdapter == null || overseaSignedExpressParcelsAdapter.getCount() <= 0) {
            return;
        }
        if (v.getId() == R.id.fragment_signed_express_parcels_list_button_select_all) {//全选或反选
            // The button text itself holds the toggle state. 全選 checks all and flips the label to
            // 反選, and the next press unchecks all and flips it back.
            if (btnSelectAll.getText().toString().equals("全選")) {
                overseaSignedExpressParcelsAdapter.setAllCheck(true, false);
                btnSelectAll.setText("反選");
            } else {
                overseaSignedExpressParcelsAdapter.setAllCheck(false, false);
                btnSelectAll.setText("全選");
            }
        } else if (v.getId() == R.id.fragment_signed_express_parcels_list_button_advance_start_shipping) {
            startShipping();
        }
    }

    /**
     * 预先集运或正式集运：记录已选包裹，进入取货方式
     */
    private void startShipping() {
        // An empty selection stops here with a prompt, so an empty merge list is never stored or
        // sent on.
        ArrayList<OverseaSignedExpressParcelPOJO.InfoArrayObject> selectedList = overseaSignedExpressParcelsAdapter.getSelectedList();
        if (selectedList.size() == 0) {
            Toast.makeText(mergePublicInternationalActivity, "請選擇需要集運的貨物", Toast.LENGTH_SHORT).show();
            return;
        }
        //超重、超长取最大值
        List<Double> listOverweight = new ArrayList<>();
        List<Double> listMaxlength = new ArrayList<>();
        for (OverseaSignedExpressParcelPOJO.InfoArrayObject infoArrayObject : selectedList) {
            // Values that are not numbers are skipped instead of parsed. For example, chaozhong
            // values "1.5", "" and "3" add only 1.5 and 3 to the list.
            if (FormatUtil.isNumber(infoArrayObject.getChaozhong())) {
                listOverweight.add(Double.parseDouble(infoArrayObject.getChaozhong()));
            }
            if (FormatUtil.isNumber(infoArrayObject.getChaochang())) {
                listMaxlength.add(Double.parseDouble(infoArrayObject.getChaochang()));
            }
        }
        SortData sortData = new SortData();
        OverseaMerge1SendData overseaMerge1SendData = new OverseaMerge1SendData();
        // Total weight and quantity are taken from the adapter's running totals of the checked
        // parcels, not recomputed from selectedList.
        overseaMerge1SendData.setRealtgw(overseaSignedExpressParcelsAdapter.getTotalWeight());
        overseaMerge1SendData.setQuantity(overseaSignedExpressParcelsAdapter.getQuantity());
        overseaMerge1SendData.setChaozhong_single(String.valueOf(sortData.SortDatadouble(listOverweight)));
        overseaMerge1SendData.setMaxlength_single(String.valueOf(sortData.SortDatadouble(listMaxlength)));
        overseaMerge1SendData.setPutSendMessages("");
        overseaMerge1SendData.setMergeList(selectedList);

        // The button's visible text doubles as the mode value. It is stored on the activity and
        // passed as isAdvanceShip, so changing the label changes what later steps receive.
        String optionAdvanceOrFormalShipping = btnAdvanceStartShipping.getText().toString();//預先集運 / 正式集運
        // The selection is stored on the activity before navigating, so the following fragments
        // can read it from there.
        mergePublicInternationalActivity.setOverseaMerge1SendData(overseaMerge1SendData);
        mergePublicInternationalActivity.setOptionAdvanceOrFormalShipping(optionAdvanceOrFormalShipping);

        Bundle bundle = new Bundle();
        // GoodsWeight and isAdvanceShip are the argument keys handed to ServiceListFragment.
        bundle.putString("GoodsWeight", overseaSignedExpressParcelsAdapter.getTotalWeight());
        bundle.putString("isAdvanceShip", optionAdvanceOrFormalShipping);
        ServiceListFragment serviceListFragment = new ServiceListFragment();
        serviceListFragment.setArguments(bundle);
        mergePublicInternationalActivity.setToStartFragment(serviceListFragment, ServiceListFragment.TAG);
    }
}
