/* Stand-in for the ad service: there is no ad service, so every load fails. */
package interstitial;

import ads.AdLoadError;
import ads.AdLoadRequest;
import android.content.Context;

public final class FullScreenAd {
	public static void load(Context context, String adUnitId, AdLoadRequest request,
			FullScreenAdLoadCallback callback) {
		callback.onFailedToLoad(new AdLoadError());
	}
}
