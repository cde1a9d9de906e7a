/*
 * Fragment that holds an h_2 request manager set from outside and passes its c, d and q callbacks
 * on to the helper given to its constructor. When a(Activity) runs, it asks k.a() for a fragment
 * keyed on g().e() and joins that fragment's child set unless it got itself back. b() leaves that
 * set again, and onLowMemory reaches the request manager only once one has been set.
 */
package com.b.a.e;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.b.a.h_2;

import java.util.HashSet;

public class n extends android.support.v4.app.m {
  private final com.b.a.e.a lifecycleHelper;

  /**
   * M() always returns this one empty implementation of l.
   */
  private final l lifecycle = new EmptyLifecycle();

  /**
   * Holds the other instances whose a(Activity) found this one as their parent.
   */
  private final HashSet<n> childFragments = new HashSet<>();

  private h_2 requestManager;
  private n parentFragment;

  /**
   * The no-argument form builds its own helper, so each instance gets a separate one.
   */
  public n() {
    this(new com.b.a.e.a());
  }

  @SuppressLint("ValidFragment")
  public n(com.b.a.e.a lifecycleHelper) {
    this.lifecycleHelper = lifecycleHelper;
  }

  private void addChildFragment(n child) {
    childFragments.add(child);
  }

  private void removeChildFragment(n child) {
    childFragments.remove(child);
  }

  public h_2 L() {
    return requestManager;
  }

  public l M() {
    return lifecycle;
  }

  com.b.a.e.a a() {
    return lifecycleHelper;
  }

  @Override
  public void a(Activity activity) {
    super.a(activity);
    // An IllegalStateException is only logged, so the fragment stays attached with parentFragment
    // left null.
    try {
      parentFragment = k.a().a(g().e());
      // A fragment that got itself back is not added to its own child set.
      if (parentFragment != this) {
        parentFragment.addChildFragment(this);
      }
    } catch (IllegalStateException e) {
      if (Log.isLoggable("SupportRMFragment", Log.WARN)) {
        Log.w("SupportRMFragment", "Unable to register fragment with root", e);
      }
    }
  }

  public void a(h_2 requestManager) {
    this.requestManager = requestManager;
  }

  @Override
  public void b() {
    super.b();
    if (parentFragment != null) {
      parentFragment.removeChildFragment(this);
      // Clearing the link makes a second b() do nothing.
      parentFragment = null;
    }
  }

  @Override
  public void c() {
    super.c();
    lifecycleHelper.a();
  }

  @Override
  public void d() {
    super.d();
    lifecycleHelper.b();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // requestManager stays null until a(h_2) is called.
    if (requestManager != null) {
      requestManager.a();
    }
  }

  @Override
  public void q() {
    super.q();
    lifecycleHelper.c();
  }

  private class EmptyLifecycle implements l {
  }
}
