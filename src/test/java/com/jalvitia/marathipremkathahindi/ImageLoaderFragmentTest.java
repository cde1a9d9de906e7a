/*
 * Robolectric tests of the image-loading classes against an UpdateServer serving files from
 * stubs/data. Each test builds a MarathiActivity, keeps its fragment manager, and keeps the object
 * e_2.b returns for it as manager. root() takes the first fragment, cast to n. The tests check the
 * root, registration of another n, delivery held while stopped, and the cache after onLowMemory.
 */
package com.jalvitia.marathipremkathahindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.FragmentManager;
import android.os.Looper;
import android.widget.ImageView;

import com.b.a.d.d.b.b;
import com.b.a.e.n;
import com.b.a.e_2;
import com.b.a.h.b.j;
import com.b.a.h.d;
import com.b.a.h_2;
import com.jalvitia.marathipremkathahindi.Activity.MarathiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderFragmentTest {
    private UpdateServer server;
    private ActivityController<MarathiActivity> controller;
    private FragmentManager fragments;
    private h_2 manager;

    @Before
    public void open() throws Exception {
        server = new UpdateServer("{}", new File("stubs/data"));
        controller = Robolectric.buildActivity(MarathiActivity.class).setup();
        // e() in the FragmentActivity stub returns the platform fragment manager, so the fragments
        // read here are platform ones.
        fragments = controller.get().e();
        manager = e_2.b(controller.get());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private n root() {
        // The looper is run first so that a pending fragment transaction is applied before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (n) fragments.getFragments().get(0);
    }

    @Test
    public void aFragmentActivityGetsOneRootAndItsManager() {
        assertSame(manager, e_2.b(controller.get()));
        assertSame(manager, root().L());
        // Asking again after the fragment exists gives the same object and adds no second
        // fragment.
        assertSame(manager, e_2.b(controller.get()));
        assertEquals(1, fragments.getFragments().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anotherFragmentRegistersWithTheRootUntilRemoved() throws Exception {
        Field field = n.class.getDeclaredField("childFragments");
        field.setAccessible(true);
        Set<n> children = (Set<n>) field.get(root());
        n other = new n();
        // commitNow applies the add and the remove at once, so the set can be checked without
        // running the looper.
        fragments.beginTransaction().add(other, "other").commitNow();
        assertEquals(Set.of(other), children);
        fragments.beginTransaction().remove(other).commitNow();
        assertTrue(children.isEmpty());
    }

    @Test
    public void aLoadFinishedWhileStoppedReachesItsViewAtTheNextStart() throws Exception {
        root();
        controller.pause().stop();
        ImageView view = new ImageView(controller.get());
        manager.a(server.url() + "red.png").a(view);
        long end = System.currentTimeMillis() + 1000;
        // A full second with the looper running gives the load time to end while the activity is
        // stopped. start() then hands the image over with no further looping.
        Host.runUntil(() -> System.currentTimeMillis() > end);
        assertNull(view.getDrawable());
        controller.start();
        assertNotNull(view.getDrawable());
    }

    @Test
    public void lowMemoryOnTheRootEmptiesItsCache() throws Exception {
        n root = root();
        List<Boolean> fromCache = new ArrayList<>();
        // The overload given an Exception fails the test with it; the other records the
        // isFromMemoryCache flag of each finished load.
        d<String, b> listener = new d<String, b>() {
            @Override
            public boolean a(Exception e, String model, j<b> target, boolean isFirstResource) {
                throw new AssertionError(e);
            }

            @Override
            public boolean a(b resource, String model, j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                fromCache.add(isFromMemoryCache);
                return false;
            }
        };
        for (int load = 1; load <= 3; load++) {
            if (load == 3) {
                root.onLowMemory();
            }
            manager.a(server.url() + "red.png").a(listener).a(new ImageView(controller.get()));
            int loaded = load;
            Host.runUntil(() -> fromCache.size() == loaded);
        }
        // The first load fetches from the server and the second is found in memory. The third,
        // after onLowMemory on the root fragment, misses the memory cache again.
        assertEquals(List.of(false, true, false), fromCache);
    }
}
