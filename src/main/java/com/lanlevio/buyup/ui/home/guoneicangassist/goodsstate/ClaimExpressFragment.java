/*
 * Shows the domestic shipments that have not reached the warehouse yet, loaded through
 * NetDataLoader into a ClaimExpressAdapter list, and lets each row's swipe menu look up tracking,
 * edit the shipment or delete it. Each network call is an Rx subscription held in a field, so
 * onDestroy can cancel all three. Each list load rewrites tab 0's label on the hosting
 * ExpressStateActivity with the item count. A successful edit (through onActivityResult) and a
 * successful delete both reload the list. Tracking and delete each show a blocking progress dialog
 * in alertDialog until their response or error arrives.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.GoodsState;
import com.lanlevio.buyup.domain.Result;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetKuaidi100CodeResult;
import com.lanlevio.buyup.ui.browser.BrowserActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.EditExpressActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * 主要功能：国内未到仓货件
 */
public class ClaimExpressFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, ClaimExpressAdapter.OnSwipeMenuItemClickListener {
    /**
     * Host activity captured in onCreate; used to rename tab 0 and as the context of the delete
     * confirmation dialog.
     */
    private ExpressStateActivity expressStateActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ClaimExpressAdapter adapter;
    /**
     * Row last picked from the swipe menu; the delete confirmation reads this field when its
     * button is pressed, not when the dialog opened.
     */
    private GoodsState.GoodsStateData goodsStateData;
    private static final int REQUEST_CODE_TO_MODIFY = 0;
    /**
     * Non-cancelable progress dialog shared by the tracking and delete requests; their response
     * and error paths dismiss it if it is still showing.
     */
    private AlertDialog alertDialog;
    /**
     * Saved before the carrier-code request, because only the company is sent and the response
     * handler needs the number to build the query URL.
     */
    private String currentOperateExpressNumber;
    /**
     * Kept so a reload can cancel the previous list request and onDestroy can cancel whatever is
     * still running.
     */
    private Subscription claimExpressSubscription;
    private Subscription kuaidi100CodeSubscription;
    private Subscription deleteExpressSubscription;

    public ClaimExpressFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        expressStateActivity= (ExpressStateActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_claim, container, false);

        swipeRefreshLayout = v.findViewById(R.id.fragment_claim_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(
                Color.GREEN,
                Color.RED,
                Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);

        listView = v.findViewById(R.id.fragment_claim_list_view);
        // Starts empty; the first response replaces the data through setNewData.
        adapter = new ClaimExpressAdapter(getContext(), new ArrayList<GoodsState.GoodsStateData>());
        adapter.setOnSwipeMenuItemClickListener(this);

        listView.setAdapter(adapter);

        // The first load runs each time the view is created and shows the refresh spinner until a
        // response or error.
        getClaimExpress();

        return v;
    }

    private void getClaimExpress() {
        swipeRefreshLayout.setRefreshing(true);

        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        // Cancelling the earlier request keeps an older, slower response from overwriting the list
        // after a newer pull-to-refresh.
        if (claimExpressSubscription != null) {
            claimExpressSubscription.unsubscribe();
        }
        claimExpressSubscription = netDataLoader.getClaimExpress().subscribe(new Observer<GoodsState>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The spinner is stopped on failure as well, so the user can pull to retry.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // UnknownHostException comes from a failed host lookup, so it is reported as no
                // network; other errors show their own message.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無網絡異常", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GoodsState goodsState) {
                responseClaimExpress(goodsState);
            }
        });
    }

    /**
     * 服務器請求返回的數據：國內倉未到倉貨件
     *
     * @param goodsState
     */
    private void responseClaimExpress(GoodsState goodsState) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        List<GoodsState.GoodsStateData> list = goodsState.getInfo();
        // A missing or empty list becomes one placeholder row flagged with setEmpty(true), with
        // dividers hidden, and the tab reads (0).
        if (list == null || list.size() <= 0) {
            expressStateActivity.setTabName(0,"未到倉庫(0)");
            listView.setDividerHeight(0);
            GoodsState goodsStateEmpty = new GoodsState();
            // GoodsStateData is an inner, non-static class, so it has to be created through an
            // outer GoodsState instance.
            GoodsState.GoodsStateData data = goodsStateEmpty.new GoodsStateData();
            data.setEmpty(true);
            List<GoodsState.GoodsStateData> emptyList=new ArrayList<>();
            emptyList.add(data);
            adapter.setNewData(emptyList);
        } else {
            // For example, 3 items give the first tab the label 未到倉庫(3).
            expressStateActivity.setTabName(0,"未到倉庫("+list.size()+")");
            listView.setDividerHeight(1);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onRefresh() {
        getClaimExpress();
    }

    @Override
    public void onSwipeMenuItemOnclick(int position, String btnName) {
        // Position indexes the adapter's current data; the button's label text picks the action,
        // so these strings must match the labels the adapter passes in.
        goodsStateData = (GoodsState.GoodsStateData) adapter.getItem(position);
        if (btnName.equals("物流查詢")) {
            getKuaidi100Code(goodsStateData.getExpresscom(), goodsStateData.getExpressnum());
        } else if (btnName.equals("修改")) {
            Intent intent = new Intent(getContext(), EditExpressActivity.class);
            //Bundle中加入要传递的数据
            Bundle bundle = new Bundle();
            // Each field of the row goes into the bundle under a fixed key, and the whole bundle
            // travels in the "bundleData" extra.
            bundle.putString("expressNumber", goodsStateData.getExpressnum());
            bundle.putString("expressCompany", goodsStateData.getExpresscom());
            bundle.putString("goodsType", goodsStateData.getGoodstype());
            bundle.putString("goodsName", goodsStateData.getGoodstyperemark());
            bundle.putString("goodsQuantity", goodsStateData.getGoodstypeqty());
            bundle.putString("goodsRemark", goodsStateData.getCutremark());

            intent.putExtra("bundleData", bundle);
            // Started for a result so that a RESULT_OK return reloads the list.
            startActivityForResult(intent, REQUEST_CODE_TO_MODIFY);
        } else if (btnName.equals("刪除")) {
            CircleDialog.Builder builder = new CircleDialog.Builder(expressStateActivity);
            builder.setText("你確定要刪除嗎")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositive("確定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads goodsStateData at click time, so it deletes the row that was
                            // picked last.
                            deleteExpress(goodsStateData.getExpressnum());
                        }
                    })
                    .setNegative("取消",null)
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Null entries are requests that were never started.
        for (Subscription subscription : new Subscription[]{claimExpressSubscription, kuaidi100CodeSubscription, deleteExpressSubscription}) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit reloads; a cancelled edit leaves the list as it is.
        if (requestCode == REQUEST_CODE_TO_MODIFY && resultCode == Activity.RESULT_OK) {
            getClaimExpress();
        }
    }

    //請求對應快遞公司的查詢代號
    private void getKuaidi100Code(String expresscom, String expressnum) {
        currentOperateExpressNumber = expressnum;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are raw pixels, not dp.
        params.setMargins(0, 26, 0, 26);
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(progressBar);
        layout.setLayoutParams(params);
        layout.setPadding(0, 46, 0, 46);
        builder.setView(layout);
        alertDialog = builder.create();
        // Not cancelable, so only the response or error path can close it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        kuaidi100CodeSubscription = netDataLoader.getKuaidi100Code(expresscom).subscribe(new Observer<GetKuaidi100CodeResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無連接連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNext(GetKuaidi100CodeResult getKuaidi100CodeResult) {
                responseKuaidi100Code(getKuaidi100CodeResult);
            }
        });
    }

    //獲得對應快遞公司的查詢代號之後
    private void responseKuaidi100Code(GetKuaidi100CodeResult getKuaidi100CodeResult) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Success is the string "1"; any other value shows the server's message. For example,
        // number 123 with carrier code X gives a URL ending in nu=123&com=X, which opens in
        // BrowserActivity.
        if (getKuaidi100CodeResult.getSuccess().equals("1")) {
            String url = "https://m.kuaidi100.com/app/query/?coname=indexall&nu=" + currentOperateExpressNumber + "&com=" + getKuaidi100CodeResult.getKuaidi100ocde();
            Intent intent = new Intent(getContext(), BrowserActivity.class);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), getKuaidi100CodeResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    //刪除
    private void deleteExpress(String expressnum) {
        // Builds the same blocking progress dialog as the tracking lookup and replaces the
        // alertDialog field with it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 26, 0, 26);
        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(progressBar);
        layout.setLayoutParams(params);
        layout.setPadding(0, 46, 0, 46);
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        deleteExpressSubscription = netDataLoader.deleteExpress(expressnum).subscribe(new Observer<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Result result) {
                responseDeleteExpress(result);
            }
        });
    }

    private void responseDeleteExpress(Result result) {
        if (alertDialog != null && alertDialog.isShowing() ) {
            alertDialog.dismiss();
        }
        // On success the list is fetched again instead of the row being removed locally, which
        // also refreshes the tab count.
        if (result.getSuccess().equals("1")) {
            Toast.makeText(getContext(), "刪除成功", Toast.LENGTH_SHORT).show();
            getClaimExpress();
        } else {
            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
