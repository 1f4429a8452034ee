/*
 * Lists the goods in one shopping order. initView reads the order number from the intent, attaches
 * an empty string list, and then requests the order detail. Each item in a successful reply
 * becomes one formatted row. Failures and unsuccessful replies only show a short toast and leave
 * the rows as they were. The overseas colour is used only when the launching intent sets
 * isFromInternationShipping.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.shopping;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.ShoppingDetailResult;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 代購單明細：按代购订单号(shoppingNum)列出所购商品；isFromInternationShipping 为 true 时用海外的颜色
 */
public class ShoppingDetailActivity extends BaseMainActivity {

    /**
     * Backed by a growable ArrayList, so the clear and add calls in onNext work.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void initView() {
        // Defaults to false, so an intent without this extra keeps the normal colours.
        if (getIntent().getBooleanExtra("isFromInternationShipping", false)) {
            int color = ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color);
            SetStatusBarColor(color);
            toolbarLayout.setBackgroundColor(color);
        }
        setMainTitle("代購單明細");
        setMainContentView(R.layout.activity_shopping_detail);
        // If the extra is absent this is null, and the header then reads "代購單號：null".
        String shoppingNum = getIntent().getStringExtra("shoppingNum");
        TextView textViewShoppingNumber = findViewById(R.id.activity_shopping_detail_text_view_shopping_number);
        textViewShoppingNumber.setText("代購單號：" + shoppingNum);
        ListView listView = findViewById(R.id.activity_shopping_detail_list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The request starts only after the adapter is attached, because onNext writes into the
        // adapter.
        getShoppingDetail(shoppingNum);
    }

    private void getShoppingDetail(String shoppingNum) {
        new NetDataLoader(this)
                .getShoppingDetail(shoppingNum)
                .subscribe(new Observer<ShoppingDetailResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A missing network or a DNS failure surfaces as UnknownHostException and
                        // gets a fixed no-connection message. Any other error shows its own
                        // message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(ShoppingDetailActivity.this, "無網絡連接", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ShoppingDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ShoppingDetailResult result) {
                        List<ShoppingDetailResult.ShoppingGoodsEntity> info = result.getInfo();
                        // Success means the string "1". Any other flag, or a null info list, shows
                        // the server message and keeps the current rows.
                        if (!"1".equals(result.getSuccess()) || info == null) {
                            Toast.makeText(ShoppingDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Clearing first makes a repeated reply replace the rows rather than add
                        // to them.
                        adapter.clear();
                        // Each item is one row with fields separated by four spaces. An empty info
                        // list leaves the list empty and shows no message.
                        for (ShoppingDetailResult.ShoppingGoodsEntity goods : info) {
                            // 如：藍牙耳機 x 2    199.00 RMB    已下單
                            adapter.add(goods.getGoodsname() + " x " + goods.getGoodsqty() + "    "
                                    + goods.getPrice() + " " + goods.getCurrency() + "    " + goods.getShoppingstate());
                        }
                    }
                });
    }
}
