/*
 * Shows backup smart lockers for the merge flow, using the hot locker's area, sub-area and belongs
 * value taken from the fragment arguments. The base class's initList starts the first load. That
 * load calls loadData with the merged goods' weight and length figures held by
 * MergePublicActivity. responseData then keeps only non-hot lockers whose belongs value matches.
 * Tapping a row stores it on the activity as the backup locker and opens FillInNameAndTelFragment
 * with the same area arguments.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.IntelligentCellAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 合併貨物(香港)-備用智能櫃選擇：選了熱門櫃後，在同一地區、同一所屬(belongs)的非熱門櫃中選一個備用櫃
 */
public class IntelligentCellSelectedInReserveFragment extends ServiceSelectedBaseFragment {

    /**
     * Created in onCreateView before initList; responseData replaces its whole data set on every
     * load and pull-to-refresh.
     */
    private IntelligentCellAdapter intelligentCellAdapter;

    private String areaselectdata_f;//熱門櫃所在的區
    private String areaselectdata_s;//熱門櫃所在的分區，可為"全區"
    private String belongs;//熱門櫃的所屬

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initList, because the base class builds its layout manager and
        // NetDataLoader from this field, and loadData reads the merged goods from it.
        mergePublicActivity = (MergePublicActivity) getActivity();
        mergePublicActivity.setMainTitle("合併貨物(香港)-備用智能櫃選擇(4)");
        // The caller must set arguments; getArguments() returning null would make the next line
        // throw.
        Bundle arguments = getArguments();
        areaselectdata_f = arguments.getString("areaselectdata_f");
        areaselectdata_s = arguments.getString("areaselectdata_s");
        belongs = arguments.getString("belongs");

        View view = inflater.inflate(R.layout.fragment_simplified_selected, container, false);
        TextView tvArea1 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area);
        TextView tvArea2 = view.findViewById(R.id.fragment_invite_site_of_storage_cabinet_tv_secondary_area);
        tvArea1.setText(areaselectdata_f);
        tvArea2.setText(areaselectdata_s);
        intelligentCellAdapter = new IntelligentCellAdapter(new ArrayList<ServiceEconomicEntityResult.ServiceEconomicEntity>());
        // initList also starts the first load, so the three area fields above have to be read
        // before this call.
        initList(view, R.id.fragment_invite_site_of_storage_swipe_refresh, R.id.fragment_invite_site_of_storage_cabinet_recycler_view,
                intelligentCellAdapter);
        return view;
    }

    @Override
    protected Observable<ServiceEconomicEntityResult> loadData(NetDataLoader netDataLoader) {
        MergeGoodsCompositeEntity mgce = mergePublicActivity.getMergeGoodsCompositeEntity();
        // "全區" is sent as an empty sub-area, so the query is not limited to one sub-area; any
        // other sub-area name is sent as it is.
        String area2 = "全區".equals(areaselectdata_s) ? "" : areaselectdata_s;
        return netDataLoader.getIntelligentCellList(areaselectdata_f, area2, mgce.getRealtgw(),
                mgce.getMaxlength_single(), mgce.getChaozhong_single());
    }

    @Override
    protected void responseData(ServiceEconomicEntityResult result) {
        //只留下同一所屬的非熱門櫃
        List<ServiceEconomicEntityResult.ServiceEconomicEntity> list = new ArrayList<>();
        if (result.getInfo() != null) {
            for (ServiceEconomicEntityResult.ServiceEconomicEntity entity : result.getInfo()) {
                // An entry passes only when its hotgui value reads as false and its belongs equals
                // this fragment's belongs; when belongs is null, no entry passes.
                if (!Boolean.valueOf(entity.getHotgui()) && belongs != null && belongs.equals(entity.getBelongs())) {
                    list.add(entity);
                }
            }
        }
        intelligentCellAdapter.setNewData(list);
        // The count is taken after filtering, so a reply of five lockers that are all hot still
        // shows this message.
        if (list.size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
            TextView description = emptyView.findViewById(R.id.empty_view_tv_description);
            description.setText("暫時沒有可用的備用智能櫃");
            intelligentCellAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 選定備用櫃後進入填寫收件人姓名電話的頁面
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceEconomicEntityResult.ServiceEconomicEntity entity = (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position);
        // Kept on the activity through setServiceEconomicEntity_beiyong, apart from the main
        // choice that other pages set with setServiceEconomicEntity; only area data and areaselect
        // go into the bundle.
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
        // Hands off to the base showDetail. The question icon opens the detail page with this url
        // and request code, the prepaid text opens prepaid charges, and any other child view opens
        // pay-on-arrival charges.
        showDetail(view, (ServiceEconomicEntityResult.ServiceEconomicEntity) adapter.getItem(position),
                R.id.item_merge3_shipping_express_hk_zng_image_view_question, "https://www.shop.example/xmlfiles/expresscom_zng.xml", 804,
                R.id.item_merge3_shipping_express_hk_zng_text_view_prepaid_charge_detail);
    }
}
