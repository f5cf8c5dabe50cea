/*
 * Stores a request object in a RequestHolder and reads it back, as the implementation of a Glide
 * interface whose other callbacks do nothing here. The method taking a size callback passes
 * Integer.MIN_VALUE for both arguments and then always throws IllegalArgumentException.
 */
package com.mivorio.dev518376.app490322;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b_2;

public final class ClearingTarget<Z> implements com.bumptech.glide.f.b.i<Z> {
	/**
	 * All request state lives in the holder, so objects sharing one holder see the same request.
	 */
	private RequestHolder delegate;

	public ClearingTarget(RequestHolder delegate) {
		this.delegate = delegate;
	}

	@Override
	public final b_2 a() {
		return this.delegate.getRequest();
	}

	@Override
	public final void a(Drawable drawable) {

	}

	@Override
	public final void a(Z resource, com.bumptech.glide.f.a.c<? super Z> transition) {

	}

	@Override
	public final void a(com.bumptech.glide.f.b.g callback) {
		callback.a(-0x80000000, -0x80000000);
		throw new IllegalArgumentException("May need to properly implement getSize() in ClearingTarget. (Didn't expect this to get called!)");
	}

	@Override
	public final void b(Drawable drawable) {

	}

	@Override
	public final void a(b_2 request) {
		this.delegate.setRequest(request);
	}

	@Override
	public final void b() {

	}

	@Override
	public final void c() {

	}

	@Override
	public final void e_() {

	}

	@Override
	public final void a(Exception e, Drawable errorDrawable) {

	}
}
