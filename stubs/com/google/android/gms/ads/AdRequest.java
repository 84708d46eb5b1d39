/* Stand-in for the ad service: an ad request, which no service answers. */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		/**
		 * Builds a request that carries nothing, unlike the real builder's configured request.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
