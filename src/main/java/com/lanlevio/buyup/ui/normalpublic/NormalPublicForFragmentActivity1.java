/*
 * Hosts one of many consignment, freight and price screens, choosing the fragment from the
 * intent's "type" extra and setting the toolbar title to match. Each screen is added through
 * setToStartFragment, which also records it in fragmentsList; that list, not the FragmentManager's
 * back stack, drives back navigation. onBackPressed pops the list and either removes the top
 * fragment or replaces the container with the new top. When only one entry remains, back finishes
 * the activity with result code 106.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.parsxml.ExpressComHkXmlParser;
import com.lanlevio.buyup.parsxml.ExpressComSfzqXmlParser;
import com.lanlevio.buyup.parsxml.ExpressComZngXmlParser;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.FreightAddressFragment;
import com.lanlevio.buyup.ui.home.internationalassist.FreightAddressForInternationalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：集运相关 Fragment 承接此Activity中。<br/>
 */
public class NormalPublicForFragmentActivity1 extends BaseMainActivity1 {

    public static final String TAG = "NormalPublicForFragmentActivity1";

    /**
     * The same text serves as the type value, the ShippingCenterMainFragment argument key and its
     * tag in createTypeFragment, though those places write the literal rather than this constant.
     */
    public static final String BUNDLE_KEY_CHINA_OR_WAREHOUSE = "guoneijiyuncang";

    /**
     * Assigned only in setToStartFragment; the other methods fetch their own local
     * FragmentManager.
     */
    private FragmentManager fragmentManager;
    /**
     * Hand-kept stack of shown fragments with the visible one last; transactions here never call
     * the FragmentManager's addToBackStack, so onBackPressed relies on this list alone.
     */
    private List<Fragment> fragmentsList = new ArrayList<Fragment>();

    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.buyupapp_oversea_main_color);
        // The type extra must be present, because createTypeFragment switches on it and a Java
        // switch on a null String throws NullPointerException.
        String type = getIntent().getStringExtra("type");
        LogUtils.i("NormalPublicForFragmentActivity" + type);

        createTypeFragment(type);

    }

    /**
     * Each case builds arguments from intent extras where needed, sets a title and calls
     * setToStartFragment exactly once; types with no case fall through to otherPriceFragment.
     */
    public void createTypeFragment(String type) {
        switch (type) {
            case "contract":
                setMainTitle("契約及細則");
                Qiyuexize_listfragment qiyuebb = new Qiyuexize_listfragment();
                Bundle bundleqiyuebb = new Bundle();
                // Same fragment as "qiyuexizelist", but that case passes no arguments at all, so
                // chinaOrOversea is only set here.
                bundleqiyuebb.putInt("chinaOrOversea", 1);
                qiyuebb.setArguments(bundleqiyuebb);
                setToStartFragment(qiyuebb, "Qiyuexize_listfragment");
                break;
            case "qiyuexizelist":
                setMainTitle("契約及细则");
                setToStartFragment(new Qiyuexize_listfragment(), "Qiyuexize_listfragment");
                break;
            case "international_warehouse":
                setMainTitle("集運中心");
                ShippingCenterMainFragment fragmentGit = new ShippingCenterMainFragment();
                Bundle bundle = new Bundle();
                // Value 0 here versus 1 in the "guoneijiyuncang" case is the only difference
                // between the two shipping-center entries; both use the same tag.
                bundle.putInt("guoneijiyuncang", 0);
                fragmentGit.setArguments(bundle);
                setToStartFragment(fragmentGit, "guoneijiyuncang");
                break;
            case "guoneijiyuncang":
                setMainTitle("集運中心");
                ShippingCenterMainFragment fragmentGit1 = new ShippingCenterMainFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("guoneijiyuncang", 1);
                fragmentGit1.setArguments(bundle1);
                setToStartFragment(fragmentGit1, "guoneijiyuncang");
                break;

            case "freightCompute":
                setMainTitle("運費試算");
                // Default 0 selects Compute_xm_domesticFragment; any other value, for example 2,
                // selects Compute_domesticFragment, and both get the same typearea argument.
                int whichFragment = getIntent().getIntExtra("whichFragment", 0);
                Bundle bundle2 = new Bundle();
                bundle2.putString("typearea", getIntent().getStringExtra("typearea"));
                if (whichFragment == 0) {
                    Compute_xm_domesticFragment fragment = new Compute_xm_domesticFragment();
                    fragment.setArguments(bundle2);
                    setToStartFragment(fragment, Compute_xm_domesticFragment.class.getSimpleName());
                } else {
                    Compute_domesticFragment fragment = new Compute_domesticFragment();
                    fragment.setArguments(bundle2);
                    setToStartFragment(fragment, Compute_domesticFragment.class.getSimpleName());
                }
                break;
            case "computelist":
                setMainTitle("試算系列");
                setToStartFragment(new Compute_listfragment(), "Compute_listfragment");
                break;
            case "attentions":// 注意事項
                setMainTitle("注意事項");
                Bundle bundle3 = new Bundle();
                // Missing extras default to infoTyte 0 and openType 0, while "attentions1"
                // defaults them to 3 and 1.
                bundle3.putInt("infoTyte", getIntent().getIntExtra("infoTyte", 0));
                bundle3.putString("url", getIntent().getStringExtra("url"));
                bundle3.putInt("openType", getIntent().getIntExtra("openType", 0));
                Clause_fragment fragmentwarehouseattr1 = new Clause_fragment();
                fragmentwarehouseattr1.setArguments(bundle3);
                setToStartFragment(fragmentwarehouseattr1, Clause_fragment.class.getSimpleName());
                break;
            case "volumes":// 體積計算
                setMainTitle("體積計算");
                Compute_volumeWeightFragment fragment1 = new Compute_volumeWeightFragment();
                setToStartFragment(fragment1, Compute_volumeWeightFragment.class.getSimpleName());
                break;
            case "frequentlyAskedQuestion": // 常見問題
                setMainTitle("常見問題");
                Bundle bundle4 = new Bundle();
                bundle4.putString("helpinfoTyteURL", getIntent().getStringExtra("helpinfoTyteURL"));
                // openType defaults to 0 here and to 1 in "frequentlyAskedQuestion1"; otherwise
                // the two cases are identical.
                bundle4.putInt("openType", getIntent().getIntExtra("openType", 0));
                Qiyuexize_helpcontent_fragment fragment = new Qiyuexize_helpcontent_fragment();
                fragment.setArguments(bundle4);
                setToStartFragment(fragment, Qiyuexize_helpcontent_fragment.class.getSimpleName());
                break;
            case "transferStation":// 以下是你的中國倉專屬地址
                setMainTitle("以下是你的中國倉專屬地址");

                setToStartFragment(new FreightAddressFragment(), FreightAddressFragment.class.getSimpleName());
                break;
            case "transferStation1":
                // The title comes straight from the caller and is passed to setMainTitle even if
                // the extra is absent.
                String title = getIntent().getStringExtra("title");
                Log.d("debug", "传递过来的标题:" + title);
                setMainTitle(title);
                Bundle bundle5 = new Bundle();
                // The warehouse object is forwarded under the same key it arrived with.
                bundle5.putSerializable("warehouse", getIntent().getSerializableExtra("warehouse"));
                FreightAddressForInternationalFragment fragment3 = new FreightAddressForInternationalFragment();
                fragment3.setArguments(bundle5);
                setToStartFragment(fragment3, FreightAddressForInternationalFragment.TAG);
                break;
            case "volumes1":// 體積計算
                setMainTitle("體積計算");
                ComputeVolumeWeightFragment volumeWeightFragment = new ComputeVolumeWeightFragment();
                setToStartFragment(volumeWeightFragment, ComputeVolumeWeightFragment.TAG);
                break;
            case "frequentlyAskedQuestion1": // 常見問題
                setMainTitle("常見問題");
                Bundle bundle6 = new Bundle();
                bundle6.putString("helpinfoTyteURL", getIntent().getStringExtra("helpinfoTyteURL"));
                bundle6.putInt("openType", getIntent().getIntExtra("openType", 1));
                Qiyuexize_helpcontent_fragment fragment2 = new Qiyuexize_helpcontent_fragment();
                fragment2.setArguments(bundle6);
                setToStartFragment(fragment2, Qiyuexize_helpcontent_fragment.class.getSimpleName());
                break;
            case "attentions1":// 注意事項
                setMainTitle("注意事項");
                Bundle bundle7 = new Bundle();
                bundle7.putInt("infoTyte", getIntent().getIntExtra("infoTyte", 3));
                bundle7.putString("url", getIntent().getStringExtra("url"));
                bundle7.putInt("openType", getIntent().getIntExtra("openType", 1));
                Clause_fragment fragmentwarehouseattr2 = new Clause_fragment();
                fragmentwarehouseattr2.setArguments(bundle7);
                setToStartFragment(fragmentwarehouseattr2, Clause_fragment.class.getSimpleName());
                break;
            case "novice_guide_salesroom":
                Intent intent = getIntent();
                String mainTitle = intent.getStringExtra("title");
                setMainTitle("新手教程-" + mainTitle);
                // The fragment receives every extra of the launching intent, including type and
                // title, rather than a new bundle.
                Bundle extras = intent.getExtras();
                GuideBannerViewFragment salesroomFragment = new GuideBannerViewFragment();
                salesroomFragment.setArguments(extras);
                setToStartFragment(salesroomFragment, GuideBannerViewFragment.class.getSimpleName());
                break;
            default:
                otherPriceFragment(type);
                break;
        }
    }

    /**
     * 架設其他價格詳情界面
     */
    private void otherPriceFragment(String type) {
        // Any type that reaches this method shows an OtherPriceDetailFragment; only the three
        // known types receive arguments and a title.
        Intent intent = getIntent();

        Fragment fragment = new OtherPriceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Stays null when there is no intent or no warehouse extra, and is then stored as null in
        // the arguments.
        Warehouse data = null;
        if (intent != null) {
            data = (Warehouse) intent.getSerializableExtra("warehouse");
        }
        switch (type) {
            case "deliveryExpress":// 配送距离价格
                if (intent != null) {
                    ExpressComHkXmlParser.DeliveryExpressEntity deliveryExpressPrice = (ExpressComHkXmlParser.DeliveryExpressEntity) intent.getSerializableExtra("deliveryExpressPrice");
                    // The matching entity extra must be present, since its name is read for the
                    // title before anything is stored.
                    setMainTitle(deliveryExpressPrice.getName());

                    bundle.putSerializable("deliveryExpress", deliveryExpressPrice);
                    bundle.putSerializable("warehouse", data);
                    fragment.setArguments(bundle);
                }
                break;
            case "shunFengSalesroomPrice":// 顺丰自取价格
                if (intent != null) {
                    ExpressComSfzqXmlParser.ShunFengPriceEntity shunFengPrice = (ExpressComSfzqXmlParser.ShunFengPriceEntity) intent.getSerializableExtra("shunFengSalesroomPrice");
                    setMainTitle(shunFengPrice.getName());

                    bundle.putSerializable("shunFengSalesroomPrice", shunFengPrice);
                    bundle.putSerializable("warehouse", data);
                    fragment.setArguments(bundle);
                }
                break;
            case "storageCabinetPrice":// 櫃機架設
                if (intent != null) {
                    ExpressComZngXmlParser.StorageCabinetEntity storageCabinetEntity = (ExpressComZngXmlParser.StorageCabinetEntity) intent.getSerializableExtra("storageCabinetPrice");
                    setMainTitle(storageCabinetEntity.getName());

                    bundle.putSerializable("storageCabinetPrice", storageCabinetEntity);
                    bundle.putSerializable("warehouse", data);
                    fragment.setArguments(bundle);
                }
                break;
        }
        // Runs for every type, so an unknown type still gets an OtherPriceDetailFragment without
        // arguments and with the previous title.
        setToStartFragment(fragment, OtherPriceDetailFragment.TAG);
    }

    @Override
    public void onBackPressed() {
        // Keyboard is hidden first so it does not stay open over the screen shown after the pop.
        UIUtils.hideSoftInput(this);
        // More than one entry means there is a fragment underneath to return to; otherwise the
        // activity itself closes.
        if (fragmentsList.size() > 1) {

            // Second-from-last entry, i.e. the fragment that becomes visible once the top one is
            // popped.
            Fragment topFragment0 = fragmentsList.get(fragmentsList.size() - 2);
            // ShippingCenterMainFragment was added, not replaced, so removing the top fragment is
            // enough to reveal it again without rebuilding it.
            if (topFragment0 instanceof ShippingCenterMainFragment) {// 需要返回的是集运中心的Fragment
                setMainTitle("");
                setMessageMeShow(true);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = fragmentsList.get(fragmentsList.size() - 1);
                if (fragment != null) transaction.remove(fragment);
                transaction.commit();
                fragmentsList.remove(fragmentsList.size() - 1);
            } else {
                Log.d("调试", "执行分支setToStartReplaceFragment:Assert-->>可能会引发程序异常");
                // Example: list [A, B, C] becomes [A, B], then B replaces everything in the
                // container; addToBackStack finds B already present and moves it to the end,
                // leaving [A, B].
                fragmentsList.remove(fragmentsList.size() - 1);
                Fragment topFragment = fragmentsList.get(fragmentsList.size() - 1);
                setToStartReplaceFragment(topFragment, topFragment.getTag());
            }

            // 主标题设置
            if (topFragment0 instanceof ShippingCenterMainFragment) {
                setMainTitle("集運中心");
            }
            if (topFragment0 instanceof Compute_listfragment) {
                setMainTitle("運費計算");
            }
            if (topFragment0 instanceof Qiyuexize_listfragment) {
                setMainTitle("契約及细则");
            }

        } else {
            // Result code 106 with both extras set to "nornal" is what the caller receives when
            // the last screen is closed.
            Intent intent = new Intent();
            intent.putExtra("guoneicang", "nornal");
            intent.putExtra("toSkip", "nornal");
            setResult(106, intent);
            finish();
        }
    }

    public void setToStartFragment(Fragment fragment, String tag) {

        // Kept in the field; this is the only place that writes it.
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // An empty tag falls back to "fragment", so several untagged fragments would share that
        // tag.
        ft.add(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);

        // The list is updated right away, while the commit below runs asynchronously, so the list
        // can be ahead of the FragmentManager briefly.
        addToBackStack(fragment);

        // Allows committing after the activity state is saved, at the cost of the transaction
        // being dropped if that state is later restored.
        ft.commitAllowingStateLoss();

    }

    public void setToStartReplaceFragment(Fragment fragment, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // replace removes every fragment currently added to R.id.content before adding this one,
        // unlike the add used in setToStartFragment.
        ft.replace(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);

        addToBackStack(fragment);

        ft.commitAllowingStateLoss();

    }

    /**
     * The fragment found under the tag is cast to ShippingCenterMainFragment, so the tag must name
     * one of those or nothing; fragmentsList is not updated here.
     */
    public void removeFragment(String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ShippingCenterMainFragment fragment = (ShippingCenterMainFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment != null)
            ft.remove(fragment);
        ft.commit();
    }

    /**
     * Moving an existing entry to the end keeps at most one entry per instance; androidx
     * Fragment.equals compares identity, so contains matches only the same object.
     */
    private void addToBackStack(Fragment f) {
        // 添加或初始化fragment栈
        if (this.fragmentsList.contains(f)) {
            this.fragmentsList.remove(f);
            this.fragmentsList.add(f);
        } else {
            this.fragmentsList.add(f);
        }
    }

    @Override
    public void allbuttonfinsh(View v) {
        // Toolbar button follows exactly the same path as the system back key.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("NormalPublicForFragmentActivity 執行onDestroy");
    }
}
