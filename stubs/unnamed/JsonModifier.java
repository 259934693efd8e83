package unnamed;

import androidx.compose.ui.Modifier;

/** An unidentified Modifier element of the inlined library code, made from a JsonConfig lambda. */
public final class JsonModifier implements Modifier.Element {
    public final JsonConfig config;

    public JsonModifier(JsonConfig config) {
        this.config = config;
    }
}
