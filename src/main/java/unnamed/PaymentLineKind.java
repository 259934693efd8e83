package unnamed;

/** The kinds of payment line, in the order PaymentComposables relies on: Due, SendBack, SentBack. */
public enum PaymentLineKind {
    Due,
    SendBack,
    SentBack
}
