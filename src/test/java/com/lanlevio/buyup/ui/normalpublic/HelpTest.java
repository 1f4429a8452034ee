/*
 * Opens the help centre, clause and contract screens through home-page entries, built by
 * Screen.homeEntry from a home fragment class and an entry string. The local server is started
 * without a login, and the screens display XML pages served by it. The assertions read screen text
 * as items each followed by "|", so a contains check with several items also checks that they are
 * adjacent and in order. Besides the normal lists and details, the tests cover a page that fails
 * to load, a tap made while a refresh is still fetching, and the international versions of the
 * clauses and the contract.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.ChinaRepPageFragment;
import com.lanlevio.buyup.ui.home.InternationalRepPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help centre, clauses and the contract/FAQ lists, opened from the home pages' entries; they show the server's XML files. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // Unlike the order tests, no member is logged in.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitShown(Activity activity, String text) {
        // Polls until the screen's text contains the given string.
        TestServer.waitFor(() -> Screen.of(activity).contains(text));
    }

    private static String rows(Activity activity, int listId) {
        // All rows of the list as one string, in the same "|"-separated form.
        return Screen.rows((ListView) activity.findViewById(listId));
    }

    private static void clickRow(Activity activity, int listId, int position) {
        Screen.clickItem((ListView) activity.findViewById(listId), position);
    }

    @Test
    public void helpCentreListsTheHelpTitlesAndShowsAQuestionsAnswer() {
        Activity list = Screen.start(Screen.homeEntry(ChinaRepPageFragment.class, R.string.shell_entry_help_center));
        waitShown(list, "集運常見問題");
        // Four titles in this order, so row 2 below is the third title.
        assertTrue(Screen.of(list).contains("獲得積分|獲得現金券|會員編號|集運常見問題|"));
        clickRow(list, R.id.activity_help_center_expandable_list_view, 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HelpCenterExpandableDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is launched so the detail page's text can be read.
        String detail = Screen.of(Screen.start(next));
        assertTrue(detail, detail.contains("會員編號|"));
        // The question and its answer sit next to each other on the detail page.
        assertTrue(detail, detail.contains("會員編號在哪裡查看？|登入後在「我的」頁面頂部可看到你的會員編號。|"));
    }

    @Test
    public void aHelpPageThatCannotBeFetchedStillLetsTheListShow() {
        // One help page answers with a 500, yet the list still shows all four titles.
        server.route("/xml/help_getcash.xml", call -> call.reply(500, "text/plain", new byte[0]));
        Activity list = Screen.start(Screen.homeEntry(ChinaRepPageFragment.class, R.string.shell_entry_help_center));
        waitShown(list, "集運常見問題");
        assertTrue(Screen.of(list).contains("獲得積分|獲得現金券|會員編號|集運常見問題|"));
    }

    @Test
    public void aRowTappedWhileARefreshLoadsItsPageOpensNothing() throws Exception {
        HelpCenterExpandableListActivity list = Screen.start(Screen.homeEntry(ChinaRepPageFragment.class, R.string.shell_entry_help_center));
        waitShown(list, "集運常見問題");
        // The real stub is read from a path relative to the working directory, so the held reply
        // serves the normal page.
        byte[] page = Files.readAllBytes(Paths.get("stubs/xml/help_membernum.xml"));
        // The page fetch for row 2 is held so the tap below happens while it is still pending.
        TestServer.Held held = TestServer.hold(server, "/xml/help_membernum.xml", call -> call.reply(200, "text/xml; charset=utf-8", page));
        // The refresh starts fetching the help pages again, and this one waits on the held reply.
        list.onRefresh();
        held.waitArrived();
        clickRow(list, R.id.activity_help_center_expandable_list_view, 2);
        held.release();
        // Nothing started, so a row whose page is still loading does not open.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void clausesListTheInfoGroupsAndOpenAGroupsItems() {
        Activity clauses = Screen.start(Screen.homeEntry(ChinaRepPageFragment.class, R.string.shell_entry_clause_help));
        // Each group row shows its name followed by a line of description.
        TestServer.waitFor(() -> rows(clauses, R.id.activity_clause_and_help_list_view).contains("包裝及保險|貴重物品請先投保|"));
        assertTrue(rows(clauses, R.id.activity_clause_and_help_list_view).contains("禁運物品|以下物品不能集運|"));
        // Row 1 is the second group, whose items are checked below.
        clickRow(clauses, R.id.activity_clause_and_help_list_view, 1);
        Intent next = shadowOf(clauses).getNextStartedActivity();
        assertEquals(ClauseAndHelpListActivity.class.getName(), next.getComponent().getClassName());
        Activity items = Screen.start(next);
        // The items screen shows the group's name as its title.
        assertTrue(Screen.of(items).contains("禁運物品|"));
        String rows = rows(items, R.id.activity_clause_and_help_list_view);
        assertTrue(rows, rows.contains("易燃易爆物品、壓縮氣體及噴霧|"));
        assertTrue(rows, rows.contains("仿冒品及一切法律禁止進出口的物品|"));
    }

    @Test
    public void overseaClausesListTheSectionsOfOsInfo() {
        // The international home page's entry reads a different source, so different text appears.
        Activity clauses = Screen.start(Screen.homeEntry(InternationalRepPageFragment.class, R.string.shell_entry_clause_help));
        TestServer.waitFor(() -> rows(clauses, R.id.activity_clause_and_help_list_view).contains("包裹到倉後請於45天內申報及下單。"));
        assertTrue(rows(clauses, R.id.activity_clause_and_help_list_view).contains("電池、液體、食品等須如實申報，部分類別需另收附加費。"));
    }

    @Test
    public void contractListShowsTheClausesAndTheMemberHelpAnswers() {
        NormalPublicForFragmentActivity1 contract = Screen.start(Screen.homeEntry(ChinaRepPageFragment.class, R.string.shell_entry_contract));
        // Screen.top gives the fragment on top; the contract entry opens on the list.
        assertTrue(Screen.top(contract) instanceof Qiyuexize_listfragment);
        clickRow(contract, R.id.qiyuexize_helplist_info_list, 0);
        waitShown(contract, "每件包裹的收貨地址須寫上會員號");
        // Row 0 pushes the clause fragment over the list.
        assertTrue(Screen.top(contract) instanceof Clause_fragment);

        contract.onBackPressed();
        // Back pops the clause fragment, so the list is on top again before the next tap.
        TestServer.waitFor(() -> Screen.top(contract) instanceof Qiyuexize_listfragment);
        clickRow(contract, R.id.qiyuexize_helplist_info_list, 1);
        waitShown(contract, "4.集運常見問題");
        clickRow(contract, R.id.qiyuexize_helplist_info_list, 2);
        waitShown(contract, "寄往倉庫的包裹收件人後面要寫上會員編號");
        // Row 2 pushes the help content fragment, which also sets the activity's title.
        assertTrue(Screen.top(contract) instanceof Qiyuexize_helpcontent_fragment);
        assertEquals("會員編號", contract.tvTitle.getText().toString());
    }

    @Test
    public void overseaContractShowsTheClausesOfOsInfo() {
        NormalPublicForFragmentActivity1 contract = Screen.start(Screen.homeEntry(InternationalRepPageFragment.class, R.string.shell_entry_contract));
        clickRow(contract, R.id.qiyuexize_helplist_info_list, 0);
        // The international contract entry opens its own clause text on row 0.
        waitShown(contract, "海外倉地址的第二行必須填寫會員個人代碼");
    }
}
