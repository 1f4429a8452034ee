/*
 * Robolectric tests, logged in against a fresh in-process server, for the international pages.
 * Pages get a Warehouse parsed from the stub warehouse list. The tests cover per-warehouse prices
 * and pick-up sites with their details, a broken price file, the fee test's result and refusals,
 * and both goods-declaration pickers returning their choice.
 */
package com.lanlevio.buyup.charges;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.ui.home.internationalassist.chargetest.ChargeTestComputeInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.chargetest.WarehouseListFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodscharge.GoodsChargePublicInternationalActivity;
import com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration.GoodsDeclarationExpressComFragment;
import com.lanlevio.buyup.ui.home.internationalassist.goodsdeclaration.GoodsDeclarationPublicActivity;
import com.lanlevio.buyup.ui.salesroom.SalesroomRoomScrollingActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import localserver.LocalServer;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** International warehouse charges per warehouse, the fee test and the goods declaration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class InternationalChargesTest {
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

    /** 仓库，如首页的海外仓页从 OS_warehouselist.xml 解析出来的那样 */
    static Warehouse warehouse(String name) throws Exception {
        // Parses the stub file with WarehouseListFragment's own parser, so tests get Warehouse
        // objects shaped as the app builds them; an unknown name fails with that name as the
        // message.
        File file = new File("stubs/xml/OS_warehouselist.xml");
        for (Warehouse warehouse : new WarehouseListFragment().parseXML(
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement())) {
            if (warehouse.getName().equals(name)) {
                return warehouse;
            }
        }
        throw new AssertionError(name);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass replaces any component already set, so callers can pass a bare Intent carrying
        // only extras.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    @Test
    public void chargesPerWarehouseListThePricesAndSitesAndOpenTheirDetails() throws Exception {
        Intent intent = new Intent().putExtra("warehouse", warehouse("美國倉"));
        // 服务、价格行、详情中才有的内容
        String[][] pages = {{"派送上門", "[順豐速運派送][60][30][0]", "[香港全境]"},
                {"順豐門市自取", "[順豐站（沙田石門）][60][30][0]", "[新界沙田石門安群街1號地下]"},
                {"智能櫃自取", "[智能櫃（屯門市廣場）][60][30][0]", "[新界屯門市廣場二期地下]"}};
        // One intent is reused, but each page gets a new activity that starts from its first
        // screen.
        for (String[] page : pages) {
            Screen.rowAndDetail(open(GoodsChargePublicInternationalActivity.class, intent), page[0], page[1], page[2]);
        }
        GoodsChargePublicInternationalActivity activity = open(GoodsChargePublicInternationalActivity.class, intent);
        Screen.click(activity, "合作門市自取");
        Screen.click(activity, "區域查看");
        // Opening one area lists the stores open to this warehouse under it.
        Screen.click(activity, "新界");
        // 沙田门市不对海外仓开放
        assertThat(Screen.texts(activity), containsString("[新界][荃灣南豐中心門市][可代收][推薦][BuyUp]"));
        //页上的搜索框按名字找自取点
        EditText searcher = activity.findViewById(R.id.activity_order_center_EditText_Searcher);
        // The page's own search box filters the sites by name, and the full row adds hours,
        // address and badges.
        searcher.setText("荃灣");
        searcher.onEditorAction(EditorInfo.IME_NULL);
        assertThat(Screen.texts(activity), containsString("[荃灣南豐中心門市][營業時間：週一至週日 11:00-21:00][地址：新界荃灣青山公路264號南豐中心地下][可代收][推薦][BuyUp]"));
        Screen.click(activity, "荃灣南豐中心門市");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chosen warehouse must travel with the store click; us001 is the shortcode the test
        // expects for it.
        assertEquals("us001", ((Warehouse) next.getSerializableExtra("warehouse")).getShortcode());
        // Reuses the China helper with the oversea detail class.
        ChinaChargesTest.detailShows(SalesroomRoomScrollingActivity1.class, next, "[荃灣南豐中心門市]", "新界荃灣青山公路264號南豐中心地下");
    }

    @Test
    public void aPriceFileWithAnEntryMissingATagShowsTheLoadError() throws Exception {
        String file = new String(Files.readAllBytes(Paths.get("stubs/xml/expresscom_sfzq.xml")), StandardCharsets.UTF_8);
        server.putXml("expresscom_sfzq.xml", file.replaceFirst("<arealine>[^<]*</arealine>", ""));
        GoodsChargePublicInternationalActivity activity = open(GoodsChargePublicInternationalActivity.class, new Intent().putExtra("warehouse", warehouse("美國倉")));
        Screen.click(activity, "順豐門市自取");
        Screen.waitText(activity, "重新加載");
    }

    /** 选仓库和集运方式，填重量，按计算 */
    private static ChargeTestComputeInternationalActivity compute(String warehouse, String way, String weight) {
        // With a null warehouse both pickers are skipped, to reach the refusal for missing
        // choices. The weight is typed and compute pressed in every case.
        ChargeTestComputeInternationalActivity activity = open(ChargeTestComputeInternationalActivity.class, new Intent());
        if (warehouse != null) {
            activity.findViewById(R.id.fragment_fee_test_compute_main_warehouse_list).performClick();
            Screen.click(activity, warehouse);
            activity.findViewById(R.id.fragment_fee_test_compute_main_shipping_way).performClick();
            Screen.click(activity, way);
        }
        ((EditText) activity.findViewById(R.id.fragment_fee_test_compute_main_tv_input_values)).setText(weight);
        activity.findViewById(R.id.fragment_fee_test_compute_main_btn_compute).performClick();
        return activity;
    }

    @Test
    public void feeTestComputesTheFeeOfTheChosenWarehouseAndWay() {
        // The expected text carries page title, warehouse, way and the fee with two decimals.
        ChargeTestComputeInternationalActivity activity = compute("美國倉", "派送上門", "2.1");
        // 2.1 进为 3：首重 98，续重 2 份各 40，附加费 20
        assertThat(Screen.texts(activity), containsString("[運費試算][美國倉][派送上門][198.00]"));
    }

    @Test
    public void feeTestRefusesAnEmptyWeight() {
        compute("美國倉", "派送上門", "");
        assertEquals("請輸入貨物重量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeTestRefusesAWeightThatIsNotANumber() {
        // A lone dot is not empty but is no number, and gets the same toast as an empty weight.
        compute("美國倉", "派送上門", ".");
        assertEquals("請輸入貨物重量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeTestRefusesWithoutWarehouseAndWay() {
        compute(null, null, "2.1");
        assertEquals("請選擇集運方式和貨物來源倉庫", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsDeclarationReturnsTheChosenExpressCompanyAndGoodsType() throws Exception {
        // The type extra selects the express-company picker. Picking one finishes the activity
        // with the choice in the result Intent under expressCom.
        GoodsDeclarationPublicActivity activity = open(GoodsDeclarationPublicActivity.class, new Intent()
                .putExtra("type", GoodsDeclarationExpressComFragment.TAG).putExtra("warehouse", warehouse("美國倉")));
        Screen.click(activity, "FedEx");
        assertTrue(activity.isFinishing());
        assertEquals("FedEx", shadowOf(activity).getResultIntent().getStringExtra("expressCom"));

        // Without a type extra the goods-type picker shows. It takes a category and then an item
        // before finishing with both, under goodsType and goodsType1.
        activity = open(GoodsDeclarationPublicActivity.class, new Intent());
        Screen.click(activity, "電子產品");
        Screen.click(activity, "耳機");
        assertTrue(activity.isFinishing());
        assertEquals("電子產品", shadowOf(activity).getResultIntent().getStringExtra("goodsType"));
        assertEquals("耳機", shadowOf(activity).getResultIntent().getStringExtra("goodsType1"));
    }
}
