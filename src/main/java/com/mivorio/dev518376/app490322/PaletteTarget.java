package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;

/**
 * Glide target that hands a decoded palette to the listener. It has no fixed size of its own.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a_2 {
	PaletteListener listener;
	private final int width;
	private final int height;

	public PaletteTarget(PaletteListener listener) {
		this(listener, (byte) 0);
	}

	private PaletteTarget(PaletteListener listener, byte b) {
		this.listener = listener;
		// Both dimensions start as Integer.MIN_VALUE. The size check in a(g) decides whether a
		// load may go ahead with them.
		width = Integer.MIN_VALUE;
		height = Integer.MIN_VALUE;
	}

	@Override
	public final void a(Drawable drawable) {
		super.a(drawable);
	}

	@Override
	public final void a(com.bumptech.glide.f.b.g sizeReadyCallback) {
		// The stored size is checked before it is reported, so the callback only gets dimensions
		// that pass Glide's check.
		if (!com.bumptech.glide.h.h.a(width, height)) {
			throw new IllegalArgumentException(
					"Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
							+ " width: " + width + " and height: " + height
							+ ", either provide dimensions in the constructor"
							+ " or call override()");
		}
		sizeReadyCallback.a(width, height);
	}

	@Override
	public final void a(Exception e, Drawable drawable) {
		super.a(e, drawable);
	}

	@Override
	public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
		android.support.v7.d.b p = (android.support.v7.d.b) resource;
		// With a null listener the result is dropped.
		if (listener != null) {
			listener.onPaletteReady(p);
		}
	}
}
