// Stand-in for the support library's RecyclerView: a vertical list that binds one holder per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(br adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            // View type is always 0 and every item gets a view, unlike RecyclerView's recycling.
            co holder = adapter.a(this, 0);
            adapter.a(holder, i);
            addView(holder.itemView);
        }
    }

    public void swapAdapter(br adapter, boolean removeAndRecycleExistingViews) {
        setAdapter(adapter);
    }
}
