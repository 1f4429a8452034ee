/*
 * Tests the address book against the local server's address_book.tsv table. stored finds a saved
 * row by consignee; openList and openForm start the list or the add form and wait until their data
 * has loaded. pickArea, fill, businessArea and save drive the form in the order a member would,
 * and save waits for the loading dialog to close before results are checked. The tests cover
 * listing only the member's own addresses, adding Hong Kong, Taiwan and overseas addresses,
 * business-zone and empty-consignee refusals, deletion, the line-filtered selection list, and the
 * older form with its own area picker.
 */
package com.lanlevio.buyup.ui.me.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.MergePublicActivity;
import com.lanlevio.buyup.ui.home.guoneicangassist.goodsmerge.SelectAddressListFragment;
import com.lanlevio.buyup.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book: list, add (HK/TW/overseas with the area pickers), delete, and the older add form. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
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

    /** The stored address of this consignee, or null */
    private Map<String, String> stored(String consignee) {
        // Each call rereads the server table, so it sees rows saved after the form closes; the
        // first row with a matching consignee is returned.
        for (Map<String, String> row : server.table("address_book.tsv")) {
            if (row.get("consignee").equals(consignee)) {
                return row;
            }
        }
        return null;
    }

    private AddressListActivity openList() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The member's seeded Hong Kong address is on this street, so its presence means the list
        // has loaded.
        TestServer.waitFor(() -> rows(list).contains("彌敦道"));
        return list;
    }

    private static String rows(Activity list) {
        return Screen.rows((ListView) list.findViewById(R.id.activity_address_recycler_view));
    }

    /** The form as AddressListActivity opens it for the area (HK, TW or HW); returns once the area list has arrived */
    private static AddAddressActivity openForm(Intent intent) {
        AddAddressActivity form = Screen.start(intent);
        // The form shows a loading dialog until the area list arrives; its closing marks the form
        // ready.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    private static Intent formIntent(String area) {
        // The area extra selects HK, TW or HW, matching what the list passes when it opens the
        // form.
        return new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("area", area);
    }

    /** Picks in AreaSelectBottomSheetDialogFragment: a left row, then (if not negative) a right row */
    private static void pickArea(AddAddressActivity form, int left, int right) {
        form.findViewById(R.id.activity_add_address_text_view_selected_address).performClick();
        // The condition holds at once, so this is only a short wait through TestServer before the
        // sheet fragment is looked up.
        TestServer.waitFor(() -> true);
        View sheet = form.getSupportFragmentManager().findFragmentByTag("AreaSelectBottomSheetDialogFragment").getView();
        Screen.clickItem(sheet.findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_left), left);
        // Overseas areas are chosen from the left list alone, so callers pass a negative right
        // index.
        if (right >= 0) {
            Screen.clickItem(sheet.findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_right), right);
        }
    }

    /**
     * The number goes into both phone fields, so the confirmation check on save passes.
     */
    private static void fill(Activity form, String consignee, String tel, String street) {
        ((TextView) form.findViewById(R.id.activity_add_address_edit_text_consignee)).setText(consignee);
        ((TextView) form.findViewById(R.id.activity_add_address_edit_text_tel)).setText(tel);
        ((TextView) form.findViewById(R.id.activity_add_address_edit_text_tel_check)).setText(tel);
        ((TextView) form.findViewById(R.id.activity_add_address_edit_text_street)).setText(street);
    }

    /** 0 請選擇是否工商區, 1 工商區, 2 非工商區 */
    private static void businessArea(Activity form, int position) {
        ((Spinner) form.findViewById(R.id.activity_add_address_spinner_is_business_area)).setSelection(position);
    }

    private static void save(Activity form) {
        form.findViewById(R.id.activity_add_address_button_save).performClick();
        // Saving shows a loading dialog, so results are read only after it closes.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listShowsTheMembersOwnAddresses() {
        String rows = rows(openList());
        assertTrue(rows, rows.contains("陳大文|九龍油尖旺區彌敦道100號10樓A室|九龍|91234567|"));
        assertTrue(rows, rows.contains("台北市信義路五段7號"));
        assertTrue(rows, rows.contains("美國1 Market St, San Francisco, CA"));
        // An address of another member in the same table must not be listed.
        assertFalse(rows, rows.contains("李小明"));
    }

    @Test
    public void aHongKongAddressAddedFromTheListIsSavedAndListed() {
        AddressListActivity list = openList();
        list.findViewById(R.id.activity_address_list_button).performClick();
        // Item 0 of the area dialog is Hong Kong, and the started Intent carries "HK".
        Screen.clickDialogItem(0); // 香港
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("HK", opened.getStringExtra("area"));
        AddAddressActivity form = openForm(opened);
        // Left row 1 and right row 0 give the district shown next, which is saved as area1 and
        // area2.
        pickArea(form, 1, 0);
        assertEquals("新界 沙田區", ((TextView) form.findViewById(R.id.activity_add_address_text_view_selected_address)).getText().toString());
        fill(form, "何美玲", "61234567", "沙田正街18號");
        // Position 2 picks the non-business option, saved as gsarea.
        businessArea(form, 2);
        save(form);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> row = stored("何美玲");
        assertEquals("HK|新界|沙田區|非工商區|61234567|沙田正街18號", String.join("|", row.get("type_code"), row.get("area1"),
                row.get("area2"), row.get("gsarea"), row.get("tel"), row.get("street")));

        // Passing the form's result back to the list makes the list reload and show the new
        // address.
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        TestServer.waitFor(() -> rows(list).contains("新界沙田區沙田正街18號"));
    }

    @Test
    public void taiwanAndOverseasAddressesAreSavedWithThePickersChoice() {
        AddAddressActivity taiwan = openForm(formIntent("TW"));
        // For Taiwan, left row 0 and right row 1 give area1, the island region saved as gsarea,
        // and the province.
        pickArea(taiwan, 0, 1);
        fill(taiwan, "林志明", "0987654321", "中正路20號");
        save(taiwan);
        Map<String, String> row = stored("林志明");
        assertEquals("TW|新北市|台灣本島|台灣", String.join("|", row.get("type_code"), row.get("area1"), row.get("gsarea"), row.get("province")));

        AddAddressActivity overseas = openForm(formIntent("HW"));
        // For overseas, left row 1 picks the country, and there is no right list.
        pickArea(overseas, 1, -1);
        fill(overseas, "Tanaka Yui", "0312345678", "1-2-3 Shibuya, Tokyo");
        ((TextView) overseas.findViewById(R.id.activity_add_address_edit_text_zip_code)).setText("1500002");
        save(overseas);
        row = stored("Tanaka Yui");
        assertEquals("HW|日本|1500002|國際", String.join("|", row.get("type_code"), row.get("country"), row.get("zipcode"), row.get("gsarea")));
        // A successful overseas save also finishes the form.
        assertTrue(overseas.isFinishing());
    }

    @Test
    public void aHongKongStreetWithANoBusinessZoneWordIsRefusedAsBusinessArea() {
        AddAddressActivity form = openForm(formIntent("HK"));
        // the word list (no_business_zone_words.xml) arrives apart from the area list
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("debug").stream().anyMatch(log -> log.msg.startsWith("遍历->")));
        pickArea(form, 1, 0);
        // This street contains a word from the list, so choosing business area (position 1) is
        // refused and nothing is stored.
        fill(form, "何美玲", "61234567", "美孚新邨3期");
        businessArea(form, 1);
        save(form);
        assertEquals("地址屬於[非工商區域],請選擇[非工商區]", ShadowToast.getTextOfLatestToast());
        assertNull(stored("何美玲"));

        // Switching to non-business (position 2) with the same data saves and finishes the form.
        businessArea(form, 2);
        save(form);
        TestServer.waitFor(form::isFinishing);
        assertEquals("非工商區", stored("何美玲").get("gsarea"));
    }

    @Test
    public void anEmptyConsigneeIsRefused() {
        AddAddressActivity form = openForm(formIntent("TW"));
        // Only the consignee is empty; every other field is valid, so the refusal comes from that
        // field alone.
        pickArea(form, 0, 0);
        fill(form, "", "0987654321", "中正路20號");
        save(form);
        assertEquals("收件人不能為空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The member's three seeded addresses remain, showing the refused form added nothing.
        assertEquals(3, server.table("address_book.tsv").stream().filter(r -> r.get("membernum").equals(TestServer.MEMBERNUM)).count());
    }

    @Test
    public void aDeletedAddressIsGoneFromTheList() {
        AddressListActivity list = openList();
        ListView listView = list.findViewById(R.id.activity_address_recycler_view);
        // The first child is the seeded Hong Kong address; its delete button removes it.
        listView.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        TestServer.waitFor(() -> !rows(list).contains("彌敦道"));
        assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(list).contains("台北市信義路五段7號"));
        // That address has id "1" in the table, and no row with this id remains.
        assertTrue(server.table("address_book.tsv").stream().noneMatch(r -> r.get("id").equals("1")));
    }

    @Test
    public void selectAddressListShowsOnlyTheAddressesOfItsLine() {
        // as ArrivedWarehouseExpressFragment opens it for the Taiwan line, main island
        MergePublicActivity merge = Robolectric.buildActivity(MergePublicActivity.class).setup().get();
        Bundle args = new Bundle();
        // gsArea and areaLine limit the fragment to addresses of that line and region; hosting it
        // in MergePublicActivity lets it load on its own.
        args.putString("gsArea", "台灣本島");
        args.putString("areaLine", "TW");
        SelectAddressListFragment select = new SelectAddressListFragment();
        select.setArguments(args);
        merge.setToStartFragment(select, SelectAddressListFragment.class.getSimpleName());
        // The fragment's view exists only after it is attached, so the wait checks for a view
        // before reading its texts.
        TestServer.waitFor(() -> select.getView() != null && Screen.texts(select.getView()).contains("信義路五段7號"));
        assertFalse(Screen.texts(select.getView()).contains("彌敦道"));
        assertFalse(Screen.texts(select.getView()).contains("Market St"));
    }

    @Test
    public void theOlderAddFormSavesTheAreaOfTheOlderPicker() {
        // Me_address_addFragment (an older version's form, opened by nothing) in the host its code names for fromMergeAdd
        MergePublicActivity merge = Robolectric.buildActivity(MergePublicActivity.class).setup().get();
        Bundle args = new Bundle();
        // The area and fromMergeAdd arguments set the form up for Taiwan inside
        // MergePublicActivity.
        args.putString("area", "TW");
        args.putBoolean("fromMergeAdd", true);
        Fragment form = new Me_address_addFragment();
        form.setArguments(args);
        merge.setToStartFragment(form, "Me_address_addFragment");
        TestServer.waitFor(() -> form.getView() != null);
        // Tapping the area type row starts the older picker, passing the area as area_exp.
        form.getView().findViewById(R.id.me_address_add_xuanze_type_rl).performClick();
        Intent opened = shadowOf(merge).getNextStartedActivity();
        assertEquals("TW", opened.getStringExtra("area_exp"));
        Me_address_xuanzearea_ac2 picker = Screen.start(opened);
        ListView right = picker.findViewById(R.id.dialog_fragment_bottom_sheet_area_select_list_view_right);
        // The picker's right list fills from the server, so the test waits for a city row before
        // clicking row 0.
        TestServer.waitFor(() -> Screen.rows(right).contains("台北市"));
        Screen.clickItem(right, 0);
        // The picker's result goes back through the host activity, which updates the form's area
        // text.
        shadowOf(merge).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestServer.waitFor(() -> Screen.texts(form.getView()).contains("台灣  台灣本島 台北市"));

        ((TextView) form.getView().findViewById(R.id.me_addressadd_name_et)).setText("黃小華");
        ((TextView) form.getView().findViewById(R.id.me_addressadd_phone_et)).setText("0911222333");
        ((TextView) form.getView().findViewById(R.id.me_addressadd_rephone_et)).setText("0911222333");
        ((TextView) form.getView().findViewById(R.id.me_address_add_input_et)).setText("忠孝東路1號");
        form.getView().findViewById(R.id.me_address_add_btn).performClick();
        TestServer.waitFor(() -> stored("黃小華") != null);
        Map<String, String> row = stored("黃小華");
        // The saved row keeps the island region as gsarea and the picked city as area3.
        assertEquals("TW|台灣本島|台北市|忠孝東路1號", String.join("|", row.get("type_code"), row.get("gsarea"), row.get("area3"), row.get("street")));
        // Success is reported in a dialog rather than a toast.
        assertTrue(Screen.dialog().contains("新增地址成功"));
    }
}
