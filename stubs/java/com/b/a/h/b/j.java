// Stand-in for the image loader's target: the ImageView that a load goes into.
package com.b.a.h.b;

import android.widget.ImageView;

public class j<R> {
  private final ImageView view;

  public j(ImageView view) {
    this.view = view;
  }

  public ImageView getView() {
    return view;
  }
}
