package com.mivorio.dev518376.app490322;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decoded asset images, one cache per app. A miss is decoded off the main thread and handed to
 * the caller's callback on the main thread.
 */
public final class ImageCache {
    /** Receives an image once it has been loaded. */
    public interface LoadCallback {
        void onImageLoaded(BitmapDrawable result);
    }

    private static ImageCache instance;

    private final Context appContext;
    private final LruCache<String, BitmapDrawable> cache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCache(Context appContext) {
        this.appContext = appContext;
        // An eighth of the heap, counted in kilobytes.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, BitmapDrawable>(maxKb) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                return value.getBitmap().getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new ImageCache(appContext);
        }
        return instance;
    }

    /**
     * Answers the cached image, or null on a miss; after a miss the image is loaded and handed
     * to the callback.
     */
    public BitmapDrawable getDrawable(final String assetPath, final LoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        final AssetManager assets = appContext.getAssets();
        final Resources resources = appContext.getResources();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = assets.open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.w("ImageCache", "Cannot load " + assetPath, e);
                }
                if (bitmap == null) {
                    return;
                }
                final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                cache.put(assetPath, drawable);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }
}
