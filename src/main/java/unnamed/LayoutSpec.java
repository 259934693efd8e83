/*
 * Declares a marker-style interface that adds no members to MarkerInterface.
 */
package unnamed;

public interface LayoutSpec extends MarkerInterface {
}
