/*
 * Builds the About screen. initView fills the version labels from the package's own PackageInfo,
 * prepares a hidden SHA1 label that copies the value to the clipboard when clicked, turns the
 * privacy statement into a clickable link, and strips underlines from three statement labels. The
 * two UnderlineSpan subclasses override the underline and link colour, and each is laid over the
 * full text of a label. The statement fields are filled in initView and must be set before
 * setUnline runs, since it reads them directly. copyClientId, generatingIntent and getVersion are
 * helpers that initView does not call.
 */
package com.lanlevio.buyup.ui.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.base.BaseMainActivity;
import com.lanlevio.buyup.ui.prelude.SplashActivity;
import com.lanlevio.buyup.utils.SHA1Utils;

public class AboutActivity extends BaseMainActivity {
    private Context context;
    private TextView about_shengming_03;
    private TextView about_shengming_04;
    private TextView about_shengming_05;
    private TextView about_shengming_07;
    protected final static int REQUEST_FINISH = 98;


    @Override
    protected void initView() {
        context = this;
        // context is assigned before super.initView(), and the inherited toolbarLayout is only
        // touched after it.
        super.initView();
        toolbarLayout.setBackgroundResource(R.color.app_blue_01);
        setMainTitle(R.string.about_title);
        setMainContentView(R.layout.activity_about);
        TextView versionName = (TextView) findViewById(R.id.me_about_strversion);
        TextView versionCode = (TextView) findViewById(R.id.activity_about_version_code);
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(getPackageName(), 0);
            // With versionName "2.1" and versionCode 15, the labels read "VersionName : 2.1" and
            // "Build : 15". If the package lookup fails, the stack trace is printed and both
            // labels keep their layout text.
            String version = "VersionName : " + pInfo.versionName;
            String build = "Build : " + pInfo.versionCode;
            versionName.setText(version);
            versionCode.setText(build);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        about_shengming_03 = (TextView) findViewById(R.id.me_about_shengming_03);
        about_shengming_04 = (TextView) findViewById(R.id.me_about_shengming_04);
        about_shengming_05 = (TextView) findViewById(R.id.me_about_shengming_05);
        about_shengming_07 = (TextView) findViewById(R.id.me_about_shengming_07);
        // 高德地图用的SHA1，默认隐藏，点击复制
        TextView sha = (TextView) findViewById(R.id.activity_about_sha);
        // The label starts hidden, so its listener only fires once the label is made visible. On
        // click, the SHA1 is computed again rather than read back from the label, then logged
        // under the "debug" tag and copied.
        sha.setVisibility(View.GONE);
        sha.setText(SHA1Utils.getSHA1(this));
        sha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String sha = SHA1Utils.getSHA1(AboutActivity.this);
                Log.d("debug", "打印高德地图的SHA1->" + sha);
                clipboardManager.setText(sha);
            }
        });
        shengmingonclik_yinsi();
        setUnline();
        TextView copyright = (TextView) findViewById(R.id.copyright);
        copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void copyClientId() {
        // Copies the stored "clientid" preference to the clipboard, falling back to an empty
        // string when the key is absent.
        String pushId = getSharedPreferences("common_shared_preference", 0).getString("clientid", "");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setText(pushId);
    }

    private void generatingIntent() {
        // Builds an explicit intent to SplashActivity carrying custom-scheme data, the newsid and
        // type extras and FLAG_ACTIVITY_CLEAR_TOP. It then serialises the intent with
        // toUri(URI_INTENT_SCHEME) and logs the resulting string; the intent itself is never
        // started.
        Intent intent = new Intent(AboutActivity.this, SplashActivity.class);
        intent.setData(Uri.parse("buyupscheme://com.lanlevio.buyup/detail?"));
        intent.setPackage(getPackageName());
        intent.putExtra("newsid", "1025");
        intent.putExtra("type", "2");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);
        Log.d("debug", "intentUri->" + intentUri);
    }

    private void setUnline() {
        // One span instance is shared across all three labels. Each label is changed only if its
        // current text is Spannable, so a label holding plain text is left as it is.
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        if (about_shengming_03.getText() instanceof Spannable) {
            Spannable mSpan = (Spannable) about_shengming_03.getText();
            mSpan.setSpan(mNoUnderlineSpan, 0, mSpan.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (about_shengming_04.getText() instanceof Spannable) {
            Spannable mSpan = (Spannable) about_shengming_04.getText();
            mSpan.setSpan(mNoUnderlineSpan, 0, mSpan.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (about_shengming_05.getText() instanceof Spannable) {
            Spannable mSpan = (Spannable) about_shengming_05.getText();
            mSpan.setSpan(mNoUnderlineSpan, 0, mSpan.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces underline drawing so that text covered by this span keeps the paint's link colour
     * but loses the underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @SuppressWarnings("unchecked")
        final Parcelable.Creator CREATOR = new Parcelable.Creator()
        {
            public Object createFromParcel(Parcel param1Parcel)
            {
                return null;
            }

            public Object[] newArray(int param1Int)
            {
                return new Object[0];
            }
        };
    }

    public void shengmingonclik_yinsi() {
        // 隐私协议
        TextView shengming_07 = (TextView) findViewById(R.id.me_about_shengming_07);
        // The link text is the about_shengming_07 string resource wrapped in anchor and u tags,
        // and the portal page is the link target.
        shengming_07.setText(Html.fromHtml("<a href=\"" + "http://www.shop-portal.example/" + "privacy-policy-phone.html"
                + "\"><u>" + getResources().getString(R.string.about_shengming_07) + "</u></a>"));
        // The movement method is set before the Spannable check because TextView re-sets its text
        // as a Spannable buffer once a movement method is present. Without that step the check
        // below could fail and the custom span would not be applied.
        shengming_07.setMovementMethod(LinkMovementMethod.getInstance());
        underUrlLine mNoUnderlineSpan1 = new underUrlLine();
        if (shengming_07.getText() instanceof Spannable) {
            Spannable mSpan = (Spannable) shengming_07.getText();
            mSpan.setSpan(mNoUnderlineSpan1, 0, mSpan.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        shengming_07.setBackgroundResource(R.color.white);
    }

    /**
     * Works like NoUnderlineSpan but draws with R.color.login_textcolor instead of the paint's
     * link colour.
     */
    public class underUrlLine extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // getResources() resolves through the enclosing activity, which this inner class needs
            // to reach the colour resource.
            ds.setColor(getResources().getColor(R.color.login_textcolor));
            ds.setUnderlineText(false);
        }

        @SuppressWarnings("unchecked")
        final Parcelable.Creator CREATOR = new Parcelable.Creator()
        {
            public Object createFromParcel(Parcel param1Parcel)
            {
                return null;
            }

            public Object[] newArray(int param1Int)
            {
                return new Object[0];
            }
        };
    }

    /**
     * Returns this package's versionName, or the fixed fallback string if any exception is thrown
     * during the lookup.
     */
    private String getVersion() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "版本号未知";
    }

}
