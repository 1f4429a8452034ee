/*
 * Tab that lists inbound parcels, built on a loading-page base. load passes mDataList to check.
 * initNetData and each refresh fetch the list through requestExpressList, and each response
 * replaces mDataList, resets the content view and calls show() before giving the list to the
 * adapter. The protected hooks requestExpressList, setNewData and initRefreshLayout let a subclass
 * reuse this flow with another request or adapter. Swipe-menu taps are routed by button label to a
 * tracking lookup, the photo viewer, the edit screen or a confirmed delete, and a successful edit
 * or delete reloads the list.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsstate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mylhyl.circledialog.CircleDialog;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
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

import rx.Observable;
import rx.Observer;

/**
 * 货物状态页卡：国内仓未到仓货件（GoodsState_repertory_fragmetfactorty 的第 0 页）。
 * 列表可下拉刷新，侧滑菜单：物流查詢、修改、刪除（已到仓页卡另有照片）
 */
public class GoodsState_2NoRepertory_fragment extends LoadingBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ClaimExpressAdapter.OnSwipeMenuItemClickListener, SignedExpressAdapter.OnSwipeMenuItemClickListener {
    /**
     * Request code for the edit screen; only a RESULT_OK return from it triggers a reload.
     */
    private static final int REQUEST_CODE_TO_MODIFY = 0;
    /**
     * Null until the first response. After that it is never null, because a missing info list is
     * replaced with an empty one.
     */
    protected List<GoodsState.GoodsStateData> mDataList;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    private ClaimExpressAdapter adapter;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {
        getExpressList();
    }

    /**
     * 本页卡的列表请求
     */
    protected Observable<GoodsState> requestExpressList(NetDataLoader netDataLoader) {
        return netDataLoader.getClaimExpress();
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_claim, null);
        swipeRefreshLayout = view.findViewById(R.id.fragment_claim_swipe_refresh_layout);
        listView = view.findViewById(R.id.fragment_claim_list_view);
        adapter = new ClaimExpressAdapter(getContext(), mDataList);
        adapter.setOnSwipeMenuItemClickListener(this);
        listView.setAdapter(adapter);
        initRefreshLayout();
        return view;
    }

    /**
     * Protected so a subclass can change the refresh setup; it still has to register this fragment
     * as the listener for pull-down to reload.
     */
    protected void initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 刷新后交给列表
     */
    protected void setNewData(List<GoodsState.GoodsStateData> list) {
        adapter.setNewData(list);
    }

    private void getExpressList() {
        // The request comes from requestExpressList, so a subclass that overrides it keeps the
        // same error handling and display steps.
        requestExpressList(new NetDataLoader(getContext())).subscribe(new Observer<GoodsState>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On error the spinner stops and show() runs with mDataList unchanged, so whatever
                // was loaded before stays in place.
                stopRefreshing();
                show();
                if (e instanceof UnknownHostException) {
                    Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(GoodsState goodsState) {
                stopRefreshing();
                mDataList = goodsState.getInfo() == null ? new ArrayList<GoodsState.GoodsStateData>() : goodsState.getInfo();
                // 重新按结果显示：有数据、空数据或失败页面
                if (mContentView != null) {
                    mContentView.reset();
                }
                show();
                // The list view may not exist yet on the first load. In that case the data reaches
                // the adapter when createLoadedView builds it from mDataList.
                if (swipeRefreshLayout != null) {
                    setNewData(mDataList);
                }
            }
        });
    }

    private void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        getExpressList();
    }

    @Override
    public void onSwipeMenuItemOnclick(int position, String button) {
        // position is looked up in mDataList, and setNewData passes that same list to the adapter
        // on each refresh, so the two indexes match.
        final GoodsState.GoodsStateData goodsStateData = mDataList.get(position);
        // Actions are chosen by the button's label text, so these strings must match the adapter's
        // menu labels exactly. Delete accepts both spellings of its label.
        if (button.equals("物流查詢")) {
            getKuaidi100Code(goodsStateData.getExpresscom(), goodsStateData.getExpressnum());
        } else if (button.equals("照片")) {
            // The viewer opens only for a non-null, non-empty image path; otherwise a toast says
            // there is no image.
            if (goodsStateData.getImagepath() != null && !goodsStateData.getImagepath().equals("")) {
                Intent intent = new Intent(getContext(), FullscreenActivity.class);
                intent.putExtra("expressNumber", goodsStateData.getExpressnum());
                intent.putExtra("imagePath", goodsStateData.getImagepath());
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "暫無圖片", Toast.LENGTH_SHORT).show();
            }
        } else if (button.equals("修改")) {
            Intent intent = new Intent(getContext(), EditExpressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("expressNumber", goodsStateData.getExpressnum());
            bundle.putString("expressCompany", goodsStateData.getExpresscom());
            bundle.putString("goodsType", goodsStateData.getGoodstype());
            bundle.putString("goodsName", goodsStateData.getGoodstyperemark());
            bundle.putString("goodsQuantity", goodsStateData.getGoodstypeqty());
            bundle.putString("goodsRemark", goodsStateData.getCutremark());
            // The fields are sent as one nested Bundle under bundleData, not as separate extras.
            intent.putExtra("bundleData", bundle);
            startActivityForResult(intent, REQUEST_CODE_TO_MODIFY);
        } else if (button.equals("刪除") || button.equals("删除")) {
            new CircleDialog.Builder(getActivity())
                    .setText("你確定要刪除嗎")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositive("確定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item was captured when the menu was tapped, so the delete uses
                            // that parcel's number even if the list refreshes before the user
                            // confirms.
                            deleteExpress(goodsStateData.getExpressnum());
                        }
                    })
                    .setNegative("取消", null)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_MODIFY && resultCode == Activity.RESULT_OK) {
            getExpressList();
        }
    }

    //請求對應快遞公司的查詢代號，再用快遞100查詢
    private void getKuaidi100Code(String expresscom, final String expressnum) {
        new NetDataLoader(getContext()).getKuaidi100Code(expresscom).subscribe(new Observer<GetKuaidi100CodeResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(getContext(), e instanceof UnknownHostException ? "無網絡連接" : e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetKuaidi100CodeResult result) {
                if ("1".equals(result.getSuccess())) {
                    Intent intent = new Intent(getContext(), BrowserActivity.class);
                    // Opens the tracking query in the in-app browser, with the parcel number and
                    // the returned company code as query parameters.
                    intent.setData(Uri.parse("https://m.kuaidi100.com/app/query/?coname=indexall&nu=" + expressnum
                            + "&com=" + result.getKuaidi100ocde()));
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void deleteExpress(String expressnum) {
        new NetDataLoader(getContext()).deleteExpress(expressnum).subscribe(new Observer<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(getContext(), e instanceof UnknownHostException ? "無網絡連接" : e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Result result) {
                if ("1".equals(result.getSuccess())) {
                    Toast.makeText(getContext(), "刪除成功", Toast.LENGTH_SHORT).show();
                    // A successful delete reloads the whole list instead of removing the row
                    // locally.
                    getExpressList();
                } else {
                    Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
