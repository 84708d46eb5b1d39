/* Stand-in for the ad service: why an ad did not load. */
package com.google.android.gms.ads;

/**
 * Carries no error code or message, unlike the real class.
 */
public final class LoadAdError {
}
