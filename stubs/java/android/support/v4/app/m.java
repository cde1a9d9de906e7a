// Stand-in for the support library's fragment, on the platform's own android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;

/**
 * Unlike the support library's Fragment, which does not extend android.app.Fragment, this stub
 * does. It is added through the platform FragmentManager, and each of the five lifecycle calls it
 * overrides goes on to an empty hook after super.
 */
public class m extends Fragment {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    @Override
    public void onStart() {
        super.onStart();
        c();
    }

    @Override
    public void onStop() {
        super.onStop();
        d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        q();
    }

    public void a(Activity activity) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void q() {
    }

    public FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }
}
