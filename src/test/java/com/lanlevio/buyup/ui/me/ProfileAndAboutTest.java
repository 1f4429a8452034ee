/*
 * Tests the member-details screens and About against the local server. The details test waits for
 * the loaded member number, checks each field, follows the number row to the QR screen and decodes
 * the shown bitmap with ZXing to confirm it encodes that number. Two tests edit the nickname
 * through the circleDialog on UserMessagesActivity: one saves it, and one fails the profile load
 * first to see that the save leaves accept_push on. The About test reads the version name and
 * build from the screen.
 */
package com.lanlevio.buyup.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanlevio.buyup.R;
import com.lanlevio.buyup.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.clickText;
import static com.lanlevio.buyup.Screen.dialog;
import static com.lanlevio.buyup.Screen.first;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's details (UserInformationActivity / UserMessagesActivity), the QR code of the number, and About. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndAboutTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowAndTheNumberOpensItsQrCode() throws Exception {
        Activity info = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        // Details arrive from the server, so the test waits until the member number is shown.
        TestServer.waitFor(() -> text(info, R.id.personal_membernum).length() > 0);
        assertEquals(TestServer.EMAIL, text(info, R.id.personal_email));
        assertEquals(TestServer.MEMBERNUM, text(info, R.id.personal_membernum));
        assertEquals("tm_chan88", text(info, R.id.personal_tbaccount));
        assertEquals("陳大文", text(info, R.id.personal_nickname));
        assertEquals("2021-03-15", text(info, R.id.personal_registedate));
        // Clicking the member-number row starts the QR screen, which is then built from that same
        // Intent.
        info.findViewById(R.id.activity_user_message_relative_layout_member_num).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity qr = Robolectric.buildActivity(QRCodeActivity.class, next).setup().get();
        // The QR image is read back as a bitmap from the drawable that the image view holds.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.fragment_qr_code_image_view)).getDrawable()).getBitmap();
        int w = code.getWidth();
        int[] px = new int[w * code.getHeight()];
        code.getPixels(px, 0, w, 0, 0, w, code.getHeight());
        for (int i = 0; i < px.length; i++) {
            // ZXing's RGB luminance source uses only the colour bits, so a fully transparent pixel
            // (0) would read as black; making it opaque white keeps the background light.
            px[i] = px[i] == 0 ? 0xffffffff : px[i];
        }
        // Hybrid binarization turns the pixels into black and white for the QR reader; decode
        // throws if no code is found, which fails the test.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, code.getHeight(), px)))).getText();
        assertEquals(TestServer.MEMBERNUM, decoded);
    }

    @Test
    public void userMessagesByIntentSavesANewNickname() {
        FragmentActivity messages = Robolectric.buildActivity(UserMessagesActivity.class, new Intent()).setup().get();
        TestServer.waitFor(() -> text(messages, R.id.personal_membernum).length() > 0);
        messages.findViewById(R.id.usermessage_editnicheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the edit row opens the dialog after the main looper is idled; it is found by
        // the tag "circleDialog".
        View dialog = dialog(messages, "circleDialog");
        first(dialog, EditText.class).setText("阿文");
        clickText(dialog, "修改");
        // The new nickname shows on screen only after the server has accepted it.
        TestServer.waitFor(() -> "阿文".equals(text(messages, R.id.personal_nickname)));
        assertEquals("阿文", server.member(TestServer.EMAIL).get("nickname"));
        // Saving the nickname also sends accept_push, which stays "1" for this member.
        assertEquals("1", server.member(TestServer.EMAIL).get("accept_push"));
    }

    @Test
    public void aNicknameSentBeforeTheProfileLoadsLeavesPushOn() {
        // Failing the profile route means the screen never loads the member's details before the
        // nickname is sent.
        server.route("/person_data.ashx", call -> call.fail("x"));
        FragmentActivity messages = Robolectric.buildActivity(UserMessagesActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        messages.findViewById(R.id.usermessage_editnicheng).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = dialog(messages, "circleDialog");
        first(dialog, EditText.class).setText("阿文");
        clickText(dialog, "修改");
        // The wait ends on either a failure toast or accept_push turning "0"; the next line then
        // requires that it is still "1".
        TestServer.waitFor(() -> "設置失敗".equals(ShadowToast.getTextOfLatestToast()) || "0".equals(server.member(TestServer.EMAIL).get("accept_push")));
        assertEquals("1", server.member(TestServer.EMAIL).get("accept_push"));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Both strings are built from the app's version name and version code.
        assertEquals("VersionName : 1.0", text(about, R.id.me_about_strversion));
        assertEquals("Build : 1", text(about, R.id.activity_about_version_code));
    }
}
