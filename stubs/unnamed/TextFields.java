package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for material3's OutlinedTextField as TransactionScreens.kt calls it (see ListShims.outlinedField): the
 * slots it leaves null and the trailing ints (line counts, masks) keep their defaults.
 */
public final class TextFields {
    private TextFields() {
    }

    public static void outlined(String value, Function1 onValueChange, UiModifier modifier, boolean readOnly,
            Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object prefix, Object suffix,
            Object supportingText, boolean singleLine, int maxLines, int minLines, CornerShape shape,
            FieldColors colors, ComposerAdapter composer, int changed, int changed1, int changed2) {
        ListShims.outlinedField(value, onValueChange, modifier, placeholder, leadingIcon, trailingIcon, singleLine,
                shape, colors, composer.real, 0);
    }
}
