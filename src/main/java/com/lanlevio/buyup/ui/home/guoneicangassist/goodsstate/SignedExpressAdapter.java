/*
 * Binds a list of GoodsState.GoodsStateData records to swipeable list rows built from
 * item_signed_express. Each row shows express and weight details plus four swipe-menu buttons. The
 * constructor reads a day count from SharedPreferences once. getView subtracts
 * FormatUtil.computeLeadTime of each record's import time from that count to produce the
 * remaining-days text. Rows are recycled through a ViewHolder kept in the view tag, so every bind
 * resets the visibility and texts that an earlier record may have changed; button clicks go to the
 * registered OnSwipeMenuItemClickListener with the row position and the button's label.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.domain.GoodsState;
import com.lanlevio.buyup.utils.FormatUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用户的填写快递单信息的适配器
 */
public class SignedExpressAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing list read by getCount, getItem and getView. It is the caller's own list reference,
	 * replaced wholesale by setNewData.
	 */
	private List<GoodsState.GoodsStateData> mDataList;
	private LayoutInflater inflater;

	// 初始化倒计时天数
	private int placePeriod;
	/**
	 * Parses import dates of the form year-month-day hour:minute:second. It is built once in the
	 * constructor and reused for every row bind.
	 */
	private DateFormat dateFormat;

	/**
	 * Reads the preference file "buyupXML" in mode 0 and takes the string under "CNTOHK" as
	 * placePeriod. It falls back to 180 when the key is missing or holds an empty string. The
	 * value is read only here, so a later change to the preference takes effect only in a newly
	 * created adapter.
	 */
	public SignedExpressAdapter(Context context,
								List<GoodsState.GoodsStateData> mDataList) {
		this.context = context;
		this.mDataList = mDataList;
		inflater = LayoutInflater.from(context);
		SharedPreferences settings = context.getSharedPreferences("buyupXML",
				0);
		String cntohkPeriod = settings.getString("CNTOHK", "");
		Log.d("debug", "GoodsState_Repertoryed_fragment中的构造函数" + "打印placePeriod--->>>"
				+ cntohkPeriod);
		if (!cntohkPeriod.equals(""))
		{
			placePeriod = Integer.valueOf(cntohkPeriod);
		} else {
			placePeriod = 180;
		}
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Receives every swipe-menu button click. The second argument is the clicked button's
	 * displayed text, so the receiver tells the four buttons apart by their labels, not by view
	 * id.
	 */
	public interface OnSwipeMenuItemClickListener {
		void onSwipeMenuItemOnclick(int position, String button);
	}

	private OnSwipeMenuItemClickListener onSwipeMenuItemClickListener;

	/**
	 * Replaces the list reference without copying and calls notifyDataSetChanged, so the ListView
	 * re-queries getCount and rebinds the visible rows.
	 */
	public void setNewData(List<GoodsState.GoodsStateData> list) {
		this.mDataList = list;
		notifyDataSetChanged();
	}

	public OnSwipeMenuItemClickListener getOnSwipeMenuItemClickListener() {
		return onSwipeMenuItemClickListener;
	}

	public void setOnSwipeMenuItemClickListener(OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
		this.onSwipeMenuItemClickListener = onSwipeMenuItemClickListener;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mDataList.get(arg0);
	}

	/**
	 * Uses the position itself as the id, so ids do not stay with a record across setNewData
	 * calls.
	 */
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * Inflates and wires a row only when convertView is null; a recycled row reuses its holder and
	 * listeners. Every row, new or recycled, is then forced closed with quickClose, so a menu left
	 * open on a scrolled-away record does not appear on the one now bound. The cast needs the
	 * layout's root to be a SwipeMenuLayout.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_signed_express, null);

			holder = new ViewHolder();
			holder.googsstate_expressnum = (TextView) convertView
					.findViewById(R.id.googsstate_expressnum);
			holder.googsstate_expresscom = (TextView) convertView
					.findViewById(R.id.googsstate_expresscom);
			holder.googsstate_factualweight = (TextView) convertView
					.findViewById(R.id.googsstate_factualweight);
			holder.googsstate_goodstype = (TextView) convertView
					.findViewById(R.id.googsstate_goodstype_tr);
			holder.googsstate_goodstyperemark = (TextView) convertView
					.findViewById(R.id.googsstate_goodstyperemark);
			holder.googsstate_cutremark = (TextView) convertView
					.findViewById(R.id.googsstate_cutremark);
			holder.googsstate_importdate = (TextView) convertView
					.findViewById(R.id.googsstate_importdate);
			holder.googsstate_tijizhongliang = (TextView) convertView
					.findViewById(R.id.googsstate_tijizhongliang);
			holder.googsstate_tijishuoming = (TextView) convertView
					.findViewById(R.id.googsstate_tijishuoming);
			holder.googsstate_chaochang = (TextView) convertView
					.findViewById(R.id.googsstate_chaochang);
			holder.googsstate_chaozhong = (TextView) convertView
					.findViewById(R.id.googsstate_chaozhong);
			holder.tvDeadline = (TextView) convertView
					.findViewById(R.id.item_goodsstate_norepertory_tv_deadline_value);
			holder.tvBranchWarehouse = convertView
					.findViewById(R.id.goods_state_branch_warehouse);
			holder.googsstate_goods_tijizhongliang_rl = (RelativeLayout) convertView
					.findViewById(R.id.googsstate_goods_tijizhongliang_rl);// 体积重量的layout容器
			holder.googsstate_goods_tijishuoming_rl = (RelativeLayout) convertView
					.findViewById(R.id.googsstate_goods_tijishuoming_rl);// 体积说明的layout容器
			holder.googsstate_goods_chaochang_rl = (RelativeLayout) convertView
					.findViewById(R.id.googsstate_goods_chaochang_rl);// 超长的layout容器
			holder.googsstate_goods_chaozhong_rl = (RelativeLayout) convertView
					.findViewById(R.id.googsstate_goods_chaozhong_rl);// 超重的layout容器
			holder.rlDeadlineLayout = convertView
					.findViewById(R.id.item_goodsstate_norepertory_tv_deadline_relative_layout);

			holder.buttonLogisticCheck = (Button) convertView.findViewById(R.id.item_signed_express_button_logistic_check);
			holder.buttonPicture = (Button) convertView.findViewById(R.id.item_signed_express_button_picture);
			holder.buttonDelete = (Button) convertView.findViewById(R.id.item_signed_express_button_delete);
			holder.buttonModify = (Button) convertView.findViewById(R.id.item_signed_express_button_modify);
			holder.imageViewEmpty = (ImageView) convertView.findViewById(R.id.item_signed_express_image_view_empty);
			holder.linearLayoutContent = (LinearLayout) convertView.findViewById(R.id.item_signed_express_linear_layout_content);

			// The four listeners are identical and are attached once per inflated view. Each reads
			// the position from the button's tag at click time, and getView refreshes that tag on
			// each non-empty bind, so a recycled row reports the record it currently shows.
			holder.buttonLogisticCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Button mButton = (Button)v;
					onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int)v.getTag(), mButton.getText().toString());

					// Closes the swipe menu only when the button's direct parent is the
					// SwipeMenuLayout; a button nested deeper leaves the menu open.
					ViewParent parent = v.getParent();

					if(parent instanceof SwipeMenuLayout){
						((SwipeMenuLayout) parent).quickClose();
					}
				}
			});

			holder.buttonPicture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Button mButton = (Button)v;
					onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int)v.getTag(), mButton.getText().toString());

					ViewParent parent = v.getParent();

					if(parent instanceof SwipeMenuLayout){
						((SwipeMenuLayout) parent).quickClose();
					}
				}
			});

			holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Button mButton = (Button)v;
					onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int)v.getTag(), mButton.getText().toString());

					ViewParent parent = v.getParent();

					if(parent instanceof SwipeMenuLayout){
						((SwipeMenuLayout) parent).quickClose();
					}
				}
			});

			holder.buttonModify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Button mButton = (Button)v;
					onSwipeMenuItemClickListener.onSwipeMenuItemOnclick((int)v.getTag(), mButton.getText().toString());

					ViewParent parent = v.getParent();

					if(parent instanceof SwipeMenuLayout){
						((SwipeMenuLayout) parent).quickClose();
					}
				}
			});

			// Storing the holder in the tag is what lets the else branch below skip all
			// findViewById lookups on recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		((SwipeMenuLayout)convertView).quickClose();

		GoodsState.GoodsStateData goodsStateData = mDataList.get(position);

		// Placeholder records show only the empty image and hide all four buttons, so no click can
		// be delivered for them. Their button tags keep whatever position an earlier bind set.
		if(goodsStateData.isEmpty()){
			holder.linearLayoutContent.setVisibility(View.GONE);
			holder.imageViewEmpty.setVisibility(View.VISIBLE);

			holder.buttonLogisticCheck.setVisibility(View.GONE);
			holder.buttonPicture.setVisibility(View.GONE);
			holder.buttonDelete.setVisibility(View.GONE);
			holder.buttonModify.setVisibility(View.GONE);
		}

		else{
			// Every visibility here is set explicitly, because a recycled view may come from a
			// placeholder row with its content and buttons hidden.
			holder.linearLayoutContent.setVisibility(View.VISIBLE);
			holder.imageViewEmpty.setVisibility(View.GONE);

			holder.buttonLogisticCheck.setVisibility(View.VISIBLE);
			holder.buttonPicture.setVisibility(View.VISIBLE);
			holder.buttonDelete.setVisibility(View.VISIBLE);
			holder.buttonModify.setVisibility(View.VISIBLE);

			holder.buttonLogisticCheck.setTag(position);
			holder.buttonPicture.setTag(position);
			holder.buttonDelete.setTag(position);
			holder.buttonModify.setTag(position);

			holder.googsstate_expressnum.setText(goodsStateData.getExpressnum());
			holder.googsstate_expresscom.setText(goodsStateData.getExpresscom());
			// The weight string is formatted by StringUtils.holdString2f and suffixed with the
			// mo_kg resource string. The two optional weight fields below use the same pattern.
			holder.googsstate_factualweight.setText(StringUtils
					.holdString2f(goodsStateData.getFactualweight()) + context.getResources().getString(R.string.mo_kg));
			holder.googsstate_goodstype.setText(goodsStateData.getGoodstype());
			holder.googsstate_goodstyperemark.setText(goodsStateData.getGoodstyperemark());
			holder.googsstate_cutremark.setText(goodsStateData.getCutremark());

			String tijizhongliang = goodsStateData.getVloumeweight();
			String vloumemark = goodsStateData.getVloumemark();
			String chaocang = goodsStateData.getGoodslength();
			String chaozhong = goodsStateData.getChaozhong();
			String importDate = goodsStateData.getImportdate();
			// A null import date, or one that fails to parse, leaves mdate null. A parse failure
			// only prints the stack trace, and the row then shows blank date and deadline texts.
			Date mdate = null;
			try {
				if (importDate != null) {
					mdate = dateFormat.parse(importDate);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (mdate != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(mdate.getTime());
				int year = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, hence the +1. Neither month nor day is
				// zero-padded, so month index 0 with day 7 renders as year-1-7.
				int month = calendar.get(Calendar.MONTH) + 1;
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				String dateImport = year + "-" + month + "-" + day;
				holder.googsstate_importdate.setText(dateImport);

				Log.d("debug", "入仓时间毫秒数:" + String.valueOf(mdate.getTime()));
				Log.d("debug",
						"今天的时间总毫秒数:" + System.currentTimeMillis());
				Log.d("debug",
						"相隔多少天"
								+ String.valueOf(FormatUtil
								.computeLeadTime(mdate.getTime())));
				// Remaining days are placePeriod minus the value FormatUtil.computeLeadTime gives
				// for the import time. With the default 180 and a result of 30, the row shows "150
				// 天"; the number goes negative once the result exceeds placePeriod.
				int leadDay = placePeriod
						- FormatUtil.computeLeadTime(mdate.getTime());
				holder.tvDeadline.setText(String.valueOf(leadDay) + " 天");
			} else {
				// Both texts must be cleared here, or a recycled row would keep the previous
				// record's date and deadline.
				holder.googsstate_importdate.setText("");
				holder.tvDeadline.setText("");
			}
			holder.tvBranchWarehouse.setText(goodsStateData.getWarehouse());

			// These two are set visible on every non-empty bind, and this method never hides them.
			holder.rlDeadlineLayout.setVisibility(View.VISIBLE);
			holder.tvBranchWarehouse.setVisibility(View.VISIBLE);
			// Each optional section follows the same rule. It is shown with its text when
			// StringUtils.isEmpty is false for the field; otherwise it is set to GONE, so a
			// recycled row does not keep a section from an earlier record.
			if (!(StringUtils.isEmpty(tijizhongliang))) {
				holder.googsstate_goods_tijizhongliang_rl
						.setVisibility(View.VISIBLE);
				holder.googsstate_tijizhongliang.setText(StringUtils
						.holdString2f(tijizhongliang) + context.getResources().getString(R.string.mo_kg));
			} else {
				holder.googsstate_goods_tijizhongliang_rl.setVisibility(View.GONE);
			}
			if (!(StringUtils.isEmpty(vloumemark))) {
				holder.googsstate_goods_tijishuoming_rl.setVisibility(View.VISIBLE);
				holder.googsstate_tijishuoming.setText(vloumemark);
			} else {
				holder.googsstate_goods_tijishuoming_rl.setVisibility(View.GONE);
			}
			// Unlike the weight fields, this value is shown as stored with " 米" appended, without
			// holdString2f.
			if (!(StringUtils.isEmpty(chaocang))) {
				holder.googsstate_goods_chaochang_rl
						.setVisibility(View.VISIBLE);
				holder.googsstate_chaochang.setText(chaocang
						+ " 米");// 这里超长不需要转换格式
			} else {
				holder.googsstate_goods_chaochang_rl.setVisibility(View.GONE);
			}
			if (!(StringUtils.isEmpty(chaozhong))) {
				holder.googsstate_goods_chaozhong_rl
						.setVisibility(View.VISIBLE);
				holder.googsstate_chaozhong.setText(StringUtils
						.holdString2f(chaozhong) + context.getResources().getString(R.string.mo_kg));
			} else {
				holder.googsstate_goods_chaozhong_rl.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Caches a row's child views after the first inflate. getView fills the fields once and never
	 * reassigns them.
	 */
	public class ViewHolder {
		public TextView googsstate_expressnum;
		public TextView googsstate_expresscom;
		public TextView googsstate_factualweight;
		public TextView googsstate_goodstype;
		public TextView googsstate_goodstyperemark;
		public TextView googsstate_cutremark;
		public TextView googsstate_importdate;
		public RelativeLayout googsstate_goods_tijizhongliang_rl;// 体积重量
		public TextView googsstate_tijizhongliang;
		public RelativeLayout googsstate_goods_tijishuoming_rl;// 体积说明
		public TextView googsstate_tijishuoming;
		public RelativeLayout googsstate_goods_chaochang_rl;// 超长
		public TextView googsstate_chaochang;
		public RelativeLayout googsstate_goods_chaozhong_rl;// 超重
		public TextView googsstate_chaozhong;
		public TextView tvDeadline;
		public TextView tvBranchWarehouse;
		public RelativeLayout rlDeadlineLayout;

		public Button buttonLogisticCheck;
		public Button buttonPicture;
		public Button buttonDelete;
		public Button buttonModify;

		public ImageView imageViewEmpty;

		public LinearLayout linearLayoutContent;
	}

}
