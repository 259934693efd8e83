package unnamed;

/** The () -> Rect? that a bring-into-view request asks for the bounds it wants shown. */
public interface BoundsProvider {
    Object currentBounds();
}
