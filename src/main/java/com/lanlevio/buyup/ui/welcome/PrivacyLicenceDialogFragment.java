/*
 * Shows a fixed privacy-policy web page in a dialog built from the layout returned by
 * getLayoutRes; bindView wires the views and starts loading, and the button dismisses the dialog.
 */
package com.lanlevio.buyup.ui.welcome;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.ui.me.BaseLicenceDialogFragment;

public class PrivacyLicenceDialogFragment extends BaseLicenceDialogFragment implements View.OnClickListener {
    private ProgressBar progressBar;

    @Override
    public void bindView(View view) {
        WebView webView = view.findViewById(R.id.fragment_licence_web_view);
        progressBar = view.findViewById(R.id.fragment_licence_view_place_holder);
        Button button = view.findViewById(R.id.fragment_licence_button);
        button.setOnClickListener(this);
        // Once the page finishes loading, the placeholder progress bar is hidden and the web view
        // is made visible.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl("http://www.shop.example/privacy-policy-phone.html");
    }

    @Override
    protected boolean isCancel() {
        // Returns false to the base class, which decides how this affects cancelling.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the licence button dismisses the dialog, even if this listener is set on other
        // views.
        if (v.getId() == R.id.fragment_licence_button) {
            dismissDialog();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_privacy_licence;
    }
}
