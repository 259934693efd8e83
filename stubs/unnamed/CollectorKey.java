package unnamed;

/** compose-ui-text's TextFieldValue as CoreTextField's focus callback passes it on. */
public class CollectorKey {
}
