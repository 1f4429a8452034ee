/*
 * Exercises the freight and volume-weight calculators through the compute list that a home page's
 * entry opens, with a local server supplying the fee data and divisors. openComputeList starts
 * from a home page's compute entry, and openFreight then chooses an area in a dialog; the area
 * decides which calculator fragment appears. type and click drive the form, and the assertions
 * compare the result text with totals worked out by hand. Two tests check that an empty field is
 * refused with a dialog and leaves the result blank.
 */
package com.lanlevio.buyup.ui.normalpublic;

import android.widget.TextView;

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

import localserver.LocalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The freight and volume-weight calculators, opened from the home pages' 試算系列 entry (type computelist) as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ComputeTest {
    private LocalServer server;
    /**
     * Hosts the compute fragments; the tests also read its toolbar title through it.
     */
    private NormalPublicForFragmentActivity1 activity;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openComputeList(Class<? extends ChinaRepPageFragment> homePage) {
        // Screen.homeEntry builds the launch that the given home page makes for its compute entry,
        // so the list opens the same way it does in the app.
        activity = Screen.start(Screen.homeEntry(homePage, R.string.shell_entry_compute));
    }

    /** 運費計算 → the area dialog's item (0 香港, 1 台灣, 2 新加坡/馬來西亞) */
    private void openFreight(int area) {
        openComputeList(ChinaRepPageFragment.class);
        // Opening freight shows an area dialog, and clickDialogItem picks the area by its
        // position.
        activity.findViewById(R.id.compute_yunfeijisuan_rl).performClick();
        Screen.clickDialogItem(area);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The condition already holds, so the wait ends at its first check; every click still goes
        // through waitFor before the next step.
        TestServer.waitFor(() -> true);
    }

    @Test
    public void hongKongFreightIsComputedFromTheServersFeeFile() {
        openFreight(0);
        // Area 0 opens the domestic calculator; area 2 opens a different fragment, checked in the
        // Singapore test.
        assertTrue(Screen.top(activity) instanceof Compute_domesticFragment);
        // The first-weight rate comes from the server's fee data, so typing waits until that rate
        // is shown.
        TestServer.waitFor(() -> text(R.id.carriage_info_tv01).contains("首重16RMB/KG"));
        // 2.3 kg is the first kilo plus 1.3 kg more, which the expected total charges as two
        // continued-weight units.
        type(R.id.carriage_weight_et, "2.3");
        click(R.id.carriage_spinner);
        Screen.clickDialogItem(1); // 派送（偏遠或住宅區）
        click(R.id.carriage_run_btn);
        // 首重16 + 續重6×2 + 偏遠附加費20
        assertEquals("48", text(R.id.carriage_result_tv));
        // The toolbar title stays on the freight calculator after a result is computed.
        assertEquals("運費計算", activity.tvTitle.getText().toString());
    }

    @Test
    public void taiwanFreightAddsTheOuterIslandFee() {
        openFreight(1);
        // Taiwan's first-weight rate of 20 must be loaded before the form is filled in.
        TestServer.waitFor(() -> text(R.id.carriage_info_tv01).contains("首重20RMB/KG"));
        type(R.id.carriage_weight_et, "1");
        click(R.id.carriage_spinner);
        Screen.clickDialogItem(1); // 離島
        click(R.id.carriage_run_btn);
        assertEquals("85", text(R.id.carriage_result_tv));
    }

    @Test
    public void anEmptyWeightIsRefused() {
        openFreight(0);
        TestServer.waitFor(() -> text(R.id.carriage_info_tv01).contains("首重16RMB/KG"));
        // The weight field is left empty on purpose, and the refusal is shown in a dialog rather
        // than a toast.
        click(R.id.carriage_spinner);
        Screen.clickDialogItem(0);
        click(R.id.carriage_run_btn);
        assertTrue(Screen.dialog().contains("請輸入貨物重量"));
        // An empty result shows that no calculation ran.
        assertEquals("", text(R.id.carriage_result_tv));
    }

    @Test
    public void singaporeFreightIsChargedByHalfKilo() {
        openFreight(2);
        assertTrue(Screen.top(activity) instanceof Compute_xm_domesticFragment);
        // 1.5 kg is the first weight plus two 0.5 kg steps, and the result is shown with one
        // decimal place, as 47.0.
        type(R.id.carriage_xm_weight_et, "1.5");
        click(R.id.carriage_xm_spinner_area);
        Screen.clickDialogItem(0); // 新加坡
        click(R.id.carriage_xm_spinner_hwfl);
        Screen.clickDialogItem(0); // 普貨
        click(R.id.carriage_xm_run_btn);
        // 首重29 + 續重9×2（每0.5公斤）
        assertEquals("47.0", text(R.id.carriage_xm_result_tv));
    }

    @Test
    public void aWeightBetweenHalfKilosIsChargedUpToTheNextHalfKilo() {
        openFreight(2);
        // 2.7 kg lies between 2.5 and 3, so it is expected to be charged as a full 3 kg.
        type(R.id.carriage_xm_weight_et, "2.7");
        click(R.id.carriage_xm_spinner_area);
        Screen.clickDialogItem(0); // 新加坡
        click(R.id.carriage_xm_spinner_hwfl);
        Screen.clickDialogItem(0); // 普貨
        click(R.id.carriage_xm_run_btn);
        // 首重29 + 續重9×5（2.7公斤如3公斤）
        assertEquals("74.0", text(R.id.carriage_xm_result_tv));
    }

    @Test
    public void volumeWeightsUseTheServersDivisors() {
        openComputeList(InternationalRepPageFragment.class);
        click(R.id.compute_tijijisuan_rl);
        // The divisor shown comes from the server, so input waits until it appears.
        TestServer.waitFor(() -> Screen.of(activity).contains("÷6000"));
        type(R.id.compute_volumeweight_length_et, "50");
        type(R.id.compute_volumeweight_width_et, "40");
        type(R.id.compute_volumeweight_height_et, "30");
        click(R.id.compute_volumeweight_run_btn);
        // 50 × 40 × 30 = 60000, and 60000 ÷ 6000 = 10.0.
        assertEquals("10.0", text(R.id.compute_volumeweight_result_tv));

        activity.onBackPressed(); // back to the list
        TestServer.waitFor(() -> Screen.top(activity) instanceof Compute_listfragment);
        // The same 50 × 40 × 30 box is entered, so only the divisor and the 2.2 factor change the
        // result.
        click(R.id.compute_usatijijisuan_rl);
        TestServer.waitFor(() -> Screen.of(activity).contains("÷5000×2.2"));
        type(R.id.compute_volumeweight_length_et, "50");
        type(R.id.compute_volumeweight_width_et, "40");
        type(R.id.compute_volumeweight_height_et, "30");
        click(R.id.compute_volumeweight_run_btn);
        // 60000 ÷ 5000 × 2.2 磅
        assertEquals("26.4", text(R.id.compute_volumeweight_result_tv));
    }

    @Test
    public void anEmptyVolumeSideIsRefused() {
        // Opened directly through the type extra, reusing FragmentHostsTest.typeIntent; the width
        // is the field left empty.
        activity = Screen.start(FragmentHostsTest.typeIntent(NormalPublicForFragmentActivity.class, "volumes"));
        TestServer.waitFor(() -> Screen.of(activity).contains("÷6000"));
        type(R.id.compute_volumeweight_length_et, "50");
        type(R.id.compute_volumeweight_height_et, "30");
        click(R.id.compute_volumeweight_run_btn);
        assertTrue(Screen.dialog().contains("請輸入貨物寬度"));
        assertEquals("", text(R.id.compute_volumeweight_result_tv));
    }
}
