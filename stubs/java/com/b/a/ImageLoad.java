// Stand-in for the image loader's request builder: a URL, an optional listener, and the ImageView
// that the load goes into.
package com.b.a;

import android.widget.ImageView;

import com.b.a.d.d.b.b;
import com.b.a.h.b.j;
import com.b.a.h.d;

public class ImageLoad {
  private final h_2 manager;
  private final String url;
  private d<String, b> listener;

  ImageLoad(h_2 manager, String url) {
    this.manager = manager;
    this.url = url;
  }

  public ImageLoad a(d<String, b> listener) {
    this.listener = listener;
    return this;
  }

  public void a(ImageView view) {
    manager.load(url, listener, new j<b>(view));
  }
}
