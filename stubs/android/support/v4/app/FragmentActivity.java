// Stand-in for the support library's FragmentActivity: f() is its fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager f() {
        return fragmentManager;
    }
}
