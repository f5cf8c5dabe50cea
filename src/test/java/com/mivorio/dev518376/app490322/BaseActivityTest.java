/*
 * Checks three behaviours of the screens under Robolectric. First, Up navigation leads from the
 * content and website screens back to the gallery. Second, the settings box turns screen-start
 * analytics off and on, with the choice kept in preferences. Third, the content ad layout stays
 * hidden and is hidden again by the delayed ad load.
 */
package com.mivorio.dev518376.app490322;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Mirrors MivorioActivity: the Up flag must be set, and choosing home must start the gallery
     * with CLEAR_TOP.
     */
    private static void assertUpOpensGallery(Activity activity) {
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery64765.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void upLeadsToTheGalleryWhichHasNoUp() {
        assertUpOpensGallery(Robolectric.buildActivity(Gallery64765_Content.class).setup().get());
        assertUpOpensGallery(Robolectric.buildActivity(Website646179.class).setup().get());
        Gallery64765 gallery = Robolectric.buildActivity(Gallery64765.class).setup().get();
        assertEquals(0, gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    /**
     * SettingsFragment's view is the CheckBox itself, so the fragment's root view is cast
     * directly.
     */
    private static CheckBox settingsBox(ActivityController<SettingsActivity> settings) {
        return (CheckBox) settings.get().getFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    /**
     * onStart logs under AnalyticsTracker.TAG only while tracking is on, so clearing the log first
     * makes any entry proof that tracking is on.
     */
    private static boolean screenStartIsLogged() {
        ShadowLog.clear();
        Robolectric.buildActivity(Website646179.class).setup();
        return !ShadowLog.getLogsForTag(AnalyticsTracker.TAG).isEmpty();
    }

    @Test
    public void settingsBoxStopsAndRestartsUsageStatistics() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertFalse(settingsBox(settings).isChecked());
        assertTrue(screenStartIsLogged());

        settingsBox(settings).performClick();
        assertFalse(screenStartIsLogged());

        // Recreation and a brand-new activity both read the stored preference, which shows that
        // the choice outlives the screen.
        settings.recreate();
        assertTrue(settingsBox(settings).isChecked());
        settings.pause().stop().destroy();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertTrue(settingsBox(settings).isChecked());

        settingsBox(settings).performClick();
        assertTrue(screenStartIsLogged());
    }

    @Test
    public void contentBannerStaysHiddenAndReloadsAfterTheDelay() {
        Gallery64765 gallery = Robolectric.buildActivity(Gallery64765.class).setup().get();
        View adLayout = gallery.findViewById(R.id.contentAdLayout);
        assertEquals(View.GONE, adLayout.getVisibility());

        adLayout.setVisibility(View.VISIBLE);
        // idle runs only the tasks due now; the ad load posted AD_LOAD_DELAY_MS ahead is not due
        // yet, so the manual VISIBLE holds.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        // Advancing the looper's clock by the delay makes the posted load run, and the test
        // expects it to hide the layout again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MivorioActivity.AD_LOAD_DELAY_MS));
        assertEquals(View.GONE, adLayout.getVisibility());
    }
}
