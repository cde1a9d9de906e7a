// Stand-in for the image loader's entry point: request managers that fetch and decode through the
// served Volley's ImageRequest, on a request queue of the loader's own.
package com.b.a;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.b.a.e.k;

public class e_2 {
  private static Context application;
  private static RequestQueue queue;
  private static h_2 applicationManager;

  /** A fragment activity gets its root fragment's manager; other contexts the application's. */
  public static h_2 b(Context context) {
    if (context instanceof FragmentActivity) {
      return k.a().requestManager((FragmentActivity) context);
    }
    setApplication(context);
    if (applicationManager == null) {
      applicationManager = new h_2(application, null);
    }
    return applicationManager;
  }

  static RequestQueue queue(Context context) {
    setApplication(context);
    if (queue == null) {
      queue = Volley.newRequestQueue(application);
    }
    return queue;
  }

  private static void setApplication(Context context) {
    if (application != context.getApplicationContext()) {
      application = context.getApplicationContext();
      queue = null;
      applicationManager = null;
    }
  }
}
