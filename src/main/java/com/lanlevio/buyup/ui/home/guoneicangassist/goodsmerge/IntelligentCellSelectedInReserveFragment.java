package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.IntelligentCellAdapter;
import com.lanlevio.buyup.ui.normalpublic.ChargeDetailDialogFragment;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 合併貨物(香港)-備用智能櫃選擇：選了熱門櫃後，在同一地區、同一所屬(belongs)的非熱門櫃中選一個備用櫃
 */
public class IntelligentCellSelectedInReserveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private MergePublicActivity mergePublicActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IntelligentCellAdapter intelligentCellAdapter;

    private String areaselectdata_f;//熱門櫃所在的區
    private String areaselectdata_s;//熱門櫃所在的分區，可為"全區"
    private String belongs;//熱門櫃的所屬

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(香港)-備用智能櫃選擇(4)");
        Bundle arguments = getArguments();
        areaselectdata_f = arguments.getString("areaselectdata_f");
        areaselectdata_s = arguments.getString("areaselectdata_s");
        belongs = arguments.getString("belongs");

        View view = inflater.inflate(R.layout.fragment_simplified_selected, container, false);
        TextView tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
        TextView tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
        tvArea1.setText(areaselectdata_f);
        tvArea2.setText(areaselectdata_s);
        swipeRefreshLayout = view.findViewById(R.id.fragment_invite_site_of_storage_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mergePublicActivity, LinearLayoutManager.VERTICAL, false));
        intelligentCellAdapter = new IntelligentCellAdapter(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
        intelligentCellAdapter.setOnItemClickListener(this);
        intelligentCellAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(intelligentCellAdapter);
        getData();
        return view;
    }

    private void getData() {
        swipeRefreshLayout.setRefreshing(true);
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        String area2 = "全區".equals(areaselectdata_s) ? "" : areaselectdata_s;
        new NetDataLoader(mergePublicActivity).getIntelligentCellList(areaselectdata_f, area2, mgce.getRealtgw(),
                mgce.getMaxlength_single(), mgce.getChaozhong_single())
                .subscribe(new Observer<ServiceEconomicEntityResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ServiceEconomicEntityResult result) {
                        responseData(result);
                    }
                });
    }

    private void responseData(ServiceEconomicEntityResult result) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        //只留下同一所屬的非熱門櫃
        List<ServiceEconomicEntityResult.ServiceEconomicEntity> list = new ArrayList<>();
        if (result.getInfo() != null) {
            for (ServiceEconomicEntityResult.ServiceEconomicEntity entity : result.getInfo()) {
                if (!Boolean.valueOf(entity.getHotgui()) && belongs != null && belongs.equals(entity.getBelongs())) {
                    list.add(entity);
                }
            }
        }
        intelligentCellAdapter.setNewData(list);
        if (list.size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
            TextView description = emptyView.findViewById(R.id.empty_view_tv_description);
            description.setText("暫時沒有可用的備用智能櫃");
            intelligentCellAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 選定備用櫃後進入填寫收件人姓名電話的頁面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        mergePublicActivity.setServiceEconomicEntity_beiyong(entity);
        Bundle bundle = new Bundle();
        bundle.putString("areaselect", "znzq");
        bundle.putString("areaselectdata_f", areaselectdata_f);
        bundle.putString("areaselectdata_s", areaselectdata_s);
        bundle.putString("belongs", belongs);
        FillInNameAndTelFragment fragment = new FillInNameAndTelFragment();
        fragment.setArguments(bundle);
        mergePublicActivity.setToStartFragment(fragment, FillInNameAndTelFragment.TAG);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        if (view.getId() == R.id.item_merge3_shipping_express_hk_zng_image_view_question) {
            Intent intent = new Intent(mergePublicActivity, NormalPublicForFragmentActivity.class);
            intent.putExtra("isFromMergeActivity", true);
            intent.putExtra("type", "来自合并货物的详细介绍信息");
            intent.putExtra("url", "https://www.shop.example/xmlfiles/expresscom_zng.xml");
            intent.putExtra("requestCode", 804);
            intent.putExtra("xmlFile", entity.getXmlfile());
            startActivity(intent);
        } else {
            int type = view.getId() == R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_charge_detail ? 0 : 1;
            ChargeDetailDialogFragment chargeDetailDialogFragment = new ChargeDetailDialogFragment();
            chargeDetailDialogFragment.setArguments(FillInNameAndTelFragment.chargeDetailArguments(entity, type));
            chargeDetailDialogFragment.show(getFragmentManager());
        }
    }
}
