/*
 * Glide target that takes a finished Palette and passes it to a listener. Load start and failure
 * fall through to BaseTarget, and no placeholder or error drawable is applied. Both sizes are
 * fixed at Integer.MIN_VALUE, so whether getSize calls back depends entirely on Glide's dimension
 * check.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {
	/**
	 * Package-visible and may be null; onResourceReady checks it before each call.
	 */
	PaletteListener listener;
	private final int width;
	private final int height;

	public PaletteTarget(PaletteListener listener) {
		this(listener, (byte) 0);
	}

	private PaletteTarget(PaletteListener listener, byte b) {
		this.listener = listener;
		// Both dimensions start as Integer.MIN_VALUE. The size check in getSize decides whether a
		// load may go ahead with them.
		width = Integer.MIN_VALUE;
		height = Integer.MIN_VALUE;
	}

	@Override
	public final void onLoadStarted(Drawable drawable) {
		super.onLoadStarted(drawable);
	}

	@Override
	public final void getSize(SizeReadyCallback sizeReadyCallback) {
		// The fixed sizes are checked again on each call. If the check fails,
		// IllegalArgumentException is thrown and the callback never receives a size.
		if (!Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException(
					"Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
							+ " width: " + width + " and height: " + height
							+ ", either provide dimensions in the constructor"
							+ " or call override()");
		}
		sizeReadyCallback.onSizeReady(width, height);
	}

	@Override
	public final void onLoadFailed(Exception e, Drawable drawable) {
		super.onLoadFailed(e, drawable);
	}

	@Override
	public final void onResourceReady(Palette p, GlideAnimation<? super Palette> transition) {
		// With no listener the palette is dropped, and the transition argument is never used.
		if (listener != null) {
			listener.onPaletteReady(p);
		}
	}
}
