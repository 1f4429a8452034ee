/*
 * Shows a pager of banner images from the holder's data map, whose keys are image addresses and
 * whose values are pages to open. refreshView copies the keys into a list and sets a new adapter,
 * so it must run after the data is set. The adapter builds one ImageView per page and loads the
 * picture with Glide. A tap opens the mapped address in BrowserActivity unless it is empty.
 */
package com.lanlevio.buyup.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.ui.browser.BrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首图：数据是 图片地址 -> 点击后打开的 h5 地址，一张图一页
 */
public class HomePictureHolder extends BaseHolder<HashMap<String, String>> {

	/**
	 * Used both as the Glide lifecycle owner and to start the browser activity.
	 */
	private final Activity activity;
	// initView 在父类构造器里调用，这里不能有初始值
	private ViewPager viewPager;
	/**
	 * Page order follows the HashMap's key iteration order, which is not the order in which
	 * entries were added.
	 */
	private List<String> imageUrls;

	public HomePictureHolder(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public View initView() {
		View view = UIUtils.inflate(R.layout.home_picture_holder);
		viewPager = (ViewPager) view.findViewById(R.id.home_picture_view_pager);
		return view;
	}

	@Override
	public void refreshView() {
		// Copying the keys fixes which image each page index shows. Each refresh replaces the
		// adapter rather than notifying the old one.
		imageUrls = new ArrayList<>(getData().keySet());
		viewPager.setAdapter(new PictureAdapter());
	}

	private class PictureAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			final String imageUrl = imageUrls.get(position);
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Glide loads asynchronously and ties the request to the activity's lifecycle.
			Glide.with(activity).load(imageUrl).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The value is looked up at tap time, so it reflects the current data map, not
					// the one in place when the page was built.
					String h5Url = getData().get(imageUrl);
					if (!StringUtils.isEmpty(h5Url)) {
						Intent intent = new Intent(activity, BrowserActivity.class);
						intent.setData(Uri.parse(h5Url));
						activity.startActivity(intent);
					}
				}
			});
			container.addView(imageView);
			// The view itself is returned as the page key, so isViewFromObject can compare by
			// identity and destroyItem can remove it directly.
			return imageView;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}
	}
}
