/*
 * Robolectric tests, logged in against a fresh in-process server. They open PriceIntroduceFragment
 * in FragmentContainerActivity for China or for one oversea warehouse, check the price tabs, rows
 * and details, then check the China and oversea warehouse address pages, copying to the clipboard
 * and the home-page entries. Address tests first store member data and the China warehouse list in
 * the form the app keeps them.
 */
package com.lanlevio.buyup.charges;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.domain.Warehouse;
import com.lanlevio.buyup.ui.home.guoneicangassist.FreightAddress_fragment;
import com.lanlevio.buyup.ui.home.ChinaRepPageFragment;
import com.lanlevio.buyup.ui.home.InternationalRepPageFragment;
import com.lanlevio.buyup.ui.home.priceintroduce.PriceIntroduceFragment;
import com.lanlevio.buyup.ui.normalpublic.FragmentContainerActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity;
import com.lanlevio.buyup.ui.normalpublic.NormalPublicForFragmentActivity1;
import com.lanlevio.buyup.utils.DownloadThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;
import localserver.Member;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Price pages (PriceIntroduceFragment through FragmentContainerActivity) and the warehouse address pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PricesAndAddressesTest {
    private final Context context = RuntimeEnvironment.getApplication();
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

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * A null warehouse selects the China price page; any warehouse selects the international page
     * and is passed along as an extra.
     */
    private static FragmentContainerActivity prices(Warehouse warehouse) {
        return open(FragmentContainerActivity.class, new Intent().putExtra("classPath", PriceIntroduceFragment.class.getName())
                .putExtra("chinaOrInternational", warehouse == null ? "china" : "international")
                .putExtra("title", "收費標準").putExtra("warehouse", warehouse));
    }

    @Test
    public void pricePagesListTheServersPricesAndOpenTheDetailOfOne() {
        FragmentContainerActivity activity = prices(null);
        // 页签、其中一行
        String[][] tabs = {{"合作門市自取", "[旺角彌敦道門市][可代收][推薦][尖沙咀加連威老道門市][可代收]"},
                {"順豐站自取", "[順豐站（沙田石門）][20][7][0]"},
                {"智能櫃自取", "[智能櫃（中環國際金融中心）][16][5][0]"},
                {"派送服務", "[順豐速運派送][25][8][20][嘉里物流派送][22][7][30]"}};
        for (String[] tab : tabs) {
            Screen.click(activity, tab[0]);
            // Waits for the first bracketed text of the row. For "[順豐站（沙田石門）][20][7][0]",
            // substring(1, indexOf(']')) gives 順豐站（沙田石門）, so the rows have loaded before the whole
            // row is checked.
            Screen.waitText(activity, tab[1].substring(1, tab[1].indexOf(']')));
            assertThat(Screen.texts(activity), containsString(tab[1]));
        }
        // The detail must open in NormalPublicForFragmentActivity and repeat the clicked service's
        // name and prices.
        Screen.click(activity, "嘉里物流派送");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalPublicForFragmentActivity.class.getName(), next.getComponent().getClassName());
        NormalPublicForFragmentActivity detail = open(NormalPublicForFragmentActivity.class, next);
        assertThat(Screen.texts(detail), containsString("[嘉里物流派送][22][7]"));
    }

    @Test
    public void overseaPricesListOnlyServicesOpenToTheWarehouseAndCarryIt() throws Exception {
        FragmentContainerActivity activity = prices(InternationalChargesTest.warehouse("美國倉"));
        Screen.waitText(activity, "順豐速運派送");
        // A China-only delivery service is absent here; the service clicked next opens the oversea
        // detail class with the warehouse attached.
        assertThat(Screen.texts(activity), not(containsString("嘉里物流派送")));
        Screen.click(activity, "宅急便香港派送");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NormalPublicForFragmentActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals("us001", ((Warehouse) next.getSerializableExtra("warehouse")).getShortcode());
    }

    @Test
    public void theTaiwanWarehousesLockerPricesAreTaiwans() throws Exception {
        FragmentContainerActivity activity = prices(InternationalChargesTest.warehouse("台灣倉"));
        Screen.click(activity, "智能櫃自取");
        // The Taiwan warehouse's locker row shows prices that differ from the China page's row for
        // the same locker.
        Screen.waitText(activity, "智能櫃（中環國際金融中心）");
        assertThat(Screen.texts(activity), containsString("[智能櫃（中環國際金融中心）][35][18]"));
    }

    /** 登录时存下的会员资料，和主界面启动时下载的中国仓列表 */
    private void memberAndWarehouseList() throws InterruptedException {
        // Copies the member's tel, allocated China warehouse and short chars from the server's
        // record into the preferences. The China warehouse list is then downloaded, and join()
        // waits so the file exists before any page reads it.
        Member member = server.member(TestServer.EMAIL);
        context.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("customer_tel", member.get("tel"))
                .putString("allocate_warehouse_cn", member.get("allocate_warehouse_cn"))
                .putString("membershortchars", member.get("membershortchars")).commit();
        DownloadThread download = new DownloadThread("https://www.shop.example/xmlfiles/CN_warehouselist.xml", context);
        download.start();
        download.join();
    }

    private static NormalPublicForFragmentActivity1 overseaAddress(String warehouse) throws Exception {
        return open(NormalPublicForFragmentActivity1.class, new Intent().putExtra("type", "transferStation1")
                .putExtra("title", warehouse + "地址").putExtra("warehouse", InternationalChargesTest.warehouse(warehouse)));
    }

    @Test
    public void warehouseAddressPagesShowTheAddressWithTheMembersCode() throws Exception {
        memberAndWarehouseList();
        // The "transferStation" type shows the China warehouse address, with the member's number
        // inside the address line.
        NormalPublicForFragmentActivity1 activity = open(NormalPublicForFragmentActivity1.class, new Intent().putExtra("type", "transferStation"));
        assertThat(Screen.texts(activity), containsString(
                "[以下是你的中國倉專屬地址][廣東省][廣州市][太和鎮][太和鎮物流園三路8號A倉(#20731#)][集運收貨部91234567][020-86001234][510450]"));
        // A click on the address row copies the address and toasts it with a success suffix; both
        // toast and clipboard are checked.
        activity.findViewById(R.id.freight_address_shop_address_lin).performClick();
        assertEquals("太和鎮物流園三路8號A倉(#20731#)複製成功", ShadowToast.getTextOfLatestToast());
        assertEquals("太和鎮物流園三路8號A倉(#20731#)", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        activity = overseaAddress("美國倉");
        assertThat(Screen.texts(activity), containsString("[美國倉地址][以下是你的美國倉專屬地址信息]"));
        assertThat(Screen.texts(activity), containsString("[HKD0731][BuyUp][Receiving][United States][OR][Portland][97230][503-555-0188][12050 NE Airport Way][Suite 100（HKD0731）"));
    }

    @Test
    public void theFreightAddressPageDownloadsTheWarehouseListWhenNoneIsCached() {
        // Only the allocated warehouse is stored and no list is downloaded, so the page must fetch
        // the list itself before it can show the address.
        Member member = server.member(TestServer.EMAIL);
        context.getSharedPreferences("common_shared_preference", Context.MODE_PRIVATE).edit()
                .putString("allocate_warehouse_cn", member.get("allocate_warehouse_cn")).commit();
        FragmentContainerActivity activity = open(FragmentContainerActivity.class, new Intent().putExtra("classPath", FreightAddress_fragment.class.getName())
                .putExtra("chinaOrInternational", "china"));
        Screen.waitText(activity, "太和鎮物流園三路8號A倉(#20731#)");
    }

    @Test
    public void anAsianWarehouseShowsItsLocalAddressWithTheCodeOnTheLastLine() throws Exception {
        memberAndWarehouseList();
        NormalPublicForFragmentActivity1 activity = overseaAddress("日本倉");
        // 收件人是会员代码；欧洲格式的各行不显示
        assertThat(Screen.texts(activity), containsString("[HKD0731][HKD0731][日本][市川市][047-555-0123][272-0127][日文第1行地址:][千葉県市川市塩浜2-13]"));
        assertThat(Screen.texts(activity), containsString("[BuyUp倉庫（HKD0731）"));
    }

    /** 首頁的倉庫地址入口：中國倉頁的中國倉地址，國際倉頁按海外倉列表每倉一個 */
    @Test
    public void theHomePagesOpenTheWarehouseAddresses() throws Exception {
        memberAndWarehouseList();
        // The fully qualified Screen here is a different class from this package's Screen; the
        // page it opens must show the China address heading.
        Activity china = com.lanlevio.buyup.Screen.start(com.lanlevio.buyup.Screen.homeEntry(ChinaRepPageFragment.class, R.string.shell_entry_transfer_station));
        assertThat(Screen.texts(china), containsString("[以下是你的中國倉專屬地址][廣東省][廣州市]"));
        FragmentContainerActivity home = open(FragmentContainerActivity.class, new Intent()
                .putExtra("classPath", InternationalRepPageFragment.class.getName()).putExtra("chinaOrInternational", "international"));
        // Each oversea warehouse in the list gets its own address entry on the international home
        // page; clicking the Japan one must open its address page.
        Screen.click(home, "日本倉地址");
        Activity japan = open(NormalPublicForFragmentActivity1.class, shadowOf(home).getNextStartedActivity());
        assertThat(Screen.texts(japan), containsString("[日本倉地址][以下是你的日本倉專屬地址信息]"));
    }
}
