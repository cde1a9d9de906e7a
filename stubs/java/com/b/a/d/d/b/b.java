// Stand-in for the image loader's bitmap drawable: the decoded image as it reaches a listener.
package com.b.a.d.d.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class b extends BitmapDrawable {
  public b(Resources resources, Bitmap bitmap) {
    super(resources, bitmap);
  }
}
