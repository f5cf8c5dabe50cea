/*
 * Shows a loaded drawable in an ImageView, with an optional ColorMatrix filter applied. When a
 * resource arrives, a nearly square drawable headed for a nearly square view is replaced by an
 * object built from it and the view width. The filter is then applied and the base class receives
 * the result, after which it is kept, given alpha and started. setColorMatrix reapplies a new
 * matrix to the kept drawable, b and c start and stop it, and error drawables get the same filter.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorMatrixTarget extends com.bumptech.glide.f.b.c {
	private ColorMatrix colorMatrix;
	private int alpha = -1;
	/**
	 * Null until the first resource arrives, so setColorMatrix only stores the matrix until then.
	 */
	private com.bumptech.glide.load.resource.a.b drawable;

	public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	private void setImage(com.bumptech.glide.load.resource.a.b drawable) {
		ImageView view = (ImageView) h;
		view.setImageDrawable(drawable);
	}

	public final void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;

		// A null matrix is stored but leaves the current filter in place.
		if(drawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			drawable.mutate();
			drawable.setColorFilter(colorFilter);
			drawable.a(alpha);
			setImage(drawable);
		}
	}

	@Override
	public void a(Drawable placeholder) {
		super.a(placeholder);
	}

	public void a(com.bumptech.glide.load.resource.a.b resource,
			com.bumptech.glide.f.a.c<? super com.bumptech.glide.load.resource.a.b> glideAnimation) {
		Drawable currentDrawable;

		if(!resource.a()) {
			float viewRatio = (float)((ImageView) h).getWidth()/((ImageView) h).getHeight();
			float drawableRatio = (float)resource.getIntrinsicWidth()/resource.getIntrinsicHeight();

			// Within 0.05 of 1:1 counts as square; a 100x104 view gives about 0.96 and qualifies.
			// A view with zero height gives infinity or NaN and fails the check.
			if(Math.abs(viewRatio - 1) <= 0.05f && Math.abs(drawableRatio - 1) <= 0.05f) {
				resource = new com.bumptech.glide.f.b.h(resource, ((ImageView) h).getWidth());
			}
		}

		currentDrawable = resource;

		if(currentDrawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			// mutate comes first so the filter does not spread to other drawables that share the
			// same constant state.
			currentDrawable.mutate();
			currentDrawable.setColorFilter(colorFilter);
		}

		super.a(resource, glideAnimation);

		// Kept only after the base class has it, so b, c and setColorMatrix act on the drawable
		// now shown.
		drawable = resource;
		drawable.a(alpha);
		drawable.start();
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);
	}

	@Override
	public void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
		this.a((com.bumptech.glide.load.resource.a.b)resource, glideAnimation);
	}

	@Override
	public final void a(Object resource) {
		this.setImage((com.bumptech.glide.load.resource.a.b)resource);
	}

	@Override
	public final void b() {
		if(drawable != null)
			drawable.start();
	}

	@Override
	public final void b(Drawable placeholder) {
		super.b(placeholder);
	}

	@Override
	public final void c() {
		if(drawable != null)
			drawable.stop();
	}

	@Override
	public final void c(Drawable errorDrawable) {
		// The error drawable gets the same filter; a null one clears the image.
		if(errorDrawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			errorDrawable.mutate();
			errorDrawable.setColorFilter(colorFilter);
		}

		((ImageView) h).setImageDrawable(errorDrawable);
	}
}
