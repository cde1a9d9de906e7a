// Stand-in for the image loader's retriever: one root n per fragment manager, which holds the
// request manager of its activity.
package com.b.a.e;

import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.b.a.h_2;

import java.util.HashMap;
import java.util.Map;

public class k {
  static final String TAG = "com.b.a.e.k";
  private static final k retriever = new k();
  private final Map<FragmentManager, n> pending = new HashMap<>();

  public static k a() {
    return retriever;
  }

  /** The manager's root n: the one added under TAG, one still being added, or a new one. */
  public n a(final FragmentManager manager) {
    n root = (n) manager.findFragmentByTag(TAG);
    if (root == null) {
      root = pending.get(manager);
    }
    if (root == null) {
      root = new n();
      pending.put(manager, root);
      manager.beginTransaction().add(root, TAG).commitAllowingStateLoss();
      new Handler(Looper.getMainLooper()).post(() -> pending.remove(manager));
    }
    return root;
  }

  public h_2 requestManager(FragmentActivity activity) {
    n root = a(activity.e());
    if (root.L() == null) {
      root.a(new h_2(activity, root.a()));
    }
    return root.L();
  }
}
