// Stand-in for the image loader's fragment lifecycle: deliveries wait while it is not started and
// are dropped once it is destroyed.
package com.b.a.e;

import java.util.ArrayList;
import java.util.List;

public class a {
  private final List<Runnable> waiting = new ArrayList<>();
  private boolean started;
  private boolean destroyed;

  /** Started: runs the deliveries that waited. */
  public void a() {
    started = true;
    List<Runnable> ready = new ArrayList<>(waiting);
    waiting.clear();
    for (Runnable delivery : ready) {
      delivery.run();
    }
  }

  /** Stopped. */
  public void b() {
    started = false;
  }

  /** Destroyed. */
  public void c() {
    destroyed = true;
    started = false;
    waiting.clear();
  }

  public void whenStarted(Runnable delivery) {
    if (started) {
      delivery.run();
    } else if (!destroyed) {
      waiting.add(delivery);
    }
  }
}
