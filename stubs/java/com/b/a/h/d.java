// Stand-in for the image loader's request listener; returning false lets the target set the image.
package com.b.a.h;

import com.b.a.h.b.j;

public interface d<T, R> {
  boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

  boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
