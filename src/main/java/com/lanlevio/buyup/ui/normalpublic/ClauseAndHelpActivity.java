/*
 * Shows a clause and help screen whose theme and content depend on the integer extra FROM_WHERE: 0
 * loads the Chinese advertisement banner and a grouped info list, 1 loads the international banner
 * and a flat numbered list, and any other value loads nothing. In each branch onCreate starts two
 * NetDataLoader requests. The advertisement stream is parsed into banner items by
 * responseAdvertisement and handed to initBannerView, while the info stream goes to
 * responseInfoForChinese or responseInfoForInternational, which both fill the same ListView. The
 * shared alertDialog is shown before the info request and dismissed when the info response arrives
 * or when either request reports an error.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.application.utils.StringUtils;
import com.lanlevio.buyup.application.utils.UIUtils;
import com.lanlevio.buyup.domain.BannerViewItem;
import com.lanlevio.buyup.rxretrofit.NetDataLoader;
import com.lanlevio.buyup.rxretrofit.result.InfoEntity;
import com.lanlevio.buyup.ui.browser.H5OnClickUrlAdvertisementActivity;
import com.lanlevio.buyup.ui.home.ChinaRepPageFragment;
import com.lanlevio.buyup.utils.StatusBarCompat;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import rx.Observer;

public class ClauseAndHelpActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key that is read here and forwarded to ClauseAndHelpListActivity; that activity
     * reads the same key as the literal "from_where", so the two must stay equal.
     */
    public static final String FROM_WHERE = "from_where";
    /**
     * Mode chosen in onCreate and read again by onItemClick; -1 remains when the extra is absent,
     * and that value matches neither branch.
     */
    private int fromWhere = -1;
    /**
     * Loading dialog that showLoadingDialog creates lazily and reuses on later calls; it is null
     * until the first call, which is why every dismiss checks for null first.
     */
    private AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause_and_help);

        //findViewById
        LinearLayout linearLayoutBack = findViewById(R.id.activity_clause_linear_layout_back);
        ListView listViewClauseAndHelp = findViewById(R.id.activity_clause_and_help_list_view);

        //set
        linearLayoutBack.setOnClickListener(this);
        listViewClauseAndHelp.setOnItemClickListener(this);

        Intent intent = getIntent();
        // With the default of -1, a launch without the extra shows only the static layout: no
        // requests, no theme change and no dialog.
        fromWhere = intent.getIntExtra(FROM_WHERE, -1);
        LinearLayout linearLayout = findViewById(R.id.activity_clause_linear_layout);

        NetDataLoader netDataLoader = new NetDataLoader(this);

        if (fromWhere == 0) {
            // The Chinese branch keeps the layout's own header colours and only tints the status
            // bar.
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_bu_color_main_tint));

            // The banner request is subscribed before the dialog is shown; its onNext goes to
            // responseAdvertisement, and only its error path touches the dialog.
            netDataLoader
                    .getAdvertisementUrlForChinese()
                    .subscribe(new Observer<InputStream>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Dismissing here keeps a failed request from leaving the
                            // non-cancelable dialog blocking the screen; the null check covers an
                            // error delivered before showLoadingDialog has run.
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            Toast.makeText(ClauseAndHelpActivity.this,
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(InputStream inputStream) {
                            responseAdvertisement(inputStream);
                        }
                    });


            // Shown only around the info request; responseInfoForChinese dismisses it when the
            // data arrives.
            showLoadingDialog();
            netDataLoader
                    .getInfoForChinese()
                    .subscribe(new Observer<InputStream>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            Toast.makeText(ClauseAndHelpActivity.this,
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(InputStream inputStream) {
                            responseInfoForChinese(inputStream);
                        }
                    });
        } else if (fromWhere == 1) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.buyupapp_oversea_main_color));
            // The international branch also recolours the header bar and swaps the back button's
            // background selector.
            linearLayout.setBackgroundColor(getResources().getColor(R.color.buyupapp_oversea_main_color));
            linearLayoutBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_main_color1));

            netDataLoader
                    .getAdvertisementForInternational()
                    .subscribe(new Observer<InputStream>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            Toast.makeText(ClauseAndHelpActivity.this,
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(InputStream inputStream) {
                            responseAdvertisement(inputStream);
                        }
                    });

            showLoadingDialog();
            netDataLoader
                    .getInfoForInternational()
                    .subscribe(new Observer<InputStream>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            Toast.makeText(ClauseAndHelpActivity.this,
                                    e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(InputStream inputStream) {
                            responseInfoForInternational(inputStream);
                        }
                    });
        }
    }

    /**
     * Builds the dialog once: a plain ProgressBar wrapped in a FrameLayout with 26 px top and
     * bottom margins and 46 px padding, so the spinner has room inside the dialog.
     * setCancelable(false) stops back presses and outside taps from closing it, so only the
     * dismiss calls in the response and error paths can remove it.
     */
    private void showLoadingDialog() {
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ClauseAndHelpActivity.this);

            ProgressBar progressBar = new ProgressBar(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 26, 0, 26);

            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.addView(progressBar);
            frameLayout.setLayoutParams(params);
            frameLayout.setPadding(0, 46, 0, 46);
            builder.setView(frameLayout);

            alertDialog = builder.create();
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
    }

    /**
     * Parses the advertisement XML. Each element named image, at any depth under the root, must
     * hold imageurl and h5url children, and the text of the first of each becomes one
     * BannerViewItem, in document order. If a child is missing, item(0) returns null and the next
     * call throws; the broad catch logs it and no banner is built, not even for the earlier
     * images. Example: two image elements give a two-page banner whose page 1 maps to the second
     * element.
     */
    private void responseAdvertisement(InputStream inputStream) {
        try {
            List<BannerViewItem> imgList = new ArrayList<>();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(inputStream);
            Element rootElement = document.getDocumentElement();
            NodeList imageList = rootElement.getElementsByTagName("image");
            for (int i = 0; i < imageList.getLength(); i++) {
                Element imageElement = (Element) imageList.item(i);
                String imageUrl = imageElement.getElementsByTagName("imageurl").item(0).getTextContent();
                String h5Url = imageElement.getElementsByTagName("h5url").item(0).getTextContent();
                BannerViewItem bannerViewItem = new BannerViewItem();
                bannerViewItem.setImageUrl(imageUrl);
                bannerViewItem.setH5Url(h5Url);
                imgList.add(bannerViewItem);
            }

            // Runs only after the whole document has parsed, so the banner never shows a partial
            // list.
            initBannerView(imgList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page index i is looked up directly in imgList, so the click listener relies on the pages
     * being set from this same list in the same order.
     */
    private void initBannerView(final List<BannerViewItem> imgList) {
        MZBannerView mzBannerView = findViewById(R.id.banner);
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                BannerViewItem bannerViewItem = imgList.get(i);
                // Pages with an empty h5url are display-only; the others open
                // H5OnClickUrlAdvertisementActivity with the URL under the key advertisementh5Url.
                if (!StringUtils.isEmpty(bannerViewItem.getH5Url())) {
                    Intent intent = new Intent(UIUtils.getContext(), H5OnClickUrlAdvertisementActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("advertisementh5Url", bannerViewItem.getH5Url());
                    intent.putExtras(bundle);
                    ClauseAndHelpActivity.this.startActivity(intent);
                }
            }
        });
        // Each page is rendered by a ChinaRepPageFragment.BannerViewHolder, and a fresh holder is
        // created on each call.
        mzBannerView.setPages(imgList,new MZHolderCreator<ChinaRepPageFragment.BannerViewHolder>(){
            @Override
            public ChinaRepPageFragment.BannerViewHolder createViewHolder() {
                return new ChinaRepPageFragment.BannerViewHolder();
            }
        });
        // Once start() runs, pages turn automatically using 3000 as the delay.
        mzBannerView.setDelayedTime(3000);
        mzBannerView.start();
    }

    /**
     * Dismisses the loading dialog before parsing, so the dialog closes even when the XML fails to
     * parse. Each info2 element becomes one InfoEntity holding its name, subtitle and logo
     * attributes plus the name attribute of every info3 element beneath it. DOM getAttribute
     * returns an empty string for a missing attribute, so absent attributes give empty fields
     * rather than null. Example: an info2 with three info3 children gives an entity whose items
     * list holds three names in document order.
     */
    private void responseInfoForChinese(InputStream inputStream) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(inputStream);
            Element rootElement = document.getDocumentElement();

            // getElementsByTagName matches descendants at any depth, not only direct children of
            // the root.
            NodeList infoList = rootElement.getElementsByTagName("info2");

            List<InfoEntity> infoEntityList = new ArrayList<>();

            for (int i = 0; i < infoList.getLength(); i ++) {
                Element infoElement = (Element) infoList.item(i);
                String name = infoElement.getAttribute("name");
                String subTitle = infoElement.getAttribute("subtitle");
                String logo = infoElement.getAttribute("logo");
                NodeList list3 = infoElement.getElementsByTagName("info3");

                InfoEntity entity = new InfoEntity();
                entity.setName(name);
                entity.setSubtitle(subTitle);
                entity.setLogo(logo);

                List<String> items = new ArrayList<>();
                for (int j = 0; j < list3.getLength(); j ++) {
                    Element element = (Element) list3.item(j);
                    String nameItem = element.getAttribute("name");
                    items.add(nameItem);
                }
                entity.setItems(items);
                infoEntityList.add(entity);
            }

            // onItemClick takes the entities back out through the adapter's getItem, so list
            // positions must line up with infoEntityList.
            ListView listViewCase = findViewById(R.id.activity_clause_and_help_list_view);
            ClauseAndHelpForChineseAdapter clauseAndHelpForChineseAdapter =
                    new ClauseAndHelpForChineseAdapter(ClauseAndHelpActivity.this,
                            infoEntityList);
            listViewCase.setAdapter(clauseAndHelpForChineseAdapter);
        }  catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same dismiss-then-parse order as the Chinese path, but the data is flat: the
     * content attribute of each section_part element, in document order, becomes one string that
     * ClauseAndHelpListAdapter shows as a numbered row. Taps on these rows do nothing, because
     * onItemClick ignores mode 1.
     */
    private void responseInfoForInternational(InputStream inputStream) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(inputStream);
            Element rootElement = document.getDocumentElement();

            NodeList sectionList = rootElement.getElementsByTagName("section_part");

            List<String> strings = new ArrayList<>();
            for (int i = 0; i < sectionList.getLength(); i ++) {
                Element element = (Element) sectionList.item(i);
                String caseInfo = element.getAttribute("content");
                strings.add(caseInfo);
            }

            ListView listViewCase = findViewById(R.id.activity_clause_and_help_list_view);
            ClauseAndHelpListAdapter clauseAndHelpListAdapter =
                    new ClauseAndHelpListAdapter(ClauseAndHelpActivity.this,
                            strings);
            listViewCase.setAdapter(clauseAndHelpListAdapter);

        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Because of the id check, any other view that shares this listener would not close the
        // screen.
        if (v.getId() == R.id.activity_clause_linear_layout_back) {
            finish();
        }
    }

    /**
     * Only mode 0 lists hold InfoEntity objects; in mode 1 getItem returns a String, so the mode
     * is checked before the cast. The whole entity is sent as the data extra, together with the
     * mode so the next screen can pick its theme.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fromWhere == 0) {
            InfoEntity infoEntity = (InfoEntity) parent.getAdapter().getItem(position);
            Intent intent = new Intent(ClauseAndHelpActivity.this, ClauseAndHelpListActivity.class);
            intent.putExtra(FROM_WHERE, fromWhere);
            intent.putExtra("data", infoEntity);
            startActivity(intent);
        }
    }
}
