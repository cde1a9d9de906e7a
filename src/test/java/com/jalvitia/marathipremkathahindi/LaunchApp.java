/*
 * Runs the app's start once and prints what it shows. An UpdateServer with the sample data answers
 * at AdHelper.updateUrl, the splash is launched with a launcher intent, and the home screen is
 * built from the intent the splash starts. Nothing is asserted here, so the test fails only
 * through the checks in Host.startedAfter2000 or an exception.
 */
package com.jalvitia.marathipremkathahindi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvitia.marathipremkathahindi.Activity.SplashScreen;
import com.jalvitia.marathipremkathahindi.Activity.StartActivity;
import com.jalvitia.marathipremkathahindi.util.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import updateserver.UpdateServer;

/**
 * The start (mvn -q test -Dtest=LaunchApp): the update server stand-in with the sample data, the
 * splash launched as the launcher does, then the home screen that it opens, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        UpdateServer server = new UpdateServer(new File("stubs/data"));
        AdHelper.updateUrl = server.url();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent next = Host.startedAfter2000(() -> Robolectric.buildActivity(SplashScreen.class, launcher).setup().get());
        // The home screen is built from the very intent the splash started, as the system would
        // launch it.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        System.out.println("Opened " + next.getComponent().getShortClassName());
        print(start, R.id.linearll, R.id.lblAppName, R.id.lblAppBody);
        print(start, R.id.linearll1, R.id.lblAppName1, R.id.lblAppBody1);
        server.stop();
    }

    private static void print(StartActivity start, int card, int name, int body) {
        // A card counts as hidden unless it is VISIBLE, so INVISIBLE and GONE both print "Card:
        // hidden".
        if (start.findViewById(card).getVisibility() != View.VISIBLE) {
            System.out.println("Card: hidden");
        } else {
            System.out.println("Card: " + ((TextView) start.findViewById(name)).getText() + " - "
                    + ((TextView) start.findViewById(body)).getText());
        }
    }
}
