// Stand-in for the image loader's request manager: a memory cache of bitmaps by URL in front of the
// served Volley's ImageRequest, delivering to the ImageViews while its lifecycle (if any) is started.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageRequest;
import com.b.a.d.d.b.b;
import com.b.a.h.b.j;
import com.b.a.h.d;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
  private final Context context;
  private final com.b.a.e.a lifecycle;
  private final Map<String, Bitmap> memoryCache = new HashMap<>();

  public h_2(Context context, com.b.a.e.a lifecycle) {
    this.context = context;
    this.lifecycle = lifecycle;
  }

  public ImageLoad a(String url) {
    return new ImageLoad(this, url);
  }

  /** Low memory: empties the memory cache. */
  public void a() {
    memoryCache.clear();
  }

  void load(final String url, final d<String, b> listener, final j<b> target) {
    Bitmap cached = memoryCache.get(url);
    if (cached != null) {
      deliver(url, cached, true, listener, target);
      return;
    }
    e_2.queue(context).add(new ImageRequest(url, bitmap -> {
      memoryCache.put(url, bitmap);
      deliver(url, bitmap, false, listener, target);
    }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> whenStarted(() -> {
      if (listener != null) {
        listener.a(error, url, target, true);
      }
    })));
  }

  private void deliver(String url, Bitmap bitmap, boolean fromCache, d<String, b> listener, j<b> target) {
    whenStarted(() -> {
      b drawable = new b(context.getResources(), bitmap);
      if (listener == null || !listener.a(drawable, url, target, fromCache, true)) {
        target.getView().setImageDrawable(drawable);
      }
    });
  }

  private void whenStarted(Runnable delivery) {
    if (lifecycle == null) {
      delivery.run();
    } else {
      lifecycle.whenStarted(delivery);
    }
  }
}
