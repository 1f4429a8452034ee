/*
 * Shows a single tutorial as an auto-playing banner of image URLs. The URLs come from the
 * "imageUrlList" Serializable argument, and each page is rendered with GuideActivity's
 * BannerViewHolder, so pages look the same as the guide screen.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.guide.GuideActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手教程（单项，如门市自取）：参数是打开 NormalPublicForFragmentActivity1 时的全部 extra，
 * 图片地址在 "imageUrlList"，与 GuideActivity 相同
 */
public class GuideBannerViewFragment extends Fragment {

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_banner_view, container, false);
        MZBannerView<String> mzBannerView = view.findViewById(R.id.fragment_guide_banner_view_banner);
        List<String> imageUrlList = new ArrayList<>();
        // With no arguments or no "imageUrlList" entry, the list stays empty and the banner gets
        // zero pages instead of a null list; a value that is not a List<String> fails at the
        // unchecked cast.
        if (getArguments() != null && getArguments().getSerializable("imageUrlList") != null) {
            imageUrlList.addAll((List<String>) getArguments().getSerializable("imageUrlList"));
        }
        // A new holder is created per page, so the creator keeps no shared state.
        mzBannerView.setPages(imageUrlList, new MZHolderCreator<GuideActivity.BannerViewHolder>() {
            @Override
            public GuideActivity.BannerViewHolder createViewHolder() {
                return new GuideActivity.BannerViewHolder();
            }
        });
        // start() begins auto-play right after the pages are set; calling it before setPages would
        // leave nothing to rotate.
        mzBannerView.start();
        return view;
    }
}
