/*
 * Holds two fixed integer identifiers as compile-time constants, with no behavior.
 */
package app.ids;

public abstract class ImageIds {
	public static final int firstIconId = 2131165284;
	public static final int secondIconId = 2131165285;
}
