/*
 * Shows a loaded drawable in an ImageView, with an optional ColorMatrix filter applied. When a
 * resource arrives, a nearly square drawable headed for a nearly square view is replaced by an
 * object built from it and the view width. The filter is then applied and the base class receives
 * the result, after which it is kept, set to loop and started. setColorMatrix reapplies a new
 * matrix to the kept drawable, onStart and onStop start and stop it, and a drawable set directly
 * gets the same filter.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorMatrixTarget extends ImageViewTarget<GlideDrawable> {
	private ColorMatrix colorMatrix;
	private int loopCount = GlideDrawable.LOOP_FOREVER;
	/**
	 * Null until the first resource arrives, so setColorMatrix only stores the matrix until then.
	 */
	private GlideDrawable drawable;

	public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	private void setImage(GlideDrawable drawable) {
		view.setImageDrawable(drawable);
	}

	public final void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;

		// A null matrix is stored but leaves the current filter in place.
		if(drawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			drawable.mutate();
			drawable.setColorFilter(colorFilter);
			drawable.setLoopCount(loopCount);
			setImage(drawable);
		}
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
	}

	@Override
	public void onResourceReady(GlideDrawable resource,
			GlideAnimation<? super GlideDrawable> glideAnimation) {
		if(!resource.isAnimated()) {
			float viewRatio = (float)view.getWidth()/view.getHeight();
			float drawableRatio = (float)resource.getIntrinsicWidth()/resource.getIntrinsicHeight();

			// Within 0.05 of 1:1 counts as square; a 100x104 view gives about 0.96 and qualifies.
			// A view with zero height gives infinity or NaN and fails the check.
			if(Math.abs(viewRatio - 1) <= 0.05f && Math.abs(drawableRatio - 1) <= 0.05f) {
				resource = new SquaringDrawable(resource, view.getWidth());
			}
		}

		if(resource != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			// mutate comes first so the filter does not spread to other drawables that share the
			// same constant state.
			resource.mutate();
			resource.setColorFilter(colorFilter);
		}

		super.onResourceReady(resource, glideAnimation);

		// Kept only after the base class has it, so onStart, onStop and setColorMatrix act on the
		// drawable now shown.
		drawable = resource;
		drawable.setLoopCount(loopCount);
		drawable.start();
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
	}

	@Override
	protected final void setResource(GlideDrawable resource) {
		this.setImage(resource);
	}

	@Override
	public final void onStart() {
		if(drawable != null)
			drawable.start();
	}

	@Override
	public final void onLoadCleared(Drawable placeholder) {
		super.onLoadCleared(placeholder);
	}

	@Override
	public final void onStop() {
		if(drawable != null)
			drawable.stop();
	}

	@Override
	public final void setDrawable(Drawable drawable) {
		// A drawable set directly gets the same filter; a null one clears the image.
		if(drawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			drawable.mutate();
			drawable.setColorFilter(colorFilter);
		}

		view.setImageDrawable(drawable);
	}
}
