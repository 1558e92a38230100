// Stand-in for the support library's RecyclerView.ViewHolder (shrunk name co).
package android.support.v7.widget;

import android.view.View;

public class co {
    public final View itemView;

    public co(View itemView) {
        // No null check here; RecyclerView's throws.
        this.itemView = itemView;
    }
}
