/*
 * Fetches an XML feed chosen by the host activity's open type and caches the raw text, then shows
 * a tabbed ViewPager whose titles and pages also depend on that open type. netData reads openType
 * from Goodscharge_public_ac before sending the request, and ViewPagerAdapter reads the same
 * field, so the field holds a value only after netData has run. The response is only cached under
 * destination_note and is never parsed. nextActionOk shows the pager for state 1 when mDataList is
 * non-empty, and closeRefresh shows it with an error toast on the main thread.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.util.LogUtils;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.cusview.PagerTab;
import com.lanlevio.buyup.fragmentfactory.GoodsChargeGNTH_fragmetfactorty;
import com.lanlevio.buyup.fragmentfactory.GoodsChargeHK_fragmetfactorty;
import com.lanlevio.buyup.fragmentfactory.GoodsChargeHW_fragmetfactorty;
import com.lanlevio.buyup.fragmentfactory.GoodsChargeTW_fragmetfactorty;
import com.lanlevio.buyup.okhttp.OkDataCallback;
import com.lanlevio.buyup.okhttp.OkHttpUtil;
import com.lanlevio.buyup.utils.CacheUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 分类查询,支持ViewPager
 */
public class GoodsCharge2_fragment extends LoadingBaseFragment implements ViewPager.OnPageChangeListener, OkDataCallback {

    private final Runnable mRefreshDone = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * ViewPage标题数据初始
     */
    private static final String[] CONTENT = new String[]{"快遞派送", "門市自取", "智能櫃自取"};
    /**
     * Assigned only in netData and read again by ViewPagerAdapter to pick tab names and page
     * factories.
     */
    private String openType;//打开类型
    /**
     * Holds one fixed entry so that check() and the size test in nextActionOk see a non-empty
     * list; no response data is stored here.
     */
    private ArrayList<String> mDataList;

    private static final int REQUEST_DESTINATION = 100;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        mDataList = new ArrayList<>();
        mDataList.add("測試數據");
        netData(REQUEST_DESTINATION);

    }

    private void netData(int requestDestination) {

        //按打开类型选择要加载的数据
        openType = ((Goodscharge_public_ac)getActivity()).getOpenType();
        String OkUrl ="";
        // Only TW selects its own file; HW, GNTH, HK, any other value, and empty or null all
        // request the same file.
        if (!StringUtils.isEmpty(openType) && openType.equals("TW")){
            OkUrl ="https://www.parcel-app.example/xmlfiles/expresscom_tw.xml";
        }else if (!StringUtils.isEmpty(openType) && openType.equals("HW")){
            OkUrl ="https://www.parcel-app.example/xmlfiles/ziqudian.xml";
        }else if (!StringUtils.isEmpty(openType) && openType.equals("GNTH")){
            OkUrl ="https://www.parcel-app.example/xmlfiles/ziqudian.xml";
        }else{
            OkUrl ="https://www.parcel-app.example/xmlfiles/ziqudian.xml";
        }
        OkHttpUtil.getInstance().getData(OkUrl, this, getActivity(), requestDestination, "xml", false);

    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.goods_charge_tabs, null);

        PagerTab goodsChargePagerTab = (PagerTab)view.findViewById(R.id.tabs_goods_charge);
        ViewPager goodsChargePager = (ViewPager)view.findViewById(R.id.tabs_goods_chargepager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        goodsChargePager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        goodsChargePagerTab.setViewPager(goodsChargePager);
        goodsChargePagerTab.setOnPageChangeListener(this);

        return view;
    }


    /**
     * ViewPage适配器
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private String[] tab_names;
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // tab_names is assigned only for HK, TW, HW and GNTH, and its length becomes the page
            // count.
            if (!StringUtils.isEmpty(openType) && openType.equals("HK")){
                tab_names = UIUtils.getStringArray(R.array.tab_goodscharge_names_HK);
            }else if (!StringUtils.isEmpty(openType) && openType.equals("TW")){
                tab_names = UIUtils.getStringArray(R.array.tab_goodscharge_names_TW);
            }else if (!StringUtils.isEmpty(openType) && openType.equals("HW")){
                tab_names = UIUtils.getStringArray(R.array.tab_goodscharge_names_HW);
            }else if (!StringUtils.isEmpty(openType) && openType.equals("GNTH")){
                tab_names = UIUtils.getStringArray(R.array.tab_goodscharge_names_GNTH);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, so it stays inside tab_names.
            return tab_names[position];
        }

        @Override
        public Fragment getItem(int position) {

            // The open type also picks the page factory, and any other type falls back to the HK
            // factory; for example, a null openType builds HK pages.
            if (!StringUtils.isEmpty(openType) && openType.equals("HK")){
                return GoodsChargeHK_fragmetfactorty.createFragment(position);
            }else if (!StringUtils.isEmpty(openType) && openType.equals("TW")){
                return GoodsChargeTW_fragmetfactorty.createFragment(position);
            }else if (!StringUtils.isEmpty(openType) && openType.equals("HW")){
                return GoodsChargeHW_fragmetfactorty.createFragment(position);
            }else if (!StringUtils.isEmpty(openType) && openType.equals("GNTH")){
                return GoodsChargeGNTH_fragmetfactorty.createFragment(position);
            }else{
                return GoodsChargeHK_fragmetfactorty.createFragment(position);
            }

        }
        @Override
        public int getCount() {
            int count = tab_names.length;
            return count;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public int getResultDataOk(int requestCode, Element data, String resultValueStr) {

        try {
            // True when the response text is non-empty; an empty body falls through to return -1.
            boolean netErr = !StringUtils.isEmpty(resultValueStr);

            if (netErr) {
                switch (requestCode) {
                    case REQUEST_DESTINATION:
                        LogUtils.i(resultValueStr.toString());
                        // Uses the same cache key as CollaborateSalesroomScanWayFragment, so
                        // whichever response arrives last replaces the other.
                        CacheUtils.putString(UIUtils.getContext(),"destination_note",resultValueStr);
                        return 1;
                }
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getResultDataOk(int requestCode, JSONObject jsonObject, String errorCode) {
        return 0;
    }

    @Override
    public void nextActionOk(int requestCode, int theState) {
            // Shows the pager only for state 1 of this request.
            if (1 == theState && requestCode == REQUEST_DESTINATION){
                if (mDataList != null && mDataList.size() != 0) {
                    show(); //加載成功的頁面
                }
            }
    }
    @Override
    public void closeRefresh() {
        // Posted to the main thread because show() and the toast touch views; the pager is shown
        // even though the request failed.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                show();
                UIUtils.showToastSafe("當前網絡出錯!",getActivity());
            }
        });
    }
}
