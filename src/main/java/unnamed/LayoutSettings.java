/*
 * Mutable ObservableState fields: a millisecond timeout, an enabled flag and a HostStyle.
 */
package unnamed;

public final class LayoutSettings extends ObservableState {

	public long timeoutMillis;
	public boolean enabled;
	public HostStyle hostStyle;
}
