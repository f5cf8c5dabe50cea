/*
 * Converts a dp gap to pixels once and adds it to all four sides of every item.
 */
package com.mivorio.dev518376.app490322;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * The same spacing, given in dp, around every cell of a grid.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, float dp) {
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Neighbouring cells each add their own gap, so inner gaps are twice the outer ones: 4dp
        // on a density-3 screen gives 12 px at the edges and 24 px between cells.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
