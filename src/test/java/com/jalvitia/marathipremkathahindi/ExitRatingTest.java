/*
 * Robolectric tests of StartActivity's back button. Before the app is rated, back asks for a
 * rating with a row of smileys; once it is rated, two presses within 2000 ms close the activity.
 * The rated flag is read and set through a new Preferences on the same activity.
 */
package com.jalvitia.marathipremkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.jalvitia.marathipremkathahindi.Activity.StartActivity;
import com.jalvitia.marathipremkathahindi.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitRatingTest {
    private final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

    /**
     * The smiley view gets a tap by position only: a down and an up at the same x, the given
     * fraction of its width, with y at 1.
     */
    private static void tap(View view, float fraction) {
        float x = view.getWidth() * fraction;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void notRatedBackAsksForARatingAndOnlyGoodOrGreatOpensTheStoreAndSavesIt() {
        start.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View smileys = dialog.findViewById(R.id.smile_rating);
        // Half way across is a rating below Good, so nothing starts, the dialog stays and nothing
        // is saved. At 0.7 of the width the rating opens the store's web page, closes the dialog
        // and saves the rating.
        tap(smileys, 0.5f);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        assertFalse(new Preferences(start).isRated());
        tap(smileys, 0.7f);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalvitia.marathipremkathahindi",
                shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(new Preferences(start).isRated());
    }

    @Test
    public void onceRatedBackTwiceWithin2000MsExits() {
        new Preferences(start).setRated(true);
        start.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // At exactly 2000 ms the first press no longer counts, so this press only starts a new
        // wait. The third press, 1999 ms after it, falls inside that wait and finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        start.onBackPressed();
        assertFalse(start.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }
}
