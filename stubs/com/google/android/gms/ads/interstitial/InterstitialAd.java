/* Stand-in for the ad service: there is no ad service, so every load fails. */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import android.content.Context;

public final class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		// Fails at once, before load returns, whereas the real call reaches the ad service and
		// calls back later with either result.
		callback.onAdFailedToLoad(new LoadAdError());
	}
}
