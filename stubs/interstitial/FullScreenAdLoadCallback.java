/* Stand-in for the ad service: told whether a full-screen ad loaded. */
package interstitial;

import ads.AdLoadError;

public interface FullScreenAdLoadCallback {
	void onLoaded(Object ad);

	void onFailedToLoad(AdLoadError error);
}
