/*
 * Hosts the multi-step goods-merge flow. Each step is a fragment placed in the single R.id.content
 * container, and fragmentsList mirrors that stack so back navigation can pop the top entry and
 * show the one beneath it. initView pushes the first step. Later steps push themselves through
 * setToStartFragment, which adds on top, or setToStartReplaceFragment, which replaces the
 * container contents. The activity also acts as shared storage for the flow: fragments write the
 * business line, chosen address, service, express item and other selections through the setters,
 * and later steps read them back. When back reveals a step, its toolbar title is rebuilt from that
 * fragment's type and, for shared steps, from the stored business line.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.domain.MergeGoodsCompositeEntity;
import com.lanlevio.buyup.domain.ServiceEconomicEntityResult;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.rxretrofit.result.GetChineseExpressTypeResult;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina.ChineseExpressSelectFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tochina.ProvinceSelectFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational.FillInCommunicationTypeFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational.InternationalShippingTypeFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.totaiwan.TaiwanShippingTypeFragment;

import java.util.ArrayList;
import java.util.List;

// ============ 合併貨物 ============
public class MergePublicActivity extends BaseMainActivity {
    /**
     * Reassigned to the support fragment manager on every push; nothing reads it between calls.
     */
    private FragmentManager fragmentManager;
    /**
     * Pushed fragments in order, newest last. addToBackStack keeps each fragment in it at most
     * once, and onBackPressed treats a size of 1 as the first step.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    /**
     * onBackPressed reads this to pick titles for steps that the lines share; a value other than
     * the four codes leaves the title unchanged.
     */
    private String businessLine;  //業務線：香港HK、台灣TW、海外HW、退貨GNTH
    private String goodsSummary;  //貨物摘要
    private String gsarea;

    private MergeGoodsCompositeEntity mergeGoodsCompositeEntity;
    private GetChineseExpressTypeResult.M3Express_gnth_DataItem m3Express_gnth_DataItem;  //快遞選擇
    private AddressResult.AddressEntity addressEntity; //当前选中的地址
    private String mode;
    private ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity;  //当前选中的服务经济
    /**
     * onBackPressed checks this for null: when it is set, the "znzq" recipient step is numbered 5
     * instead of 4.
     */
    private ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity_beiyong;  //当前选中的服务经济---備用

    private boolean isQuestion;

    /**
     * Sets the toolbar color, then pushes the goods-selection step, which becomes the only entry
     * of fragmentsList.
     */
    @Override
    protected void initView() {
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        createTypeFragment();
    }

    public String getBranchRepositoryName() {
        return branchRepositoryName;
    }

    public void setBranchRepositoryName(String branchRepositoryName) {
        this.branchRepositoryName = branchRepositoryName;
    }

    private String branchRepositoryName;

    /**
     * Pushes the goods-selection step, tagged with its simple class name. This entry is the bottom
     * of fragmentsList, so pressing back from it finishes the activity.
     */
    public void createTypeFragment() {
        setToStartFragment(new ArrivedWarehouseExpressFragment(), ArrivedWarehouseExpressFragment.class.getSimpleName());
    }

    /**
     * With more than one entry, it removes the top fragment, drops it from the list and shows the
     * new top with its title. For example, [goods, service, address] becomes [goods, service] and
     * the service title is shown. With one entry or none, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        UIUtils.hideSoftInput(this);
        if (fragmentsList.size() > 1) {
            //把當前fragment移出后台
            removeFragment(fragmentsList.get(fragmentsList.size() - 1));
            fragmentsList.remove(fragmentsList.size() - 1);
            //將上一個fragment從后台設置出來
            Fragment onFragment = fragmentsList.get(fragmentsList.size() - 1);
            // The isAdded check means only fragments torn down by an earlier replace are added
            // again; adding a fragment that is still attached would throw IllegalStateException.
            if (!onFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, onFragment)
                        .commitAllowingStateLoss();
            }
            // Each step type maps to a fixed title, and the number in parentheses is that step's
            // position in its line's flow.
            if (onFragment instanceof ArrivedWarehouseExpressFragment) {
                setMainTitle("合併貨物-貨品選擇(1)");
            } else if (onFragment instanceof ServiceListFragment) {
                setMainTitle("合併貨物(香港)-服務選擇(2)");
            } else if (onFragment instanceof DeliveryTypeSelectedFragment) {
                setMainTitle("合併貨物(香港)-快遞選擇(4)");
            } else if (onFragment instanceof SelfHelpSpotSelectedFragment) {
                setMainTitle("合併貨物(香港)-合作門市選擇(3)");
            } else if (onFragment instanceof ShunFengSelfHelpSpotSelectedFragment) {
                setMainTitle("合併貨物(香港)-順豐門市選擇(3)");
            } else if (onFragment instanceof IntelligentCellSelectedFragment) {
                setMainTitle("合併貨物(香港)-智能櫃選擇(3)");
            } else if (onFragment instanceof IntelligentCellSelectedInReserveFragment) {
                setMainTitle("合併貨物(香港)-備用智能櫃選擇(4)");
            } else if (onFragment instanceof TaiwanShippingTypeFragment) {
                setMainTitle("合併貨物(台灣)-快遞選擇(3)");
            } else if (onFragment instanceof InternationalShippingTypeFragment) {
                setMainTitle("合併貨物(海外)-派送方式選擇(3)");
            } else if (onFragment instanceof FillInCommunicationTypeFragment) {
                setMainTitle("合併貨物(海外)-付款通知方式(4)");
            } else if (onFragment instanceof ProvinceSelectFragment) {
                setMainTitle("合併貨物(退貨)-省份選擇(2)");
            } else if (onFragment instanceof ChineseExpressSelectFragment) {
                setMainTitle("合併貨物(退貨)-快遞選擇(3)");
            } else if (onFragment instanceof SelectAddressListFragment){
                // The address list serves HK, TW and HW, so its title comes from businessLine;
                // GNTH or any other value keeps the previous title.
                if (businessLine!=null){
                    if (businessLine.equals("HK")) {
                        setMainTitle("合併貨物(香港)-地址選擇(3)");
                    } else if (businessLine.equals("TW")) {
                        setMainTitle("合併貨物(台灣)-地址選擇(2)");
                    } else if (businessLine.equals("HW")) {
                        setMainTitle("合併貨物(海外)-地址選擇(2)");
                    }
                }
            } else if (onFragment instanceof FillInNameAndTelFragment) {
                FillInNameAndTelFragment fragment = (FillInNameAndTelFragment) onFragment;
                if (businessLine!=null){
                    if (businessLine.equals("HK")) {
                        // areaselect sets the HK step number: "ps" makes the recipient step 5,
                        // "mszq" and "sfzq" make it 4, and "znzq" depends on whether a backup
                        // service was chosen. equals is called on the value, so the fragment must
                        // return a non-null areaselect.
                        String areaselect = fragment.getAreaselect();
                        if (areaselect.equals("ps")) {
                            setMainTitle("合併貨物(香港)-收件信息(5)");
                        }else if (areaselect.equals("mszq")){
                            setMainTitle("合併貨物(香港)-收件信息(4)");
                        }else if (areaselect.equals("sfzq")){
                            setMainTitle("合併貨物(香港)-收件信息(4)");
                        }else if (areaselect.equals("znzq")){
                            if (getServiceEconomicEntity_beiyong()!=null){
                                setMainTitle("合併貨物(香港)-收件信息(5)");
                            }else {
                                setMainTitle("合併貨物(香港)-收件信息(4)");
                            }
                        }
                    } else if (businessLine.equals("TW")) {
                        setMainTitle("合併貨物(台灣)-收件信息(4)");
                    } else if (businessLine.equals("HW")) {
                        setMainTitle("合併貨物(海外)-收件信息(5)");
                    } else if (businessLine.equals("GNTH")) {  //退貨
                        setMainTitle("合併貨物(退貨)-收件信息(4)");
                    }
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Adds the new fragment on top without removing the current one, so earlier views stay
     * attached underneath. An empty tag, as judged by StringUtils.isEmpty, falls back to
     * "fragment". commitAllowingStateLoss lets the push run even after the state is saved, at the
     * cost that the change may be lost on restore.
     */
    public void setToStartFragment(Fragment toFragment, String tag) {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, toFragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(toFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides the keyboard before swapping the container contents for the new fragment, which is
     * then recorded in fragmentsList like an added one.
     */
    public void setToStartReplaceFragment(Fragment toFragment, String tag) {
        UIUtils.hideSoftInput(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace tears down every fragment in the container, but the earlier entries stay in
        // fragmentsList; onBackPressed adds such an entry back when back reveals it.
        transaction.replace(R.id.content, toFragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        addToBackStack(toFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Finds the fragment by tag and removes it only if it is found; otherwise an empty transaction
     * is committed. The lookup result is cast to ShippingCenterMainFragment, so the tag must
     * belong to that type.
     */
    public void removeFragment(String tag) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        ShippingCenterMainFragment fragment = (ShippingCenterMainFragment) mFragmentManager.findFragmentByTag(tag);
        if (null != fragment) {
            transaction.remove(fragment);
        }
        transaction.commit();
    }

    /**
     * onBackPressed uses this overload. It commits with plain commit(), unlike the push methods.
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null != fragment) {
            transaction.remove(fragment);
        }
        transaction.commit();
    }

    /**
     * A fragment that is already in the list is moved to the end instead of being added twice. For
     * example, [A, B] with A pushed again becomes [B, A], so back from A reveals B.
     */
    private void addToBackStack(Fragment fragment) {
        if (fragmentsList.contains(fragment)) {
            fragmentsList.remove(fragment);
            fragmentsList.add(fragment);
        } else {
            fragmentsList.add(fragment);
        }
    }

    /**
     * 标题栏上的叉，等同返回键
     *
     * @param view
     */
    @Override
    public void allbuttonfinsh(View view) {
        onBackPressed();
    }


    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public void setMergeGoodsCompositeEntity(MergeGoodsCompositeEntity mergeGoodsCompositeEntity) {
        this.mergeGoodsCompositeEntity = mergeGoodsCompositeEntity;
    }

    /**
     * Both branches return the field's value, which is null if it was never set.
     */
    public MergeGoodsCompositeEntity getMergeGoodsCompositeEntity() {
        if (mergeGoodsCompositeEntity != null) {
            return mergeGoodsCompositeEntity;
        }
        return null;
    }

    public AddressResult.AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public void setAddressEntity(AddressResult.AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public ServiceEconomicEntityResult.ServiceEconomicEntity getServiceEconomicEntity() {
        return serviceEconomicEntity;
    }

    public void setServiceEconomicEntity(ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity) {
        this.serviceEconomicEntity = serviceEconomicEntity;
    }

    public ServiceEconomicEntityResult.ServiceEconomicEntity getServiceEconomicEntity_beiyong() {
        return serviceEconomicEntity_beiyong;
    }

    public void setServiceEconomicEntity_beiyong(ServiceEconomicEntityResult.ServiceEconomicEntity serviceEconomicEntity_beiyong) {
        this.serviceEconomicEntity_beiyong = serviceEconomicEntity_beiyong;
    }

    public GetChineseExpressTypeResult.M3Express_gnth_DataItem getM3Express_gnth_DataItem() {
        return m3Express_gnth_DataItem;
    }

    public void setM3Express_gnth_DataItem(GetChineseExpressTypeResult.M3Express_gnth_DataItem m3Express_gnth_DataItem) {
        this.m3Express_gnth_DataItem = m3Express_gnth_DataItem;
    }

    public String getGsarea() {
        return gsarea;
    }

    public void setGsarea(String gsarea) {
        this.gsarea = gsarea;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getGoodsSummary() {
        return goodsSummary;
    }

    public void setGoodsSummary(String goodsSummary) {
        this.goodsSummary = goodsSummary;
    }

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }
}
