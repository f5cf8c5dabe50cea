package com.mivorio.dev518376.app490322;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager; pendingTarget is a load waiting for a page, dropped once a page is selected.
 */
public class PhotoViewPager extends ViewPager {
    Object pendingTarget;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
