// Stand-in for the support library's RecyclerView.Adapter (shrunk name br).
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class br {

    // getItemCount
    public abstract int a();

    // onCreateViewHolder
    public abstract co a(ViewGroup parent, int viewType);

    // onBindViewHolder
    public abstract void a(co holder, int position);
}
