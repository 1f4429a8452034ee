/*
 * Shows the international shipping options for a merged shipment and lets the user pick one. The
 * request uses the destination country from the fragment arguments and the weight and size figures
 * from the host activity's merge entity. Its result fills a HwShippingAdapter list, and
 * pull-to-refresh repeats the request. Tapping a row saves the chosen option on the host activity
 * and opens the next step; the question icon opens an explanation screen, and a charge link opens
 * a dialog fed by totals the adapter stored on the item. One request is kept at a time, and it is
 * cancelled when the fragment is destroyed.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

public class InternationalShippingTypeFragment extends Fragment implements
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Host activity, cast in onCreate; it holds the merge data, sets the title and starts the next
     * fragment.
     */
    private MergePublicActivity mergePublicActivity;

    private SwipeRefreshLayout swipeRefreshLayout;

    private HwShippingAdapter hwShippingAdapter;

    /**
     * Current network request, kept so a refresh or onDestroy can cancel it.
     */
    private Subscription shippingSubscription;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public InternationalShippingTypeFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(海外)-派送方式選擇(3)");
    }

    /**
     * Must run after onCreateView has set swipeRefreshLayout and the adapter. getArguments() is
     * dereferenced directly, so the fragment must be created with arguments holding "country".
     */
    private void getData() {

        MergeGoodsCompositeEntity mergeGoodsCompositeEntity = mergePublicActivity.getMergeGoodsCompositeEntity();

        String country = getArguments().getString("country");

        swipeRefreshLayout.setRefreshing(true);

        // Cancelling the previous request first keeps an older response from overwriting a newer
        // one when refresh is pulled during a load.
        if (shippingSubscription != null){
            shippingSubscription.unsubscribe();
        }
        shippingSubscription = new NetDataLoader(getContext()).getInternationalShippingType(
                country,
                mergeGoodsCompositeEntity.getRealtgw(),
                mergeGoodsCompositeEntity.getMaxlength_single(),
                mergeGoodsCompositeEntity.getChaozhong_single()
        ).subscribe(new Observer<ServiceEconomicEntityResult>() {
            @Override
            public void onCompleted() {

            }

            // Stops the spinner and shows a short toast; UnknownHostException is reported as no
            // network connection, and other errors show their own message.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (e instanceof UnknownHostException){
                    Toast.makeText(mergePublicActivity,"無網絡連接",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mergePublicActivity,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(ServiceEconomicEntityResult serviceEconomicEntityResult) {
                responseInternationalShippingType(serviceEconomicEntityResult);
            }
        });
    }

    /**
     * Runs for each emitted result. A null or empty option list replaces the rows with an empty
     * list and installs the empty-state view, so options from an earlier load do not remain.
     */
    private void responseInternationalShippingType(ServiceEconomicEntityResult serviceEconomicEntityResult) {

        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        if (serviceEconomicEntityResult.getInfo() != null && serviceEconomicEntityResult.getInfo().size() > 0){
            hwShippingAdapter.setNewData(serviceEconomicEntityResult.getInfo());
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view,null);
            hwShippingAdapter.setNewData(new ArrayList<>());
            hwShippingAdapter.setEmptyView(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_international_shipping_type,container,false);

        swipeRefreshLayout = view.findViewById(R.id.fragment_international_shipping_type_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.fragment_international_shipping_type_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);

        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts with an empty list; rows arrive through setNewData once the request answers.
        hwShippingAdapter = new HwShippingAdapter(new ArrayList<>());

        hwShippingAdapter.setOnItemClickListener(this);
        hwShippingAdapter.setOnItemChildClickListener(this);

        recyclerView.setAdapter(hwShippingAdapter);

        // The first load is started here, after the refresh layout and adapter exist, because
        // getData uses both.
        getData();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unsubscribing before teardown keeps a late response from reaching this fragment's adapter
     * and views.
     */
    @Override
    public void onDestroy() {
        if (shippingSubscription != null){
            shippingSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * A row tap selects the option: it is stored on the host activity, and the communication-type
     * step is started.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity
                = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);

        mergePublicActivity.setServiceEconomicEntity(serviceEconomicEntity);

        FillInCommunicationTypeFragment fillInCommunicationTypeFragment = new FillInCommunicationTypeFragment();

        mergePublicActivity.setToStartFragment(fillInCommunicationTypeFragment,FillInCommunicationTypeFragment.class.getSimpleName());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity
                = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);

        // The question icon opens a shared page screen, passing this option's xml file name along
        // with fixed extras for that screen.
        if (view.getId() == R.id.item_merge3_shipping_image_view_question){

            Intent intent = new Intent(getContext(), NormalPublicForFragmentActivity.class);

            intent.putExtra("isFromMergeActivity",true);

            intent.putExtra("type","来自合并货物的详细介绍");

            intent.putExtra("url","https://www.shop.example/xmlfiles/expresscom_hw.xml");

            intent.putExtra("requestCode",806);

            intent.putExtra("xmlFile",serviceEconomicEntity.getXmlfile());

            startActivity(intent);
        } else {

            // 0: prepaid charge detail, 1: collect charge detail
            int type_ = 1;

            // Any child tap other than the question icon and the prepaid link is the collect link,
            // since the adapter registers only those three ids.
            if (view.getId() == R.id.item_merge3_shipping_text_view_prepaid_charge_detail){
                type_ = 0;
            }

            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();

            Bundle bundle = new Bundle();

            bundle.putInt("type",type_);
            // Both extra fees are passed as raw strings and are the same for either mode.
            bundle.putString("overLengthCharge",serviceEconomicEntity.getChaochangFee());
            bundle.putString("overWeightCharge",serviceEconomicEntity.getChaozhongFee());

            if (type_ == 0){
                bundle.putString("surcharge",serviceEconomicEntity.getSurcharge_prepaid());
                bundle.putString("freightCharge",serviceEconomicEntity.getFreightfee_prepaid());
                // The total is the value the adapter stored on the item at its last bind, not a
                // new sum. For an unsupported mode that value is zero, but the link is hidden
                // then.
                bundle.putString("account",serviceEconomicEntity.getBigDecimalAccountPrepaid().toPlainString());
            } else {
                bundle.putString("surcharge",serviceEconomicEntity.getSurcharge_collect());
                bundle.putString("freightCharge",serviceEconomicEntity.getFreightfee_collect());
                bundle.putString("account",serviceEconomicEntity.getBigDecimalAccountCollect().toPlainString());
            }

            chargeDetailDialogFragment.setArguments(bundle);

            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }

    /**
     * Pull-to-refresh reruns the same request; getData turns the spinner on itself.
     */
    @Override
    public void onRefresh() {
        getData();
    }
}
