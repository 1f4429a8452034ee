/*
 * Shows the parcels the server reports as arrived at the warehouse. Each row offers actions to
 * look up tracking, view a photo, delete or edit. onCreateView builds the pull-to-refresh list and
 * starts the first load. responseSignedExpress fills the adapter and writes the item count into
 * the host activity's second tab title. Swipe-menu clicks are dispatched by their label text.
 * Tracking lookups and deletes share one blocking progress dialog, which is shown before each
 * request and dismissed on either result or error. A successful delete, or an OK result from the
 * edit screen, reloads the list.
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
import com.lanlevio.buyup.ui.welcome.FullscreenActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class SignedExpressFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        SignedExpressAdapter.OnSwipeMenuItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private SignedExpressAdapter signedExpressAdapter;
    /**
     * Express number of the row whose tracking was requested. It is saved before the code lookup
     * starts and read when the result arrives, because the response carries only the carrier code.
     */
    private String currentOperateExpressNumber;
    /**
     * Progress dialog shared by tracking lookups and deletes. Each new request replaces the
     * reference, so the handlers always dismiss the dialog created last.
     */
    private AlertDialog alertDialog;
    /**
     * Host activity, cast in onCreate, so attaching this fragment to any other activity type
     * throws ClassCastException. It is used to rename tab 1 and as the context of the delete
     * dialog.
     */
    private ExpressStateActivity expressStateActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expressStateActivity = (ExpressStateActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_signed, container, false);
        swipeRefreshLayout = view.findViewById(R.id.fragment_signed_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView = view.findViewById(R.id.fragment_signed_list_view);
        // Starts with an empty list so the ListView has an adapter before the first response; rows
        // arrive later through setNewData.
        signedExpressAdapter = new SignedExpressAdapter(getContext(), new ArrayList<GoodsState.GoodsStateData>());
        signedExpressAdapter.setOnSwipeMenuItemClickListener(this);
        listView.setAdapter(signedExpressAdapter);
        // The load runs on every view creation, so a view rebuilt from the back stack fetches
        // fresh data.
        getSignedExpress();
        return view;
    }

    /**
     * Lets onActivityResult tell returns from the edit screen apart from other results.
     */
    private static final int REQUEST_CODE_TO_MODIFY = 1;

    private void getSignedExpress() {
        // Shows the spinner for code-started loads too, not only pull gestures. Both the success
        // and error paths turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        netDataLoader.getSignedExpress().subscribe(new Observer<GoodsState>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // An UnknownHostException is reported as having no network. Any other error shows
                // its own message.
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無網絡異常", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GoodsState goodsState) {
                responseSignedExpress(goodsState);
            }
        });
    }

    private void responseSignedExpress(GoodsState goodsState) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List<GoodsState.GoodsStateData> list = goodsState.getInfo();
        // A null list is handled the same as an empty one. With 3 items, for example, tab 1 reads
        // "已到倉庫(3)" and dividers are turned on.
        if (list != null && list.size() > 0) {
            expressStateActivity.setTabName(1, "已到倉庫(" + list.size() + ")");
            listView.setDividerHeight(1);
            signedExpressAdapter.setNewData(goodsState.getInfo());
        } else {
            // With no data the title shows zero and dividers are hidden. The adapter gets a single
            // placeholder row flagged empty instead of an empty list.
            expressStateActivity.setTabName(1, "已到倉庫(0)");
            listView.setDividerHeight(0);
            //顯示空界面
            GoodsState goodsState1 = new GoodsState();
            ArrayList<GoodsState.GoodsStateData> data = new ArrayList<>();
            // GoodsStateData is an inner class and needs an enclosing GoodsState instance, so a
            // throwaway one is created above.
            GoodsState.GoodsStateData goodsStateData = goodsState1.new GoodsStateData();
            goodsStateData.setEmpty(true);
            data.add(goodsStateData);
            signedExpressAdapter.setNewData(data);
        }
    }


    @Override
    public void onRefresh() {
        getSignedExpress();
    }

    /**
     * Row last chosen in a swipe menu. It is kept as a field because the delete confirmation's
     * click listener reads it only after the user answers the dialog.
     */
    private GoodsState.GoodsStateData goodsStateData;

    @Override
    public void onSwipeMenuItemOnclick(int position, String s) {
        goodsStateData = (GoodsState.GoodsStateData) signedExpressAdapter.getItem(position);
        // Actions are matched on the exact menu label text from the adapter. A label that matches
        // none of these branches does nothing.
        if (s.equals("物流查詢")) {
            getKuaidi100Code(goodsStateData.getExpresscom(), goodsStateData.getExpressnum());
        } else if (s.equals("照片")) {
            String imagepath = goodsStateData.getImagepath();
            // A null or empty image path shows a "no image" toast instead of opening the
            // full-screen viewer.
            if (imagepath != null && !imagepath.equals("")) {
                Intent intent = new Intent(getContext(), FullscreenActivity.class);
                intent.putExtra("expressNumber", goodsStateData.getExpressnum());
                intent.putExtra("imagePath", goodsStateData.getImagepath());
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "暫無圖片", Toast.LENGTH_SHORT).show();
            }
        } else if (s.equals("删除")) {
            // Deletion waits for confirmation. Only the positive button calls deleteExpress; the
            // negative button has no listener and just closes the dialog.
            CircleDialog.Builder builder = new CircleDialog.Builder(expressStateActivity);
            builder.setText("你確定要刪除嗎");
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.setPositive("確定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteExpress(goodsStateData.getExpressnum());
                }
            });

            builder.setNegative("取消", null);
            builder.show();
        } else if (s.equals("修改")) {
            // The row's current fields go in a Bundle under "bundleData" so the edit form can open
            // filled in. It is started for a result so that a save can trigger a reload.
            Intent intent = new Intent(getContext(), EditExpressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("expressNumber", goodsStateData.getExpressnum());
            bundle.putString("expressCompany", goodsStateData.getExpresscom());
            bundle.putString("goodsType", goodsStateData.getGoodstype());
            bundle.putString("goodsName", goodsStateData.getGoodstyperemark());
            bundle.putString("goodsQuantity", goodsStateData.getGoodstypeqty());
            bundle.putString("goodsRemark", goodsStateData.getCutremark());
            intent.putExtra("bundleData", bundle);
            startActivityForResult(intent, REQUEST_CODE_TO_MODIFY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen reloads the list; a cancelled edit leaves it
        // unchanged.
        if (requestCode == REQUEST_CODE_TO_MODIFY && resultCode == Activity.RESULT_OK) {
            getSignedExpress();
        }
    }

    private void getKuaidi100Code(String expressCompany, String expressNumber) {
        currentOperateExpressNumber = expressNumber;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        // An indeterminate spinner inside a padded frame is the dialog's only content. The dialog
        // is made non-cancelable, so the user cannot act until the request finishes.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();


        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        // The server maps the row's express company to the carrier code the tracking page expects.
        netDataLoader.getKuaidi100Code(expressCompany)
                .subscribe(new Observer<GetKuaidi100CodeResult>() {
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
                        // The dialog is also dismissed on error. Otherwise the non-cancelable
                        // dialog would stay up and block the screen.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(GetKuaidi100CodeResult result) {
                        responseKuaidi100Code(result);
                    }
                });

    }

    private void responseKuaidi100Code(GetKuaidi100CodeResult getKuaidi100CodeResult) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // The server signals success with the string "1". On success the saved number and the
        // returned code become the nu and com query parameters; for number 123 and code X the
        // query ends "nu=123&com=X". The page opens in the in-app browser; on failure the server's
        // msg is shown.
        if (getKuaidi100CodeResult.getSuccess().equals("1")) {
            String kuaidi100Code = getKuaidi100CodeResult.getKuaidi100ocde();
            String url = "https://m.kuaidi100.com/app/query/?coname=indexall&nu=" + currentOperateExpressNumber + "&com=" + kuaidi100Code;
            Intent intent = new Intent(getContext(), BrowserActivity.class);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), getKuaidi100CodeResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteExpress(String expressNumber) {
        // Same blocking spinner setup as the tracking lookup. It replaces the shared dialog
        // reference before the delete request is sent.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        NetDataLoader netDataLoader = new NetDataLoader(getContext());
        netDataLoader.deleteExpress(expressNumber).subscribe(new Observer<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The dialog is dismissed before the error toast so the screen is usable again
                // even when the request fails.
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
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // On success the list reloads, so the deleted row disappears and the tab count drops. Any
        // other result shows the server's message and leaves the list as it was.
        if (result.getSuccess().equals("1")) {
            Toast.makeText(getContext(), "刪除成功", Toast.LENGTH_SHORT).show();
            getSignedExpress();
        } else {
            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
