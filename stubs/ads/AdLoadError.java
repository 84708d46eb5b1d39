/* Stand-in for the ad service: why an ad did not load. */
package ads;

public final class AdLoadError {
}
