/*
 * Image-cache callback that puts a loaded drawable on a PhotoView only while the view's tag still
 * equals the expected string. A result that arrives after the tag has changed is dropped. The view
 * is held by a soft reference, so a collected view also ignores the result.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class TagCheckingPhotoTarget implements ImageCache.LoadCallback {
    private final String expectedTag;
    private final SoftReference<PhotoView> viewRef;

    public TagCheckingPhotoTarget(PhotoView photoView, String expectedTag) {
        viewRef = new SoftReference<PhotoView>(photoView);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onImageLoaded(BitmapDrawable result) {
        PhotoView photoView = viewRef.get();
        if (photoView != null) {
            Object tag = photoView.getTag();
            // A null tag or one that is not a String fails this test, and the drawable is
            // discarded.
            if (tag instanceof String) {
                String tagString = (String) tag;
                if (tagString.equals(expectedTag)) {
                    photoView.setImageDrawable(result);
                    // Clearing the tag makes any later delivery for the same tag do nothing.
                    photoView.setTag(null);
                }
            }
        }
    }
}
