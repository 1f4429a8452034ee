/*
 * Robolectric tests that open Goodscharge_public_ac with each "area" extra, logged in, against a
 * fresh in-process server from TestServer. They check price rows and their details, pick-up points
 * by area, on the map and by search, and the load and network errors. Expected strings are runs of
 * bracketed view texts in screen order.
 */
package com.lanlevio.buyup.charges;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.lanlevio.buyup.okhttp.ServerAddress;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.AMapAndLocationActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.Goodscharge_public_ac;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodscharge.SearchInvitingSiteFragment;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import localserver.LocalServer;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** China warehouse charges: Goodscharge_public_ac as the home page's entries open it, one per "area". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChinaChargesTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // start() must run before loggedIn and before any activity opens. It points
        // ServerAddress.PROPERTY at the new server and clears the cached preference objects.
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Goodscharge_public_ac open(String area) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Goodscharge_public_ac.class).putExtra("area", area);
        return Robolectric.buildActivity(Goodscharge_public_ac.class, intent).setup().get();
    }

    @Test
    public void hongKongChargesListThePricesAndOpenEachDetail() {
        // 服务、价格行、详情中才有的内容
        String[][] pages = {{"派送上門", "[順豐速運派送][25][8][20]", "[香港全境]"},
                {"順豐門市自取", "[順豐站（中環永和街）][18][6][0]", "[每件每天5元]"},
                {"智能櫃自取", "[智能櫃（屯門市廣場）][18][6][0]", "[逾期每天10元]"}};
        // A fresh activity for each page, so every check starts from the initial screen.
        for (String[] page : pages) {
            Screen.rowAndDetail(open("HK"), page[0], page[1], page[2]);
        }
    }

    @Test
    public void aPriceFileWithAnEntryMissingATagShowsTheLoadError() throws Exception {
        String file = new String(Files.readAllBytes(Paths.get("stubs/xml/expresscom_sfzq.xml")), StandardCharsets.UTF_8);
        // Dropping the first arealine element leaves one entry without that tag, and the page must
        // then offer the reload text instead of a list.
        server.putXml("expresscom_sfzq.xml", file.replaceFirst("<arealine>[^<]*</arealine>", ""));
        Goodscharge_public_ac activity = open("HK");
        Screen.click(activity, "順豐門市自取");
        Screen.waitText(activity, "重新加載");
    }

    @Test
    public void taiwanOverseasAndChinaReturnTabsListThePricesAndOpenDetails() {
        // 业务线、页签、价格行、详情中才有的内容
        String[][] tabs = {{"TW", "普通快遞", "[黑貓宅急便][40][15][0]", "[台灣本島]"},
                {"TW", "門市自取", "[7-ELEVEN門市取貨][35][12][0]", "[0800-711711]"},
                {"HW", "快遞", "[DHL國際快遞][180][60][0]", "[全球]"},
                {"HW", "智能櫃", "[智能櫃（金鐘太古廣場）][16][5][0]", "[逾期每天10元]"},
                {"GNTH", "快遞", "[中國郵政EMS][10][3][0]", "[中國內地]"}};
        for (String[] tab : tabs) {
            Screen.rowAndDetail(open(tab[0]), tab[1], tab[2], tab[3]);
        }
    }

    @Test
    public void pickUpPointsOfTheSiteFileAreGroupedByArea() {
        Goodscharge_public_ac activity = open("HK");
        Screen.click(activity, "合作門市自取");
        Screen.click(activity, "區域查看");
        assertThat(Screen.texts(activity), containsString("[香港島][九龍][新界][BuyUp]"));
        // Opening one area shows its stores under it while the other area headers stay listed.
        Screen.click(activity, "九龍");
        // 关闭的观塘门市不列出；代收、推荐按门市的设定显示
        assertThat(Screen.texts(activity), containsString("[九龍][旺角彌敦道門市][可代收][推薦][尖沙咀加連威老道門市][可代收][新界]"));
        Screen.click(activity, "尖沙咀加連威老道門市");
        // getNextStartedActivity takes the queued Intent off the application, so it is read right
        // after the click and only once.
        detailShows(SalesroomRoomScrollingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                "[尖沙咀加連威老道門市][可代收]", "九龍尖沙咀加連威老道38號地下");
    }

    /** 门市详情页按 fix_compcode 向服务器取资料，显示名字和地址 */
    static void detailShows(Class<? extends Activity> page, Intent intent, String name, String address) {
        // Checks that the Intent targets the expected class before building it. Then it waits for
        // the address, which comes from the server, and only then checks the name.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(page, intent).setup().get();
        Screen.waitText(detail, address);
        assertThat(Screen.texts(detail), containsString(name));
    }

    @Test
    public void aPickUpPointOnTheMapOpensItsDetail() {
        Goodscharge_public_ac activity = open("HK");
        Screen.click(activity, "合作門市自取");
        Screen.click(activity, "地圖查看");
        AMapAndLocationActivity map = Robolectric.buildActivity(AMapAndLocationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda store the map; idling the main looper lets the async
        // callback run before google[0] is read.
        GoogleMap[] google = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> google[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the marker whose title is the wanted store. If none matches, the info-view click
        // starts nothing and detailShows fails.
        for (Marker marker : google[0].getMarkers()) {
            if (marker.getTitle().equals("旺角彌敦道門市")) {
                google[0].clickMarker(marker);
            }
        }
        map.findViewById(R.id.activity_amap_and_location_tv_site_info).performClick();
        detailShows(SalesroomRoomScrollingActivity.class, shadowOf(map).getNextStartedActivity(), "[旺角彌敦道門市][可代收]", "九龍旺角彌敦道688號地下");
    }

    /** 合作门市页把 ziqudian.xml 存入本地的自取点表之后，在搜索页按名字找 */
    private static Goodscharge_public_ac search(String name) {
        Goodscharge_public_ac activity = open("HK");
        Screen.click(activity, "合作門市自取");
        // Waiting for the area-view button means the site file has been stored before the search
        // page queries it.
        Screen.waitText(activity, "區域查看");
        //搜索页没有入口，由它要求的宿主加上
        activity.setToStartFragment(new SearchInvitingSiteFragment(), SearchInvitingSiteFragment.TAG);
        Screen.waitText(activity, "搜索自取點");
        EditText searcher = activity.findViewById(R.id.activity_order_center_EditText_Searcher);
        searcher.setText(name);
        // IME_NULL calls the editor-action listener as the enter key does; idling lays out the
        // results.
        searcher.onEditorAction(EditorInfo.IME_NULL);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchingAnInvitingSiteFindsItByNameInTheSiteFile() {
        Goodscharge_public_ac activity = search("旺角");
        Screen.click(activity, "旺角彌敦道門市");
        assertThat(Screen.texts(activity), containsString("[九龍旺角彌敦道688號地下]"));
    }

    @Test
    public void aSecondSearchShowsOnlyTheBadgesOfItsOwnSite() {
        // The first search shows both badges. The second site has neither, so badges from the
        // first result must not linger on the reused views.
        Goodscharge_public_ac activity = search("旺角");
        assertThat(Screen.texts(activity), containsString("[可代收][推薦]"));
        EditText searcher = activity.findViewById(R.id.activity_order_center_EditText_Searcher);
        searcher.setText("銅鑼灣");
        searcher.onEditorAction(EditorInfo.IME_NULL);
        String texts = Screen.texts(activity);
        assertThat(texts, containsString("[銅鑼灣軒尼詩道門市]"));
        assertThat(texts, not(containsString("[可代收]")));
        assertThat(texts, not(containsString("[推薦]")));
    }

    @Test
    public void aSiteClosedToTheChinaWarehouseIsNotFound() {
        Goodscharge_public_ac activity = search("觀塘");
        // The empty view and the missing store name together show that the closed site is not
        // matched.
        assertTrue(activity.findViewById(R.id.empty_view_tv_description).isShown());
        assertThat(Screen.texts(activity), not(containsString("觀塘開源道門市")));
    }

    @Test
    public void aPriceFileThatCannotBeFetchedShowsTheNetworkError() {
        // Set after setUp, so only this test points at an address the test server does not serve;
        // the next setUp resets it.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:1");
        open("TW");
        // Polls, because the failure reaches the main thread from an io thread.
        TestServer.waitFor(() -> "當前網絡出錯!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
