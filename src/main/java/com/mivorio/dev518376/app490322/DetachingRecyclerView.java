/*
 * A RecyclerView that lets go of its adapter each time it is detached from a window. The three
 * constructors only pass their arguments on to RecyclerView.
 */
package com.mivorio.dev518376.app490322;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Releases the adapter and its views once this view leaves the window
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super so RecyclerView finishes its own detach first. Passing true removes and
        // recycles the current item views. After a reattach the list shows nothing until an
        // adapter is set again.
        swapAdapter(null, true);
    }
}
