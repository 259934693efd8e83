package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TicketHolder {
    public static final SerializerProvider Companion = new SerializerProvider();
    public final String ticket;

    public TicketHolder(String ticket, int seen) {
        // Bit 0 of seen marks ticket as present. If the bit is clear, PluginExceptions.throwMissingField handles the missing
        // field, and throw null raises NullPointerException only if that call returns.
        if (1 != (seen & 1)) {
            PluginExceptions.throwMissingField(seen, 1, TicketSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.ticket = ticket;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TicketHolder)) return false;
        TicketHolder that = (TicketHolder) o;
        // Equality and hash use only ticket, and hashCode throws if ticket is null.
        if (!Intrinsics.areEqual(this.ticket, that.ticket)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.ticket.hashCode();
    }

    @Override
    public final String toString() {
        return Checks.concat("TTicket(ticket=", this.ticket, ")");
    }
}
