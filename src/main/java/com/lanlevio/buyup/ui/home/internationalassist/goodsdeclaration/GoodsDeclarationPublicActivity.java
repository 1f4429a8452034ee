/*
 * Hosts the pickers for goods declaration and returns the choices to the caller. The "type" extra
 * decides whether initView opens the express-company page or the goods-type page. Child pages
 * report their choices through the setters and call selectedGoodsType when they are done.
 * fragmentsList mirrors the pages stacked by setToStartFragment, so back pops one page at a time.
 * With one page left, back closes the activity and returns only the values that are set, or
 * RESULT_CANCELED if none are.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.OverseaExpressCompanyResultPOJO;
import com.lanlevio.buyup.domain.Warehouse;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物申报的公共界面：按 extra "type" 打开快递公司列表（GoodsDeclarationExpressComFragment.TAG，
 * 公司文件取自 extra "warehouse" 的 its_expresscomfile 或 extra "its_expresscomfile"）或货物类型选项（其他），
 * 记下所选，关闭时以 RESULT_OK 回传 expressCom / goodsType / goodsType1。
 */
public class GoodsDeclarationPublicActivity extends BaseMainActivity1 {

    /**
     * A hand-kept page stack: setToStartFragment appends to the end, and onBackPressed removes
     * from the end.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();   //回退栈
    private OverseaExpressCompanyResultPOJO selectedExpressCom;  //选择的快递公司
    private String goodsType;                                    //货物大类
    /**
     * Also acts as the completion marker: the goods-type extras are returned only when this is
     * non-null.
     */
    private String goodsType1;                                   //货物子类

    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.buyupapp_oversea_main_color);
        Intent intent = getIntent();
        if (GoodsDeclarationExpressComFragment.TAG.equals(intent.getStringExtra("type"))) {
            // Used only when no warehouse is passed; a warehouse's file name overrides it.
            String its_expresscomfile = intent.getStringExtra("its_expresscomfile");
            Warehouse warehouse = (Warehouse) intent.getSerializableExtra("warehouse");
            if (warehouse != null) {
                its_expresscomfile = warehouse.getIts_expresscomfile();
            }
            Bundle bundle = new Bundle();
            bundle.putString("its_expresscomfile", its_expresscomfile);
            GoodsDeclarationExpressComFragment expressComFragment = new GoodsDeclarationExpressComFragment();
            expressComFragment.setArguments(bundle);
            setToStartFragment(expressComFragment, GoodsDeclarationExpressComFragment.TAG);
        } else {
            setMainTitle("選擇貨物類型");
            setToStartFragment(new GoodsTypesOptionFragment(), GoodsTypesOptionFragment.TAG);
        }
    }

    public void setToStartFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add stacks the new page over the current one in R.id.content without removing the old
        // page. An empty tag becomes "fragment".
        transaction.add(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        // Removing first means re-adding a fragment that is already listed moves it to the top
        // instead of listing it twice.
        fragmentsList.remove(fragment);
        fragmentsList.add(fragment);
        // Commits even after the activity has saved its state; such a change can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void setSelectedExpressCom(OverseaExpressCompanyResultPOJO selectedExpressCom) {
        this.selectedExpressCom = selectedExpressCom;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsType1(String goodsType1) {
        this.goodsType1 = goodsType1;
    }

    /**
     * 子类型选好后，带着大类和子类返回
     */
    public void selectedGoodsType() {
        finishWithSelected();
    }

    private void finishWithSelected() {
        Intent data = new Intent();
        if (selectedExpressCom != null) {
            // Only the company's name goes back, not the whole object.
            data.putExtra("expressCom", selectedExpressCom.getName());
        }
        // Both extras depend on goodsType1 alone, so goodsType is put as a null extra if it was
        // never set.
        if (goodsType1 != null) {
            data.putExtra("goodsType", goodsType);
            data.putExtra("goodsType1", goodsType1);
        }
        // getExtras is null when nothing was put. For example, with only a company chosen the
        // caller gets RESULT_OK carrying just expressCom; with nothing chosen it gets
        // RESULT_CANCELED.
        setResult(data.getExtras() == null ? RESULT_CANCELED : RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 多于一页时退回上一页，否则带着已选的内容关闭
        if (fragmentsList.size() > 1) {
            // Pops the top page from both the list and the container.
            Fragment top = fragmentsList.remove(fragmentsList.size() - 1);
            getSupportFragmentManager().beginTransaction().remove(top).commitAllowingStateLoss();
            // When the page now on top is the goods-type list, the main type picked earlier is
            // cleared; goodsType1 is left as it is.
            if (fragmentsList.get(fragmentsList.size() - 1) instanceof GoodsTypesOptionFragment) {
                goodsType = null;
            }
        } else {
            finishWithSelected();
        }
    }

    @Override
    public void allbuttonfinsh(View v) {
        // The toolbar's close button behaves exactly like back.
        onBackPressed();
    }
}
