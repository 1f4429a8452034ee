/*
 * Checks the site selection maps and the salesroom detail pages against a local test server. The
 * map activities are opened with the same extras the merge screens pass, namely weight, length, a
 * fixed single over-weight of 0 and an oversea flag. The tests then count the markers for the
 * sites that fit, tap markers to page the ViewPager below the map, and read the result handed back
 * to the caller. The salesroom detail tests wait for the server's detail, then press the map
 * button and set up the single-site map activity from the intent it started.
 */
package com.lanlevio.buyup.ui.home.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity1;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 選站地圖（按重量、尺寸列出合適站點，點標記顯示該站的頁）與門市詳情（服務器的站點資料、單店地圖） */
@RunWith(RobolectricTestRunner.class)
public class SitesMapsSalesroomsTest {
    /**
     * Started fresh in setUp with a logged-in user, and stopped in tearDown.
     */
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

    /** 開地圖頁，extras 同打開它的合併貨物頁 */
    private static <T extends FragmentActivity> T open(Class<T> maps, boolean oversea, String weight, String length) {
        // Weight and length go in as strings, because the activities read them as string extras.
        Intent intent = new Intent().putExtra("isFromOversea", oversea).putExtra("leijitgw", weight)
                .putExtra("chaochang", length).putExtra("chaozhong_single", "0");
        return Robolectric.buildActivity(maps, intent).setup().get();
    }

    private static GoogleMap map(FragmentActivity activity) {
        // Idles the main looper both before and after getMapAsync, so that the map is ready and
        // the callback has run; the slot stays null if it has not.
        shadowOf(getMainLooper()).idle();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();
        return map[0];
    }

    private static GoogleMap markers(FragmentActivity activity, int count) {
        GoogleMap map = map(activity);
        // Markers are added once the server's site list arrives, so the test waits for the exact
        // count; it fails rather than passes early if extra markers appear.
        TestServer.waitFor(() -> map.getMarkers().size() == count);
        return map;
    }

    /** 點第 i 個標記，返回地圖下方翻到的那一頁 */
    private static Fragment tap(FragmentActivity activity, GoogleMap map, int i) {
        // A marker click pages the ViewPager, so the looper is idled before the current page is
        // read.
        map.clickMarker(map.getMarkers().get(i));
        shadowOf(getMainLooper()).idle();
        int page = ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem();
        // Finds the page fragment by the tag FragmentPagerAdapter gives it, built from the
        // container id and the page position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + page);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 門市詳情：等詳情回來（地址有值），點地圖按鈕，打開單店地圖 */
    private static GoogleMap singleMap(Activity salesroom, String address) {
        // The address is filled only when the server's detail arrives, so the test waits for it
        // before pressing the map button.
        TestServer.waitFor(() -> text(salesroom, R.id.salesroom_address_value).equals(address));
        salesroom.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(salesroom).getNextStartedActivity();
        // The map button must start the single-site map; that same intent then sets up the map
        // under test.
        assertEquals(SingleCollaborateSiteMapsActivity.class.getName(), next.getComponent().getClassName());
        return map(Robolectric.buildActivity(SingleCollaborateSiteMapsActivity.class, next).setup().get());
    }

    @Test
    public void chinaMapShowsAMarkerPerFittingSiteAndATapShowsItsPage() {
        CollaborateSiteSelectMapsActivity activity = open(CollaborateSiteSelectMapsActivity.class, false, "3.2", "70");
        // At weight 3.2 and length 70, three sites fit.
        GoogleMap map = markers(activity, 3);
        Fragment page = tap(activity, map, 2);
        assertEquals("合作門市-元朗", ((TextView) page.requireView().findViewById(R.id.name)).getText().toString());
        page.requireView().findViewById(R.id.fragment_self_help_spot_info_button_selected).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("MS003", shadowOf(activity).getResultIntent().getStringExtra("fixcompcode"));
    }

    @Test
    public void overseaMapShowsAMarkerPerFittingSiteAndATapShowsItsPage() {
        CollaborateSiteSelectForOverseaMapsActivity activity = open(CollaborateSiteSelectForOverseaMapsActivity.class, true, "3", "0.5");
        // Markers are indexed from 0, so index 1 is the second of the two oversea markers.
        Fragment page = tap(activity, markers(activity, 2), 1);//沙田 is closed to overseas parcels
        assertEquals("旺角彌敦道門市", ((TextView) page.requireView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aMarkerTappedAgainWhileItBouncesLandsBackOnItsSite() {
        FragmentActivity[] maps = {open(CollaborateSiteSelectMapsActivity.class, false, "3.2", "70"),
                open(CollaborateSiteSelectForOverseaMapsActivity.class, true, "3", "0.5")};
        for (FragmentActivity activity : maps) {
            GoogleMap map = markers(activity, activity instanceof CollaborateSiteSelectMapsActivity ? 3 : 2);
            Marker marker = map.getMarkers().get(1);
            LatLng site = marker.getPosition();
            // Projects the marker to the screen and moves the point 100 px up, which gives the
            // latitude change that 100 px stands for.
            Point raised = map.getProjection().toScreenLocation(site);
            raised.offset(0, -100);
            // 一次彈跳的高度；落點只差最後一幀的誤差
            double drop = map.getProjection().fromScreenLocation(raised).latitude - site.latitude;
            // The second tap comes 300 ms after the first, while the marker is still moving; the
            // 2000 ms afterwards lets any animation finish.
            map.clickMarker(marker);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            map.clickMarker(marker);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
            // The tolerance is a tenth of that 100 px height, so a marker left raised fails the
            // check.
            assertEquals(site.latitude, marker.getPosition().latitude, drop / 10);
        }
    }

    @Test
    public void onlyARecommendedSitesPageShowsTheRecommendBadge() {
        CollaborateSiteSelectMapsActivity activity = open(CollaborateSiteSelectMapsActivity.class, false, "3.2", "70");
        GoogleMap map = markers(activity, 3);
        // Marker 0 is 北角 and marker 2 is 元朗; only the recommended site's page shows the badge.
        assertEquals(View.VISIBLE, tap(activity, map, 0).requireView().findViewById(R.id.recommends).getVisibility());//北角
        assertEquals(View.GONE, tap(activity, map, 2).requireView().findViewById(R.id.recommends).getVisibility());//元朗
    }

    @Test
    public void aParcelTooHeavyForEverySiteGetsNoMarker() {
        CollaborateSiteSelectMapsActivity activity = open(CollaborateSiteSelectMapsActivity.class, false, "30", "70");
        // Waits until the latest dialog stops showing, so that the checks below run after the site
        // load.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, map(activity).getMarkers().size());
        // With no fitting site, no pager adapter is set and no toast is shown.
        assertNull(((ViewPager) activity.findViewById(R.id.container)).getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSalesroomFromTheMapShowsTheServersDetailAndOpensItsMap() {
        CollaborateSiteSelectMapsActivity maps = open(CollaborateSiteSelectMapsActivity.class, false, "3.2", "70");
        // Marker 0's page leads through its detail row to the salesroom detail activity.
        tap(maps, markers(maps, 3), 0).requireView().findViewById(R.id.fragment_self_help_spot_info_relative_layout_detail).performClick();
        Intent detail = shadowOf(maps).getNextStartedActivity();
        SalesroomRoomScrollingActivity activity = Robolectric.buildActivity(SalesroomRoomScrollingActivity.class, detail).setup().get();
        GoogleMap map = singleMap(activity, "北角英皇道350號地下");
        assertEquals("合作門市-北角", text(activity, R.id.salesroom_name));
        assertEquals("15RMB", text(activity, R.id.salesroom_prepaid_first_weight_value));
        assertEquals("20HKD", text(activity, R.id.salesroom_collect_first_weight_value));
        assertEquals("25KG", text(activity, R.id.salesroom_limited_weight_value));
        assertEquals("合作門市-北角", map.getMarkers().get(0).getTitle());
        // The single-site map centres its camera on the site, here at latitude 22.2913, checked to
        // within 1e-6.
        assertEquals(22.2913, map.getCameraTarget().latitude, 1e-6);
    }

    @Test
    public void anOverseaSalesroomShowsTheServersDetailAndOpensItsMap() {
        Warehouse warehouse = new Warehouse();
        warehouse.setShortcode("USA");
        // The oversea detail is asked for by salesroom name, company code and a warehouse with
        // shortcode USA.
        Intent intent = new Intent().putExtra("salesroom", "旺角彌敦道門市").putExtra("fix_compcode", "103").putExtra("warehouse", warehouse);
        SalesroomRoomScrollingActivity1 activity = Robolectric.buildActivity(SalesroomRoomScrollingActivity1.class, intent).setup().get();
        GoogleMap map = singleMap(activity, "九龍旺角彌敦道688號地下");
        assertEquals("旺角彌敦道門市", text(activity, R.id.salesroom_name));
        assertEquals("42HKD", text(activity, R.id.salesroom_collect_first_weight_value));
        // For this oversea salesroom, the weight limit is shown in 磅.
        assertEquals("44磅", text(activity, R.id.salesroom_limited_weight_value));
        assertEquals(114.1694, map.getMarkers().get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void aSalesroomThatTakesNoCollectShowsNoBadges() {
        Warehouse warehouse = new Warehouse();
        warehouse.setShortcode("USA");
        Intent intent = new Intent().putExtra("salesroom", "沙田好運中心門市").putExtra("fix_compcode", "106").putExtra("warehouse", warehouse);
        SalesroomRoomScrollingActivity1 activity = Robolectric.buildActivity(SalesroomRoomScrollingActivity1.class, intent).setup().get();
        // Waits for the name, which shows that the server's detail has been applied before the
        // screen text is checked.
        TestServer.waitFor(() -> text(activity, R.id.salesroom_name).equals("沙田好運中心門市"));
        String shown = Screen.of(activity);
        // Neither the collect badge nor the recommend badge may appear anywhere in the screen
        // text.
        assertFalse(shown, shown.contains("可代收") || shown.contains("推薦"));
    }
}
