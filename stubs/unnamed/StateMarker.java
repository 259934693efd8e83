package unnamed;

/** kotlinx.coroutines' internal NotCompleted marker, implemented by ActiveState. */
public interface StateMarker {
}
