/*
 * Drives the overseas-warehouse goods merge screen end to end against a local test server, from
 * ticking signed parcels through picking a service and site, the charge statement and the name and
 * telephone step, to the stored order. Each test starts a fresh server with a logged-in user and
 * stops it afterwards. The private helpers wrap the screen steps in the order the screen needs
 * them: open and tick, then service, then choose, then charge, then nameAndTel, then submit.
 * Results are checked both on screen and in the server's orders and parcels tables.
 */
package com.lanlevio.buyup.ui.home.internationalassist.goodsmerge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.fragment.*;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap.SelfHelpSpotMapActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsmerge.selfhelpspotmap.SelfHelpSpotMapActivity1;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderPublicActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsorder.PaymentForPrepayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 合併貨物(海外倉): signed parcels -> service -> site (SF, cabinet, salesroom, door) -> charge -> name and telephone -> order */
@RunWith(RobolectricTestRunner.class)
public class IntlMergeTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, so tables changed by one test
     * do not leak into the next.
     */
    private LocalServer server;
    /**
     * Set only by open; every view lookup below reads from the fragment on top of this activity,
     * so open must run first.
     */
    private MergePublicInternationalActivity activity;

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
     * Looks the id up in the fragment currently on top, not the activity, so it follows whichever
     * step the flow has reached.
     */
    private View view(int id) {
        return top(activity).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) view(id)).setText(value);
    }

    /** Opens the screen as the international page's entry does and ticks the signed parcels of these rows */
    private void open(int... rows) {
        activity = Robolectric.buildActivity(MergePublicInternationalActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.fragment_signed_express_parcels_list_list_view);
        // The parcel list fills from the server after setup; ticking before any row exists would
        // click nothing.
        TestServer.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        for (int r : rows) {
            tick(r);
        }
    }

    /** Ticks or unticks a row of the signed parcels */
    private void tick(int row) {
        ListView lv = activity.findViewById(R.id.fragment_signed_express_parcels_list_list_view);
        // Lays out the list's rows so that getChildAt can return the row to click.
        shadowOf(lv).populateItems();
        click(lv.getChildAt(row));
    }

    /** Starts shipping, waits for the services of servicelist and picks one (0 door, 1 salesroom, 2 SF, 3 cabinet) */
    private void service(int index) {
        click(view(R.id.fragment_signed_express_parcels_list_button_advance_start_shipping));
        assertTrue(top(activity) instanceof ServiceListFragment);
        // The row index picks the service in the order given in the method comment above.
        click(row(rows(top(activity)), index));
    }

    /**
     * Clicks row i of the top fragment's list and returns the fragment that is on top afterwards,
     * so callers can assert which step the pick led to.
     */
    private Fragment choose(int i) {
        click(row(rows(top(activity)), i));
        return top(activity);
    }

    /** The charge statement once the server's charge is in, then on */
    private String charge() {
        assertTrue(top(activity) instanceof ChargeDetailStatementFragment);
        // The amount arrives from the server, so the test waits for a non-empty amount before
        // reading it; reading at once could return an empty string.
        TestServer.waitFor(() -> text(R.id.fragment_charge_detail_statement_tv_amount_freight).length() > 0);
        String amount = text(R.id.fragment_charge_detail_statement_tv_amount_freight);
        click(view(R.id.fragment_charge_detail_statement_button_next_step));
        return amount;
    }

    private void nameAndTel(String name, String tel, String again) {
        type(R.id.merge_edname_init_et, name);
        type(R.id.merge_edtel_et, tel);
        type(R.id.merge_edtel_renews_et, again);
        click(view(R.id.merge_nametel_button));
    }

    /** Submits the order of the save step and returns the order the server stored */
    private Map<String, String> submit() {
        click(view(R.id.fragment_order_save_from_site_button_submit));
        // The success dialog appears only after the server answers the submit.
        TestServer.waitFor(() -> dialog(activity) != null);
        assertTrue(texts(dialog(activity).getView()).contains("訂單提交成功"));
        // Takes the last row of the orders table as the new order, so this relies on the submit
        // adding its order at the end.
        List<Map<String, String>> orders = server.table("orders.tsv");
        return orders.get(orders.size() - 1);
    }

    /**
     * Linear search of the parcels table by express number; an unknown number fails the test with
     * that number as the message.
     */
    private Map<String, String> parcel(String expressnum) {
        for (Map<String, String> p : server.table("intl_merge_parcels.tsv")) {
            if (p.get("expressnum").equals(expressnum)) {
                return p;
            }
        }
        throw new AssertionError(expressnum);
    }

    @Test
    public void signedParcelsAreListedAndChosen() {
        // Rows 0 and 1 are this member's two arrived parcels; together they weigh 6.30, which is
        // the selected-weight value checked below.
        open(0, 1);
        ListView lv = (ListView) view(R.id.fragment_signed_express_parcels_list_list_view);
        shadowOf(lv).populateItems();
        String list = texts(lv);
        assertTrue(list, list.contains("1Z999AA10123456784") && list.contains("JP2233445566"));
        // A parcel that belongs to another member must never appear in this member's list.
        assertFalse("another member's", list.contains("1Z999AA10987654321"));
        // Two ticked out of the five listed rows.
        assertEquals("已選擇 2/5", text(R.id.fragment_signed_express_parcels_list_tv_item_count_number));
        assertEquals("6.30", text(R.id.fragment_signed_express_parcels_list_tv_selected_sum_weight));
        assertEquals("正式集運", text(R.id.fragment_signed_express_parcels_list_button_advance_start_shipping));
        click(view(R.id.fragment_signed_express_parcels_list_button_advance_start_shipping));
        assertTrue(top(activity) instanceof ServiceListFragment);
        // The title carries the number of chosen parcels, here 2.
        assertEquals("合併貨物-方式選擇(2)", activity.tvTitle.getText().toString());
        String services = texts(rows(top(activity)));
        assertTrue(services, services.contains("派送上門") && services.contains("智能櫃自取"));
    }

    @Test
    public void anSfSalesroomListedByTheServerIsChosen() {
        open(0, 1);
        service(2);
        assertTrue(top(activity) instanceof InviteSiteOfSFSalesroomFragment);
        String sites = texts(rows(top(activity)));
        assertTrue(sites, sites.contains("順豐站（旺角西洋菜南街）"));
        // Choosing the first SF site moves on to the charge statement.
        choose(0);
        // 6.30 LB -> 7 units at the US route's price: 60 + 6 x 30 = 240 HKD
        assertEquals("運費合計：240.00 HKD", charge());
        assertTrue(top(activity) instanceof FillInNameTelephoneFragment);
    }

    @Test
    public void nameAndTelephoneThenTheChargeStatementAndTheOrderIsSaved() {
        open(0, 1);
        service(1);
        // Choosing the salesroom service first shows a confirmation dialog, which must be accepted
        // before the site list opens.
        clickInDialog(activity, "确定");
        assertTrue(top(activity) instanceof InviteSiteOfCollaborateSalesroomFragment);
        choose(1);
        assertEquals("運費合計：240.00 HKD", charge());
        nameAndTel("陳大文", "91234567", "91234567");
        assertTrue(top(activity) instanceof OrderSaveFromCollaborateSalesroomSiteFragment);
        String summary = texts(top(activity).getView());
        assertTrue(summary, summary.contains("旺角彌敦道門市") && summary.contains("陳大文") && summary.contains("240.00 HKD"));
        Map<String, String> order = submit();
        assertEquals("outsea_mszq", order.get("businessline"));
        assertEquals("旺角彌敦道門市", order.get("exptype"));
        assertEquals("240.00", order.get("payment"));
        assertEquals("91234567", order.get("contel"));
        assertEquals("未付款訂單", order.get("weborderstate"));
        // The merged parcel is stamped with the new order's number, which links the two tables.
        assertEquals(order.get("webordernum"), parcel("774899172634").get("webordernum"));
        clickInDialog(activity, "確定");
        // Confirming the success dialog finishes the merge screen and starts the orders screen
        // checked next.
        assertTrue(activity.isFinishing());
        //the just-placed order opens on its payment page
        FragmentActivity orders = start(nextStarted(activity));
        assertTrue(orders instanceof OrderPublicActivity);
        // The payment page loads its amount from the server, so the test waits for the prepay
        // fragment and its 240.00 together.
        TestServer.waitFor(() -> top(orders) instanceof PaymentForPrepayFragment && top(orders).getView() != null
                && "240.00".equals(((TextView) top(orders).getView().findViewById(R.id.fragment_payment_for_global_text_view_need_payment_value)).getText().toString()));
        assertEquals(order.get("webordernum"), top(orders).getArguments().getString("webordernum"));
    }

    @Test
    public void theSelfHelpSpotMapsReturnTheChosenSpot() {
        // The spot maps need location permission before they are set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both spot map activities are checked with the same extras: 5 as the weight, and 0 for
        // both over-length and single over-weight.
        for (Class<? extends FragmentActivity> c : new Class[]{SelfHelpSpotMapActivity.class, SelfHelpSpotMapActivity1.class}) {
            Intent intent = new Intent().putExtra("leijitgw", "5").putExtra("chaochang", "0").putExtra("chaozhong_single", "0");
            FragmentActivity map = Robolectric.buildActivity(c, intent).setup().get();
            AtomicReference<GoogleMap> google = new AtomicReference<>();
            ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(google::set);
            TestServer.waitFor(() -> google.get() != null && google.get().getMarkers().size() > 0);
            String spot = google.get().getMarkers().get(0).getTitle();
            // The first activity lists SF stations and the second lists cabinets, so each checks
            // its own title prefix.
            assertTrue(spot, spot.startsWith(c == SelfHelpSpotMapActivity.class ? "順豐站" : "智能櫃"));
            google.get().clickMarker(google.get().getMarkers().get(0));
            clickInDialog(map, "選擇");
            assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
            // The chosen marker's title is handed back to the caller as the exptype result.
            assertEquals(spot, shadowOf(map).getResultIntent().getStringExtra("exptype"));
        }
    }

    // ---- rules ----

    @Test
    public void parcelsNotYetArrivedGoInAdvanceToTheDoor() {
        // With only arrived parcels ticked, the button offers the formal shipment.
        open(0);
        assertEquals("正式集運", text(R.id.fragment_signed_express_parcels_list_button_advance_start_shipping));
        // Unticks row 0 again, then ticks row 2, a parcel still in transit, which turns the
        // shipment into an advance one.
        tick(0);
        tick(2);//空運中
        assertEquals("預先集運", text(R.id.fragment_signed_express_parcels_list_button_advance_start_shipping));
        service(0);
        chooseInDialog(activity, 0);//工商區
        assertTrue(top(activity) instanceof ConsigneeAndAddressListFragment);
        assertTrue(choose(0) instanceof InviteSiteOfVisitingDeliveryFragment);
        String expresses = texts(rows(top(activity)));
        assertTrue(expresses, expresses.contains("順豐速運派送") && !expresses.contains("嘉里物流派送"));//嘉里 is closed to overseas parcels
        // An advance shipment goes straight from the delivery choice to the save step, without a
        // charge statement or a name and telephone step.
        choose(0);
        assertTrue(top(activity) instanceof OrderSaveFromVisitingDeliveryFragment);
        assertTrue(texts(top(activity).getView()).contains("貨物到港計重後計算"));
        Map<String, String> order = submit();
        assertEquals("預先集運", order.get("weborderstate"));
        assertEquals("順豐速運派送", order.get("exptype"));
        // The payment stays empty because the freight is worked out only once the goods are
        // weighed at the port.
        assertEquals("", order.get("payment"));
    }

    @Test
    public void eachWarehouseGroupIsPricedByItsRoute() {
        // Copies an existing parcel into a new map, so the original row stays unchanged, then
        // gives it a UK warehouse and its own express number.
        Map<String, String> uk = new LinkedHashMap<>(parcel("774899172634"));
        uk.put("expressnum", "GB2412345678");
        uk.put("warehouse", "英國倉");
        uk.put("warehouse_shortcode", "uk001");
        // Added before open, so the list the screen loads includes the UK copy; open(1, 5) then
        // ticks one US row and this copy.
        server.table("intl_merge_parcels.tsv").add(uk);
        open(1, 5);
        service(2);
        choose(0);
        // 2.10 LB each -> 3 units: US 60 + 2 x 30 = 120, UK 70 + 2 x 35 = 140 HKD (the charges page's prices)
        assertEquals("運費合計：260.00 HKD", charge());
    }

    @Test
    public void aHotCabinetNeedsAReserveCabinetOfItsGroup() {
        // A single parcel keeps the shipment well under the cabinet weight limit.
        open(0);
        service(3);
        clickInDialog(activity, "确定");
        assertTrue(top(activity) instanceof InviteSiteOfStorageCabinetFragment);
        rows(top(activity));
        // Picks area 1 and its sub-area 0 from the area selector, after which the cabinet list
        // reloads from the server.
        chooseArea(view(R.id.fragment_invite_site_of_storage_cabinet_tv_select_area), 1, 0);//香港島 全區 (九龍, 香港島: 屯門 is closed to overseas parcels)
        TestServer.waitFor(() -> texts(rows(top(activity))).contains("金鐘"));
        // Picking a hot cabinet leads to a list of reserve cabinets instead of the charge step.
        Fragment reserve = choose(0);//金鐘 is hot
        assertTrue(reserve instanceof InviteSiteOfInReserveStorageCabinetFragment);
        String list = texts(rows(reserve));
        // The reserve list holds other cabinets of the group and never the hot cabinet that was
        // just chosen.
        assertTrue(list, list.contains("智能櫃（中環國際金融中心）") && !list.contains("金鐘"));
        choose(0);
        charge();
        assertEquals("智能櫃（中環國際金融中心）", text(R.id.fragment_fill_in_name_telephone_tv_in_reserve_value));
        nameAndTel("陳大文", "91234567", "91234567");
        assertTrue(top(activity) instanceof OrderSaveFromStorageCabinetSiteFragment);
        Map<String, String> order = submit();
        // The order stores the hot cabinet as its main site and the reserve cabinet as
        // exptype_beiyong.
        assertEquals("智能櫃（金鐘太古廣場）", order.get("exptype"));
        assertEquals("智能櫃（中環國際金融中心）", order.get("exptype_beiyong"));
    }

    @Test
    public void aServiceOverItsWeightLimitIsRefused() {
        open(0, 1, 2, 3, 4);//25.50 LB, over the 20 LB of 智能櫃自取
        service(3);
        String message = texts(dialog(activity).getView());
        // The refusal is checked at the service step, before any site list opens.
        assertTrue(message, message.contains("智能櫃自取每票限重20公斤"));
        clickInDialog(activity, "確定");
        // After the refusal is dismissed, the flow stays on the service list.
        assertTrue(top(activity) instanceof ServiceListFragment);
    }

    @Test
    public void noCabinetTakesAnOverLongParcel() {
        open(4);//1.2 m, over the cabinets' 0.6 m
        service(3);
        clickInDialog(activity, "确定");
        assertTrue(top(activity) instanceof InviteSiteOfStorageCabinetFragment);
        // The cabinet list comes back empty from the server, and the screen reports this with a
        // toast.
        TestServer.waitFor(() -> "沒有符合條件的數據".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nameAndTelephoneAreChecked() {
        open(0, 1);
        service(2);
        choose(0);
        charge();
        // Each bad entry is refused with its own toast. The checks run in this order: empty name,
        // empty telephone, a 7-digit number, then two numbers that differ.
        nameAndTel("", "91234567", "91234567");
        assertEquals("請輸入收件人姓名", ShadowToast.getTextOfLatestToast());
        nameAndTel("陳大文", "", "");
        assertEquals("請輸入收件人電話", ShadowToast.getTextOfLatestToast());
        nameAndTel("陳大文", "9123456", "9123456");
        assertEquals("電話號碼必須是8位數字", ShadowToast.getTextOfLatestToast());
        nameAndTel("陳大文", "91234567", "91234568");
        assertEquals("兩次輸入收件人電話不一樣", ShadowToast.getTextOfLatestToast());
        // None of the refused entries moves the flow past the name and telephone step.
        assertTrue(top(activity) instanceof FillInNameTelephoneFragment);
    }
}
