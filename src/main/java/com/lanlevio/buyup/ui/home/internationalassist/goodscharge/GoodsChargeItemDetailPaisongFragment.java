/*
 * Shows the full details of one delivery entry passed in the fragment arguments. initNetData fills
 * mDataList with a single placeholder string, so load() hands check() a non-empty list, and then
 * calls show(). createLoadedView inflates the detail layout and looks up its text views. setData
 * then copies the entry's fields into those views, turning markup line breaks into newlines for
 * the longer texts.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodscharge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.ZiqudianMessage;

import java.util.ArrayList;

public class GoodsChargeItemDetailPaisongFragment extends LoadingBaseFragment {
	private TextView googscharge_itemditail_paisong_exname;
	private TextView googscharge_itemditail_firstweight;
	private TextView googscharge_itemditail_addweight;
	private TextView googscharge_itemditail_subcharge;
	private TextView googscharge_itemditail_phone;
	private TextView googscharge_itemditail_limitweight;
	private TextView googscharge_itemditail_limitweight_single;

	private TextView googscharge_itemditail_limitlenght;
	private TextView googscharge_itemditail_shixiao;
	private TextView googscharge_itemditail_servicearea;
	private TextView googscharge_itemditail_noservicearea;
	private TextView googscharge_itemditail_othernote;
	private TextView tvExtractChargeArea;
	/**
	 * Holds only a placeholder string and no real data. Its only use is the check() call in
	 * load().
	 */
	private ArrayList<String> mDataList;
	public static final String TAG = GoodsChargeItemDetailPaisongFragment.class.getSimpleName();
	
	@Override
	protected LoadingPager.LoadResult load() {
		return check(mDataList);
	}
	
	@Override
	protected void initNetData() {
		mDataList = new ArrayList<>();
		mDataList.add("itemdetail");
		show();
	}

	@Override
	protected View createLoadedView(LayoutInflater inflater) {
		View mItemdetail_f = LayoutInflater.from(getActivity()).inflate(R.layout.item_goodscharge_paisong_detail_oversea, null);
		googscharge_itemditail_paisong_exname = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_exname);
		googscharge_itemditail_firstweight = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_firstweight);
		googscharge_itemditail_addweight = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_addweight);
		googscharge_itemditail_subcharge = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_subcharge);
		googscharge_itemditail_phone = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_phone);
		googscharge_itemditail_limitweight = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_limitweight);
		googscharge_itemditail_limitweight_single = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_limitweight_single);
		googscharge_itemditail_limitlenght = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_limitlenght);
		googscharge_itemditail_shixiao = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_shixiao);
		googscharge_itemditail_servicearea = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_servicearea);
		googscharge_itemditail_noservicearea = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_noservicearea);
		googscharge_itemditail_othernote = (TextView) mItemdetail_f.findViewById(R.id.googscharge_itemditail_paisong_othernote);
		tvExtractChargeArea = (TextView) mItemdetail_f.findViewById(R.id.buyup_delivery_oversea_extract_charge_area_value);
		setData();
		return mItemdetail_f;
	}

	private void setData() {
		// getArguments() must not be null, so this fragment has to be created with a bundle. If
		// the key is missing, the value is null and every view keeps its layout text.
		ZiqudianMessage ziqudianMessage = (ZiqudianMessage) getArguments().get("destination_note_data");
		
		// Inside this block the host is cast to BaseMainActivity1 so the entry's name can also
		// become the screen title.
		if (ziqudianMessage != null) {
			((BaseMainActivity1)getActivity()).setMainTitle(ziqudianMessage.getName());
			googscharge_itemditail_paisong_exname.setText(ziqudianMessage.getName());
			googscharge_itemditail_firstweight.setText(ziqudianMessage.getFirstweight());
			googscharge_itemditail_addweight.setText(ziqudianMessage.getAddweight());
			googscharge_itemditail_subcharge.setText(ziqudianMessage.getSubcharge());
			googscharge_itemditail_phone.setText(ziqudianMessage.getTel());
			// Both weight limits are taken from the _lb getters, not from the plain limit values
			// that the list parser sets.
			googscharge_itemditail_limitweight.setText(ziqudianMessage.getLimitweight_lb());
			googscharge_itemditail_limitweight_single.setText(ziqudianMessage.getLimitweight_single_lb());
			String itemdetailOthernote = "";
			if (!StringUtils.isEmpty(ziqudianMessage.getOthernote())) {
				// "<br>" and the literal four-character text backslash, r, backslash, n each
				// become a real newline. For example, "A<br>B" shows as two lines.
				itemdetailOthernote = ziqudianMessage.getOthernote().replace("<br>", "\n");
				itemdetailOthernote = itemdetailOthernote.replace("\\r\\n", "\n");
				googscharge_itemditail_othernote.setText(itemdetailOthernote);
				
			} else {
				// With no note, the view is removed from the layout entirely rather than left
				// blank.
				googscharge_itemditail_othernote.setVisibility(View.GONE);
			}

			googscharge_itemditail_limitlenght.setText(ziqudianMessage.getLimitlenght());
			googscharge_itemditail_servicearea.setText(ziqudianMessage.getServicearea().replace("<br>", "\n"));
			googscharge_itemditail_noservicearea.setText(ziqudianMessage.getNoservicearea().replace("<br>", "\n"));
			// Here the break markers, including "</br>", are deleted instead of turned into
			// newlines, so the text runs on as one line.
			googscharge_itemditail_shixiao.setText(ziqudianMessage.getShixiao().replace("\\r\\n", "").replace("</br>", "").replace("<br>", ""));

			// When the surcharge area is empty, the view keeps whatever text the layout gives it.
			if (!StringUtils.isEmpty(ziqudianMessage.getSubchargeArea())) {
				tvExtractChargeArea.setText(ziqudianMessage.getSubchargeArea().replace("<br>", "\n"));
			}
		}
	}
}
