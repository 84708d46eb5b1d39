/* Stand-in for the ad service: told whether a full-screen ad loaded. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * An interface here, whereas the real callback is an abstract class to be extended.
 */
public interface InterstitialAdLoadCallback {
	void onAdLoaded(InterstitialAd ad);

	void onAdFailedToLoad(LoadAdError error);
}
