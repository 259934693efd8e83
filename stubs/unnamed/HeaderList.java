package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import okhttp3.Headers;

/** okhttp3.Headers: iterates (name, value) pairs in order, as kotlin.Pair (ValuePair). */
public final class HeaderList implements Iterable<ValuePair> {
    public final Headers headers;

    public HeaderList(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Iterator<ValuePair> iterator() {
        List<ValuePair> pairs = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            pairs.add(new ValuePair(headers.name(i), headers.value(i)));
        }
        return pairs.iterator();
    }

    public HeaderList(String[] namesAndValues) {
        this(Headers.of(namesAndValues));
    }
}
