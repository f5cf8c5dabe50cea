/*
 * Asks the package manager for this app's launcher entries and runs each one through Robolectric's
 * activity lifecycle. It then pumps the main looper so that images decoded on ImageCache's
 * background thread can post back before the decor view is drawn into a bitmap. The texts are
 * gathered by walking the view tree after the PNG is written.
 */
package com.mivorio.dev518376.app490322;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (mvn -q test -Dtest=AppStart): starts each launcher activity of the manifest
 * as a launcher would, on a phone-sized screen, writes a PNG of its window to
 * target/screens/<Activity>.png and prints the title and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    @Test
    public void startLauncherActivities() throws Exception {
        // Limited to this package so that only the app's own launcher entries are returned.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> activities = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        File screens = new File("target/screens");
        screens.mkdirs();
        for (ResolveInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // An explicit copy of the launcher intent, with NEW_TASK added as a launcher sends it.
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // visible() attaches and lays out the window, so the decor view has a size for
            // createBitmap, which rejects a zero width or height.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            // Give images loaded off the main thread time to arrive.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(screens, type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + type.getSimpleName() + ": \"" + activity.getTitle() + "\" -> " + png);
            printTexts(root);
        }
    }

    /**
     * Walks depth-first in child order; isShown also checks every ancestor, so text inside a
     * hidden container such as a GONE layout is skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
