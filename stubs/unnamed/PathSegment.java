package unnamed;

/**
 * compose-ui's PathNode, which is sealed and so not open to these classes. The constructor takes
 * the Kotlin default mask of PathNode(isCurve, isQuad); nothing reads either flag.
 */
public abstract class PathSegment {
    public PathSegment(int defaultsMask) {
    }
}
