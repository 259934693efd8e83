package unnamed;

/** The type of LayoutSettings.hostStyle; nothing reads a member of it. */
public class HostStyle {
}
