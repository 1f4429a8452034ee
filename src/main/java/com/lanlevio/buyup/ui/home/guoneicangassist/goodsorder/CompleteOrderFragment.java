/*
 * Lists completed orders. When its view is created and on each swipe-to-refresh, it loads the list
 * through NetDataLoader, shows the refresh spinner until a response or an error arrives, and
 * passes the items to CompleteOrderAdapter. A successful but empty result becomes one placeholder
 * item, so the list shows an empty-state image. Tapping a real order opens
 * OrderCustomerDetailFragment through the hosting OrderPublicActivity.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.domain.Order_finshData;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class CompleteOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    /**
     * Cast in onCreate. It serves as the context for the adapter, the loader and the toasts, and
     * it switches fragments on item tap.
     */
    private OrderPublicActivity orderPublicActivity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private CompleteOrderAdapter completeOrderAdapter;
    private ListView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderPublicActivity = (OrderPublicActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_complete_order,container,false);

        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.fragment_complete_order_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Starts with an empty list, so the ListView draws no rows until the first response.
        completeOrderAdapter = new CompleteOrderAdapter(orderPublicActivity,new ArrayList<Order_finshData.Order_finshDataItem>());
        listView = rootView.findViewById(R.id.fragment_complete_order_list_view);
        listView.setOnItemClickListener(this);
        listView.setAdapter(completeOrderAdapter);

        // The list is fetched again every time the view is recreated, not only on the first
        // creation.
        getCompleteOrderList();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getCompleteOrderList();
    }

    private void getCompleteOrderList(){
        // The spinner is switched on before the request and switched off in onError or in
        // responseCompleteOrderList.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(orderPublicActivity);
        Observable<Order_finshData> observable = netDataLoader.getCompleteOrderList();
        // Results arrive through onNext, which forwards them to responseCompleteOrderList, and
        // onCompleted does nothing.
        observable.subscribe(new Observer<Order_finshData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An unresolved host gets a fixed no-network message. Any other failure shows the
                // exception's own message.
                if(e instanceof UnknownHostException){
                    Toast.makeText(orderPublicActivity,"無網絡連接",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(orderPublicActivity,e.getMessage(),Toast.LENGTH_SHORT).show();
                }

                // The null check guards the spinner reset, which runs only while it is refreshing.
                if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(Order_finshData order_finshData) {
                responseCompleteOrderList(order_finshData);
            }
        });
    }

    private void responseCompleteOrderList(Order_finshData order_finshData){
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        // Success is the string 1. On any other value the server message is shown and the adapter
        // keeps its previous rows.
        if(order_finshData.getSuccess().equals("1")){
            List<Order_finshData.Order_finshDataItem> list = order_finshData.getInfo();
            if(list != null && list.size() >0){
                // Real rows get a one-pixel divider. The single placeholder row gets none, so no
                // line is drawn under the empty image.
                listView.setDividerHeight(1);
                completeOrderAdapter.setNewData(list);
            }else{
                listView.setDividerHeight(0);
                List<Order_finshData.Order_finshDataItem> emptyViewList = new ArrayList<>();
                Order_finshData emptyData = new Order_finshData();
                // Order_finshDataItem is an inner class, so it needs an Order_finshData instance
                // to be created. Its only job is to carry the isEmptyView flag.
                Order_finshData.Order_finshDataItem emptyItem = emptyData.new Order_finshDataItem();
                emptyItem.setEmptyView(true);
                emptyViewList.add(emptyItem);
                completeOrderAdapter.setNewData(emptyViewList);
            }

        }else{
            Toast.makeText(orderPublicActivity,order_finshData.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Order_finshData.Order_finshDataItem item = (Order_finshData.Order_finshDataItem)adapterView.getItemAtPosition(i);
        // Taps on the placeholder row are ignored, so no detail screen opens for it.
        if(item.isEmptyView()){
            return;
        }
        //查看订单内容
        Bundle bundle = new Bundle();
        bundle.putString("webordernum", item.getWebordernum());
        // The order number and the fixed type ordered are the only arguments the detail fragment
        // receives from here.
        bundle.putString("ordertype", "ordered");
        Fragment fragment = new OrderCustomerDetailFragment();
        fragment.setArguments(bundle);
        orderPublicActivity.setToStartFragment(fragment,"noOrder_customerfragment");
    }
}
