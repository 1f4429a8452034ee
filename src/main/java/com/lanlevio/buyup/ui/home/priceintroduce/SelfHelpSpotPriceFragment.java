/*
 * Lists partner pickup stores in a loading page. initNetData reads the optional warehouse
 * argument. It asks getAllCollaborateSiteCoordinate for CN stores when there is none and OS stores
 * when there is one. The reply fills collaborateSiteEntityList, and show() lets load() judge the
 * page through check. createLoadedView binds that list to MyRecyclerAdapterForSelfHelpSpotNew, and
 * a tap opens the matching store detail activity with the same warehouse.
 */
package com.lanlevio.buyup.ui.home.priceintroduce;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.GetAllCollaborateSiteCoordinateResult;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity1;

import java.net.UnknownHostException;
import java.util.List;

import rx.Observer;

/**
 * 合作门市自取：列出全部合作门市（有 warehouse 时为海外仓的门市），点一个门市进入门市详情
 */
public class SelfHelpSpotPriceFragment extends LoadingBaseFragment {
    /**
     * Null until a reply with success "1" arrives; a failed or rejected reply keeps the earlier
     * value.
     */
    private List<CollaborateSiteEntity> collaborateSiteEntityList;
    /**
     * Set in initNetData and read by the item clicks, so the request region and the detail screen
     * agree.
     */
    private Warehouse warehouse = null;

    @Override
    protected LoadingPager.LoadResult load() {
        // Before a successful reply this passes null to check.
        return check(collaborateSiteEntityList);
    }

    @Override
    protected void initNetData() {
        // Arguments are read before the request because the warehouse decides the region code.
        Bundle arguments = getArguments();
        if (arguments != null) {
            warehouse = (Warehouse) arguments.getSerializable("warehouse");
        }
        // Example: no warehouse argument sends CN, and any Warehouse, whatever its content, sends
        // OS.
        new NetDataLoader(getContext()).getAllCollaborateSiteCoordinate(warehouse == null ? "CN" : "OS")
                .subscribe(new Observer<GetAllCollaborateSiteCoordinateResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // No network gets its own message; every other error shows a generic retry
                        // text rather than e.getMessage().
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(getContext(), "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "網絡錯誤，請稍後再試", Toast.LENGTH_SHORT).show();
                        }
                        // show() runs after errors too, with the list unchanged.
                        show();
                    }

                    @Override
                    public void onNext(GetAllCollaborateSiteCoordinateResult result) {
                        // Only success "1" stores the info list; other replies toast msg and keep
                        // the old list.
                        if ("1".equals(result.getSuccess())) {
                            collaborateSiteEntityList = result.getInfo();
                        } else {
                            Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        show();
                    }
                });
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_price_introduce, null);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_price_introduce_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the list as it stands when the loaded view is built.
        MyRecyclerAdapterForSelfHelpSpotNew adapter = new MyRecyclerAdapterForSelfHelpSpotNew(collaborateSiteEntityList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is cast to CollaborateSiteEntity, the type this adapter is built with.
                CollaborateSiteEntity site = (CollaborateSiteEntity) adapter.getItem(position);
                // 中国仓与海外仓的门市详情页不同，海外仓要带上仓库
                Intent intent = new Intent(getContext(), warehouse == null ? SalesroomRoomScrollingActivity.class : SalesroomRoomScrollingActivity1.class);
                // The store's expresscom goes under salesroom and its fixcompcode under
                // fix_compcode, the extras both detail screens receive.
                intent.putExtra("salesroom", site.getExpresscom());
                intent.putExtra("fix_compcode", site.getFixcompcode());
                // Only the overseas path adds the warehouse extra; the China detail screen gets
                // none.
                if (warehouse != null) {
                    intent.putExtra("warehouse", warehouse);
                }
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }
}
