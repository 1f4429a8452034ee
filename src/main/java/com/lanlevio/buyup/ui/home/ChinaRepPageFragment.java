/*
 * Builds the China-warehouse home page: a banner carousel fed by an advertisement XML and a list
 * of text entries, each holding the Intent it starts. initView inflates the layout and calls
 * initEntries, which appends entries in display order through addEntry; initData loads the XML via
 * getAdvertisement and passes the stream to responseAdvertisement. The protected hooks
 * getAdvertisement, initEntries and typeIntent let a subclass swap the advertisement source, the
 * entry list and the host activity for type-based pages. Every entry click goes through onClick,
 * which reads the Intent back from the view tag.
 */
package com.lanlevio.buyup.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseFragment;
import com.lanlevio.buyup.domain.BannerViewItem;
import com.lanlevio.buyup.domain.GuideItem;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.MainCenterActivity;
import com.lanlevio.buyup.ui.browser.H5OnClickUrlAdvertisementActivity;
import com.lanlevio.buyup.ui.guide.GuideActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.Goodscharge_public_ac;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsclaim.GoodsClaimActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch.Search_public_ac;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate.ExpressStateActivity;
import com.lanlevio.buyup.ui.home.map.CollaborateSiteSelectMapsActivity;
import com.lanlevio.buyup.ui.home.track.LogisticListActivity;
import com.lanlevio.buyup.ui.normalpublic.ClauseAndHelpActivity;
import com.lanlevio.buyup.ui.normalpublic.HelpCenterExpandableListActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import rx.Observable;
import rx.Observer;

/**
 * 首页-中国仓：顶部广告轮播图，下面是中国仓各功能的入口
 */
public class ChinaRepPageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Carousel of parsed advertisement pages; hidden when loading or parsing yields nothing.
     */
    private MZBannerView<BannerViewItem> mzBannerView;
    /**
     * Container the entry views are appended to, in the order addEntry is called.
     */
    private LinearLayout llEntries;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_rep_page, null);
        mzBannerView = view.findViewById(R.id.fragment_rep_page_banner);
        llEntries = view.findViewById(R.id.fragment_rep_page_ll_entries);
        // Entries are built while the view is created and do not wait for the advertisement
        // request; an overriding initEntries runs here too.
        initEntries();
        return view;
    }

    @Override
    public void initData() {
        // A new NetDataLoader per load; the stream goes to responseAdvertisement, and an error
        // hides only the banner, leaving the entries usable.
        getAdvertisement(new NetDataLoader(getContext())).subscribe(new Observer<InputStream>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();//广告图拿不到时不显示轮播图
                mzBannerView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(InputStream inputStream) {
                responseAdvertisement(inputStream);
            }
        });
    }

    /**
     * 广告图的xml（中国仓）
     */
    protected Observable<InputStream> getAdvertisement(NetDataLoader netDataLoader) {
        // Overridden by the international page to load its own XML; both are parsed by
        // responseAdvertisement.
        return netDataLoader.getAdvertisementUrlForChinese();
    }

    /**
     * 各功能入口
     */
    protected void initEntries() {
        //新手教程只在首页（MainCenterActivity）中有，集运中心里面的此页不显示
        if (getActivity() instanceof MainCenterActivity) {
            addEntry(R.string.shell_entry_guide, intentOf(GuideActivity.class));
        }
        // The order of addEntry calls is the on-screen order; inserting one here shifts every
        // entry after it.
        addEntry(R.string.shell_entry_goods_claim, intentOf(GoodsClaimActivity.class));
        addEntry(R.string.shell_entry_express_state, intentOf(ExpressStateActivity.class));
        addEntry(R.string.shell_entry_merge, intentOf(MergePublicActivity.class));
        addEntry(R.string.shell_entry_order, intentOf(OrderPublicActivity.class));
        addEntry(R.string.shell_entry_search, intentOf(Search_public_ac.class));
        addEntry(R.string.shell_entry_transfer_station, typeIntent("transferStation"));
        //收费介绍按业务线：香港HK、台灣TW、海外HW、退貨GNTH
        addEntry(R.string.shell_entry_charge_hk, intentOf(Goodscharge_public_ac.class).putExtra("area", "HK"));
        addEntry(R.string.shell_entry_charge_tw, intentOf(Goodscharge_public_ac.class).putExtra("area", "TW"));
        addEntry(R.string.shell_entry_charge_hw, intentOf(Goodscharge_public_ac.class).putExtra("area", "HW"));
        addEntry(R.string.shell_entry_charge_gnth, intentOf(Goodscharge_public_ac.class).putExtra("area", "GNTH"));
        // Passes 0 here; InternationalRepPageFragment passes 1 to the same screen, and likewise
        // for FROM_WHERE and from_where below.
        addEntry(R.string.shell_entry_logistic, intentOf(LogisticListActivity.class).putExtra("fromType", 0));
        addEntry(R.string.shell_entry_site_map, intentOf(CollaborateSiteSelectMapsActivity.class));
        addEntry(R.string.shell_entry_clause_help, intentOf(ClauseAndHelpActivity.class).putExtra(ClauseAndHelpActivity.FROM_WHERE, 0));
        addEntry(R.string.shell_entry_help_center, intentOf(HelpCenterExpandableListActivity.class).putExtra("from_where", 0));
        addEntry(R.string.shell_entry_shipping_center, typeIntent(HomeFragment.OPEN_ACTIVITY_TYPE_CHINA_WAREHOUSE));
        addEntry(R.string.shell_entry_compute, typeIntent(HomeFragment.OPEN_ACTIVITY_TYPE_COMPUTE_SERIES));
        addEntry(R.string.shell_entry_contract, typeIntent(HomeFragment.OPEN_ACTIVITY_TYPE_CONTRACT));
    }

    /**
     * Explicit Intent with the host activity as context; returned so extras can be chained with
     * putExtra.
     */
    protected Intent intentOf(Class<?> cls) {
        return new Intent(getActivity(), cls);
    }

    /**
     * NormalPublicForFragmentActivity（中国仓）按 type 打开对应的页面
     */
    protected Intent typeIntent(String type) {
        // Overridden by the international page, which sends most types to another host activity.
        return intentOf(NormalPublicForFragmentActivity.class).putExtra("type", type);
    }

    protected void addEntry(int label, Intent intent) {
        // Resolves the string resource and delegates to the String overload, which does the
        // inflation.
        addEntry(getString(label), intent);
    }

    protected void addEntry(String label, Intent intent) {
        // Inflated with llEntries as parent but not attached, so the item gets the container's
        // layout params; the cast requires the item layout's root to be a TextView.
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_rep_page_entry, llEntries, false);
        textView.setText(label);
        // The Intent is stored as the view tag; onClick reads it back, so every view given this
        // listener must carry an Intent tag.
        textView.setTag(intent);
        textView.setOnClickListener(this);
        llEntries.addView(textView);
    }

    @Override
    public void onClick(View v) {
        Intent intent = (Intent) v.getTag();
        // The guide entry is recognised by the target class of its explicit Intent; it is added
        // only when the host is MainCenterActivity, which the cast below relies on.
        if (GuideActivity.class.getName().equals(intent.getComponent().getClassName())) {
            //新手教程的图片在MainCenterActivity启动时已预加载
            List<GuideItem> guideItemList = ((MainCenterActivity) getActivity()).getGuideItemList();
            // While the host's list is still null, the click only shows a toast.
            if (guideItemList == null) {
                Toast.makeText(getContext(), "新手教程正在加載，請稍後再試", Toast.LENGTH_SHORT).show();
                return;
            }
            // Flattens the image URLs of all GuideItems in order, e.g. items of sizes 3 and 2 give
            // one list of 5.
            ArrayList<String> imageUrlList = new ArrayList<>();
            for (GuideItem guideItem : guideItemList) {
                imageUrlList.addAll(guideItem.getItems());
            }
            // The extra goes on the Intent kept in the tag, so each click replaces the previous
            // list under the same key.
            intent.putExtra("imageUrlList", imageUrlList);
        }
        startActivity(intent);
    }

    private void responseAdvertisement(InputStream inputStream) {
        final List<BannerViewItem> imgList = new ArrayList<>();
        try {
            // Each image element yields one page from the text of its first imageurl and h5url
            // children.
            Element rootElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();
            NodeList imageList = rootElement.getElementsByTagName("image");
            for (int i = 0; i < imageList.getLength(); i++) {
                Element imageElement = (Element) imageList.item(i);
                BannerViewItem bannerViewItem = new BannerViewItem();
                // If either child is missing, item(0) returns null and the exception ends the
                // loop; pages added before it are kept.
                bannerViewItem.setImageUrl(imageElement.getElementsByTagName("imageurl").item(0).getTextContent());
                bannerViewItem.setH5Url(imageElement.getElementsByTagName("h5url").item(0).getTextContent());
                imgList.add(bannerViewItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure and an XML with no image elements both end here, hiding the carousel.
        if (imgList.isEmpty()) {
            mzBannerView.setVisibility(View.GONE);
            return;
        }
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The index matches imgList because the same list is passed to setPages.
                BannerViewItem bannerViewItem = imgList.get(i);
                // A page with an empty h5url ignores the click.
                if (!StringUtils.isEmpty(bannerViewItem.getH5Url())) {
                    Intent intent = new Intent(getActivity(), H5OnClickUrlAdvertisementActivity.class);
                    intent.putExtra("advertisementh5Url", bannerViewItem.getH5Url());
                    startActivity(intent);
                }
            }
        });
        mzBannerView.setPages(imgList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Three seconds between automatic page turns; start begins the rotation.
        mzBannerView.setDelayedTime(3000);
        mzBannerView.start();
    }

    /**
     * 广告轮播图的一页
     */
    public static class BannerViewHolder implements MZViewHolder<BannerViewItem> {
        /**
         * Set in createView and used by onBind, so each holder serves one page view.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            mImageView = view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerViewItem data) {
            Glide.with(context)
                    .load(data.getImageUrl())
                    .placeholder(R.drawable.icon_loading_placeholder)
                    .into(mImageView);
        }
    }
}
