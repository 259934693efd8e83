package unnamed;

/** compose-ui-text's ImeOptions as CoreTextField's focus callback passes them on. */
public class Gate {
}
