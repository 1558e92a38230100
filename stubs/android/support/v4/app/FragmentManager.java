// Stand-in for the support library's fragment manager: adds through ah, pops the back stack.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity activity;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> backStack = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    // beginTransaction
    public ah a() {
        return new ah(this);
    }

    // popBackStack: runs later on the main looper, as the real one does
    public void c() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (backStack.isEmpty()) {
                return;
            }
            Fragment fragment = backStack.remove(backStack.size() - 1);
            added.remove(fragment);
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragment.b();
        });
    }

    // findFragmentById: the container's id or the fragment view's own id
    public Fragment a(int id) {
        // Returns the first added match and also tries the view's id; the support library prefers
        // the latest added, by container.
        for (Fragment fragment : added) {
            if (fragment.containerId == id || (fragment.view != null && fragment.view.getId() == id)) {
                return fragment;
            }
        }
        return null;
    }
}
