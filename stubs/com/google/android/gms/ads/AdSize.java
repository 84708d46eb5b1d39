/* Stand-in for the ad service: the banner size. */
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Carries no width or height here, unlike the real banner size.
	 */
	public static final AdSize BANNER = new AdSize();
}
