/*
 * Lists three task states, in this declared order.
 */
package unnamed;

public enum TaskStatus {
    Hidden,
    ToDo,
    Done,
}
