/*
 * Function object that, when called with a composer, re-runs PipelineLayout.content with a content
 * lambda, a modifier, three two-argument slot functions, a shape and five long values, then
 * returns Unit. Every field is final and set once by the constructor, so each invocation repeats
 * the same call with the same values.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PipelineStep implements Function2 {
    public final ComposableLambdaImpl source;
    public final Modifier target;
    public final Function2 start;
    public final Function2 end;
    public final Function2 pivot;
    public final Shape spec;
    public final long timeout;
    public final long duration;
    public final long delay;
    public final long endTime;
    public final long startTime;

    /**
     * Each call casts the first argument to ComposerAdapter and passes the eleven stored values in
     * constructor order, followed by the composer and the flags from
     * Numbers.updateChangedFlags(7).
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerAdapter composer = (ComposerAdapter) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = Numbers.updateChangedFlags(7);
        PipelineLayout.content(this.source, this.target, this.start, this.end, this.pivot, this.spec, this.timeout, this.duration, this.delay, this.endTime, this.startTime, composer, updatedFlags);
        return Unit.INSTANCE;
    }

    public PipelineStep(ComposableLambdaImpl source, Modifier target, Function2 start, Function2 end, Function2 pivot, Shape spec, long timeout, long duration, long delay, long endTime, long startTime, int changed) {
        this.source = source;
        this.target = target;
        this.start = start;
        this.end = end;
        this.pivot = pivot;
        this.spec = spec;
        this.timeout = timeout;
        this.duration = duration;
        this.delay = delay;
        this.endTime = endTime;
        this.startTime = startTime;
    }
}
