package unnamed;

/** Stands in for material3's FilterChipDefaults: filterChipColors and filterChipBorder. */
public final class FilterChipStyles {
    private FilterChipStyles() {
    }

    public static ChipColorsRef colors(long container, long label, long selectedContainer, long selectedLabel, ComposerAdapter composer,
            int changed) {
        // Ignores changed and passes 0 on, as border below also does.
        return ComposeShims.filterChipColors(container, label, selectedContainer, selectedLabel, composer.real, 0);
    }

    public static BorderStrokeRef border(boolean selected, long border, long selectedBorder, ComposerAdapter composer, int changed) {
        return ComposeShims.filterChipBorder(selected, border, selectedBorder, composer.real, 0);
    }
}
