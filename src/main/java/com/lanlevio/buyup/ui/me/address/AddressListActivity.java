/*
 * Shows a pull-to-refresh list of delivery addresses fetched through NetDataLoader. A user can
 * delete an address by swiping its row, or add one by picking a region and opening
 * AddAddressActivity. initView wires up the list, the adapter and the add button, then starts the
 * first load. Every load, every successful delete and every successful save goes through
 * getAddressList, so the list is reloaded from the server rather than edited in place. The refresh
 * spinner and the blocking loading dialog are the shared UI state: each is shown before its
 * request and cleared on both the success path and the error path.
 */
package com.lanlevio.buyup.ui.me.address;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.AddressResult;
import com.lanlevio.buyup.rxretrofit.result.CommonResult;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Registers itself as the adapter's delete callback, so a tap on a row's swipe-menu delete button
 * arrives in onSwipeMenuItemOnclick with that row's position.
 */
public class AddressListActivity extends BaseMainActivity implements AddressListAdapter.OnSwipeMenuItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AddressListAdapter addressListAdapter;
    /**
     * Holds the most recent dialog built by showLoadingDialog, so the delete callbacks can dismiss
     * it; each new call replaces the reference.
     */
    private AlertDialog alertDialog;
    private ListView listView;

    /**
     * Request code passed when showOptionDialog starts AddAddressActivity.
     */
    private final int INTENT_REQUEST_CODE = 888;
    /**
     * Order matters: showOptionDialog maps index 0, 1 and 2 to the area codes HK, TW and HW, so
     * reordering this array changes which code each label sends.
     */
    private final String[] dialogOption = new String[]{"香港", "台灣", "海外其他國家"};

    @Override
    protected void initView() {
        super.initView();
        setMainContentView(R.layout.activity_address_list);
        setMainTitle("我的收貨地址");
        listView = findViewById(R.id.activity_address_recycler_view);
        swipeRefreshLayout = findViewById(R.id.activity_address_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE);
        Button addButton = findViewById(R.id.activity_address_list_button);
        // The button click reaches this activity's onClick override, which opens the region
        // picker.
        addButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAddressList();
            }
        });
        // Starts with an empty list, so getCount is 0 until the first response replaces the data
        // through setNewData.
        addressListAdapter = new AddressListAdapter(new ArrayList<AddressResult.AddressEntity>(), this);
        addressListAdapter.setOnSwipeMenuItemClickListener(this);
        listView.setAdapter(addressListAdapter);
        // Loads only after the adapter is attached, because responseAddressList writes into
        // addressListAdapter.
        getAddressList();
    }

    /**
     * Builds a modal spinner dialog that cannot be cancelled by the user, so only
     * responseDeleteAddress or the delete error path dismisses it.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ProgressBar progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 26, 0, 26);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(progressBar);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setPadding(0, 46, 0, 46);
        builder.setView(frameLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void getAddressList() {
        // Shows the spinner for programmatic loads as well as pull-to-refresh; both
        // responseAddressList and onError turn it off.
        swipeRefreshLayout.setRefreshing(true);
        NetDataLoader netDataLoader = new NetDataLoader(this);
        // The same call, with empty classification arguments, serves the first load and every
        // reload.
        netDataLoader.getAddressListByClassification("", "", "")
                .subscribe(new Observer<AddressResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A missing host is reported as no network connection. Other errors show
                        // their own message only when it is non-null, and the spinner is cleared
                        // either way.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(AddressListActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else if(e.getMessage() != null){
                            Toast.makeText(AddressListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(AddressResult addressResult) {
                        responseAddressList(addressResult);
                    }
                });
    }

    private void responseAddressList(AddressResult addressResult) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null or empty info list is replaced by one placeholder entity flagged as empty, which
        // the adapter renders as the empty-state image instead of an address row.
        if (addressResult.getInfo() != null && addressResult.getInfo().size() > 0) {
            listView.setDividerHeight(1);
            addressListAdapter.setNewData(addressResult.getInfo());
        } else {
            // AddressEntity is an inner class, so a throwaway AddressResult instance is needed to
            // construct it.
            AddressResult temp = new AddressResult();
            AddressResult.AddressEntity empty = temp.new AddressEntity();
            empty.setEmpty(true);
            List<AddressResult.AddressEntity> entityList = new ArrayList<>();
            entityList.add(empty);
            // A divider height of 0 hides the separator under the single placeholder row; real
            // data restores a 1-pixel divider.
            listView.setDividerHeight(0);
            addressListAdapter.setNewData(entityList);
        }
        // The server message is shown whenever present, on both the data path and the empty-list
        // path.
        if (addressResult.getMsg() != null) {
            Toast.makeText(this, addressResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteAddress(String addressId) {
        // The dialog blocks further taps until the delete request reports back.
        showLoadingDialog();
        NetDataLoader netDataLoader = new NetDataLoader(this);
        netDataLoader.deleteAddress(addressId)
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(AddressListActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        }else if(e.getMessage() != null){
                            Toast.makeText(AddressListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if(alertDialog != null && alertDialog.isShowing()){
                            alertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        responseDeleteAddress(commonResult);
                    }
                });
    }

    private void responseDeleteAddress(CommonResult commonResult) {
        if(alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        // Success is the string "1". On success the whole list is reloaded from the server rather
        // than the row being removed locally; otherwise the server message is shown.
        if (commonResult.getSuccess().equals("1")) {
            Toast.makeText(this, "刪除成功", Toast.LENGTH_SHORT).show();
            getAddressList();
        }else{
            Toast.makeText(this, commonResult.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Calls super first so the base activity still handles its own clickable views.
        super.onClick(v);
        if (v.getId() == R.id.activity_address_list_button) {
            showOptionDialog();
        }
    }

    private void showOptionDialog() {
        new CircleDialog.Builder(this)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setItems(dialogOption, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Maps the tapped option to its area code; for example, position 1 gives
                        // TW. An unmatched position would leave the code empty.
                        String area = "";
                        if (position == 0) {
                            area = "HK";
                        } else if (position == 1) {
                            area = "TW";
                        } else if (position == 2) {
                            area = "HW";
                        }
                        Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                        // AddAddressActivity receives the area code under the "area" key.
                        intent.putExtra("area", area);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result is OK and the returned intent sets isSaveSuccess to true; a
        // cancelled or unsaved add leaves the list untouched.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isSaveSuccess", false)) {
            getAddressList();
        }
    }

    @Override
    public void onSwipeMenuItemOnclick(int position) {
        // The position comes from the delete button's tag, set in AddressListAdapter.getView, so
        // it indexes the list the adapter currently holds.
        AddressResult.AddressEntity addressEntity = (AddressResult.AddressEntity) addressListAdapter.getItem(position);
        deleteAddress(addressEntity.getId());
    }
}
