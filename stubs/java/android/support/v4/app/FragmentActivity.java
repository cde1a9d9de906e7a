// Stand-in for the support library's fragment activity, on the platform's own Activity and fragments.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {
    public FragmentManager e() {
        return getFragmentManager();
    }
}
