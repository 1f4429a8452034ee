/*
 * Checks the generic fragment hosts. For each value of the type extra, plus any extras it needs,
 * the host must show the expected fragment, and backing out must finish it with result 106. One
 * loop over the cases table builds each intent, launches the activity and checks the top fragment
 * and the result. The warehouse and delivery entries are parsed from the same stub XML files the
 * local server uses, so the extras match what the app would pass. Two further tests cover a
 * merge-detail type that loads its content from the server, and the container that builds a
 * fragment from a class name.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.parsxml.ExpressComHkXmlParser;
import com.lanlevio.buyup.ui.home.ShippingCenterMainFragment;
import com.lanlevio.buyup.ui.home.guoneicangassist.FreightAddressFragment;
import com.lanlevio.buyup.ui.home.internationalassist.chargetest.WarehouseListFragment;
import com.lanlevio.buyup.ui.home.internationalassist.FreightAddressForInternationalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic hosts: NormalPublicForFragmentActivity(1) by extra "type", FragmentContainerActivity by extra "classPath". */
@RunWith(RobolectricTestRunner.class)
public class FragmentHostsTest {
    private LocalServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Package-private so ComputeTest can reuse it; the application context is used because no
     * activity is doing the launching.
     */
    static Intent typeIntent(Class<?> host, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), host).putExtra("type", type);
    }

    @Test
    public void eachTypeShowsItsFragmentAndBackFromTheFirstReturnsResult106() throws Exception {
        // the warehouse as the app reads it from the server's OS_warehouselist.xml
        Warehouse warehouse = new WarehouseListFragment().parseXML(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("stubs/xml/OS_warehouselist.xml")).getDocumentElement()).get(0);
        // Both stub files are read through paths relative to the working directory the tests run
        // in, and only the first entry of each is used.
        ExpressComHkXmlParser.DeliveryExpressEntity delivery = ExpressComHkXmlParser.expressComHkXmlFileParse(
                new String(Files.readAllBytes(Paths.get("stubs/xml/expresscom_hk.xml")), StandardCharsets.UTF_8)).get(0);
        // Each row holds the type, the expected fragment class, then key/value extra pairs. The
        // items after the first two must come in pairs, or c[i + 1] runs past the row's end. The
        // two freightCompute rows differ only in their extras, which choose different fragments.
        Object[][] cases = {
                {"contract", Qiyuexize_listfragment.class},
                {"qiyuexizelist", Qiyuexize_listfragment.class},
                {"international_warehouse", ShippingCenterMainFragment.class},
                {"guoneijiyuncang", ShippingCenterMainFragment.class},
                {"freightCompute", Compute_xm_domesticFragment.class, "typearea", "2"},
                {"freightCompute", Compute_domesticFragment.class, "typearea", "0", "whichFragment", 1},
                {"computelist", Compute_listfragment.class},
                {"attentions", Clause_fragment.class},
                {"attentions1", Clause_fragment.class},
                {"volumes", Compute_volumeWeightFragment.class},
                {"volumes1", ComputeVolumeWeightFragment.class},
                {"frequentlyAskedQuestion", Qiyuexize_helpcontent_fragment.class, "helpinfoTyteURL", "https://2000.parcel-hub.example/xml/question.xml"},
                {"frequentlyAskedQuestion1", Qiyuexize_helpcontent_fragment.class, "helpinfoTyteURL", "https://2000.parcel-hub.example/xml/OS_question.xml"},
                {"transferStation", FreightAddressFragment.class},
                {"transferStation1", FreightAddressForInternationalFragment.class, "title", "美國倉", "warehouse", warehouse},
                {"novice_guide_salesroom", GuideBannerViewFragment.class, "title", "門市自取"},
                {"deliveryExpress", OtherPriceDetailFragment.class, "deliveryExpressPrice", delivery},
        };
        for (Object[] c : cases) {
            Intent intent = typeIntent(NormalPublicForFragmentActivity1.class, (String) c[0]);
            // The runtime type of each value picks the putExtra overload, so an Integer stays an
            // int extra instead of being stored as Serializable.
            for (int i = 2; i < c.length; i += 2) {
                if (c[i + 1] instanceof Integer) {
                    intent.putExtra((String) c[i], (Integer) c[i + 1]);
                } else if (c[i + 1] instanceof String) {
                    intent.putExtra((String) c[i], (String) c[i + 1]);
                } else {
                    // The Warehouse and DeliveryExpressEntity values end up here, so the cast
                    // needs them to be Serializable.
                    intent.putExtra((String) c[i], (java.io.Serializable) c[i + 1]);
                }
            }
            NormalPublicForFragmentActivity1 activity = Robolectric.buildActivity(NormalPublicForFragmentActivity1.class, intent).setup().get();
            Fragment shown = Screen.top(activity);
            // The type is used as the assertion message to name the failing row, and a missing
            // fragment compares as null instead of throwing.
            assertEquals(c[0] + "", c[1], shown == null ? null : shown.getClass());
            // Backing out of the first fragment must finish the host with result 106 and set both
            // toSkip and guoneicang to nornal.
            activity.onBackPressed();
            assertTrue(c[0] + "", activity.isFinishing());
            assertEquals(106, shadowOf(activity).getResultCode());
            assertEquals("nornal", shadowOf(activity).getResultIntent().getStringExtra("toSkip"));
            assertEquals("nornal", shadowOf(activity).getResultIntent().getStringExtra("guoneicang"));
        }
    }

    @Test
    public void mergeDetailTypeShowsTheServiceChosenFromTheServersXml() {
        // as ShunFengSelfHelpSpotSelectedFragment opens it: the SF spot 302 of expresscom_sfzq.xml
        Intent intent = typeIntent(NormalPublicForFragmentActivity.class, "来自合并货物的详细介绍信息")
                .putExtra("url", "https://www.parcel-hub.example/xmlfiles/expresscom_sfzq.xml")
                .putExtra("xmlFile", "302").putExtra("requestCode", 803).putExtra("isFromMergeActivity", true);
        // xmlFile 302 selects one entry in the XML fetched from url, and the fragment appears only
        // after that fetch, which is why the test waits.
        NormalPublicForFragmentActivity activity = Robolectric.buildActivity(NormalPublicForFragmentActivity.class, intent).setup().get();
        TestServer.waitFor(() -> Screen.top(activity) instanceof DetailIntroductionInformationFragment);
        // If the address is missing, the failure message prints the whole screen text.
        assertTrue(Screen.of(activity), Screen.of(activity).contains("九龍旺角西洋菜南街1號地下"));
        // The title is taken from the chosen XML entry, not from the type extra.
        assertEquals("順豐站（旺角西洋菜南街）", activity.tvTitle.getText().toString());
    }

    @Test
    public void fragmentContainerShowsTheClassPathFragmentUnderTheTitle() {
        // classPath names the fragment class; with chinaOrInternational set to international, the
        // screen is expected to show the ÷5000×2.2 formula.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("classPath", ComputeVolumeWeightFragment.class.getName())
                .putExtra("title", "體積計算").putExtra("chinaOrInternational", "international");
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        TestServer.waitFor(() -> Screen.of(activity).contains("÷5000×2.2"));
        assertEquals("體積計算", ((TextView) activity.findViewById(R.id.activity_china_warehouse_fragment_container_text_view_title)).getText().toString());
        // Clicking the toolbar finishes the container.
        activity.findViewById(R.id.activity_china_warehouse_fragment_container_frame_layout_toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
