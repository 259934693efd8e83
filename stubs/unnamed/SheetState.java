package unnamed;

/** compose-ui's TextInputService, the service a text field opens its input session on. */
public class SheetState {
}
