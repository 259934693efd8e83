package unnamed;

/** The two roles of material3's internal ColorSchemeKeyTokens that LayoutUtils names. */
public enum ColorRole {
    OnSurfaceVariant,
    OutlineVariant,
}
