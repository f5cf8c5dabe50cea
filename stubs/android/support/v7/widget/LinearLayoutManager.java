/*
 * Stand-in for the support library's LinearLayoutManager: a vertical list, one column.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    @Override
    int getSpanCount() {
        return 1;
    }
}
