/*
 * Unit tests cover small helpers: Glide targets that filter, square or report palettes, Glide
 * options, an object pool, request codes kept in default shared preferences, string and flag
 * checks, an audio status receiver, a GL capability query and a layout holder. Test doubles record
 * what the code under test does to them: StillDrawable keeps its filter, loop count and running
 * state, Holder stores the request given to it, and CountingPool counts creations and recycles.
 * Static state is set directly where the code keeps it in static fields.
 */
package com.mivorio.dev518376.app490322;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.SquaringDrawable;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A still drawable of the given size, as Glide would hand one over. */
    static final class StillDrawable extends GlideDrawable {
        final int width;
        final int height;
        /**
         * Last color filter applied, so tests can check that a new filter replaced an earlier one.
         */
        ColorFilter filter;
        /**
         * Loop count the target sets, checked to be -1.
         */
        int loopCount;
        boolean running;

        StillDrawable(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getIntrinsicWidth() { return width; }
        @Override public int getIntrinsicHeight() { return height; }
        @Override public void draw(Canvas canvas) {}
        @Override public void setAlpha(int alpha) {}
        @Override public void setColorFilter(ColorFilter colorFilter) { filter = colorFilter; }
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
        @Override public boolean isAnimated() { return false; }
        @Override public void setLoopCount(int loopCount) { this.loopCount = loopCount; }
        @Override public void start() { running = true; }
        @Override public void stop() { running = false; }
        @Override public boolean isRunning() { return running; }
    }

    private ImageView laidOut(int width, int height) {
        ImageView view = new ImageView(app);
        // Laying out directly gives the view a width and height without a measure pass, so targets
        // can read its size.
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void colorMatrixTargetFiltersSquaresAndRefilters() {
        ImageView square = laidOut(100, 104);
        ColorMatrixTarget target = new ColorMatrixTarget(square, new ColorMatrix());
        StillDrawable photo = new StillDrawable(50, 51);
        // A near-square view (100x104) with a near-square photo (50x51) gets the photo wrapped in
        // a SquaringDrawable as wide as the view, 100 px.
        target.onResourceReady(photo, null);
        assertTrue(square.getDrawable() instanceof SquaringDrawable);
        assertEquals(100, square.getDrawable().getIntrinsicWidth());
        ColorFilter first = photo.filter;
        assertNotNull(first);
        // The target sets a loop count of -1 and starts the drawable.
        assertEquals(-1, photo.loopCount);
        assertTrue(photo.running);

        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        target.setColorMatrix(grey);
        // A new matrix applies a new filter object to the drawable already shown.
        assertNotSame(first, photo.filter);

        ImageView wide = laidOut(200, 100);
        StillDrawable other = new StillDrawable(50, 50);
        new ColorMatrixTarget(wide, grey).onResourceReady(other, null);
        // A 2:1 view with a square photo keeps the drawable itself, not wrapped.
        assertSame(other, wide.getDrawable());

        ColorDrawable error = new ColorDrawable(0xFFFF0000);
        // Drawables set outside a resource load, such as an error drawable, get the color filter
        // too.
        new ColorMatrixTarget(wide, grey).setDrawable(error);
        assertSame(error, wide.getDrawable());
        assertNotNull(error.getColorFilter());
    }

    static final class Holder implements RequestHolder {
        Request request;
        @Override public Request getRequest() { return request; }
        @Override public void setRequest(Request request) { this.request = request; }
    }

    private static int[] sizeOf(Target<?> target) {
        int[] size = new int[2];
        // Captures the size reported through the callback. It stays 0 x 0 if the callback has not
        // run by the time getSize returns.
        target.getSize((SizeReadyCallback) (width, height) -> { size[0] = width; size[1] = height; });
        return size;
    }

    @Test
    public void paletteTargetsDeliverTheirPaletteAndSizeAndKeepTheRequest() {
        List<Palette> palettes = new ArrayList<>();
        Palette palette = new Palette();
        PaletteTarget original = new PaletteTarget(palettes::add);
        original.onResourceReady(palette, null);
        // The plain palette target reports Integer.MIN_VALUE, Glide's Target.SIZE_ORIGINAL, as its
        // width.
        assertEquals(Integer.MIN_VALUE, sizeOf(original)[0]);

        Holder holder = new Holder();
        SizedPaletteTarget sized = new SizedPaletteTarget(holder, palettes::add, 40, 30);
        sized.onResourceReady(palette, null);
        assertEquals(2, palettes.size());
        // The sized target reports the height it was built with, 30.
        assertEquals(30, sizeOf(sized)[1]);
        try {
            // A zero width is expected to throw IllegalArgumentException when the size is asked
            // for.
            sizeOf(new SizedPaletteTarget(holder, palettes::add, 0, 30));
            fail("a zero width was reported");
        } catch (IllegalArgumentException expected) {
        }

        // A Request proxy whose methods all return null, which is enough to pass around and
        // compare by identity.
        Request request = (Request) Proxy.newProxyInstance(Request.class.getClassLoader(),
                new Class<?>[] {Request.class}, (proxy, method, args) -> null);
        sized.setRequest(request);
        // The sized target stores its request in the holder it was given.
        assertSame(request, holder.request);
        Holder clearingHolder = new Holder();
        ClearingTarget<Object> clearing = new ClearingTarget<>(clearingHolder);
        clearing.setRequest(request);
        // ClearingTarget writes the request to its holder and reads it back from there.
        assertSame(request, clearing.getRequest());
        assertSame(request, clearingHolder.getRequest());
    }

    @Test
    public void glideConfigurationDecodesArgb8888() {
        List<DecodeFormat> formats = new ArrayList<>();
        // The builder subclass records each decode-format call instead of applying it, so the test
        // sees exactly one call with ARGB_8888.
        new GlideConfiguration().applyOptions(app, new GlideBuilder(app) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat format) {
                formats.add(format);
                return this;
            }
        });
        assertEquals(List.of(DecodeFormat.PREFER_ARGB_8888), formats);
    }

    static final class CountingPool extends ObjectPool<int[]> {
        int created;
        int recycled;

        CountingPool(int growthStep, int minSize) {
            super(growthStep, minSize);
        }

        @Override protected int[] create() { created++; return new int[1]; }
        @Override protected void recycle(int[] item) { recycled++; }
        @Override protected int[][] newArray(int length) { return new int[length][]; }
    }

    @Test
    public void objectPoolGivesOneObjectPerIndexAndRecyclesWhenIndicesWrap() {
        // With a minimum size of 8, indices 0 and 5 get distinct objects and nothing is recycled.
        CountingPool pool = new CountingPool(4, 8);
        pool.ensureCapacity(4, 6);
        int[] zero = pool.get(0);
        assertNotNull(zero);
        assertSame(zero, pool.get(0));
        assertNotSame(zero, pool.get(5));
        assertEquals(0, pool.recycled);

        // With a minimum size of 2 and the same growth step, index 5 returns index 1's object and
        // recycles it once. Repeating get(5) recycles nothing more, and only one object is ever
        // created.
        CountingPool wrapping = new CountingPool(4, 2);
        wrapping.ensureCapacity(4, 10);
        int[] one = wrapping.get(1);
        assertSame(one, wrapping.get(1));
        assertSame(one, wrapping.get(5));
        assertEquals(1, wrapping.recycled);
        assertSame(one, wrapping.get(5));
        assertEquals(1, wrapping.recycled);
        assertEquals(1, wrapping.created);
    }

    private static void resetRequestCodes() throws Exception {
        // Reflection zeroes the static counter and the last persisted code, so each part starts
        // from a known state.
        Field counter = RequestCodeHolder.class.getDeclaredField("requestCodeCounter");
        counter.setAccessible(true);
        ((AtomicInteger) counter.get(null)).set(0);
        Field persisted = RequestCodeHolder.class.getDeclaredField("lastPersistedCode");
        persisted.setAccessible(true);
        persisted.setInt(null, 0);
    }

    @Test
    public void requestCodesAndSmallUtilities() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        resetRequestCodes();
        long before = System.currentTimeMillis();
        RequestCodeHolder.restoreRequestCode(app);
        RequestCodeHolder.persistRequestCode(app);
        int seeded = prefs.getInt("last_request_code", 0);
        // With nothing stored, restore then persist writes a code taken from the current time cast
        // to int, so it lies between the two readings.
        assertTrue(seeded >= (int) before && seeded <= (int) System.currentTimeMillis());

        resetRequestCodes();
        // A stored 42 is restored, then overwritten with 7 before persisting.
        prefs.edit().putInt("last_request_code", 42).commit();
        RequestCodeHolder.restoreRequestCode(app);
        prefs.edit().putInt("last_request_code", 7).commit();
        RequestCodeHolder.persistRequestCode(app);
        // Persist writes the in-memory code 42 over the 7.
        assertEquals(42, prefs.getInt("last_request_code", 0));

        assertTrue(StringUtils.isNullOrEmpty(null));
        assertTrue(StringUtils.isNullOrEmpty(""));
        assertFalse(StringUtils.isNullOrEmpty("a"));
        // 12 (binary 1100) and 4 (0100) differ only in the bit worth 8, and only 12 reports the
        // flag.
        assertTrue(Flags.hasFlagBit(12));
        assertFalse(Flags.hasFlagBit(4));
    }

    /** A status broadcast: the hidden names are the empty ones that the receiver reads. */
    private static Intent pausedBroadcast(AudioItem item) {
        // getStringExtra returns Paused for every name, so the receiver reads a paused status
        // whatever extra it asks for. putExtra returns this same anonymous intent, so the override
        // stays on the returned broadcast.
        return new Intent("") {
            @Override
            public String getStringExtra(String name) {
                return AudioService.Status.Paused.name();
            }
        }.putExtra("", item);
    }

    @Test
    public void audioReceiverKeepsOnlyTheFirstPauseWhileAwaitingIt() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        AudioItem first = new AudioItem();
        // The receiver's state lives in static fields, so the test sets the awaiting flag itself.
        InterstitialHelperBase.awaitingPause = true;
        receiver.onReceive(app, pausedBroadcast(first));
        assertSame(first, InterstitialHelperBase.pendingItem);
        // Taking the first pause clears the flag.
        assertFalse(InterstitialHelperBase.awaitingPause);
        receiver.onReceive(app, pausedBroadcast(new AudioItem()));
        // The second pause arrives after the flag is cleared, so the pending item stays the first
        // one.
        assertSame(first, InterstitialHelperBase.pendingItem);
    }

    @Test
    public void noGpuGivesZeroMaxTextureSize() {
        // Robolectric provides no GL context, and the helper is expected to report 0 then.
        assertEquals(0, GlCapabilities.getMaxTextureSize());
    }

    @Test
    public void squareTitleSubtitleLayoutInflates() {
        Context context = app;
        // The layout resource the holder names must inflate without a parent.
        assertNotNull(LayoutInflater.from(context).inflate(new SquareTitleSubtitleLayout().getLayoutResId(), null));
    }
}
