/*
 * Shows the user's system push messages in a pull-to-refresh list. The list is loaded through an
 * Rx request from four places: when the view is created, on a swipe, on a local broadcast with
 * action refreshMessageData, and on return from a detail screen opened with the refresh request
 * code. Each load counts the unread messages and broadcasts that count for a badge. Tapping a
 * message that is already read opens its detail screen directly. Tapping any other message first
 * shows a blocking spinner while the server marks it read, then opens the detail screen so that
 * the list reloads on return. pushMessageInfo carries the tapped item from the click to the detail
 * launch.
 */
package com.lanlevio.buyup.ui.message;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

/**
 * 消息记录通知 page fragment
 */
public class SystemMessagePageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    private final String TAG = SystemMessagePageFragment.class.getSimpleName();
    /**
     * Spinner dialog for the latest mark-read request; both the success and the error path dismiss
     * it when it is still showing.
     */
    private AlertDialog alertDialog;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver mItemViewListClickReceiver;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Item from the most recent tap, set in onItemClick and read by toMessageDetailActivity for
     * its id, so a detail launch always uses the last tapped message.
     */
    private SystemMessageResult.PushMessageInfo pushMessageInfo;
    /**
     * Kept so onDestroy can cancel pending requests, and so each new list load can cancel the
     * previous one before subscribing.
     */
    private Subscription listSubscription;
    private Subscription signSubscription;

    /**
     * Request codes for the detail screen: only 15 makes onActivityResult reload the list, and it
     * is used after a message has just been marked read so the list shows the new state.
     */
    private final int REQUEST_CODE_FOR_INTENT_NEED_REFRESH = 15;
    private final int REQUEST_CODE_FOR_INTENT = 16;

    public SystemMessagePageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "碎片创建");
        // The receiver is registered here rather than with the view, so it stays active from
        // onCreate until onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshMessageData");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with this action reloads the list and ignores the intent extras;
                // the load uses swipeRefreshLayout, which is assigned in onCreateView.
                getPushMessageList();
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_push_message_page1, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_push_message_page1_swipe_refresh_layout);
        // The spinner cycles through these three colours; swipes call onRefresh, which reloads the
        // list.
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_push_message_page1_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts empty; the load at the end of this method fills it.
        systemMessageAdapter = new SystemMessageAdapter(new ArrayList());
        systemMessageAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(systemMessageAdapter);
        Log.d(TAG, "创建视图,");
        // The first load runs every time the view is created, so a rebuilt view fetches the list
        // again.
        getPushMessageList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "碎片开始");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "碎片中断之后继续开始");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "碎片暂停");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "碎片停止");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "碎片销毁");
        if (broadcastManager != null && mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
        // Unsubscribing stops further onNext/onError callbacks, so results do not reach views
        // after the fragment is gone.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        if (signSubscription != null) {
            signSubscription.unsubscribe();
        }
    }

    /**
     * Shows the spinner, cancels any earlier list request so only the newest response is applied,
     * then subscribes. Success goes to responsePushMessageList; failure stops the spinner and
     * shows a toast.
     */
    private void getPushMessageList() {
        swipeRefreshLayout.setRefreshing(true);
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        listSubscription = new NetDataLoader(getContext()).getPushMessageList().subscribe(new Observer<SystemMessageResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // An UnknownHostException gets a fixed no-network toast, other errors show their
                // own message, and errors without a message show nothing. getContext() is checked
                // because the fragment may already be detached when the error arrives.
                if (e instanceof UnknownHostException && getContext() != null) {
                    Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null && getContext() != null) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SystemMessageResult systemMessageResult) {
                responsePushMessageList(systemMessageResult);
            }
        });
    }

    /**
     * Stops the spinner, then either publishes the unread count and shows the messages, or clears
     * the list and shows an empty view.
     */
    private void responsePushMessageList(SystemMessageResult systemMessageResult) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (systemMessageResult.getInfo() != null && systemMessageResult.getInfo().size() > 0) {
            int messageCount = 0;
            for (int i = 0; i < systemMessageResult.getInfo().size(); i++) {
                SystemMessageResult.PushMessageInfo message = systemMessageResult.getInfo().get(i);
                // A message counts as unread when readed is "0" or empty; for example the values
                // "0", "1", "" give messageCount 2. onItemClick treats every value except "1" as
                // unread, so any other value is not counted here but still goes through the
                // mark-read request.
                if (message.getReaded().equals("0") || message.getReaded().equals("")) {
                    ++messageCount;
                }
            }
            // The badge count is only sent for a non-empty list; a null or empty list sends no
            // broadcast.
            setBadge(messageCount);
            systemMessageAdapter.setNewData(systemMessageResult.getInfo());
        } else {
            // The empty view is inflated without a parent, and the adapter data is cleared before
            // the empty view is set.
            View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
            systemMessageAdapter.setNewData(new ArrayList<SystemMessageResult.PushMessageInfo>());
            systemMessageAdapter.setEmptyView(empty);
        }
    }

    /**
     * Blocks the screen with a spinner while the server marks messageId read. Success opens the
     * detail screen with a reload on return; failure only dismisses the dialog and shows a toast.
     */
    private void signPushMessage(String messageId) {
        //设置暂时dialog
        AlertDialog.Builder builder2 = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams param_progressBar = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins and setPadding take raw pixels, so the 26 and 46 spacings change in physical
        // size with screen density.
        param_progressBar.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(param_progressBar);
        frameLayout.setPadding(0, 46, 0, 46);
        builder2.setView(frameLayout);
        alertDialog = builder2.create();
        alertDialog.setCancelable(false); //使其点击返回键和对话框之外的地方不会取消
        alertDialog.show();

        signSubscription = new NetDataLoader(getContext()).signPushMessage(messageId).subscribe(new Observer<CommonResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (e instanceof UnknownHostException && getContext() != null) {
                    Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                } else if (e.getMessage() != null && getContext() != null) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(CommonResult commonResult) {
                responseSignPushMessage(commonResult);
            }
        });
    }

    /**
     * 请求标示已读
     */
    private void responseSignPushMessage(CommonResult commonResult) {
        // Any non-empty server message is shown as a toast. The detail screen opens whenever
        // onNext arrives, whatever the result contains.
        if (commonResult.getMsg() != null && !commonResult.getMsg().equals("")) {
            Toast.makeText(getContext(), commonResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        //跳转页面
        toMessageDetailActivity(true);
    }

    /**
     * Opens the detail screen for pushMessageInfo with type "2" and the stored membernum, which is
     * "" when none is saved. isRefresh picks the request code, and the code decides whether the
     * list reloads on return.
     */
    private void toMessageDetailActivity(boolean isRefresh) {
        Intent intent = new Intent(getActivity(), LatestMessageDetailActivity.class);
        intent.putExtra("id", pushMessageInfo.getId());
        intent.putExtra("type", "2");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE);
        intent.putExtra("memberNum", sharedPreferences.getString("membernum", ""));
        startActivityForResult(intent, isRefresh ? REQUEST_CODE_FOR_INTENT_NEED_REFRESH : REQUEST_CODE_FOR_INTENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on the request code; resultCode and data are ignored, so even
        // backing out of a newly read message reloads the list.
        if (requestCode == REQUEST_CODE_FOR_INTENT_NEED_REFRESH) {
            getPushMessageList();
        }
    }

    @Override
    public void onRefresh() {
        getPushMessageList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored in the field first so that the detail launch, which may come later after the
        // mark-read response, uses this item.
        pushMessageInfo = systemMessageAdapter.getItem(position);
        if (pushMessageInfo.getReaded().equals("1")) {
            toMessageDetailActivity(false);
        } else {
            signPushMessage(pushMessageInfo.getId());
        }
    }

    //设置徽章提示数量,是否还有未读消息
    private void setBadge(int messageNumber) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get the
        // badgeNumber extra.
        Intent intent = new Intent("refreshUndoneOrderData");
        intent.putExtra("badgeNumber", messageNumber);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
