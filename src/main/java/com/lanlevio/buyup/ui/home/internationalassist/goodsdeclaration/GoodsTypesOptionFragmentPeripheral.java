/*
 * Lists the subtypes of the category passed in its arguments and reports the tapped subtype to the
 * host activity. initNetData builds the adapter and calls show(). createLoadedView then attaches
 * that same adapter, so it relies on initNetData having run first.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.GoodsTypePOJO;

import java.util.List;

//货物类型选项Fragment的Peripheral
public class GoodsTypesOptionFragmentPeripheral extends LoadingBaseFragment {
    public final static String TAG = "goodsTypesOptionFragmentPeripheral";
    private RecyclerView recyclerView;
    private GoodsDeclarationPublicActivity goodsDeclarationPublicActivity;      //货物申报公共界面的Activity
    private GoodsTypesOptionRecyAdapterPeripheral goodsTypesOptionRecyAdapterPeripheral;    //Recycleview绑定的适配器
    @Override
    protected LoadingPager.LoadResult load() {
        // Always succeeds, because the data comes from the arguments rather than from a load.
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        goodsDeclarationPublicActivity = (GoodsDeclarationPublicActivity)getActivity();        //得到货物申报公共界面的Activity

        Bundle bundle = getArguments();
        // It requires arguments under the "goodsTypePOJO" key, as GoodsTypesOptionFragment sets
        // them, otherwise a null is dereferenced.
        GoodsTypePOJO goodsTypePOJO = (GoodsTypePOJO)bundle.getSerializable("goodsTypePOJO");
        List<GoodsTypePOJO.Subtype> subtypeList = goodsTypePOJO.getSubtypeList();
        for (GoodsTypePOJO.Subtype temp:subtypeList) {
            Log.d("调试","传递的值:"+temp.toString());
        }

        //对RecyclerView进行适配器绑定
        goodsTypesOptionRecyAdapterPeripheral = new GoodsTypesOptionRecyAdapterPeripheral(subtypeList);
        goodsTypesOptionRecyAdapterPeripheral.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = ((GoodsTypesOptionRecyAdapterPeripheral)adapter).getData().get(position).getContent();

                // The content is stored before selectedGoodsType is called, so the activity has
                // the subtype when it is notified.
                goodsDeclarationPublicActivity.setGoodsType1(content);
                goodsDeclarationPublicActivity.selectedGoodsType();
            }
        });

        show();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_goods_types_option1,null);
        recyclerView = view.findViewById(R.id.fragment_goods_types_option1_recyclerView);

        //设置RecyclerView的布局管理器
        LinearLayoutManager orderHistroyRecyLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);        //设置RecyclerView为纵向排列
        recyclerView.setLayoutManager(orderHistroyRecyLayoutManager);
        // The adapter created in initNetData is used here, so it is null if that has not run.
        recyclerView.setAdapter(goodsTypesOptionRecyAdapterPeripheral);

        return view;
    }
}
