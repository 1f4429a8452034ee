/*
 * Shared base for order tests. Before each test it starts a local server and logs a member in, and
 * it stops that server after the test. One of the openers (openChina, openPayment, tapPending, or
 * start itself) then builds an activity and stores it in controller and activity, which every
 * other helper reads, so those helpers need an opener to have run first. Views are found in the
 * activity first and then in each fragment's view, so the same helpers work for widgets inside
 * pushed fragments. Waits go through TestServer.waitFor on text, list counts, dialogs or toasts.
 */
package com.lanlevio.buyup.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.me.member.youhuiquan.Member_youhuiquan_xuanze_ac;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** 訂單區測試共用：本地服務器、登入的會員、打開的畫面，以及找字、點擊、等對話框的幫手 */
public abstract class OrderTestBase {
    /**
     * Package-private so subclasses in this package can edit server tables directly.
     */
    LocalServer server;
    /**
     * Kept so leaveAndComeBack can drive the lifecycle of the same activity.
     */
    ActivityController<? extends FragmentActivity> controller;
    FragmentActivity activity;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void start(Class<? extends FragmentActivity> cls, Intent intent) {
        // Setting the class here lets callers pass an intent that carries only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() runs the activity through create, start and resume, so its views exist when this
        // returns.
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = controller.get();
    }

    /** 中國倉集運訂單（集運中心的入口） */
    void openChina() {
        // Fully qualified because the international package has a class with the same simple name.
        start(com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.OrderPublicActivity.class, new Intent());
    }

    /** 合併貨物預付下單後：中國倉訂單列表上直接壓着付款頁（等運費和持有的現金券都到了） */
    void openPayment(String webordernum) {
        start(com.lanlevio.buyup.ui.home.guoneicangassist.goodsorder.OrderPublicActivity.class,
                new Intent().putExtra("source_type", "meger_ac_yufu").putExtra("webordernum", webordernum));
        // Both labels must be present, meaning the freight reply and the cash-coupon reply have
        // each been applied.
        TestServer.waitFor(() -> text(R.id.fragment_payment_text_view_freight).startsWith("運費")
                && text(R.id.fragment_payment_text_view_hold_cash_coupon).startsWith("持有現金券"));
    }

    /** 國際倉訂單：點未完成列表的第 row 行（新的在前：0101 未付款、0102 到付、0103 客服審核中、0104 預先集運、0105 代購） */
    void tapPending(int row) {
        // Always opens a fresh international order screen, replacing any activity stored earlier.
        start(com.lanlevio.buyup.ui.home.internationalassist.goodsorder.OrderPublicActivity.class, new Intent());
        // Waits for at least five rows, one per order listed above, so any row from 0 to 4 exists
        // before the tap.
        Screen.clickItem(list(R.id.googs_order_fragment_list, 5), row);
    }

    void waitPayment() {
        // The payment page counts as loaded once the amount due is filled in.
        TestServer.waitFor(() -> text(R.id.fragment_payment_for_global_text_view_need_payment_value).length() > 0);
    }

    /** 在畫面或顯示着的對話框裡找 */
    <T extends View> T find(int id) {
        // The activity's own tree is searched first; fragment views are tried in the fragment
        // manager's order only while nothing has been found, and null comes back if no view has
        // the id.
        T view = activity.findViewById(id);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (view == null && f.getView() != null) {
                view = f.getView().findViewById(id);
            }
        }
        return view;
    }

    String text(int id) {
        TextView view = find(id);
        // A missing view reads as "", so waits can poll before the view exists.
        return view == null ? "" : view.getText().toString();
    }

    void click(int id) {
        Screen.click(find(id));
    }

    void type(int id, String value) {
        ((EditText) find(id)).setText(value);
    }

    ListView list(int id, int atLeast) {
        // find runs again on every poll, so a list view attached after the first check is still
        // seen once its adapter reaches atLeast rows.
        TestServer.waitFor(() -> find(id) != null && ((ListView) find(id)).getAdapter().getCount() >= atLeast);
        return find(id);
    }

    /** 以 tag 顯示着的對話框（CircleDialog 的 tag 是 circleDialog） */
    View dialog(String tag) {
        return Screen.dialog(activity, tag);
    }

    String waitDialog(String tag) {
        TestServer.waitFor(() -> dialog(tag) != null);
        // Returns the dialog's texts once it shows, so callers can assert on its message.
        return Screen.texts(dialog(tag));
    }

    /** 點 couponView 打開優惠券選擇頁，點第 i 張，把結果交回付款頁 */
    void pickCoupon(int couponView, int i) {
        click(couponView);
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity removes the intent it returns, so this intent is also the one the
        // result is later delivered for.
        Intent pick = shadow.getNextStartedActivity();
        Member_youhuiquan_xuanze_ac picker = Robolectric.buildActivity(Member_youhuiquan_xuanze_ac.class, pick).setup().get();
        RecyclerView coupons = picker.findViewById(R.id.fragment_member_youhuiquan_recycler_view);
        // Waits until position i exists, so count must exceed i; for example, i = 0 needs one
        // coupon.
        TestServer.waitFor(() -> coupons.getAdapter().getItemCount() > i);
        // The picker's click handler is called directly with a null view, so it must rely only on
        // the adapter and position.
        picker.onItemClick((BaseQuickAdapter) coupons.getAdapter(), null, i);
        // The picker's result code and intent go back to the payment page as its activity result,
        // as the system would deliver them.
        shadow.receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs posted work so the page has applied the chosen coupon before the caller asserts.
        Screen.idle();
    }

    /** 離開 app（去淘寶或瀏覽器付款）再回來 */
    void leaveAndComeBack() {
        // pause, stop, restart, start, resume is the order an activity goes through when the user
        // returns from another app.
        controller.pause().stop().restart().start().resume();
        Screen.idle();
    }

    List<Map<String, String>> payments() {
        // The live table, so rows written by the app show up here.
        return server.table("order_payments.tsv");
    }

    /** 下一個打開的畫面（等網絡回覆後才打開的也等） */
    Intent nextStarted() {
        return Screen.nextStarted(activity);
    }

    String waitToast() {
        // Any toast meets the wait, including one shown earlier in the same test, and the latest
        // toast's text is returned.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
