/*
 * Stand-in for the support library's ViewPager. It keeps the current page and its two neighbours
 * instantiated, shows the current page's view over its whole area, tells the listener when the
 * page changes, and a horizontal fling moves one page. It saves its current page with its view
 * state and restores it through setCurrentItem, so the adapter must be set before the restore.
 * The sliding animation and the drag that follows the finger are left out.
 */
package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    /** The page-change listener. */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private final SparseArray<Object> items = new SparseArray<>();
    private int currentItem;
    private int pageMargin;
    private OnPageChangeListener listener;
    private final GestureDetector flingDetector;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(currentItem + (velocityX < 0 ? 1 : -1), true);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        populate();
    }

    /**
     * smoothScroll is ignored and the page changes at once, while the library's ViewPager animates
     * to the page when this is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageScrollStateChanged(0);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("currentItem", currentItem);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        setCurrentItem(bundle.getInt("currentItem"), false);
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (Math.abs(position - currentItem) > 1) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int position = currentItem - 1; position <= currentItem + 1; position++) {
            if (position >= 0 && position < adapter.getCount() && items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean flung = flingDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event) || flung;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is ignored, so pages get the whole measured size, while the library's ViewPager
        // takes the padding off the space it gives them.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        Object current = items.get(currentItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages other than the current one wait beside it, out of sight.
            int left = adapter != null && current != null && adapter.isViewFromObject(child, current)
                    ? 0 : width + pageMargin;
            child.layout(left, 0, left + width, height);
        }
    }
}
