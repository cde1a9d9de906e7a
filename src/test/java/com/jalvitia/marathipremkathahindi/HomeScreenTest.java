/*
 * Robolectric tests of the home screen, StartActivity, which fills two promoted-app cards from the
 * static StartActivity.bannerData and has icons that start other screens or the store. bannerData
 * builds that JSON from a list of logo URLs. start sets it before the activity is built, so the
 * cards are filled from it. One test serves real logos from an UpdateServer and runs the main
 * looper with Host.runUntil until both logo loads are over.
 */
package com.jalvitia.marathipremkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvitia.marathipremkathahindi.Activity.MarathiActivity;
import com.jalvitia.marathipremkathahindi.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.jalvitia.marathipremkathahindi";

    /** The data object as the splash keeps it: app i is "App i" of package app.pi, with logos[i]. */
    static String bannerData(String... logos) {
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < logos.length; i++) {
            ads.append(i > 0 ? "," : "").append(String.format("{\"package_name\":\"app.p%d\",\"name\":\"App %d\","
                    + "\"logo\":\"%s\",\"description\":\"About %d\"}", i, i, logos[i], i));
        }
        // Example: bannerData("a.png") gives {"bannerads":[{"package_name":"app.p0","name":"App
        // 0","logo":"a.png","description":"About 0"}]}.
        return "{\"bannerads\":[" + ads + "]}";
    }

    private static StartActivity start(String bannerData) {
        StartActivity.bannerData = bannerData;
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static String text(StartActivity start, int id) {
        return ((TextView) start.findViewById(id)).getText().toString();
    }

    @Test
    public void twoDifferentAppsFillTheCardsWithTheirLogosAndInstallButtons() throws Exception {
        UpdateServer server = new UpdateServer("{}", new File("stubs/data"));
        StartActivity start = start(bannerData(server.url() + "red.png", server.url() + "missing.png"));
        // Logos arrive off the main thread, so the test loops until both progress views are gone,
        // including the one for the card whose logo gives no image.
        Host.runUntil(() -> start.findViewById(R.id.progress).getVisibility() == View.GONE
                && start.findViewById(R.id.progress1).getVisibility() == View.GONE);
        server.stop();
        String first = text(start, R.id.lblAppName);
        assertNotEquals(first, text(start, R.id.lblAppName1));
        // The cards are filled in random order; first.substring(4) turns "App 1" into "1", which
        // must match "About 1" in the body.
        assertEquals("About " + first.substring(4), text(start, R.id.lblAppBody));
        boolean redFirst = first.equals("App 0");
        // Only app 0's logo can be shown, so only the card holding App 0 gets a drawable.
        assertEquals(redFirst, ((ImageView) start.findViewById(R.id.imgAppIcon)).getDrawable() != null);
        assertEquals(!redFirst, ((ImageView) start.findViewById(R.id.imgAppIcon1)).getDrawable() != null);
        start.findViewById(R.id.btnAppInstall1).performClick();
        // secondApp is the app on the second card, so that card's install button must name its
        // package.
        assertEquals("market://details?id=" + start.secondApp.getPackageName(),
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMissingAppHidesOnlyItsCardUntilAResumeFindsIt() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        StartActivity.bannerData = "";
        StartActivity start = controller.setup().get();
        // Empty data leaves the first card INVISIBLE. After new data and a pause and resume, the
        // first card shows the only app, and the second stays hidden with no other app to show.
        assertEquals(View.INVISIBLE, start.findViewById(R.id.linearll).getVisibility());
        StartActivity.bannerData = bannerData("a.png");
        controller.pause().resume();
        assertEquals(View.VISIBLE, start.findViewById(R.id.linearll).getVisibility());
        assertEquals("App 0", text(start, R.id.lblAppName));
        assertEquals(View.INVISIBLE, start.findViewById(R.id.linearll1).getVisibility());
    }

    @Test
    public void eachIconStartsItsIntent() {
        StartActivity start = start("");
        ShadowActivity shadow = shadowOf(start);
        start.findViewById(R.id.Home).performClick();
        assertEquals(MarathiActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.Share).performClick();
        // Share is wrapped in a chooser, so the intent sent is the one inside its EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        start.findViewById(R.id.Rate).performClick();
        assertEquals(STORE.replace("https://play.google.com/store/apps", "market:/"), shadow.getNextStartedActivity().getDataString());
        start.findViewById(R.id.MoreApp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer",
                shadow.getNextStartedActivity().getDataString());
    }
}
