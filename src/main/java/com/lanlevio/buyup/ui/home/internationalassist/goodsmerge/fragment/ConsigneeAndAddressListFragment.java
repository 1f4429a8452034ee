/*
 * Lets the user pick a Hong Kong delivery address in the district held by the activity
 * (getGsarea), then moves on to courier selection. The loading pager's load step does no work. The
 * address list comes from getAddressList, which runs on start, on pull-to-refresh, and after the
 * footer's add-address screen reports a successful save. The chosen address is stored on the
 * activity through setMerge2SendData before the next page is stacked.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.AddressRecyclerViewAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.MergePublicInternationalActivity;
import com.lanlevio.buyup.ui.me.address.AddAddressActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;

/**
 * 國際輔助-合併貨物(海外倉)-派送：列出工商區或非工商區(shiptype)的香港收件地址，选中后选择派送快递
 */
public class ConsigneeAndAddressListFragment extends LoadingBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Matched in onActivityResult to recognise the reply from the add-address screen.
     */
    private final int INTENT_REQUEST_CODE = 888;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AddressRecyclerViewAdapter addressRecyclerViewAdapter;
    private MergePublicInternationalActivity mergePublicInternationalActivity;

    @Override
    protected LoadingPager.LoadResult load() {
        // Reports success without loading anything; the address request is made from initNetData
        // instead.
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        show();
        // The host must be a MergePublicInternationalActivity, or this cast throws
        // ClassCastException.
        mergePublicInternationalActivity = (MergePublicInternationalActivity) getActivity();
        mergePublicInternationalActivity.setMainTitle("合併貨物(海外倉)-地址選擇(3)");
        // getAddressList uses swipeRefreshLayout without a null check, so the loaded view must
        // already exist when this runs.
        getAddressList();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_consignee_and_address_list, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_consignee_and_address_list_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        TextView tvGsarea = view.findViewById(R.id.fragment_consignee_and_address_list_tv_gsarea);
        // Reads the activity directly because the mergePublicInternationalActivity field is
        // assigned in initNetData.
        tvGsarea.setText("派送地區：" + ((MergePublicInternationalActivity) getActivity()).getGsarea());

        RecyclerView recyclerView = view.findViewById(R.id.fragment_consignee_and_address_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        addressRecyclerViewAdapter = new AddressRecyclerViewAdapter(new ArrayList<AddressResult.AddressEntity>());
        // Inflated against the list's parent for layout params but not attached to it; the adapter
        // shows it below the rows.
        View footer = getLayoutInflater().inflate(R.layout.footer_view_add_address, (ViewGroup) recyclerView.getParent(), false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增香港地址
                Intent intent = new Intent(getContext(), AddAddressActivity.class);
                // New addresses from this page are created in the HK area.
                intent.putExtra("area", "HK");
                startActivityForResult(intent, INTENT_REQUEST_CODE);
            }
        });
        addressRecyclerViewAdapter.setOnItemClickListener(this);
        addressRecyclerViewAdapter.addFooterView(footer);
        recyclerView.setAdapter(addressRecyclerViewAdapter);
        return view;
    }

    /**
     * 获取工商区或非工商区的香港地址
     */
    private void getAddressList() {
        swipeRefreshLayout.setRefreshing(true);
        // The spinner is turned on before the request. The request asks for 香港 addresses in the
        // activity's district with area code "HK".
        new NetDataLoader(getContext()).getAddressListByClassification("香港", mergePublicInternationalActivity.getGsarea(), "HK")
                .subscribe(new Observer<AddressResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both onError and onNext stop the spinner before anything else.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicInternationalActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else if (e.getMessage() != null) {
                            Toast.makeText(mergePublicInternationalActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(AddressResult addressResult) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed reply keeps the old rows and shows the server message only when
                        // there is one.
                        if ("1".equals(addressResult.getSuccess()) && addressResult.getInfo() != null) {
                            addressRecyclerViewAdapter.setNewData(addressResult.getInfo());
                        } else if (addressResult.getMsg() != null) {
                            Toast.makeText(mergePublicInternationalActivity, addressResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getAddressList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressResult.AddressEntity addressEntity = (AddressResult.AddressEntity) adapter.getData().get(position);
        // The chosen address must be stored before the next page is stacked.
        mergePublicInternationalActivity.setMerge2SendData(addressEntity);
        //跳转到派送快递选择
        Bundle bundle = new Bundle();
        // shiptype is passed on unchanged from this fragment's own arguments.
        bundle.putString("shiptype", getArguments().getString("shiptype"));
        InviteSiteOfVisitingDeliveryFragment inviteSiteOfVisitingDeliveryFragment = new InviteSiteOfVisitingDeliveryFragment();
        inviteSiteOfVisitingDeliveryFragment.setArguments(bundle);
        mergePublicInternationalActivity.setToStartFragment(inviteSiteOfVisitingDeliveryFragment, InviteSiteOfVisitingDeliveryFragment.TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //新增地址成功后刷新
        if (requestCode == INTENT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra("isSaveSuccess", false)) {
            getAddressList();
        }
    }
}
