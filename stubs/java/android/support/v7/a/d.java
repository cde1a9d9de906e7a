// Stand-in for AppCompat's activity, on the fragment activity stand-in.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class d extends FragmentActivity {
}
