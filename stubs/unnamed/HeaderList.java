package unnamed;

import java.util.Iterator;
import kotlin.Pair;
import okhttp3.Headers;

/** okhttp3.Headers: iterates (name, value) pairs in order. */
public final class HeaderList implements Iterable<Pair<String, String>> {
    public final Headers headers;

    public HeaderList(Headers headers) {
        this.headers = headers;
    }

    @Override
    public Iterator<Pair<String, String>> iterator() {
        return headers.iterator();
    }

    public HeaderList(String[] namesAndValues) {
        this(Headers.of(namesAndValues));
    }
}
