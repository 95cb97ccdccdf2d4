// Stand-in for Google Mobile Ads' AdRequest: ads are a service that is not rebuilt here.
package com.google.android.gms.ads;

/** A request for an ad. The stand-in asks no server, so it carries nothing. */
public final class AdRequest {

	public static final class Builder {
		/** Test devices matter only to a real ad server; none is asked here. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
