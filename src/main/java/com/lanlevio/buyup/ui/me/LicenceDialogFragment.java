/*
 * Shows a terms page in a WebView inside a dialog and passes the user's choice to the host
 * NotificationSettingActivity. A placeholder stays visible until the page finishes loading.
 * Agreeing calls startSetting with the value "1", disagreeing calls restoreSetting(), and either
 * button dismisses the dialog.
 */
package com.lanlevio.buyup.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lanlevio.buyup.R;

public class LicenceDialogFragment extends BaseLicenceDialogFragment {

    private WebView webView;
    private View placeHolder;

    @Override
    public void bindView(View view) {
        webView = view.findViewById(R.id.fragment_licence_web_view);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                placeHolder.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });
        // placeHolder is assigned before loadUrl, so it is non-null by the time onPageFinished
        // hides it.
        placeHolder = view.findViewById(R.id.fragment_licence_view_place_holder);
        webView.loadUrl("https://www.shop-portal.example/terms_push_toaccount.html");
        Button btnAgree = view.findViewById(R.id.fragment_licence_button);
        // Both buttons cast the host to NotificationSettingActivity, so this dialog must be shown
        // from that activity. Agreeing passes seven nulls followed by "1" to startSetting.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NotificationSettingActivity)getActivity()).startSetting(null,null,null,null,null,null,null,"1");
                dismissDialog();
            }
        });

        Button btnDisagree = view.findViewById(R.id.fragment_licence_button_disagree);
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NotificationSettingActivity)getActivity()).restoreSetting();
                dismissDialog();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_licence;
    }

    @Override
    protected boolean isCancel() {
        // Answers false to the base class's cancel query.
        return false;
    }
}
