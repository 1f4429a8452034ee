/*
 * Opens the goods-state tab fragments that two factories return, each hosted by
 * FragmentContainerActivity through its classPath extra, against the local server with a logged-in
 * member. Each check waits for one parcel number to show and then asserts that the other tab's
 * parcel is absent. The last test reaches the tabs through the international home page entry
 * instead of the factories.
 */
package com.lanlevio.buyup.fragmentfactory;

import android.content.Intent;
import android.view.View;

import com.lanlevio.buyup.R;
import com.lanlevio.buyup.Screen;
import com.lanlevio.buyup.TestServer;
import com.lanlevio.buyup.ui.home.InternationalRepPageFragment;
import com.lanlevio.buyup.ui.normalpublic.FragmentContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import localserver.LocalServer;

import static com.lanlevio.buyup.Screen.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 兩個貨物狀態工廠的頁卡，經 FragmentContainerActivity 打開，顯示服務器的包裹 */
@RunWith(RobolectricTestRunner.class)
public class GoodsStateFactoriesTest {
    private LocalServer server;

    @Before
    public void setUp() {
        // A fresh server and cleared caches come first, then a stored login as LoginActivity would
        // leave it.
        server = TestServer.start();
        TestServer.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 打開工廠在該位置給的頁卡，等它顯示 expected */
    private View page(Class<?> fragment, String chinaOrInternational, String expected) {
        Intent intent = new Intent().putExtra("chinaOrInternational", chinaOrInternational).putExtra("title", "貨物狀態")
                .putExtra("classPath", fragment.getName());
        View root = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get().getWindow().getDecorView();
        // TestServer.waitFor runs the looper for up to 15 seconds before it fails.
        TestServer.waitFor(() -> shows(root, expected));
        return root;
    }

    @Test
    public void chinaTabsShowTheClaimedAndTheArrivedParcels() {
        // Only the class of the factory's fragment for position 0 or 1 is used; the container
        // creates its own instance.
        assertFalse(shows(page(GoodsState_repertory_fragmetfactorty.createFragment(0).getClass(), "china", "YT9876543210987"), "SF1234567890123"));
        assertFalse(shows(page(GoodsState_repertory_fragmetfactorty.createFragment(1).getClass(), "china", "SF1234567890123"), "YT9876543210987"));
    }

    @Test
    public void internationalTabsShowTheUnsignedAndTheSignedParcels() {
        assertFalse(shows(page(GoodsStateFragmentFactoryForInternational.createFragment(0).getClass(), "international", "JP123456789JP"), "1Z999AA10123456784"));
        assertFalse(shows(page(GoodsStateFragmentFactoryForInternational.createFragment(1).getClass(), "international", "1Z999AA10123456784"), "JP123456789JP"));
    }

    @Test
    public void signedOverseaParcelsWeighInPounds() {
        // shows matches part of a text, in any case, so the weight line only needs to contain
        // this.
        assertTrue(shows(page(GoodsStateFragmentFactoryForInternational.createFragment(1).getClass(), "international", "1Z999AA10123456784"), "實重：3.50LB"));
    }

    /** 國際倉首頁的「包裹狀態」：兩個頁卡都顯示服務器的包裹 */
    @Test
    public void theInternationalHomePageOpensBothTabs() {
        View root = Screen.start(Screen.homeEntry(InternationalRepPageFragment.class, R.string.shell_entry_express_state)).getWindow().getDecorView();
        // Passes once the tab title and both parcels are on screen; otherwise waitFor's timeout
        // fails the test.
        TestServer.waitFor(() -> shows(root, "海外倉未簽收") && shows(root, "JP123456789JP") && shows(root, "1Z999AA10123456784"));
    }
}
