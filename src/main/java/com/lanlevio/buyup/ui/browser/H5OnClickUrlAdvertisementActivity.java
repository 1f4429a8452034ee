/*
 * Hosts an advertisement's web page in the base activity layout; the URL comes from the
 * "advertisementh5Url" extra and a progress bar shows until a page finishes.
 */
package com.lanlevio.buyup.ui.browser;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;

/**
 * 点击广告图（轮播图、开机广告）后打开的H5页面，网址由 extra "advertisementh5Url" 传入
 */
public class H5OnClickUrlAdvertisementActivity extends BaseMainActivity {

    @Override
    protected void initView() {
        setMainContentView(R.layout.activity_h5_on_click_url_advertisement);
        // Fixed title kept until a loaded page supplies a non-empty one.
        setMainTitle("活動詳情");
        // Final so the anonymous WebViewClient can capture it.
        final ProgressBar progressBar = findViewById(R.id.activity_h5_advertisement_progress_bar);
        WebView webView = findViewById(R.id.activity_h5_advertisement_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        //在本页中打开链接，加载完隐藏进度条，标题换成网页标题
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden once and never shown again, so later navigation inside the page loads
                // without a progress bar.
                progressBar.setVisibility(View.GONE);
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    setMainTitle(view.getTitle());
                }
            }
        });
        // The banner and start-tip callers only start this page with a non-empty URL.
        webView.loadUrl(getIntent().getStringExtra("advertisementh5Url"));
    }
}
