package com.jalvitia.marathipremkathahindi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/** The host's part in tests: runs the paused main looper as a device would. */
public final class Host {

    /** Runs what is due on the main looper until done; Volley answers from its own threads. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs action, then checks that its activity starts the next one 2000 ms later, and returns that. */
    public static Intent startedAfter2000(Callable<Activity> action) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long called = SystemClock.uptimeMillis();
        Activity activity = action.call();
        runUntil(() -> main.getNextScheduledTaskTime().toMillis() >= called + 2000);
        long due = main.getNextScheduledTaskTime().toMillis();
        // Shown views move the clock on by a frame or two between the post and this check.
        assertTrue(due <= SystemClock.uptimeMillis() + 2000);
        main.idleFor(Duration.ofMillis(due - 1 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        main.idleFor(Duration.ofMillis(1));
        return shadowOf(activity).getNextStartedActivity();
    }
}
