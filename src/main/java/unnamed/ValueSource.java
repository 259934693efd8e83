/*
 * Interface exposing a ComputeNode as its state and accepting a new value.
 */
package unnamed;

public interface ValueSource {
   ComputeNode getState();

   void setState(Object value);
}
