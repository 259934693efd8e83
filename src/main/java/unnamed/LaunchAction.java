/*
 * Two-argument function object that holds a detail row's channel id, title, ongoing flag and two
 * narrowed numbers. Each call passes them, the composer and the result of
 * Numbers.updateChangedFlags(priority | 1) to PaymentComposables.showDetailRow, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchAction implements Function2 {
    public final String channelId;
    public final String title;
    public final boolean ongoing;
    public final short priority;
    public final byte flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerAdapter composer = (ComposerAdapter) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = Numbers.updateChangedFlags(this.priority | 1);
        PaymentComposables.showDetailRow(this.channelId, this.title, this.ongoing, composer, updatedFlags, this.flags);
        return Unit.INSTANCE;
    }

    public LaunchAction(String channelId, String title, boolean ongoing, int priority, int flags) {
        this.channelId = channelId;
        this.title = title;
        this.ongoing = ongoing;
        // The constructor narrows priority to short and flags to byte, so values outside those
        // ranges wrap; for example, a priority of 70000 is stored as 4464.
        this.priority = (short) priority;
        this.flags = (byte) flags;
    }
}
