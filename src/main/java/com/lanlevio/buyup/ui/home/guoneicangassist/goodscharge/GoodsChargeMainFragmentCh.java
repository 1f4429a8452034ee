/*
 * Lists four delivery and pickup choices as a vertical list and, when one is tapped, asks the host
 * activity to open the fragment for that choice. initData casts the host activity to
 * Goodscharge_public_ac and keeps it, so this fragment only works inside that activity. initData
 * also uses the recycler view found in initView, so initView must have run first.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodscharge.ChargeServiceRecyAdapter;
import com.lanlevio.buyup.ui.home.internationalassist.goodscharge.GoodsChargeExpressPaisongFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsChargeMainFragmentCh extends BaseFragment {

    /**
     * Found in initView; the adapter and layout manager are attached to it in initData.
     */
    private RecyclerView recyclerView;

    /**
     * Set once in initData from getActivity(); every click case navigates through it.
     */
    private Goodscharge_public_ac goodscharge_public_ac;
    public static final String TAG = "GoodsChargeMainFragmentCh";

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_goods_charge_main, null);
        recyclerView = view.findViewById(R.id.fragment_goods_charge_main_recyclerView);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        goodscharge_public_ac = (Goodscharge_public_ac) getActivity();
        // The click switch below relies on this order, with positions 0 to 3 matching these labels
        // in sequence. Adding, removing or reordering a label means changing the matching case
        // too.
        List<String> strings = new ArrayList<>();
        strings.add("派送上門");
        strings.add("合作門市自取");
        strings.add("順豐門市自取");
        strings.add("智能櫃自取");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ChargeServiceRecyAdapter carouselRecyclerAdapter = new ChargeServiceRecyAdapter(strings);

        carouselRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside 0 to 3 matches no case, so the tap does nothing. Each tap
                // builds a new fragment instance and passes it to the host activity with a tag.
                switch (position) {
                    case 0:
                        GoodsChargeExpressPaisongFragment goodsCharge_express_paisong_fragment = new GoodsChargeExpressPaisongFragment();
                        goodscharge_public_ac.setToStartFragment(goodsCharge_express_paisong_fragment, GoodsCharge_express_paisong_fragment.TAG);
                        break;
                    case 1:
                        //合作店
                        CollaborateSalesroomScanWayFragment collaborateSalesroomScanWayFragment = new CollaborateSalesroomScanWayFragment();
                        goodscharge_public_ac.setToStartFragment(collaborateSalesroomScanWayFragment, CollaborateSalesroomScanWayFragment.TAG);
                        break;
                    case 2:
                        GoodsCharge_shuenfeng_fragment shuenfeng_fragment = new GoodsCharge_shuenfeng_fragment();
                        // Cases 2 and 3 pass tag strings written inline instead of a TAG constant,
                        // so the activity sees exactly these strings.
                        goodscharge_public_ac.setToStartFragment(shuenfeng_fragment, "goodsCharge_shuenfeng_fragment");
                        break;
                    case 3:
                        GoodsCharge_storageCabinet_fragment storageCabinet_fragment = new GoodsCharge_storageCabinet_fragment();
                        goodscharge_public_ac.setToStartFragment(storageCabinet_fragment, "goodsCharge_storageCabinet_fragment");
                        break;
                }
            }
        });

        recyclerView.setAdapter(carouselRecyclerAdapter);

    }
}
