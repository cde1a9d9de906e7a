// Stand-in for the image loader's lifecycle type that n's EmptyLifecycle implements.
package com.b.a.e;

public interface l {
}
