/*
 * Screen shown after an order that offers shopping before payment. Pay returns RESULT_OK with
 * webordernum to the caller and finishes. Shopping opens the shop in BrowserActivity, using the
 * host from NetWorkUtils.getShoppingHost when it is non-empty and otherwise fetching it from the
 * server first.
 */
package com.lanlevio.buyup.ui.home.internationalassist.shopping;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.ui.browser.BrowserActivity;
import com.lanlevio.buyup.utils.CacheUtils;
import com.lanlevio.buyup.utils.NetWorkUtils;

import rx.Observer;

/**
 * 推薦商品：付款前先到商城逛逛（商城地址来自服务器并缓存为 shoppingHost）；
 * 选择去付款时以 RESULT_OK 返回订单号 webordernum，由订单列表打开预付页面
 */
public class RecommendProductActivity extends BaseMainActivity1 implements View.OnClickListener {

    /**
     * Taken from the starting intent; null if the caller sent none, and returned unchanged with
     * the pay result.
     */
    private String webordernum;

    @Override
    protected void initView() {
        webordernum = getIntent().getStringExtra("webordernum");
        // 刚下单进来（isProcessBooking）时提示下单成功
        setMainTitle(getIntent().getBooleanExtra("isProcessBooking", false) ? "下單成功" : "推薦商品");
        setMainContentView(R.layout.activity_recommend_product);
        TextView textViewOrderNumber = findViewById(R.id.activity_recommend_product_text_view_order_number);
        textViewOrderNumber.setText("訂單號：" + webordernum);
        findViewById(R.id.activity_recommend_product_button_shopping).setOnClickListener(this);
        findViewById(R.id.activity_recommend_product_button_payment).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The caller gets the order number back and opens payment itself; this screen starts no
        // payment.
        if (v.getId() == R.id.activity_recommend_product_button_payment) {
            Intent data = new Intent();
            data.putExtra("webordernum", webordernum);
            setResult(RESULT_OK, data);
            finish();
        } else if (v.getId() == R.id.activity_recommend_product_button_shopping) {
            String shoppingHost = NetWorkUtils.getShoppingHost(this);
            // A non-empty host skips the network request entirely.
            if (!StringUtils.isEmpty(shoppingHost)) {
                openShopping(shoppingHost);
                return;
            }
            // Each tap without a cached host sends its own request.
            new NetDataLoader(this).getShoppingHost().subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Any error shows its raw message; there is no separate no-network text here.
                    Toast.makeText(RecommendProductActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(String host) {
                    // An empty or null reply opens nothing and shows no message.
                    if (!StringUtils.isEmpty(host)) {
                        // Saved trimmed under shoppingHost, the same trimmed value that is then
                        // opened.
                        CacheUtils.putString(RecommendProductActivity.this, "shoppingHost", host.trim());
                        openShopping(host.trim());
                    }
                }
            });
        }
    }

    private void openShopping(String shoppingHost) {
        Intent intent = new Intent(this, BrowserActivity.class);
        // The host string is parsed as is and handed to BrowserActivity as the intent data.
        intent.setData(Uri.parse(shoppingHost));
        startActivity(intent);
    }
}
