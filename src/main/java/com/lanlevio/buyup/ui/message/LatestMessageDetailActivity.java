/*
 * Loads one message by id, type and member number, and shows the first entry of the reply. For an
 * unread push message it then asks the server to mark it read. If that succeeds, it sends the
 * local broadcast "refreshMessageData" so that lists listening for it can reload. Network errors
 * and failed replies are reported with toasts, and the text views stay empty in those cases.
 */
package com.lanlevio.buyup.ui.message;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.net.UnknownHostException;

import rx.Observer;

/**
 * 消息详情：extra id、type（"1" 最新消息，"2" 推送消息）、memberNum；
 * 未读的推送消息打开后在服务器上标示已读，并通知列表刷新
 */
public class LatestMessageDetailActivity extends BaseMainActivity {
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvContent;
    /**
     * Kept from the intent for signPushMessage and for the type check after the reply.
     */
    private String messageId;
    private String type;

    @Override
    protected void initView() {
        setMainContentView(R.layout.activity_latest_message_detail);
        setMainTitle("消息詳情");
        tvTitle = findViewById(R.id.activity_latest_message_detail_tv_title);
        tvDate = findViewById(R.id.activity_latest_message_detail_tv_date);
        tvContent = findViewById(R.id.activity_latest_message_detail_tv_content);

        Intent intent = getIntent();
        messageId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        new NetDataLoader(this).getMessageDetail(messageId, type, intent.getStringExtra("memberNum"))
                .subscribe(new Observer<SystemMessageResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(LatestMessageDetailActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else if (e.getMessage() != null) {
                            Toast.makeText(LatestMessageDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SystemMessageResult systemMessageResult) {
                        responseMessageDetail(systemMessageResult);
                    }
                });
    }

    private void responseMessageDetail(SystemMessageResult systemMessageResult) {
        // Requires success "1" and at least one entry; otherwise the server message is toasted and
        // nothing is shown.
        if (!"1".equals(systemMessageResult.getSuccess()) || systemMessageResult.getInfo() == null
                || systemMessageResult.getInfo().isEmpty()) {
            Toast.makeText(this, systemMessageResult.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first entry is used, even if the reply holds more.
        SystemMessageResult.PushMessageInfo message = systemMessageResult.getInfo().get(0);
        tvTitle.setText(message.getNewstitle());
        tvDate.setText(message.getNewsdate());
        tvContent.setText(message.getContent());
        // Marks the message read only for push messages (type "2") whose readed flag is not "1";
        // latest-news messages are never marked.
        if ("2".equals(type) && !"1".equals(message.getReaded())) {
            signPushMessage();
        }
    }

    /**
     * 标示已读，成功后让站内信列表重新拉取（未读数量随之更新）
     */
    private void signPushMessage() {
        new NetDataLoader(this).signPushMessage(messageId).subscribe(new Observer<CommonResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed mark is only logged: the message stays unread on the server and no
                // broadcast is sent.
                e.printStackTrace();
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if ("1".equals(commonResult.getSuccess())) {
                    // Sent only after the server confirms with "1".
                    LocalBroadcastManager.getInstance(LatestMessageDetailActivity.this).sendBroadcast(new Intent("refreshMessageData"));
                }
            }
        });
    }
}
