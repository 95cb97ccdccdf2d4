// Stand-in for Google Mobile Ads' AdSize: ads are a service that is not rebuilt here.
package com.google.android.gms.ads;

/** A banner's size in dp. */
public final class AdSize {

	/** The standard banner, 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	/**
	 * Package-private here, while the real AdSize constructor is public.
	 */
	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
