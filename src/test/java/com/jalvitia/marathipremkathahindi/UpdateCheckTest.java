/*
 * Robolectric tests of the splash screen's update check against an UpdateServer reached through
 * AdHelper.updateUrl. launch serves version data for this package, or none, clears
 * StartActivity.bannerData and builds SplashScreen. Host runs the main looper while Volley answers
 * from its own threads. The tests cover going on to StartActivity 2000 ms after the splash or
 * after the update dialog, hard and soft updates, an unknown package, a failed request and no
 * network.
 */
package com.jalvitia.marathipremkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.jalvitia.marathipremkathahindi.Activity.SplashScreen;
import com.jalvitia.marathipremkathahindi.Activity.StartActivity;
import com.jalvitia.marathipremkathahindi.util.AdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private UpdateServer server;
    private ActivityController<SplashScreen> splash;

    private SplashScreen launch(String version, String hardUpdate) throws Exception {
        String data = "{\"version_code\":\"" + version + "\",\"hard_update\":\"" + hardUpdate
                + "\",\"url\":\"https://example.com/new.apk\",\"bannerads\":[{\"logo\":\"red.png\"}]}";
        server = new UpdateServer(version == null ? "{}" : "{\"com.jalvitia.marathipremkathahindi\":" + data + "}",
                new File("stubs/data"));
        AdHelper.updateUrl = server.url();
        StartActivity.bannerData = "";
        splash = Robolectric.buildActivity(SplashScreen.class).setup();
        return splash.get();
    }

    private static Dialog updateDialog() throws InterruptedException {
        // Loops until some dialog has been shown, since the answer comes back from Volley's
        // threads.
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertStart(Intent intent) {
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLauncherSplashOfTheApplicationGoesOnAfter2000MsForTheSameVersion() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertSame(application, MarathiLoveApplication.instance);
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        // Version 1 with no hard update shows no dialog, and the splash goes on to StartActivity
        // 2000 ms after it was built.
        assertStart(Host.startedAfter2000(() -> launch("1", "0")));
    }

    @Test
    public void hardUpdateDisablesCancelAndUpdateOpensTheUrlThenGoesOnAtResume() throws Exception {
        launch("2", "1");
        Dialog dialog = updateDialog();
        // By the time the dialog shows, the answer's data is kept in bannerData for the home
        // screen.
        assertTrue(StartActivity.bannerData.contains("\"bannerads\""));
        assertFalse(dialog.findViewById(R.id.btnCancel).isEnabled());
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("https://example.com/new.apk", shadowOf(splash.get()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        // After the update page has opened and the dialog has closed, the splash goes on 2000 ms
        // after it resumes.
        assertStart(Host.startedAfter2000(() -> splash.pause().resume().get()));
    }

    @Test
    public void softUpdateWithNoViewerKeepsTheDialogAndCancelGoesOn() throws Exception {
        launch("2", "0");
        Dialog dialog = updateDialog();
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent no
        // activity takes, so the update address cannot open and the dialog stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertTrue(dialog.isShowing());
        View cancel = dialog.findViewById(R.id.btnCancel);
        // Cancel is pressed inside the action so that the 2000 ms count from the press.
        assertStart(Host.startedAfter2000(() -> {
            cancel.performClick();
            return splash.get();
        }));
    }

    @Test
    public void unknownPackageServerErrorAndNoNetworkEachGoOn() throws Exception {
        assertStart(Host.startedAfter2000(() -> launch(null, null)));
        AdHelper.updateUrl = server.url() + "?";
        server.stop();
        assertStart(Host.startedAfter2000(() -> Robolectric.buildActivity(SplashScreen.class).setup().get()));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AdHelper.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertStart(Host.startedAfter2000(() -> Robolectric.buildActivity(SplashScreen.class).setup().get()));
        // None of the three cases stored any banner data.
        assertEquals("", StartActivity.bannerData);
    }
}
