/*
 * Runs the overseas-warehouse goods-merge flow as a stack of fragments in the R.id.content
 * container, and holds the choices each step makes so that later steps can read them. initView
 * starts the stack with the parcel list. Later steps are pushed with setToStartFragment, which
 * adds a fragment over the current one, or setToStartReplaceFragment, which replaces it. Both
 * record the fragment in fragmentsList. Back, from the system or the toolbar button, pops the top
 * entry and shows the one beneath it again, re-adding it if it was replaced. It then sets the
 * title from that fragment's type and from which stored selections are non-null.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.domain.InviteSiteOfCollaborateSalesroomPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfInReserveStorageCabinetPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfSFSalesroomPOJO;
import com.lanlevio.buyup.domain.InviteSiteOfStorageCabinetPOJO;
import com.lanlevio.buyup.domain.Merge_nametel_Data;
import com.lanlevio.buyup.domain.OverseaMerge1SendData;
import com.lanlevio.buyup.domain.ParticularInviteSiteResultPOJO;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.ChargeDetailStatementFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.FillInNameTelephoneFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.InviteSiteOfCollaborateSalesroomFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.InviteSiteOfInReserveStorageCabinetFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.InviteSiteOfSFSalesroomFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.InviteSiteOfStorageCabinetFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.InviteSiteOfVisitingDeliveryFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.OrderSaveFromCollaborateSalesroomSiteFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.OrderSaveFromSFSiteFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.OrderSaveFromStorageCabinetSiteFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.OrderSaveFromVisitingDeliveryFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.ServiceListFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.SignedExpressParcelsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 國際輔助-合併貨物(公用activity)
 */
public class MergePublicInternationalActivity extends BaseMainActivity1{

    /**
     * Set by the two setToStart methods; the removeFragment overloads and onBackPressed get the
     * manager again from getSupportFragmentManager instead of using this field.
     */
    private FragmentManager fragmentManager;
    /**
     * 當前顯示的fragment，但沒有加入到backstack裡
     */
    private List<Fragment> fragmentsList = new ArrayList<>();

    //sign快遞繼續集運時需要的資料
    private OverseaMerge1SendData overseaMerge1SendData;
    /**
     * Address entry kept beside the other send data, for any step that reads it through
     * getMerge2SendData.
     */
    private AddressResult.AddressEntity merge2SendData;
    /**
     * onBackPressed reads getWhichDeliveryWay() from this (cases 1, 2 and 3) to title a revisited
     * FillInNameTelephoneFragment; while it is null that fragment gets the "(6)" title.
     */
    private Merge_nametel_Data merge_nametel_data;

    private String merge_areaSelectItem;

    private String merge_area2SelectItem;

    private String merge_areasf2SelectItem;

    /**
     * Stored and returned as is; nothing in this class reads it.
     */
    private String servicecode_ostohk;//記錄根據sign快遞繼續集運選擇的快遞方式

    /**
     * onBackPressed compares this with the literal "預先集運"; null or any other text takes the
     * non-advance branch.
     */
    private String optionAdvanceOrFormalShipping;//記錄預先集運或正式集運

    /**
     * The site item fields below each mark a chosen pick-up way; onBackPressed branches on which
     * of them are non-null.
     */
    private InviteSiteOfStorageCabinetPOJO.InfoArrayObject infoArrayObjectOfStorageCabinetItem;

    private InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject infoArrayObjectOfInReserveStorageCabinetItem;

    private InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObjectOfCollaborateSalesroomItem;

    private ParticularInviteSiteResultPOJO.InfoArrayObject infoArrayObjectOfParticularInviteSiteItem;

    private String gsarea;//收件地區代碼

    /**
     * Only read for delivery way 3, where it moves the FillInNameTelephoneFragment title up one
     * step, for example (5) instead of (4).
     */
    private boolean isHotStorageCabinet;//是否為熱門智能櫃

    private InviteSiteOfSFSalesroomPOJO.InfoArrayObject infoArrayObjectOfSFSalesroomItem;

    private String areaselectdata_f;

    private String areaselectdata_s;

    private String belongs;

    /**
     * When back returns to FillInNameTelephoneFragment, a non-null, non-empty value is written
     * back into that fragment's express-type text.
     */
    private String exptypeInReserve;//預留立即集運時記錄的快遞類型

    /**
     * 初始View,重写方法
     */
    @Override
    protected void initView() {
        // toolbarLayout comes from the base class, so this runs after the base class has set up
        // its views.
        toolbarLayout.setBackgroundResource(R.color.buyupapp_oversea_main_color);
        // The first push leaves one entry in fragmentsList, so back from this screen finishes the
        // activity.
        createTypeFragment();
    }

    public void createTypeFragment() {
        // Sets the title before the push, because the new fragment does not set it here.
        super.setMainTitle("合併貨物-選擇貨物(1)");
        SignedExpressParcelsListFragment listFragment = new SignedExpressParcelsListFragment();
        // Uses add rather than replace: the container is empty at this point, so add makes this
        // fragment the bottom of the stack.
        setToStartFragment(listFragment, SignedExpressParcelsListFragment.TAG);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first, because the view that holds focus may belong to the fragment
        // being removed.
        UIUtils.hideSoftInput(this);

        // Needs a fragment beneath the top one to go back to. For example, the list [list,
        // service, nameTel] pops nameTel and shows service. With one entry left, the else branch
        // finishes the activity.
        if(fragmentsList.size()>1) {
            //调用 removeFragment 方法来移除当前的顶部 Fragment
            removeFragment(fragmentsList.get(fragmentsList.size() - 1));
            //去除移除了的 Fragment
            fragmentsList.remove(fragmentsList.size() - 1);
            //更新顶部 Fragment
            Fragment topFragment = fragmentsList.get(fragmentsList.size() - 1);
            // A fragment pushed with setToStartReplaceFragment has taken the one beneath out of
            // the manager, so that one is no longer added. It is added back here; one that is
            // still added stays where it is.
            if (!topFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, topFragment)
                        .commitAllowingStateLoss();
            }

            // The title checks that follow are separate ifs on the new top fragment, and at most
            // one fragment type matches. A fragment type with no check keeps whatever title was
            // showing.
            if (topFragment instanceof SignedExpressParcelsListFragment) {
                setMainTitle("合併貨物(海外倉)-選擇貨物(1)");
            }

            // These are separate ifs, not else-if, so when several site items are set the last one
            // wins. For example, with both the particular-site and the collaborate-store items
            // set, the title ends as "(4)", and a set in-reserve item then overrides it with
            // "(5)".
            if (topFragment instanceof ChargeDetailStatementFragment) {
                ChargeDetailStatementFragment fragment = (ChargeDetailStatementFragment) topFragment;
                if (infoArrayObjectOfParticularInviteSiteItem != null) {
                    setMainTitle("合併貨物(海外倉)-費用明細(5)");
                }

                if (infoArrayObjectOfCollaborateSalesroomItem != null) {
                    setMainTitle("合併貨物(海外倉)-費用明細(4)");
                }

                if (infoArrayObjectOfSFSalesroomItem != null) {
                    if (fragment.isFromSearchResult()) {
                        setMainTitle("合併貨物(海外倉)-費用明細(4)");
                    } else {
                        setMainTitle("合併貨物(海外倉)-費用明細(4)");
                    }
                }

                if (infoArrayObjectOfStorageCabinetItem != null) {
                    setMainTitle("合併貨物(海外倉)-費用明細(4)");
                }

                if (infoArrayObjectOfInReserveStorageCabinetItem != null) {
                    setMainTitle("合併貨物(海外倉)-費用明細(5)");
                }
            }

            if (topFragment instanceof ServiceListFragment) {
                setMainTitle("合併貨物(海外倉)-方式選擇(2)");
            }

            if (topFragment instanceof FillInNameTelephoneFragment) {
                FillInNameTelephoneFragment fragment = (FillInNameTelephoneFragment) topFragment;
                if (merge_nametel_data != null) {
                    // Delivery way 2 depends on where the fragment was reached from and on the
                    // advance option. Way 3 depends on the hot-cabinet flag and the advance
                    // option. Any other value leaves the title unchanged.
                    switch (merge_nametel_data.getWhichDeliveryWay()) {
                        case 2:
                            if (fragment.isFromSearchResult()) {
                                if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                                    setMainTitle("合併貨物(海外倉)-收件信息(4)");
                                } else {
                                    setMainTitle("合併貨物(海外倉)-收件信息(4)");
                                }
                            } else {
                                if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                                    setMainTitle("合併貨物(海外倉)-收件信息(4)");
                                } else {
                                    setMainTitle("合併貨物(海外倉)-收件信息(5)");
                                }
                            }
                            break;
                        case 1:
                            setMainTitle("合併貨物(海外倉)-收件信息(5)");
                            break;
                        case 3:
                            if (isHotStorageCabinet) {
                                if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                                    setMainTitle("合併貨物(海外倉)-收件信息(5)");
                                } else {
                                    setMainTitle("合併貨物(海外倉)-收件信息(6)");
                                }
                            } else {
                                if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                                    setMainTitle("合併貨物(海外倉)-收件信息(4)");
                                } else {
                                    setMainTitle("合併貨物(海外倉)-收件信息(5)");
                                }
                            }
                            break;
                    }

                } else {
                    setMainTitle("合併貨物(海外倉)-收件信息(6)");
                }
            }

            if (topFragment instanceof InviteSiteOfVisitingDeliveryFragment) {
                setMainTitle("合併貨物(海外倉)-快遞選擇(4)");
            }

            if (topFragment instanceof InviteSiteOfCollaborateSalesroomFragment) {
                setMainTitle("合併貨物(海外倉)-合作門市選擇(3)");
            }

            // A non-null in-reserve cabinet item means one more step came before this page, so it
            // gets "(7)" rather than "(6)".
            if (topFragment instanceof OrderSaveFromStorageCabinetSiteFragment) {
                if (infoArrayObjectOfInReserveStorageCabinetItem != null) {
                    setMainTitle("合併貨物(海外倉)-收件信息(7)");
                } else {
                    setMainTitle("合併貨物(海外倉)-收件信息(6)");
                }
            }

            if (topFragment instanceof OrderSaveFromSFSiteFragment) {
                setMainTitle("合併貨物(海外倉)-付款方式(5)");
            }


            if (topFragment instanceof InviteSiteOfInReserveStorageCabinetFragment) {
                if (optionAdvanceOrFormalShipping != null && optionAdvanceOrFormalShipping.equals("預先集運")) {
                    setMainTitle("合併貨物(海外倉)-快遞選擇(4)");
                } else {
                    setMainTitle("合併貨物(海外倉)-快遞選擇(4)");
                }
            }

            if (topFragment instanceof OrderSaveFromVisitingDeliveryFragment) {
                setMainTitle("合併貨物(海外倉)-付款方式(5)");
            }

            if (topFragment instanceof OrderSaveFromCollaborateSalesroomSiteFragment) {
                setMainTitle("合併貨物(海外倉)-付款方式(6)");
            }

            // A second check on the same type: besides the title set above, it restores the
            // express type chosen in the in-reserve flow into the revisited fragment.
            if (topFragment instanceof FillInNameTelephoneFragment) {
                FillInNameTelephoneFragment fragment = (FillInNameTelephoneFragment) topFragment;
                if (exptypeInReserve != null && !exptypeInReserve.equals("")) {
                    fragment.setTextViewForExptype(exptypeInReserve);
                }
            }

            if (topFragment instanceof InviteSiteOfSFSalesroomFragment) {
                setMainTitle("合併貨物(海外倉)-順豐門市選擇(3)");
            }

            if (topFragment instanceof InviteSiteOfStorageCabinetFragment) {
                setMainTitle("合併貨物(海外倉)-智能櫃選擇(3)");
            }

        } else {
            // Reached when fragmentsList holds one entry or none, which closes the whole merge
            // flow.
            finish();
        }
    }

    /**
     * 跳入新Fragment
     *
     * @param fragment fragment對象
     * @param tag      TAG標籤,可以為null
     */
    public void setToStartFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        // The manager is stored in the field each time, so the field is set once anything has been
        // pushed.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // An empty or null tag falls back to "fragment", so several untagged fragments share that
        // tag.
        ft.add(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        // The list is updated before commitAllowingStateLoss. The commit runs later, but
        // fragmentsList already shows the new top.
        addToBackStack(fragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, though
        // the change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 跳入新Fragment
     *
     * @param fragment fragment對象
     * @param tag      TAG標籤,可以為null
     */
    public void setToStartReplaceFragment(Fragment fragment, String tag) {
        UIUtils.hideSoftInput(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace clears the container's other fragments from the manager, but they stay in
        // fragmentsList; onBackPressed adds such an entry back when back reveals it.
        ft.replace(R.id.content, fragment, StringUtils.isEmpty(tag) ? "fragment" : tag);
        // The replaced fragment stays in fragmentsList, so back can reach it again.
        addToBackStack(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 移除Fragment
     *
     * @param fragmentTag 需要移除的fragment的TAG
     */
    public void removeFragment(String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The fragment found by the tag is cast to ShippingCenterMainFragment. If no fragment has
        // the tag, the lookup gives null and an empty transaction is committed.
        ShippingCenterMainFragment removeFragment = (ShippingCenterMainFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (removeFragment != null) {
            beginTransaction.remove(removeFragment);
        }
        // Uses plain commit, which throws IllegalStateException if called after the activity state
        // has been saved, unlike the push methods.
        beginTransaction.commit();
    }

    /**
     * 移除Fragment
     *
     * @param fragment 需要移除的fragment
     */
    public void removeFragment(Fragment fragment) {
        // onBackPressed uses this overload to remove the top fragment. It only changes the
        // manager; removing the entry from fragmentsList is left to the caller.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // A null fragment just commits an empty transaction.
        if (fragment != null) {
            beginTransaction.remove(fragment);
        }
        beginTransaction.commit();
    }

    /**
     * Keeps each fragment object at most once in fragmentsList and moves it to the end when it is
     * pushed again. For example, pushing B onto [A, B, C] gives [A, C, B], so the next back shows
     * C.
     */
    private void addToBackStack(Fragment fragment) {
        //需要先判斷Backstack裡是否已經存在同樣的Fragment，如果存在則需要remove後重新add
        if(fragmentsList.contains(fragment)) {
            fragmentsList.remove(fragment);
            fragmentsList.add(fragment);
        }
        else {
            fragmentsList.add(fragment);
        }
    }

    /**
     * 执行关闭上级页面操作
     */
    @Override
    public void allbuttonfinsh(View v) {
        // The toolbar close button goes back through the same path as the system back key: it pops
        // one step, or finishes on the first screen.
        onBackPressed();
    }

    /**
     * Send data for the "continue consolidation" path from signed express parcels, shared between
     * steps through the activity.
     */
    public OverseaMerge1SendData getOverseaMerge1SendData() {
        return overseaMerge1SendData;
    }

    public void setOverseaMerge1SendData(OverseaMerge1SendData overseaMerge1SendData) {
        this.overseaMerge1SendData = overseaMerge1SendData;
    }

    public AddressResult.AddressEntity getMerge2SendData() {
        return merge2SendData;
    }

    public void setMerge2SendData(AddressResult.AddressEntity merge2SendData) {
        this.merge2SendData = merge2SendData;
    }

    /**
     * onBackPressed reads this same object to pick the name/telephone step title.
     */
    public Merge_nametel_Data getMerge_nametel_data() {
        return merge_nametel_data;
    }

    public void setMerge_nametel_data(Merge_nametel_Data merge_nametel_data) {
        this.merge_nametel_data = merge_nametel_data;
    }

    public String getMerge_areaSelectItem() {
        return merge_areaSelectItem;
    }

    public void setMerge_areaSelectItem(String merge_areaSelectItem) {
        this.merge_areaSelectItem = merge_areaSelectItem;
    }

    public String getMerge_area2SelectItem() {
        return merge_area2SelectItem;
    }

    public void setMerge_area2SelectItem(String merge_area2SelectItem) {
        this.merge_area2SelectItem = merge_area2SelectItem;
    }

    public String getMerge_areasf2SelectItem() {
        return merge_areasf2SelectItem;
    }

    public void setMerge_areasf2SelectItem(String merge_areasf2SelectItem) {
        this.merge_areasf2SelectItem = merge_areasf2SelectItem;
    }

    public String getServicecode_ostohk() {
        return servicecode_ostohk;
    }

    public void setServicecode_ostohk(String servicecode_ostohk) {
        this.servicecode_ostohk = servicecode_ostohk;
    }

    /**
     * Holds whatever text the caller stored. onBackPressed only matches it exactly against "預先集運".
     */
    public String getOptionAdvanceOrFormalShipping() {
        return optionAdvanceOrFormalShipping;
    }

    /**
     * This value changes titles for the FillInNameTelephoneFragment and
     * InviteSiteOfInReserveStorageCabinetFragment pages when back returns to them.
     */
    public void setOptionAdvanceOrFormalShipping(String optionAdvanceOrFormalShipping) {
        this.optionAdvanceOrFormalShipping = optionAdvanceOrFormalShipping;
    }

    public InviteSiteOfStorageCabinetPOJO.InfoArrayObject getInfoArrayObjectOfStorageCabinetItem() {
        return infoArrayObjectOfStorageCabinetItem;
    }

    public void setInfoArrayObjectOfStorageCabinetItem(InviteSiteOfStorageCabinetPOJO.InfoArrayObject infoArrayObjectOfStorageCabinetItem) {
        this.infoArrayObjectOfStorageCabinetItem = infoArrayObjectOfStorageCabinetItem;
    }

    public InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject getInfoArrayObjectOfInReserveStorageCabinetItem() {
        return infoArrayObjectOfInReserveStorageCabinetItem;
    }

    public void setInfoArrayObjectOfInReserveStorageCabinetItem(InviteSiteOfInReserveStorageCabinetPOJO.InfoArrayObject infoArrayObjectOfInReserveStorageCabinetItem) {
        this.infoArrayObjectOfInReserveStorageCabinetItem = infoArrayObjectOfInReserveStorageCabinetItem;
    }

    public InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject getInfoArrayObjectOfCollaborateSalesroomItem() {
        return infoArrayObjectOfCollaborateSalesroomItem;
    }

    public void setInfoArrayObjectOfCollaborateSalesroomItem(InviteSiteOfCollaborateSalesroomPOJO.InfoArrayObject infoArrayObjectOfCollaborateSalesroomItem) {
        this.infoArrayObjectOfCollaborateSalesroomItem = infoArrayObjectOfCollaborateSalesroomItem;
    }

    /**
     * The particular-site item. When it is non-null, a revisited ChargeDetailStatementFragment is
     * titled step (5), unless a later check in onBackPressed overrides it.
     */
    public ParticularInviteSiteResultPOJO.InfoArrayObject getInfoArrayObjectOfParticularInviteSiteItem() {
        return infoArrayObjectOfParticularInviteSiteItem;
    }

    public void setInfoArrayObjectOfParticularInviteSiteItem(ParticularInviteSiteResultPOJO.InfoArrayObject infoArrayObjectOfParticularInviteSiteItem) {
        this.infoArrayObjectOfParticularInviteSiteItem = infoArrayObjectOfParticularInviteSiteItem;
    }

    public String getGsarea() {
        return gsarea;
    }

    public void setGsarea(String gsarea) {
        this.gsarea = gsarea;
    }

    /**
     * Defaults to false until a step sets it.
     */
    public boolean isHotStorageCabinet() {
        return isHotStorageCabinet;
    }

    /**
     * Only affects the title for delivery way 3 in onBackPressed.
     */
    public void setHotStorageCabinet(boolean hotStorageCabinet) {
        isHotStorageCabinet = hotStorageCabinet;
    }

    public InviteSiteOfSFSalesroomPOJO.InfoArrayObject getInfoArrayObjectOfSFSalesroomItem() {
        return infoArrayObjectOfSFSalesroomItem;
    }

    /**
     * When this is non-null, a revisited ChargeDetailStatementFragment gets the "(4)" title
     * whether or not it came from search results.
     */
    public void setInfoArrayObjectOfSFSalesroomItem(InviteSiteOfSFSalesroomPOJO.InfoArrayObject infoArrayObjectOfSFSalesroomItem) {
        this.infoArrayObjectOfSFSalesroomItem = infoArrayObjectOfSFSalesroomItem;
    }

    public String getAreaselectdata_f() {
        return areaselectdata_f;
    }

    public void setAreaselectdata_f(String areaselectdata_f) {
        this.areaselectdata_f = areaselectdata_f;
    }

    public String getAreaselectdata_s() {
        return areaselectdata_s;
    }

    public void setAreaselectdata_s(String areaselectdata_s) {
        this.areaselectdata_s = areaselectdata_s;
    }

    public String getBelongs() {
        return belongs;
    }

    public void setBelongs(String belongs) {
        this.belongs = belongs;
    }

    /**
     * Recorded by the in-reserve step and read back by onBackPressed, as well as by any caller.
     */
    public String getExptypeInReserve() {
        return exptypeInReserve;
    }

    /**
     * An empty string is treated like null: onBackPressed then does not touch the fragment's
     * express-type text.
     */
    public void setExptypeInReserve(String exptypeInReserve) {
        this.exptypeInReserve = exptypeInReserve;
    }
}
