/*
 * Holds one fixed integer identifier as a compile-time constant, with no behavior.
 */
package app.ads;

public abstract class MenuIconIds {
	public static final int menuIconId = 2131165267;
}
