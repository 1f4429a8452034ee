/*
 * Shows an external parcel-tracking web page in a WebView with a progress bar. initNetData puts
 * one placeholder entry in mDataList so load() hands check a non-empty list, then calls show().
 * createLoadedView sets the host title, configures the WebView, picks the page from the
 * "searchindex" argument and loads it. MyWebViewClient keeps link navigation inside the view,
 * shows the bar when a page starts and hides it when it finishes, and asks the user what to do on
 * SSL errors. MyWebChromeClient passes the progress values to the bar.
 */
package com.lanlevio.buyup.ui.home.guoneicangassist.goodssearch;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.base.BaseMainActivity1;
import com.lanlevio.buyup.base.loadingfragment.LoadingBaseFragment;
import com.lanlevio.buyup.base.loadingfragment.LoadingPager;

import java.util.ArrayList;

/**
 * @File: Search_webviewfragment.java
 * @Description:快递单号查快递、查物流webview加载框
 */
public class Search_webviewfragment extends LoadingBaseFragment {
    private WebView webv;
    private Context context;
    /**
     * Holds only a placeholder; the real content comes from the WebView.
     */
    private ArrayList<String> mDataList;
    private ProgressBar mPageLoadingProgressBar;
    private boolean isFromOversea;

    @Override
    protected LoadingPager.LoadResult load() {
        return check(mDataList);
    }

    @Override
    protected void initNetData() {

        mDataList = new ArrayList<>();
        mDataList.add("webview");

        show();


    }

    @Override
    protected View createLoadedView(LayoutInflater inflater) {
        // Kept for building the SSL error dialog, which runs later inside MyWebViewClient.
        context = getContext();
        Bundle arguments = getArguments();
        // With no arguments the title is left unchanged and isFromOversea stays false.
        if (arguments != null) {
            isFromOversea = arguments.getBoolean("isFromOversea", false);
            // The cast has to match the real host activity, or it throws ClassCastException.
            if (isFromOversea) {
                ((BaseMainActivity1) getActivity()).setMainTitle("快遞100-查快遞、寄快遞");
            } else {
                ((BaseMainActivity) getActivity()).setMainTitle("快遞100-查快遞、寄快遞");
            }
        }
        View shsfmainwv = inflater.inflate(R.layout.goods_search_webviewf, null);
        webv = shsfmainwv.findViewById(R.id.googs_searchwebview_express_wv);
        initProgressBar(shsfmainwv);
        WebSettings webSettings = webv.getSettings();
        // Scripts and DOM storage are enabled so the tracking pages can run their own code.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        webv.setWebChromeClient(webChromeClient);
        webv.setWebViewClient(new MyWebViewClient());
        // Unlike the block above, this call is not null-checked, so the fragment must be given
        // arguments.
        String searchindex = getArguments().getString("searchindex");
        String webloadurl;
        // Only the exact value "index3" picks the first page; null, empty or any other value gets
        // the default, including the "index4" that Search_mainfragment sends from row 4.
        if (!StringUtils.isEmpty(searchindex) &&searchindex.equals("index3")){
            webloadurl="https://www.trackingmore.com/tgx-tracking/tw.html";
        }else {
            webloadurl = "https://m.kuaidi100.com/app/";
        }
        webv.loadUrl(webloadurl);
        return shsfmainwv;
    }

    private void initProgressBar(View shsfmainwv) {
        mPageLoadingProgressBar = (ProgressBar) shsfmainwv.findViewById(R.id.activity_browser_progressBar);
        // Matches the 0 to 100 range that onProgressChanged reports.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //对网页中超链接按钮的响应
            //方法返回true则webView将不响应
            view.loadUrl(url);
            // Loading the URL here and returning true keeps each link inside this WebView instead
            // of handing it to another app.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facicon) {
            super.onPageStarted(view,url,facicon);
            // Shown on each page start; onPageFinished hides it again with GONE.
            mPageLoadingProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mPageLoadingProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The handler waits until the user picks "继续", which calls proceed, or "取消", which
            // calls cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("ssl证书验证失败");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts only on key release, so one back press cancels the load once;
                    // returning true consumes the event.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //设置加载进度
            if (newProgress == 100) {
                // getActivity() is null once the fragment is detached, so the resource lookup is
                // skipped then.
                if (getActivity() != null) {
                    //加载完成后重新设置Progressbar的样式
                    mPageLoadingProgressBar.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.color_progressbar_background));
                    mPageLoadingProgressBar.setBackgroundColor(Color.BLUE);
                }
            } else {
                // Only INVISIBLE is reversed here; after onPageFinished sets GONE, the bar shows
                // again only from onPageStarted.
                if (mPageLoadingProgressBar.getVisibility() == View.INVISIBLE) {
                    //避免重复显示Progressbar
                    mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                }
                mPageLoadingProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

    }
}
