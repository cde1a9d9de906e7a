// Stand-in for the MultiDex entry point as this build names it; hands on to the served MultiDex.
package android.support.b;

import android.content.Context;
import android.support.multidex.MultiDex;

public class a {
    public static void a(Context context) {
        MultiDex.install(context);
    }
}
