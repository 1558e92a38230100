// Stand-in for the support library's Fragment, under the shrunk names the game calls.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    int containerId;

    public void onAttach(Activity activity) {
        // Unlike the support library, getActivity() stays null if an override skips super.
        this.activity = (FragmentActivity) activity;
    }

    // onCreate
    public void a(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onDetach
    public void b() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }
}
