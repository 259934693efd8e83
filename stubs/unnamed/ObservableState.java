package unnamed;

/** The no-member base class of LayoutSettings and TimestampedState (a state record of the inlined library code). */
public class ObservableState {
}
