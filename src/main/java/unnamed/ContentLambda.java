/*
 * Renders one of two Compose content blocks, chosen by the variant byte that each constructor
 * fixes. Variant 0 draws a settings section: a scan row, a keep block with a title, a note and an
 * option picker, and a clear row, separated by dividers. Any other variant draws a single
 * day-header text. The generic fields hold the arguments of whichever constructor ran, and invoke
 * casts them back to that constructor's types. invoke receives a scope, the Composer and an int
 * whose low bits decide whether the body runs or the group is skipped.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.dravovio.app.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Unit;

public final class ContentLambda implements ComposableFunction {
    /**
     * Set to 0 by the settings constructor and to 1 by the day-header constructor; invoke treats 0
     * as settings and every other value as the header.
     */
    public final byte variant;
    /**
     * In variant 0 these four fields hold the scan action, the Preferences, the AppColors and the
     * SettingsViewModel; in variant 1 they hold the date, the reference date, the same-day label
     * and the previous-day label.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    /**
     * In variant 0 this maps each keep option value to the text inserted into its option label; in
     * variant 1 it maps the formatted date string to the header text.
     */
    public final BooleanCallback formatter;
    /**
     * Holds a MutableState that is handed to the clear callback in variant 0, and the Locale used
     * for date formatting in variant 1.
     */
    public final Object locale;

    /**
     * The SettingsViewModel goes into quaternary and the MutableState into locale, which is what
     * the casts in case 0 expect; changing the order here breaks those casts.
     */
    public ContentLambda(Action primary, Preferences secondary, AppColors tertiary, BooleanCallback formatter,
            SettingsViewModel quaternary, MutableState locale) {
        this.variant = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.formatter = formatter;
        this.quaternary = quaternary;
        this.locale = locale;
    }

    public ContentLambda(LocalDate primary, LocalDate secondary, String tertiary, String quaternary,
            BooleanCallback formatter, Locale locale) {
        this.variant = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.formatter = formatter;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte kind = this.variant;
        Object localeArg = this.locale;
        BooleanCallback formatterArg = this.formatter;
        Object quaternaryArg = this.quaternary;
        Object tertiaryArg = this.tertiary;
        Object secondaryArg = this.secondary;
        Object primaryArg = this.primary;
        switch (kind) {
            case 0:
                Action onScan = (Action) primaryArg;
                Preferences preferences = (Preferences) secondaryArg;
                AppColors c = (AppColors) tertiaryArg;
                SettingsViewModel viewModel = (SettingsViewModel) quaternaryArg;
                MutableState onTap2 = (MutableState) localeArg;
                ContentScope item = (ContentScope) p1;
                Composer c2 = (Composer) p2;
                int i = (Integer) p3;
                // Calling getClass on the scope throws a NullPointerException if invoke was given
                // a null scope.
                item.getClass();
                int bits = i & 1;
                int mask = i & 0x11;
                // Only bits 0 and 4 of the flags count: with i = 16, mask is 16 and the second
                // argument is false; with i = 17 or i = 0, it is true. When shouldExecute returns
                // false, skipToGroupEnd jumps past the whole section.
                if (c2.shouldExecute(bits, mask != 16)) {
                    SettingsComponents.SettingsRow(
                            R.drawable.ms_inbox,
                            StringResources.get(R.string.home_scan, c2),
                            StringResources.get(R.string.settings_scan_body, c2),
                            onScan,
                            c2,
                            0
                    );

                    SettingsWidgets.Divider(0, c2);

                    // -- Keep for N -------------------------------------------------------------
                    Modifier paddedModifier = Paddings.symmetric(FillModifiers.fillWidth, 14.0f, 12.0f);
                    HorizontalAlignment alignStart = Alignments.start;
                    SpacedArrangement columnSpacing = new SpacedArrangement(10.0F, true, new AlignLambda((byte) 4));
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnSpacing, alignStart, c2, 6);
                    // The key hash, the current locals and the materialized modifier are read
                    // before startNode. They are written onto the node right after it is created
                    // or reused, in the order measure policy, locals, key hash, modifier.
                    int keyHash = Long.hashCode(c2.compoundKeyHash);
                    CompositionLocalMap locals = c2.currentLocals();
                    Modifier columnModifier = ModifierMaterializer.materialize(c2, paddedModifier);

                    UiNode.Companion.getClass();
                    c2.startNode();
                    // While the composer is inserting, a new node is built from
                    // LayoutNodes.CONSTRUCTOR; otherwise the node already at this position is
                    // reused, and the setters below update it in place.
                    if (c2.inserting) {
                        c2.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        c2.useNode();
                    }

                    NodeSetter setMeasurePolicy = NodeSetters.measurePolicy;
                    NodeUpdater.set(setMeasurePolicy, c2, columnPolicy);

                    NodeSetter setResolvedCompositionLocals = NodeSetters.resolvedLocals;
                    NodeUpdater.set(setResolvedCompositionLocals, c2, locals);

                    NodeSetter setCompositeKeyHash = NodeSetters.compositeKeyHash;
                    NodeUpdater.set(setCompositeKeyHash, c2, keyHash);

                    NodeUpdater.reconcile(c2);

                    NodeSetter setModifier = NodeSetters.modifier;
                    NodeUpdater.set(setModifier, c2, columnModifier);


                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(
                            new SpacedArrangement(12.0F, true, new AlignLambda((byte) 4)),
                            centerVertically,
                            c2,
                            54
                    );
                    // Repeats the column sequence for the row that holds the badge and the texts,
                    // and reuses the setter references fetched for the column.
                    int hash = Long.hashCode(c2.compoundKeyHash);
                    CompositionLocalMap localMap = c2.currentLocals();
                    Modifier rowModifier = ModifierMaterializer.materialize(c2, EmptyModifier.INSTANCE);

                    c2.startNode();
                    if (c2.inserting) {
                        c2.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        c2.useNode();
                    }

                    NodeUpdater.set(setMeasurePolicy, c2, rowPolicy);
                    NodeUpdater.set(setResolvedCompositionLocals, c2, localMap);
                    Helpers.applyKeyHash(hash, c2, setCompositeKeyHash, c2);
                    NodeUpdater.set(setModifier, c2, rowModifier);

                    SettingsWidgets.IconBadge(R.drawable.ms_storage, c.iconColor, c.iconBackground, 0.0F, c2, 0, 8);

                    // The weight is materialized only onto the text column, not onto the badge or
                    // the row.
                    WeightModifierElement weight = new WeightModifierElement(1.0F, true);
                    ColumnMeasurePolicy textColumnPolicy = ColumnLayout.measurePolicy(
                            Arrangements.top,
                            alignStart,
                            c2,
                            0
                    );
                    hash = Long.hashCode(c2.compoundKeyHash);
                    localMap = c2.currentLocals();

                    Modifier weightedModifier = ModifierMaterializer.materialize(c2, weight);
                    c2.startNode();
                    if (c2.inserting) {
                        c2.createNode(LayoutNodes.CONSTRUCTOR);
                    } else {
                        c2.useNode();
                    }

                    NodeUpdater.set(setMeasurePolicy, c2, textColumnPolicy);
                    NodeUpdater.set(setResolvedCompositionLocals, c2, localMap);
                    Helpers.applyKeyHash(hash, c2, setCompositeKeyHash, c2);
                    NodeUpdater.set(setModifier, c2, weightedModifier);

                    String text = StringResources.get(R.string.settings_keep_title, c2);
                    TextStyle titleStyle = ((AppTypography) c2.consume(AppTypographyProvider.LOCAL)).title;

                    TextComposables.Text(
                            text,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            titleStyle,
                            c2,
                            0,
                            0,
                            131070
                    );

                    String text_1 = StringResources.get(R.string.settings_keep_note, c2);
                    TextStyle noteStyle = ((AppTypography) c2.consume(AppTypographyProvider.LOCAL)).note;

                    // Unlike the title, the note passes c.secondaryText as its color.
                    TextComposables.Text(
                            text_1,
                            null,
                            c.secondaryText,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            noteStyle,
                            c2,
                            0,
                            0,
                            131066
                    );

                    // Closes the text column and then the row; the outer column stays open so that
                    // the picker becomes its child.
                    c2.end(true);
                    c2.end(true);

                    // The label loop runs inside its own replace group, which end(false) closes
                    // after the loop.
                    c2.startReplaceGroup(57308329);
                    Iterable values = Preferences.keepOptions;
                    ArrayList options = new ArrayList(CollectionUtils.sizeOrDefault(values, 10));
                    Iterator iterator = values.iterator();

                    // Each keep value is passed through the formatter, and the result is the only
                    // format argument to settings_keep_value. The options list keeps the order of
                    // keepOptions, so picker positions line up with selectedIndex.
                    while (iterator.hasNext()) {
                        int value = ((Number) iterator.next()).intValue();
                        Object formatted = formatterArg.invoke(Integer.valueOf(value));
                        Object[] formatArgs = new Object[]{formatted};
                        String label = StringResources.format(R.string.settings_keep_value, formatArgs, c2);
                        options.add(label);
                    }

                    c2.end(false);

                    // The selection is the position of the view model's current keep value within
                    // keepOptions, the same order used to build the labels.
                    int selectedIndex = Preferences.keepOptions.indexOf(viewModel.getKeepValue());
                    // The selection callback is cached in the composer's remembered slot. It is
                    // rebuilt only when preferences differs from the last composition or when the
                    // slot is still empty.
                    boolean changed = c2.changed(preferences);
                    Object onSelect = c2.rememberedValue();
                    EmptyMarker empty = Slots.empty;
                    if (changed || onSelect == empty) {
                        onSelect = new SelectionLambda(preferences, viewModel, (byte) 2);
                        c2.updateRememberedValue(onSelect);
                    }

                    SettingsWidgets.OptionPicker(
                            options,
                            selectedIndex,
                            (BooleanCallback) onSelect,
                            null,
                            c2,
                            0
                    );

                    // Closes the outer keep column, so the divider and the clear row below sit
                    // outside it.
                    c2.end(true);

                    SettingsWidgets.Divider(0, c2);

                    String text_2 = StringResources.get(R.string.settings_clear_title, c2);
                    String clearBody = StringResources.get(R.string.settings_clear_body, c2);

                    // Unlike onSelect, the clear callback is built only while the slot is empty.
                    // After that it is kept across compositions, still bound to the onTap2 state
                    // it captured first.
                    Object onClear = c2.rememberedValue();
                    if (onClear == empty) {
                        onClear = new ClearLambda(onTap2, (byte) 0);
                        c2.updateRememberedValue(onClear);
                    }

                    int i1 = 3072;
                    SettingsComponents.SettingsRow(
                            R.drawable.ms_delete_sweep,
                            text_2,
                            clearBody,
                            (Action) onClear,
                            c2,
                            i1
                    );
                } else {
                    c2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The header branch casts the fields back to the day-header constructor's types:
                // two dates, two labels and a Locale.
                LocalDate date = (LocalDate) primaryArg;
                LocalDate reference = (LocalDate) secondaryArg;
                String sameDayLabel = (String) tertiaryArg;
                String previousDayLabel = (String) quaternaryArg;
                Locale locale = (Locale) localeArg;
                ItemScope dayHeader = (ItemScope) p1;
                Composer composer2 = (Composer) p2;
                int flags = (Integer) p3;
                // Calling getClass on the item scope throws a NullPointerException when the scope
                // is null.
                dayHeader.getClass();

                // Uses the same flag test as the settings branch: bits 0 and 4 of flags decide
                // between drawing the header and skipping the group.
                if (composer2.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String header;

                    // A date equal to reference gives sameDayLabel, and a date one day before
                    // reference gives previousDayLabel. A null date gives the empty string. Any
                    // other date is formatted as the day of month without padding plus the full
                    // month name in locale, then passed through formatterArg.
                    if (Equality.areEqual(date, reference)) {
                        header = sameDayLabel;
                    } else if (Equality.areEqual(date, reference.minusDays(1))) {
                        header = previousDayLabel;
                    } else {
                        if (date == null) {
                            header = "";
                        } else {
                            String dateFormatted = date.format(DateTimeFormatter.ofPattern("d MMMM", locale));
                            dateFormatted.getClass();
                            header = (String) formatterArg.invoke(dateFormatted);
                        }
                    }

                    TextStyle sectionHeader = ((AppTypography) composer2.consume(AppTypographyProvider.LOCAL)).sectionHeader;
                    // The text color is read from the AppColors composition local, because this
                    // variant stores no AppColors of its own.
                    long textColor = ((AppColors) composer2.consume(AppColorsProvider.LOCAL)).secondaryText;
                    Modifier format = Paddings.edges(EmptyModifier.INSTANCE, 6,  8,  0,  0,  12);

                    TextComposables.Text(header, format, textColor, 0L, null, null, 0L, null, 0L, 0, false,  0,  0, sectionHeader, composer2,  48, 0, 131064);
                } else {
                    composer2.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }

    }
}
