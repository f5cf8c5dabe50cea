package com.mivorio.dev518376.app490322;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded thumbnail into its view, unless the view has since been given another path.
 */
public final class ImageLoadTask implements ImageCache.LoadCallback {
    private final ImageView imageView;
    private final String path;

    public ImageLoadTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void onImageLoaded(BitmapDrawable result) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(result);
            imageView.setTag(null);
        }
    }
}
