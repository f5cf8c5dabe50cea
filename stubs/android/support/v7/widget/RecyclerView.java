/*
 * Stand-in for the support library's RecyclerView. setAdapter and swapAdapter create and bind a
 * holder for every item at once and lay them out in the layout manager's columns, spaced by the
 * item decorations; a vertical drag scrolls. View recycling, animations and change notifications
 * are left out.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public abstract static class Adapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        abstract int getSpanCount();
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private int contentHeight;
    private float lastY;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every item is laid out at once, so a fixed size changes nothing here.
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        swapAdapter(adapter, true);
    }

    /**
     * removeAndRecycleExistingViews is ignored and every holder is dropped and made anew, while
     * the library keeps the old views for the new adapter to reuse when it is false.
     */
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        scrollTo(0, 0);
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // The view type is always 0 here, while the library passes the adapter's
                // getItemViewType for the position, which gives 0 unless overridden.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.position = i;
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
    }

    private int spanCount() {
        return layoutManager != null ? Math.max(1, layoutManager.getSpanCount()) : 1;
    }

    private Rect insets(View child) {
        Rect total = new Rect();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            decoration.getItemOffsets(one, child, this);
            total.left += one.left;
            total.top += one.top;
            total.right += one.right;
            total.bottom += one.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        // Columns split the whole width with no regard to padding, unlike the library's layout
        // managers, which place items inside it.
        int columnWidth = width / spanCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect inset = insets(child);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, columnWidth - inset.left - inset.right), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = spanCount();
        int columnWidth = (r - l) / span;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect inset = insets(child);
            int column = i % span;
            if (column == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            int left = column * columnWidth + inset.left;
            child.layout(left, top + inset.top, left + child.getMeasuredWidth(),
                    top + inset.top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, inset.top + child.getMeasuredHeight() + inset.bottom);
        }
        contentHeight = top + rowHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int maxScroll = Math.max(0, contentHeight - getHeight());
            int y = (int) (getScrollY() + lastY - event.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll, y)));
        }
        lastY = event.getY();
        return true;
    }
}
