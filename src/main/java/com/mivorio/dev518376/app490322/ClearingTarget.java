/*
 * Stores a request object in a RequestHolder and reads it back, as the implementation of a Glide
 * interface whose other callbacks do nothing here. The method taking a size callback passes
 * Integer.MIN_VALUE for both arguments and then always throws IllegalArgumentException.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

public final class ClearingTarget<Z> implements Target<Z> {
	/**
	 * All request state lives in the holder, so objects sharing one holder see the same request.
	 */
	private RequestHolder delegate;

	public ClearingTarget(RequestHolder delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Request getRequest() {
		return this.delegate.getRequest();
	}

	@Override
	public final void onLoadStarted(Drawable drawable) {

	}

	@Override
	public final void onResourceReady(Z resource, GlideAnimation<? super Z> transition) {

	}

	@Override
	public final void getSize(SizeReadyCallback callback) {
		callback.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
		throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");
	}

	@Override
	public final void onLoadCleared(Drawable drawable) {

	}

	@Override
	public final void setRequest(Request request) {
		this.delegate.setRequest(request);
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onStop() {

	}

	@Override
	public final void onDestroy() {

	}

	@Override
	public final void onLoadFailed(Exception e, Drawable errorDrawable) {

	}
}
