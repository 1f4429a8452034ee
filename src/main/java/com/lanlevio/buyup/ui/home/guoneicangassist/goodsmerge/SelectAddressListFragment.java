/*
 * Shows the saved addresses of one business line and passes the chosen one to the next step of the
 * merge flow. The line code and address mode arrive in the fragment's arguments.
 * getAddressListByClassification maps the line code to request parameters and a title, fetches
 * through NetDataLoader, and responseAddressListByClassification fills the adapter. Tapping an
 * address stores it in MergePublicActivity and pushes that line's next fragment. The list footer
 * opens a region picker that starts AddAddressActivity, and a successful save there triggers a
 * fresh fetch, as pull-to-refresh does.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.adapter.AddressRecyclerViewAdapter;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.tointernational.InternationalShippingTypeFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.totaiwan.TaiwanShippingTypeFragment;
import com.lanlevio.buyup.ui.me.address.AddAddressActivity;

import java.net.UnknownHostException;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

/**
 * 合併貨物-三條業務線公用的地址清單Fragment，展示該業務線地址清單
 */
public class SelectAddressListFragment extends LoadingBaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code passed when AddAddressActivity is started from the region picker.
     */
    private final int INTENT_REQUEST_CODE = 888;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView textViewTips;

    private MergePublicActivity mergePublicActivity;
    private AddressRecyclerViewAdapter addressRecyclerViewAdapter;
    /**
     * Holds the address request that is in flight, so a new fetch or onDestroy can unsubscribe it
     * and stop its callbacks from reaching the views.
     */
    private Subscription addressSubscription;

    /**
     * Read from the arguments on every fetch. Both the fetch and the item click call equals on it,
     * so the "areaLine" argument must be present.
     */
    private String areaLine;  //三種業務線：香港HK、台灣TW、海外HW

    /*地址方式：ps、mszq、sfzq、znzq
    **/
    private String areaselect;

    /**
     * Returns SUCCEED right away, because the real loading happens in initNetData; the loaded view
     * appears first and is filled in when the response arrives.
     */
    @Override
    protected LoadingPager.LoadResult load() {
        return LoadingPager.LoadResult.SUCCEED;
    }

    @Override
    protected void initNetData() {
        show();
        // This cast requires the fragment to be hosted by MergePublicActivity. The field must be
        // assigned before the fetch, because the callbacks set the title and show toasts through
        // it.
        mergePublicActivity = (MergePublicActivity) getActivity();
        getAddressListByClassification();
    }

    /**
     * 根據地址分類(香港、台灣、海外、其他國家)獲取地址清單
     */
    private void getAddressListByClassification() {
        Bundle arguments = getArguments();
        areaselect = arguments.getString("areaselect");
        areaLine = arguments.getString("areaLine");
        String parentArea;
        String country;
        // Maps the line code to a region name and a country code: HK gives 香港/HK, TW gives 台灣/TW
        // and HW gives 海外/OS. Any other code sends empty strings and leaves the title unchanged.
        if (areaLine.equals("HK")) {
            mergePublicActivity.setMainTitle("合併貨物(香港)-地址選擇(3)");
            parentArea = "香港";
            country = "HK";
        } else if (areaLine.equals("TW")) {
            mergePublicActivity.setMainTitle("合併貨物(台灣)-地址選擇(2)");
            parentArea = "台灣";
            country = "TW";
            String text = textViewTips.getText().toString();
            // The contains check stops the tip from being appended again on each refresh or reload
            // after an address is added.
            if (!text.contains("特貨運費較高,請盡量把普貨和特貨分開寄出")) {
                text+="\n特貨運費較高,請盡量把普貨和特貨分開寄出";
                textViewTips.setText(text);
            }
        } else if (areaLine.equals("HW")) {
            mergePublicActivity.setMainTitle("合併貨物(海外)-地址選擇(2)");
            parentArea = "海外";
            country = "OS";
        } else {
            parentArea = "";
            country = "";
        }
        String gsArea = arguments.getString("gsArea");
        // Both onError and the response handler turn off the spinner that is started here.
        swipeRefreshLayout.setRefreshing(true);
        // Cancels a previous request that is still running, so an older response cannot overwrite
        // a newer one.
        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }
        addressSubscription = new NetDataLoader(getContext())
                .getAddressListByClassification(parentArea, gsArea, country)
                .subscribe(new Observer<AddressResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An UnknownHostException is reported as no network connection; other
                        // errors show their message only when it is non-null.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mergePublicActivity, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            if (e.getMessage() != null) {
                                Toast.makeText(mergePublicActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(AddressResult addressResult) {
                        responseAddressListByClassification(addressResult);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * When the call succeeds with at least one address, the adapter data is replaced. On failure
     * or an empty list, the old rows stay and only the server message, if there is one, is shown.
     */
    private void responseAddressListByClassification(AddressResult result) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (result.getSuccess().equals("1") && result.getInfo() != null && result.getInfo().size() > 0) {
            addressRecyclerViewAdapter.setNewData(result.getInfo());
        } else {
            if (result.getMsg() != null) {
                Toast.makeText(mergePublicActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_select_address_list, null);
        init(view);
        return view;
    }

    private void init(View view) {
        swipeRefreshLayout = view.findViewById(R.id.merge2_swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);

        textViewTips = view.findViewById(R.id.merge2_addresslist_text_view_tips);

        RecyclerView recyclerView = view.findViewById(R.id.merge2_address_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        addressRecyclerViewAdapter = new AddressRecyclerViewAdapter(new ArrayList<>());
        // The add-address row is a footer on the adapter, so it stays below the list even when no
        // addresses are loaded.
        View inflate = getLayoutInflater().inflate(R.layout.footer_view_add_address, (ViewGroup) recyclerView.getParent(), false);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        addressRecyclerViewAdapter.setOnItemClickListener(this);
        addressRecyclerViewAdapter.addFooterView(inflate);
        recyclerView.setAdapter(addressRecyclerViewAdapter);
    }

    @Override
    public void onRefresh() {
        getAddressListByClassification();
    }

    /**
     * Stores the tapped address in the activity before pushing, because later steps read it from
     * there. HK forwards areaselect, HW forwards the address's country and TW passes no arguments.
     * Any other line stores the address but pushes nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressResult.AddressEntity addressEntity = (AddressResult.AddressEntity) adapter.getData().get(position);
        mergePublicActivity.setAddressEntity(addressEntity);
        Bundle bundle = new Bundle();
        if (areaLine.equals("HK")) {
            //跳轉到快遞清單界面
            bundle.putString("areaselect",areaselect);
            DeliveryTypeSelectedFragment deliveryTypeSelectedFragment = new DeliveryTypeSelectedFragment();
            deliveryTypeSelectedFragment.setArguments(bundle);
            mergePublicActivity.setToStartFragment(deliveryTypeSelectedFragment, DeliveryTypeSelectedFragment.class.getSimpleName());
        } else if (areaLine.equals("TW")) {
            //跳轉到台灣快遞選擇界面
            TaiwanShippingTypeFragment taiwanShippingTypeFragment = new TaiwanShippingTypeFragment();
            mergePublicActivity.setToStartFragment(taiwanShippingTypeFragment, TaiwanShippingTypeFragment.class.getSimpleName());
        } else if (areaLine.equals("HW")) {
            //跳轉到國際派送方式清單界面
            InternationalShippingTypeFragment internationalShippingTypeFragment = new InternationalShippingTypeFragment();
            internationalShippingTypeFragment.setArguments(bundle);
            bundle.putString("country", addressEntity.getCountry());
            mergePublicActivity.setToStartFragment(internationalShippingTypeFragment, InternationalShippingTypeFragment.class.getSimpleName());
        }
    }

    /**
     * Menu positions map to area codes in showDialog: 0 gives HK, 1 gives TW and 2 gives HW.
     */
    private final String[] bottomMenu = new String[]{"香港", "台灣", "海外其他國家"};

    private void showDialog() {
        new CircleDialog.Builder(getActivity())
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setItems(bottomMenu, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String areaCode;
                        if (position == 0) {
                            areaCode = "HK";
                        } else if (position == 1) {
                            areaCode = "TW";
                        } else if (position == 2) {
                            areaCode = "HW";
                        } else {
                            // Any position outside the three items starts AddAddressActivity with
                            // an empty area code.
                            areaCode = "";
                        }
                        //跳轉到添加地址界面
                        Intent intent = new Intent(getContext(), AddAddressActivity.class);
                        intent.putExtra("area", areaCode);
                        startActivityForResult(intent, INTENT_REQUEST_CODE);
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = getResources().getColor(R.color.iphone_color_text_quxiao);
                    }
                })
                .show();
    }

    /**
     * Fetches again only when the result is RESULT_OK, data is present and its "isSaveSuccess"
     * extra is true; a cancel or a failed save leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean isSaveSuccess = data.getBooleanExtra("isSaveSuccess", false);
            if (isSaveSuccess) {
                //重新刷新地址清單
                getAddressListByClassification();
            }
        }
    }
}
