package com.mivorio.dev518376.app490322;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of every screen: applies the detail overrides, sets the screen's content, shows Up when a
 * parent screen exists, records the screen's start and loads ads after a short delay.
 */
public abstract class MivorioActivity extends FragmentActivity {
    static final long AD_LOAD_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delayedAdLoad = new Runnable() {
        @Override
        public void run() {
            onDelayedAdLoad();
        }
    };

    /**
     * Up is offered when a class named in the activity's parent list exists in this build and is
     * not the activity's own class.
     */
    public static final class ParentChecker {
        public boolean isReachable(MivorioActivity activity, String uiMode) {
            return findParentClass(activity) != null;
        }
    }

    static Class<?> findParentClass(MivorioActivity activity) {
        for (String name : activity.getParentClassNamesArray()) {
            try {
                Class<?> parent = Class.forName(name);
                if (parent != activity.getClass()) {
                    return parent;
                }
            } catch (ClassNotFoundException e) {
                // Not in this build: try the next one.
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        ActionBar actionBar = getActionBar();
        if (actionBar != null && isParentReachable()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        handler.postDelayed(delayedAdLoad, AD_LOAD_DELAY_MS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.trackEvent(getActivityTypeForAnalytics(), "Start", getActivityTitleForAnalytics());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(delayedAdLoad);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Class<?> parent = findParentClass(this);
            if (parent != null) {
                Intent intent = new Intent(this, parent);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sets the screen's title in the action bar. */
    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    /** The style laid over the theme of a detail screen. */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /** Runs a short while after onCreate, once the rest of the screen is in place. */
    public void onDelayedAdLoad() {
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean getHandleCustomWindowColor();
}
