/* Stand-in for the ad service: an ad request, which no service answers. */
package ads;

public final class AdLoadRequest {
	public static final class AdRequestBuilder {
		public AdLoadRequest build() {
			return new AdLoadRequest();
		}
	}
}
