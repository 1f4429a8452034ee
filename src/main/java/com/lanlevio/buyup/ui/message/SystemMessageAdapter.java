/*
 * Binds each push-message entry to one row of item_system_message, showing its title and date and
 * driving the unread badge from the readed flag.
 */
package com.lanlevio.buyup.ui.message;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlevio.buyup.R;

import java.util.List;

/**
 * 推送消息的一行：标题、日期，未读的显示「未讀」
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageResult.PushMessageInfo, BaseViewHolder> {

    /**
     * The list may be null; BaseQuickAdapter receives it as given, together with the row layout.
     */
    public SystemMessageAdapter(@Nullable List<SystemMessageResult.PushMessageInfo> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResult.PushMessageInfo item) {
        // The flag passed to setGone is true for every readed value except "1", including null, so
        // null, "0" and "" all get the same treatment.
        helper.setText(R.id.item_system_message_tv_title, item.getNewstitle())
                .setText(R.id.item_system_message_tv_date, item.getNewsdate())
                .setGone(R.id.item_system_message_tv_unread, !"1".equals(item.getReaded()));
    }
}
