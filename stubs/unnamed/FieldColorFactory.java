package unnamed;

import androidx.compose.material3.OutlinedTextFieldDefaults;

/** Stands in for OutlinedTextFieldDefaults.colors(), which reads the theme's colour scheme itself. */
public final class FieldColorFactory {
    private FieldColorFactory() {
    }

    public static FieldColors defaults(AppColors palette, ComposerAdapter composer) {
        return new FieldColors(OutlinedTextFieldDefaults.INSTANCE.colors(composer.real, 0));
    }
}
