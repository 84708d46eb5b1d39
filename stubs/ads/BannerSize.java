/* Stand-in for the ad service: the banner size. */
package ads;

public final class BannerSize {
	public static final BannerSize BANNER = new BannerSize();
}
