/* Stand-in for the ad service: a banner view that loads and shows no ad. */
package ads;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
	public BannerView(Context context) {
		super(context);
		// With no ad to show, the banner takes no room.
		setVisibility(GONE);
	}

	public void setAdSize(BannerSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void load(AdLoadRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
