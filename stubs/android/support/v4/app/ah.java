// Stand-in for the support library's FragmentTransaction (shrunk name ah).
package android.support.v4.app;

import android.view.ViewGroup;

public class ah {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;

    ah(FragmentManager manager) {
        this.manager = manager;
    }

    // add
    public void a(int containerViewId, Fragment fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
    }

    // addToBackStack
    public void a(String name) {
        addToBackStack = true;
    }

    // commit: attach, create and put the fragment's view into its container
    public void a() {
        // Runs at once, whereas the support library's commit is scheduled on the main thread and
        // applied later.
        FragmentActivity activity = manager.activity;
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        fragment.containerId = containerId;
        fragment.onAttach(activity);
        fragment.a(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        container.addView(fragment.view);
        manager.added.add(fragment);
        if (addToBackStack) {
            manager.backStack.add(fragment);
        }
    }
}
