/*
 * Robolectric tests of the story reader, MarathiActivity. Links load in its WebView, promoted apps
 * show in a banner and a dialog, and back walks the WebView history before closing. Each test
 * starts with one promoted app in StartActivity.bannerData: App 0 of package app.p0.
 */
package com.jalvitia.marathipremkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvitia.marathipremkathahindi.Activity.MarathiActivity;
import com.jalvitia.marathipremkathahindi.Activity.StartActivity;
import com.jalvitia.marathipremkathahindi.util.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoryReaderTest {
    private static final String PAGES = "file:///android_asset/www/";
    private MarathiActivity reader;
    private WebView webView;

    @Before
    public void open() {
        StartActivity.bannerData = HomeScreenTest.bannerData("a.png");
        reader = Robolectric.buildActivity(MarathiActivity.class).setup().get();
        // AdHelper's page count is static, so it is reset after the reader is built and counts
        // from here.
        AdHelper.init(reader);
        webView = reader.findViewById(R.id.webV);
    }

    @Test
    public void linksOpenInTheWebViewAndEveryThirdPageShowsAPromotedApp() {
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(PAGES + "index.html", shadow.getLastLoadedUrl());
        // No dialog is up before any of the four links and one is up after the last, so the
        // promoted app comes with the fourth link, not the third.
        for (String page : new String[] {"story1.html", "index.html", "story2.html", "story1.html"}) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // true means the client took the link itself, and the same WebView then shows the
            // page.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, PAGES + page));
            assertEquals(PAGES + page, shadow.getLastLoadedUrl());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App 0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // By default Robolectric does not check that an activity can take an intent, so
        // openMarket's first address, the market: one, is the one recorded.
        assertEquals("market://details?id=app.p0", shadowOf(reader).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBannerNamesAPromotedAppAndOpensItsMarketPage() {
        // A Button is a TextView, so a button such as loadBanner adds passes this cast.
        TextView banner = (TextView) ((LinearLayout) reader.findViewById(R.id.banner1)).getChildAt(0);
        assertEquals("App 0", banner.getText().toString());
        banner.performClick();
        assertEquals("market://details?id=app.p0", shadowOf(reader).getNextStartedActivity().getDataString());
    }

    @Test
    public void backGoesThroughTheHistoryThenCloses() {
        shadowOf(webView).setCanGoBack(true);
        // The shadowed WebView hands no key to its listener, so the press goes to the listener itself.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The down and up of one press give one goBack. onBackPressed then goes back again while
        // history remains, and finishes once there is none.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        reader.onBackPressed();
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        assertFalse(reader.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }
}
