package unnamed;

/** compose-ui's VectorGroup, the root of an image vector (StyledTextSpan.fontFamily); only its equals/hashCode are used. */
public class VectorRootGroup {
}
