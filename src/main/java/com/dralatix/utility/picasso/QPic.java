/*
 * Thin factory over Picasso that starts image loads which bypass its memory cache.
 */
package com.dralatix.utility.picasso;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class QPic {
	private final Picasso picasso;

	private QPic(Picasso picasso) {
		this.picasso = picasso;
	}

	public static QPic with(Context context) {
		return new QPic(Picasso.with(context));
	}

	/** An empty url loads nothing, so the placeholder stays. */
	public RequestCreator loadWithoutMemCache(String url) {
		// NO_CACHE skips reading the memory cache and NO_STORE skips writing to it, so each call
		// fetches the image again from disk or network.
		return picasso.load(TextUtils.isEmpty(url) ? null : url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
	}
}
