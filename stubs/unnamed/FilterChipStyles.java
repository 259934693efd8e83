package unnamed;

/** Stands in for material3's FilterChipDefaults under R8's name: filterChipColors (c) and filterChipBorder (b). */
public final class FilterChipStyles {
    private FilterChipStyles() {
    }

    public static ChipColorsRef colors(long container, long label, long selectedContainer, long selectedLabel, jt0 composer,
            int changed) {
        return ComposeShims.filterChipColors(container, label, selectedContainer, selectedLabel, composer.real, 0);
    }

    public static BorderStrokeRef border(boolean selected, long border, long selectedBorder, jt0 composer, int changed) {
        return ComposeShims.filterChipBorder(selected, border, selectedBorder, composer.real, 0);
    }
}
