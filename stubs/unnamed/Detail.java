package unnamed;

/** compose-foundation's internal TextLayoutResultProxy. */
public class Detail {
}
