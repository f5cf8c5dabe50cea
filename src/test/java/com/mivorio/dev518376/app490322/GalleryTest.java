/*
 * Robolectric tests drive the photo grid activity and the photo pager activity through their own
 * views, menus, touch events and permission callbacks. They then check the intents started, the
 * dialogs and toasts shown, the files written and the bitmaps loaded. The helpers read asset bytes
 * to compare with copies, idle the main looper until background image loads finish, open context
 * menus without a long press and unwrap chooser intents. The nested provider is registered under
 * the media store authority, so wallpaper copies record their inserted paths where the tests can
 * read them. Wallpaper tests expect copies in the wallpapers directory, named wallpaper.jpg and
 * then wallpaper1.jpg within one test.
 */
package com.mivorio.dev518376.app490322;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder that holds the photos. The same path follows the provider authority in the
     * share URI expected by the grid share test.
     */
    private static final String PHOTOS = "Gallery64765/gallery_0/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Public pictures subfolder that the wallpaper tests inspect for copied files.
     */
    private final File wallpapers = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "I Love You Wallpapers");

    /** Runs the main looper until the images loaded off the main thread have arrived. */
    private static void awaitImages(ImageView... views) throws InterruptedException {
        // Polls at most 200 times with a 10 ms sleep each, so about two seconds of waiting beyond
        // the looper work, before the test fails.
        for (int i = 0; i < 200; i++) {
            // Idling the main looper delivers results that background loads have posted back, so a
            // drawable can appear between checks.
            shadowOf(Looper.getMainLooper()).idle();
            // All views must hold a BitmapDrawable. A placeholder or an empty view keeps the loop
            // going.
            if (Arrays.stream(views).allMatch(v -> v.getDrawable() instanceof BitmapDrawable)) {
                return;
            }
            Thread.sleep(10);
        }
        fail("images did not load");
    }

    private static int pixel(ImageView view) {
        // Samples one pixel at (5, 5) to tell two decoded photos apart. It throws
        // ClassCastException unless awaitImages has first confirmed a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static byte[] read(InputStream in) throws Exception {
        // Takes ownership of the passed stream: try-with-resources closes it even when reading
        // throws.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private byte[] asset(String name) throws Exception {
        return read(app.getAssets().open(PHOTOS + name));
    }

    /** Opens the view's context menu as a long press would and selects its item at index. */
    private static boolean selectContextItem(android.app.Activity activity, View view, int index) {
        // A menu built directly lets createContextMenu run the view's context-menu listeners,
        // which is what a long press would trigger.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        // Picks the item by position. In these tests index 0 starts the wallpaper flow and index 1
        // starts sharing.
        MenuItem item = menu.getItem(index);
        // Returns whatever the activity's handler returns. The tests assert true to show the item
        // was handled.
        return activity.onContextItemSelected(item);
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Gives the wrapped target intent; null if the chooser carries no EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The system's media store, as far as the wallpaper copy uses it: rows of file paths. */
    public static final class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Inserted paths in order. A path's position plus one is the row id that query and insert
         * hand out.
         */
        final java.util.List<String> paths = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection and gets at most one row, holding the id in
            // its first column. A query needs a non-null selection-args array with at least one
            // entry.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // Only a path inserted earlier yields a row. For a duplicate path, indexOf gives the
            // first position, so the first id is reported.
            if (paths.contains(args[0])) {
                // Example: after one insert of the wallpaper.jpg path, a query for that path
                // returns id 1.
                cursor.addRow(new Object[] {paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The URI ends with the new list size, so the first insert returns the base URI plus
            // "/1". This matches the id that query reports for the same path.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }
    }

    private MediaStoreProvider mediaStore() {
        // Registering under MediaStore.AUTHORITY routes the app's resolver calls for media store
        // URIs to this instance. The instance is returned so tests can read its paths.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private Gallery64765 gallery() {
        // setup runs the lifecycle through resume, and visible attaches the window so the grid
        // lays out its cells.
        return Robolectric.buildActivity(Gallery64765.class).setup().visible().get();
    }

    @Test
    public void gridShowsEachThumbnailInTheComputedColumns() throws Exception {
        Gallery64765 gallery = gallery();
        View recycler = gallery.findViewById(R.id.recycler);
        android.view.ViewGroup grid = (android.view.ViewGroup) recycler;
        // Three children means one cell per photo, all bound after layout.
        assertEquals(3, grid.getChildCount());
        ImageView[] thumbnails = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            thumbnails[i] = grid.getChildAt(i).findViewById(R.id.thumbnail);
        }
        // Thumbnails load off the main thread, so sizes and pixels are checked only after their
        // bitmaps arrive.
        awaitImages(thumbnails);
        // The default screen is 320x470: cells of 106 px make 3.02 columns, so 4 columns of 80 px.
        assertEquals(80, thumbnails[0].getLayoutParams().width);
        // The step between the first two cells equals one 80 px column.
        assertEquals(80, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getLeft());
        // Cells 0 and 2 share a top edge, so all three photos sit in one row of the four columns.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        // Different pixels show that each cell loaded a different photo.
        assertTrue(pixel(thumbnails[0]) != pixel(thumbnails[1]));
    }

    private static View page(Gallery64765_Content content, int position) {
        PhotoViewPager pager = content.findViewById(R.id.pager);
        // Asks the pager's adapter for the page fragment at a position and returns its root view.
        // The adapter is read from the activity's adapter field.
        return ((android.app.Fragment) content.adapter.instantiateItem(pager, position)).getView();
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.photo_title)).getText() + ": "
                + ((TextView) page.findViewById(R.id.photo_caption)).getText();
    }

    private static void fling(View view, float fromX, float toX) {
        // All three events share one down time, which marks them as one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        // One move at the midpoint and an up 10 ms later make a fast 280 px swipe from 300 to 20
        // when called as in the pager test.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void tapOpensThePagerAtThatPhotoAndAFlingShowsTheNext() throws Exception {
        Gallery64765 gallery = gallery();
        ((android.view.ViewGroup) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();
        // getNextStartedActivity also removes the intent, so later calls see only newer starts.
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery64765_Content.class.getName(), open.getComponent().getClassName());
        // The tapped cell's position travels as the index_position extra.
        assertEquals(1, open.getIntExtra("index_position", -1));

        org.robolectric.android.controller.ActivityController<Gallery64765_Content> controller =
                Robolectric.buildActivity(Gallery64765_Content.class, open).setup().visible();
        Gallery64765_Content content = controller.get();
        PhotoViewPager pager = content.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        View meadow = page(content, 1);
        assertEquals("Meadow: A green field in spring.", title(meadow));
        // A left edge of 0 means the current page lies at the pager's origin.
        assertEquals(0, meadow.getLeft());
        awaitImages((ImageView) meadow.findViewById(R.id.photo));

        // A leftward swipe is expected to move from item 1 to item 2.
        fling(pager, 300, 20);
        assertEquals(2, pager.getCurrentItem());
        View ocean = page(content, 2);
        assertEquals("Ocean: Blue water to the horizon.", title(ocean));
        // Idling 100 ms of main-looper time lets the page scroll settle before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ocean.getLeft());
        assertTrue(meadow.getLeft() >= 320);
        ImageView oceanPhoto = ocean.findViewById(R.id.photo);
        awaitImages(oceanPhoto);
        // Different pixels show the next page loaded its own photo, not the previous one.
        assertTrue(pixel(oceanPhoto) != pixel((ImageView) meadow.findViewById(R.id.photo)));

        // The turn: the page shown before it is shown after it, not the intent's page.
        android.content.res.Configuration turned = new android.content.res.Configuration(content.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // The controller returns the activity after the change, which may be a new instance, so
        // the pager and page are looked up again.
        content = controller.configurationChange(turned).get();
        assertEquals(2, ((PhotoViewPager) content.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Ocean: Blue water to the horizon.", title(page(content, 2)));
    }

    private View cell(Gallery64765 gallery, int position) {
        return ((android.view.ViewGroup) gallery.findViewById(R.id.recycler)).getChildAt(position);
    }

    @Test
    public void wallpaperFromTheGridAsksForStorageAndARefusalSetsNothing() {
        Gallery64765 gallery = gallery();
        // Without the storage permission granted, the wallpaper item is expected to ask for it
        // with request code 2.
        assertTrue(selectContextItem(gallery, cell(gallery, 0), 0));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
        // Drains any intent already started, so the final assertNull sees only what happens after
        // the refusals.
        shadowOf(gallery).getNextStartedActivity();

        gallery.onRequestPermissionsResult(2, storage, new int[] {PackageManager.PERMISSION_DENIED});
        // An empty results array, as Android delivers when the request is interrupted, must set
        // nothing, just like an explicit denial.
        gallery.onRequestPermissionsResult(2, storage, new int[0]);
        assertFalse(new File(wallpapers, "wallpaper.jpg").exists());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void wallpaperFromTheGridIsCopiedAndOfferedOrSetDirectly() throws Exception {
        // Granting first lets the wallpaper item copy at once, with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The media store provider must be registered before the copy so the insert reaches it.
        MediaStoreProvider mediaStore = mediaStore();
        Gallery64765 gallery = gallery();
        assertTrue(selectContextItem(gallery, cell(gallery, 1), 0));
        assertEquals(new File(wallpapers, "wallpaper.jpg").getAbsolutePath(), mediaStore.paths.get(0));
        // Cell 1 is the meadow photo, and the copy holds its exact bytes.
        assertArrayEquals(asset("meadow.jpg"), read(new java.io.FileInputStream(new File(wallpapers, "wallpaper.jpg"))));
        Intent attach = chosen(shadowOf(gallery).getNextStartedActivity());
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // Only the prefix is checked because the inserted row id is appended to the images content
        // URI.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));

        // No app takes the picture: the system's picker opens where there is one ...
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "system.wallpaper";
        picker.activityInfo.name = "system.wallpaper.Picker";
        // Makes ACTION_SET_WALLPAPER resolvable through this one picker entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        selectContextItem(gallery, cell(gallery, 1), 0);
        // A second copy within the same test is expected under the next free name, wallpaper1.jpg.
        assertTrue(new File(wallpapers, "wallpaper1.jpg").exists());
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());

        // ... and else the wallpaper is set straight away.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), "system.wallpaper");
        // Once the picker entry is removed, the third photo is expected to be set on the system
        // wallpaper directly.
        selectContextItem(gallery, cell(gallery, 2), 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The test sends the change broadcast itself and idles the looper so a registered receiver
        // can run, then expects the success toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Gives the activity resources whose photo files array has an empty entry at index 1. */
    private static void emptyPhotoEntry(android.app.Activity activity) {
        android.content.res.Resources real = activity.getResources();
        // Replacing the activity's mResources field makes its later getResources calls return this
        // override. Only lookups made after this call see the empty entry.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mResources",
                new android.content.res.Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        String[] items = super.getStringArray(id);
                        // Other arrays pass through unchanged.
                        if (id == R.array.Gallery64765_photo_files) {
                            items[1] = new String(); // as resources give it: not the "" literal
                        }
                        return items;
                    }
                });
    }

    @Test
    public void anEmptyPhotoEntryIsSharedAndSetAsWallpaperByNeitherScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mediaStore();
        Gallery64765 gallery = gallery();
        emptyPhotoEntry(gallery);
        // Index 1 is share. For the empty entry nothing is started.
        selectContextItem(gallery, cell(gallery, 1), 1);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        Gallery64765_Content content = content(1);
        emptyPhotoEntry(content);
        // The pager's wallpaper item with the empty entry must start nothing and write no file.
        shadowOf(content).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(content).getNextStartedActivity());
        // Passes both when the wallpapers directory does not exist and when it is empty.
        assertFalse(wallpapers.exists() && wallpapers.list().length > 0);
    }

    private Gallery64765_Content content(int position) {
        // The index_position extra chooses the first page shown.
        Intent intent = new Intent(app, Gallery64765_Content.class).putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery64765_Content.class, intent).setup().visible().get();
    }

    @Test
    public void wallpaperFromThePagerMenusShowsTheRationaleThenSetsTheCurrentPhoto() throws Exception {
        // With the rationale flag set, the first attempt shows an explanation instead of
        // requesting the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        mediaStore();
        Gallery64765_Content content = content(2);
        assertTrue(shadowOf(content).clickMenuItem(R.id.set_as_wallpaper));
        assertNull(shadowOf(content).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        // Accepting the rationale is expected to issue the request with code 2 once the looper
        // runs the click.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(content).getLastRequestedPermission().requestCode);
        shadowOf(content).getNextStartedActivity();

        // Robolectric does not answer permission requests, so the grant is made and the result is
        // delivered by hand.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        content.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Page 2 is the ocean photo, so the copy holds its bytes.
        assertArrayEquals(asset("ocean.jpg"), read(new java.io.FileInputStream(new File(wallpapers, "wallpaper.jpg"))));
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(content).getNextStartedActivity()).getAction());

        // A long press on the current page's photo offers wallpaper at index 0 too. Since
        // wallpaper.jpg already exists, the copy is wallpaper1.jpg.
        assertTrue(selectContextItem(content, page(content, 2).findViewById(R.id.photo), 0));
        assertTrue(new File(wallpapers, "wallpaper1.jpg").exists());
        assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(content).getNextStartedActivity()).getAction());
    }

    @Test
    public void shareFromTheGridServesTheAssetThroughFileAssetProvider() throws Exception {
        Gallery64765 gallery = gallery();
        // Index 1 on a grid cell shares its photo.
        assertTrue(selectContextItem(gallery, cell(gallery, 1), 1));
        Intent send = chosen(shadowOf(gallery).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is the provider authority followed by the asset path, so no copy is made.
        assertEquals("content://com.mivorio.dev518376.app490322.provider.FileAssetProvider/" + PHOTOS + "meadow.jpg",
                stream.toString());

        ContentResolver resolver = app.getContentResolver();
        // A query with no projection must still report the display name, the size in bytes of the
        // asset and the JPEG MIME type.
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("meadow.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(asset("meadow.jpg").length, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }
        // Opening the URI yields the asset's own bytes.
        assertArrayEquals(asset("meadow.jpg"), read(resolver.openAssetFileDescriptor(stream, "r").createInputStream()));

        Uri missing = Uri.parse("content://com.mivorio.dev518376.app490322.provider.FileAssetProvider/missing.jpg");
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail("a missing file opened");
        } catch (FileNotFoundException e) {
            // The error message is the unable_to_open_file string formatted with the requested
            // URI.
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    @Test
    public void shareFromThePagerSharesACopyThroughTheFileProvider() throws Exception {
        Gallery64765_Content content = content(0);
        assertTrue(shadowOf(content).clickMenuItem(R.id.share));
        Intent send = chosen(shadowOf(content).getNextStartedActivity());
        // The read grant lets the receiving app open the shared URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority differs from the grid's FileAssetProvider, so the pager shares a file copy
        // rather than the asset.
        assertEquals("com.mivorio.dev518376.app490322.provider", stream.getAuthority());
        // Page 0 is the sunrise photo.
        assertArrayEquals(asset("sunrise.jpg"), read(app.getContentResolver().openInputStream(stream)));
    }

    private static View captions(Gallery64765_Content content, int position) {
        return page(content, position).findViewById(R.id.caption_area);
    }

    @Test
    public void captionsSwitchOnEveryPageAndSurviveAConfigurationChange() {
        ActivityController<Gallery64765_Content> controller = Robolectric.buildActivity(Gallery64765_Content.class,
                new Intent(app, Gallery64765_Content.class).putExtra("index_position", 1)).setup().visible();
        // The captions item is not in the options menu, but clickMenuItem still delivers the id to
        // the activity's handler.
        assertNull(shadowOf(controller.get()).getOptionsMenu().findItem(R.id.captions));
        // Captions start hidden.
        assertEquals(View.GONE, captions(controller.get(), 1).getVisibility());

        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
        for (int position = 0; position < 3; position++) {
            // Turning captions on affects every page, not only the current one.
            assertEquals(View.VISIBLE, captions(controller.get(), position).getVisibility());
        }

        // After recreation the setting still holds on the current page and on a neighbour.
        controller.recreate();
        assertEquals(View.VISIBLE, captions(controller.get(), 1).getVisibility());
        assertEquals(View.VISIBLE, captions(controller.get(), 0).getVisibility());

        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // Turning captions off hides a non-current page at once.
        assertEquals(View.GONE, captions(controller.get(), 0).getVisibility());
        View current = captions(controller.get(), 1);
        // The current page fades out instead. The test drives the animation itself: a frame at now
        // starts it, and a frame 1000 ms later is expected to end it and leave the view GONE.
        android.view.animation.Animation fade = current.getAnimation();
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        fade.getTransformation(now, new android.view.animation.Transformation());
        fade.getTransformation(now + 1000, new android.view.animation.Transformation());
        assertEquals(View.GONE, current.getVisibility());
    }
}
