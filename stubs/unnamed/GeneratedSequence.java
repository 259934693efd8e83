package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in for kotlin.sequences.GeneratorSequence: hands on to the public generateSequence(seed, next). */
public final class GeneratedSequence<T> implements Sequence<T> {
    private final Sequence<T> sequence;

    public GeneratedSequence(Function0<? extends T> seed, Function1<? super T, ? extends T> next, byte variant) {
        // The variant byte is ignored; each variant gives the same sequence.
        sequence = SequencesKt.generateSequence(seed, next);
    }

    @Override
    public Iterator<T> iterator() {
        return sequence.iterator();
    }
}
