/*
 * Holder for one points-record row: initView inflates the item layout and keeps its three text
 * views, which refreshView fills from the record's remark, creation date and amount.
 */
package com.lanlevio.buyup.holder;

import android.view.View;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.domain.JifenInfo;

public class JifenHolder extends BaseHolder<JifenInfo.JifenInfoList> {

	private TextView jifen_reason;
	private TextView jifen_deta;
	private TextView jifen_number;

	@Override
	public void refreshView() {
		JifenInfo.JifenInfoList data = getData();
		jifen_reason.setText(data.getRemark());
		jifen_deta.setText(data.getCreatedate());
		jifen_number.setText(data.getIntegralamount());

	}

	@Override
	public View initView() {
		// This runs from the base constructor before subclass field initializers, so these fields
		// must not have initializers or they would be reset.
		View view = UIUtils.inflate(R.layout.item_member_jifen);
		jifen_reason = (TextView) view.findViewById(R.id.jifen_reason);
		jifen_deta = (TextView) view.findViewById(R.id.jifen_deta);
		jifen_number = (TextView) view.findViewById(R.id.jifen_number);
		return view;
	}

}
