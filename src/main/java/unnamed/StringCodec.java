/*
 * Renders a legal-document screen through a composer API and also provides a two-mode UTF-8 codec
 * and small comparison helpers. legalScreen keeps the document, failure flag and retry counter in
 * remembered slots, starts a load effect keyed on the URL and that counter, and hands everything
 * to legalScaffold. legalScaffold resolves a title and passes the content lambda to a scaffold.
 * legalContent draws a row of section chips, the sections, a contact card and a version line, and
 * runs each paragraph through markdownText and appendNodes to get styled, clickable text. Each
 * composable opens a restart group, closes it, and stores a restart object built from its own
 * arguments in the returned scope. decodeUtf8 and encodeUtf8 choose their path from the kind
 * field.
 */
package unnamed;

import android.content.Context;

import com.dravovio.app.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StringCodec {

    /**
     * Chooses the codec path: 0 uses the hand-written array loops, and every other value uses
     * ProtobufInternal.utf8 for decoding and UnsafeUtil.putByte for encoding.
     */
    public final byte kind;

    public StringCodec(byte kind) {
        this.kind = kind;
    }

    /**
     * Shows the legal_contact text with the support address styled in the link color, inside a
     * surface drawn with colors.surfaceContainerColor.
     */
    public static final void legalContact(BooleanCallback onLinkClick, ComposerAdapter composer, int changed) {
        // The restart group must be closed by the endRestartGroup call at the end of this method
        // on both the execute and the skip paths.
        composer.startRestartGroup(-109990164);
        int dirty;
        // Bits 1–2 of changed describe onLinkClick. When the caller already set them, they are
        // used as given; otherwise changedInstance supplies 4 (changed) or 2 (same).
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onLinkClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The second argument is false only when dirty & 3 equals 2, meaning the one parameter
        // reported "same" and bit 0 is clear. For example, dirty 2 gives false and dirty 4 gives
        // true.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ColorSchemeSnapshot colors = (ColorSchemeSnapshot) composer.consume(ColorSchemeKey.local);
            long linkColor = ((LinkColors) composer.consume(LinkColorsProvider.local)).color;
            // The support address is passed as the format argument, so the resource text contains
            // it and the indexOf search below can locate it.
            String text = ResourceStrings.format(R.string.legal_contact, new Object[]{"support@app.example"}, composer);
            AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
            int emailStart = StringOps.indexOf(text, "support@app.example", 0, false, 6);
            // If the address is not found in the formatted text, the whole text is appended with
            // no styling, and the surface still shows it.
            if (emailStart < 0) {
                builder.append(text);
            } else {
                builder.append(text.substring(0, emailStart));
                // pushStyle returns an index, and pop receives that same index, so only the
                // address range gets the link color and bold weight.
                int styleIndex = builder.pushStyle(new SpanStyleSpec(linkColor, 0L, FontWeights.bold, null, null, null, null, 0L, null, null, null,
                        0L, null, null, 65530));
                // The finally block pops the style even if append throws, so the builder's style
                // stack stays balanced.
                try {
                    builder.append("support@app.example");
                } finally {
                    builder.pop(styleIndex);
                }
                // skip past the address
                emailStart += 19;
                // For example, if the address starts at index 9, the builder gets text[0,9), then
                // the styled address, then text from index 28 to the end.
                builder.append(text.substring(emailStart));
            }
            AnnotatedStringRef annotatedString = builder.toAnnotatedString();
            long background = colors.surfaceContainerColor;
            UiShape shapes = ((ShapesSnapshot) composer.consume(ShapesKey.local)).largeShape;
            // The surface fills the width and uses the large shape from ShapesKey. Its body is a
            // remembered lambda that receives the callback, colors and built string.
            MaterialSurfaces.surface(SizeModifiers.fillWidth, shapes, background, 0L, 0.0F, 0.0F, null,
                    ComposableLambdaFactory.remember(1598164423, new LegalPageLambdas(onLinkClick, colors, annotatedString, (byte) 0), composer), composer,
                    12582918, 120);
        } else {
            // Skipping reuses what the previous composition produced for this group, so no locals
            // are read and no text is built.
            composer.skipToGroupEnd();
        }
        Scope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart object captures the original changed value, not dirty, so a restart
            // recomputes the change bits itself.
            restartScope.updateBlock = new LegalContactRestart(onLinkClick, changed, (byte) 2);
        }
    }

    /**
     * Draws a full-width notice surface filled with the tertiary color at alpha 0.14, with its
     * content supplied by a remembered lambda built from the color scheme.
     */
    public static final void noticeBanner(int changed, ComposerAdapter composer) {
        composer.startRestartGroup(-1362836484);
        // This method has no parameters besides changed, so the second argument is true only when
        // changed is non-zero. legalContent always passes 0.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            ColorSchemeSnapshot colors = (ColorSchemeSnapshot) composer.consume(ColorSchemeKey.local);
            long background = PackedColors.withAlpha(0.14F, colors.tertiaryColor);
            UiShape shapes = ((ShapesSnapshot) composer.consume(ShapesKey.local)).largeShape;
            MaterialSurfaces.surface(SizeModifiers.fillWidth, shapes, background, 0L, 0.0F, 0.0F, null, ComposableLambdaFactory.remember(354099201, new PaymentContent(colors, (byte) 1), composer),
                    composer, 12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        Scope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart object receives the changed value this method was called with.
            restartScope.updateBlock = new SetterLambdaGroup(changed, (byte) 14);
        }
    }

    /**
     * Lays out an outer column holding an optional chip row and a scrolling content column. The
     * chip row has one chip per section; the content column shows the updated date, the notice,
     * the intro, the numbered sections, the contact card and the version. The selected chip comes
     * from a reserved index when one is set, and otherwise from a derived value computed from the
     * scroll position and the measured card heights.
     */
    public static final void legalContent(LegalDocument document, boolean localized, BooleanCallback onLinkClick, ModifierRef modifier,
            ComposerAdapter composer, int changed) {
        SetterLambdaGroup setModifier = UiNodeSetters.setModifier;
        SetterLambdaGroup setCompositeKeyHash = UiNodeSetters.setKeyHash;
        SetterLambdaGroup setLocalMap = UiNodeSetters.setLocals;
        SetterLambdaGroup setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
        AlignmentHorizontal startAlignment = StandardAlignments.start;
        composer.startRestartGroup(-1861947614);
        // Slots are three bits wide: document uses bits 1–3 (4 or 2), localized bits 4–6 (32 or
        // 16), onLinkClick bits 7–9 (256 or 128), and modifier bits 10–12, which come only from
        // changed.
        int dirty = changed | (composer.changedInstance(document) ? 4 : 2) | (composer.changedFlag(localized) ? 32 : 16)
                | (composer.changedInstance(onLinkClick) ? 256 : 128);
        // 0x493 selects the "same" bit of each of the four slots plus bit 0. The body is skipped
        // only when exactly 0x492 (1170) remains, meaning all four slots report "same" and bit 0
        // is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ColorSchemeSnapshot colors = (ColorSchemeSnapshot) composer.consume(ColorSchemeKey.local);
            boolean booleanValue = (Boolean) composer.consume(MotionLocals.reduceMotion);
            DensityRef context = (DensityRef) composer.consume(DensityKey.local);
            // The coroutine scope is created once, in the first composition, and read back from
            // the same slot afterwards. Chip clicks use it to launch work.
            Object rememberedScope = composer.rememberedValue();
            EmptyMarker empty = Slots.empty;
            if (rememberedScope == empty) {
                rememberedScope = SideEffects.compositionScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CompositionCoroutineScope scope = (CompositionCoroutineScope) rememberedScope;
            // Two separate scroll states: the first scrolls the content column vertically and
            // feeds the derived selection, and the second scrolls the chip row horizontally.
            ScrollStateRef rememberColumn = ScrollSupport.rememberScrollState(composer);
            ScrollStateRef rememberColumn2 = ScrollSupport.rememberScrollState(composer);
            // documentBits equals 4 when the caller reported the document as changed. Each
            // "Invalid" flag below is 1 in that case or when changed(document) reports a new
            // instance.
            int documentBits = dirty & 0xe;
            // The ternary binds last, so this reads (!changed(document) && documentBits != 4) ? 0 : 1.
            // changed runs first on every pass, so each composition reads the same slots.
            // The heights, expanded flags, largest height and reserved value are each rebuilt
            // under this same condition, so none of them carries over to a different document.
            int heightsInvalid = !composer.changed(document) && documentBits != 4 ? 0 : 1;
            Object rememberedHeights = composer.rememberedValue();
            if (heightsInvalid != 0 || rememberedHeights == empty) {
                rememberedHeights = new IntStateMap();
                composer.updateRememberedValue(rememberedHeights);
            }
            IntStateMap sectionCardHeights = (IntStateMap) rememberedHeights;
            int expandedInvalid = !composer.changed(document) && documentBits != 4 ? 0 : 1;
            Object rememberedExpanded = composer.rememberedValue();
            if (expandedInvalid != 0 || rememberedExpanded == empty) {
                rememberedExpanded = new IntStateMap();
                composer.updateRememberedValue(rememberedExpanded);
            }
            IntStateMap expandedSections = (IntStateMap) rememberedExpanded;
            // A 24-unit minimum converted to whole pixels through the density local, and passed to
            // the derived selection below.
            int minHeightPx = context.roundToPx(24.0F);
            // Both names refer to the same document.sections list: the first gives the count, and
            // the second is indexed in the section loop.
            List sections = document.sections;
            List sectionItems = document.sections;
            int size = sections.size();
            int largestInvalid = !composer.changed(document) && documentBits != 4 ? 0 : 1;
            Object rememberedLargest = composer.rememberedValue();
            if (largestInvalid != 0 || rememberedLargest == empty) {
                // The derived state is built from the content scroll state, the map of card
                // heights, the section count and the minimum height. Its integer value is used as
                // the selected chip index when nothing is reserved.
                rememberedLargest = DerivedStateFactory.create(new CurrentSectionLambda(rememberColumn, sectionCardHeights, size, minHeightPx));
                composer.updateRememberedValue(rememberedLargest);
            }
            ValueState largestSectionHeightPx = (ValueState) rememberedLargest;
            int reservedInvalid = !composer.changed(document) && documentBits != 4 ? 0 : 1;
            Object rememberedReserved = composer.rememberedValue();
            if (reservedInvalid != 0 || rememberedReserved == empty) {
                // The reserved slot starts as null, meaning no override, and is rebuilt as null
                // whenever the document changes.
                rememberedReserved = MutableStateFactory.create(null);
                composer.updateRememberedValue(rememberedReserved);
            }
            MutableValueState reservedContentHeightPx = (MutableValueState) rememberedReserved;
            // The reset effect object is rebuilt when either the content scroll state or the
            // reserved state object changes. Its launch is keyed on the content scroll state.
            boolean resetChanged = composer.changed(rememberColumn) | composer.changed(reservedContentHeightPx);
            Object rememberedReset = composer.rememberedValue();
            if (resetChanged || rememberedReset == empty) {
                rememberedReset = new PendingChipResetEffect(rememberColumn, reservedContentHeightPx, null, (byte) 19);
                composer.updateRememberedValue(rememberedReset);
            }
            SideEffects.launchedEffect((Function2) rememberedReset, composer, rememberColumn);
            // A non-null reserved value takes priority. For example, reserved 2 selects chip 2
            // whatever the derived value is; null falls back to the derived integer.
            Integer reserved = (Integer) reservedContentHeightPx.getValue();
            int intValue;
            if (reserved != null) {
                intValue = reserved;
            } else {
                intValue = ((Number) largestSectionHeightPx.getValue()).intValue();
            }
            Integer valueOf = intValue;
            // The scroll effect captures the expanded-position map, the selected index, the
            // chip-row scroll state and the reduce-motion flag, and is rebuilt when any of them
            // changes.
            boolean scrollChanged = composer.changed(expandedSections) | composer.changedInt(intValue) | composer.changed(rememberColumn2)
                    | composer.changedFlag(booleanValue);
            Object rememberedScroll = composer.rememberedValue();
            if (scrollChanged || rememberedScroll == empty) {
                rememberedScroll = new ChipRowScrollEffect(expandedSections, intValue, rememberColumn2, booleanValue, null);
                composer.updateRememberedValue(rememberedScroll);
            }
            // The effect is keyed on the boxed selected index, so a new selection gives the effect
            // a new key.
            SideEffects.launchedEffect((Function2) rememberedScroll, composer, valueOf);
            // The outer column stacks its children from the top with start alignment, holding the
            // chip row and then the content column.
            ColumnLayoutPolicy column = ColumnPolicies.measurePolicy(StandardArrangements.top, startAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMapRef localMap = composer.currentLocals();
            ModifierRef materialized = ComposedModifiers.materialize(composer, modifier);
            UiNodeCompanion.companion.getClass();
            // When the composer is inserting, a new layout node is created from the factory;
            // otherwise the node from the previous composition is reused. The four setters below
            // then apply the policy, locals, key hash and modifier to that node.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructorRef factory = UiNodeFactory.layoutNode;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            UiNodeUpdater.set(setMeasurePolicy, composer, column);
            UiNodeUpdater.set(setLocalMap, composer, localMap);
            // The key hash goes through KeyHashUpdater, which receives the composer twice.
            KeyHashUpdater.set(keyHash, composer, setCompositeKeyHash, composer);
            UiNodeUpdater.set(setModifier, composer, materialized);
            ModifierCompanion base = ModifierCompanion.instance;
            // The chip row exists only when there is at least one section. Both branches close
            // with endGroup(false), keeping the startReplaceGroup and endGroup calls paired.
            if (size > 0) {
                composer.startReplaceGroup(1916709735);
                // The chip row fills the width, scrolls horizontally with the second scroll state,
                // has 12 units of horizontal padding, and is marked as a selectable group for
                // semantics.
                ModifierRef chipsModifier = SemanticsModifiers.semantics(PaddingModifiers.axes(ScrollSupport.scroll(SizeModifiers.fillWidth, rememberColumn2, false), 12.0F, 0.0F, 2), false,
                        new SelectableGroupSemantics((byte) 28));
                // Chips are spaced 8 units apart and aligned to the top of the row.
                RowLayoutPolicy row = RowPolicies.measurePolicy(new SpacedArrangement(8.0F, true, new SpacedByAlignLambda((byte) 4)), StandardAlignments.top, composer, 6);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMapRef rowLocalMap = composer.currentLocals();
                ModifierRef rowMaterialized = ComposedModifiers.materialize(composer, chipsModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                UiNodeUpdater.set(setMeasurePolicy, composer, row);
                UiNodeUpdater.set(setLocalMap, composer, rowLocalMap);
                KeyHashUpdater.set(rowKeyHash, composer, setCompositeKeyHash, composer);
                UiNodeUpdater.set(setModifier, composer, rowMaterialized);
                // This replace group wraps the whole chip loop, so a change in the section count
                // changes only the contents of this group.
                composer.startReplaceGroup(1390173885);
                int chip = 0;
                while (chip < size) {
                    // Exactly one chip is selected when intValue lies in [0, size); a value
                    // outside that range selects none.
                    boolean selected = chip == intValue;
                    UiShape chipShape = RoundedShapes.circle;
                    ChipColorsRef chipColors = FilterChipStyles.colors(colors.surfaceContainerColor, colors.onSurfaceVariantColor, colors.primaryColor, colors.onPrimaryColor, composer, 3452);
                    // The border also depends on selection and is built with the outline-variant
                    // color and a transparent color.
                    BorderStrokeRef chipBorder = FilterChipStyles.border(chip == intValue, colors.outlineVariantColor, PackedColors.transparent, composer, 240);
                    boolean positionChanged = composer.changed(expandedSections) | composer.changedInt(chip);
                    Object rememberedPosition = composer.rememberedValue();
                    if (positionChanged || rememberedPosition == empty) {
                        // The tag 1 recorder writes into the expanded-position map for this chip
                        // index, which the chip-row scroll effect reads. The section cards use tag
                        // 0 with the heights map.
                        rememberedPosition = new LegalPositionRecorder(expandedSections, chip, (byte) 1);
                        composer.updateRememberedValue(rememberedPosition);
                    }
                    ModifierRef chipModifier = PositionModifiers.onGloballyPositioned(base, (BooleanCallback) rememberedPosition);
                    // The click handler is rebuilt if the reserved state, chip index, heights map,
                    // coroutine scope, reduce-motion flag or content scroll state changes, since
                    // it captures all of them.
                    boolean clickChanged = composer.changed(reservedContentHeightPx) | composer.changedInt(chip)
                            | composer.changed(sectionCardHeights) | composer.changedInstance(scope) | composer.changedFlag(booleanValue)
                            | composer.changed(rememberColumn);
                    Object rememberedClick = composer.rememberedValue();
                    if (clickChanged || rememberedClick == empty) {
                        rememberedClick = new LegalChipClick(chip, sectionCardHeights, reservedContentHeightPx, scope,
                                booleanValue, rememberColumn);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    // The label lambda receives the chip index, the localized flag and the
                    // document, so each chip can show its section in the chosen language.
                    FilterChips.show(selected, (Callback) rememberedClick,
                            ComposableLambdaFactory.remember(1026005720, new LegalChipLabelContent(chip, localized, document), composer), chipModifier, false, null,
                            chipShape, chipColors, null, chipBorder, composer, 384, 2672);
                    chip++;
                }
                // Closes the loop group, then the row's reusable node with true, then the outer
                // replace group, in the reverse of the order they were opened.
                composer.endGroup(false);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1918169494);
                composer.endGroup(false);
            }
            // The content column takes the remaining height through weight 1, scrolls vertically
            // with the first scroll state, has 12 units of horizontal padding, 8 on top and 16 at
            // the bottom, and is inset from the navigation bars.
            ModifierRef contentModifier = InsetsModifiers.navigationBars(PaddingModifiers.edges(PaddingModifiers.axes(ScrollSupport.scroll(new Weight(1.0F, true).then(SizeModifiers.fillWidth), rememberColumn, true), 12.0F,
                    0.0F, 2), 0.0F, 8.0F, 0.0F, 16.0F, 5), InsetsModifiers.navigationBars);
            // Children are spaced 18 units apart.
            ColumnLayoutPolicy contentColumn = ColumnPolicies.measurePolicy(new SpacedArrangement(18.0F, true, new SpacedByAlignLambda((byte) 4)), startAlignment, composer, 6);
            int contentKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMapRef contentLocalMap = composer.currentLocals();
            ModifierRef contentMaterialized = ComposedModifiers.materialize(composer, contentModifier);
            UiNodeCompanion.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            UiNodeUpdater.set(setMeasurePolicy, composer, contentColumn);
            UiNodeUpdater.set(setLocalMap, composer, contentLocalMap);
            KeyHashUpdater.set(contentKeyHash, composer, setCompositeKeyHash, composer);
            UiNodeUpdater.set(setModifier, composer, contentMaterialized);
            // A null result from LegalDates.format hides the updated line. The two branches use
            // replace keys that differ by one, so each layout keeps its own slots.
            String updated = LegalDates.format(document.updatedAt, localized);
            if (updated == null) {
                composer.startReplaceGroup(-736854774);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-736854773);
                String updatedText = ResourceStrings.format(R.string.legal_updated, new Object[]{updated}, composer);
                TextStyleSpec updatedStyle = ((TypographySnapshot) composer.consume(TypographyKey.local)).bodySmallStyle;
                MaterialTexts.text(updatedText, null, colors.onSurfaceVariantColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, updatedStyle,
                        composer, 0, 0, 131066);
                composer.endGroup(false);
            }
            // Both branches call startReplaceGroup and share the single endGroup(false) below. A branch that adds its own
            // closing call must drop the shared one.
            if (document.showNotice) {
                composer.startReplaceGroup(-162310751);
                // The banner is called with changed 0, leaving all change checks inside
                // noticeBanner to its own logic.
                noticeBanner(0, composer);
            } else {
                composer.startReplaceGroup(-736655412);
            }
            composer.endGroup(false);
            String intro;
            // The localized flag chooses between the two intro fields. A blank intro is turned
            // into null, so whitespace-only text is hidden the same way a missing intro is.
            if (localized) {
                intro = document.localizedIntro;
            } else {
                intro = document.intro;
            }
            if (StringOps.isBlank(intro)) {
                intro = null;
            }
            if (intro == null) {
                composer.startReplaceGroup(-736566629);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-736566628);
                // The intro is parsed as Markdown and shown in the body-large style with the
                // default color, unlike section paragraphs, which use onSurfaceVariant.
                MaterialTexts.annotatedText(markdownText(intro, onLinkClick, composer), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                        ((TypographySnapshot) composer.consume(TypographyKey.local)).bodyLargeStyle, composer, 0, 262142);
                composer.endGroup(false);
            }
            // This group wraps every section. The next counter is set inside the loop body, so the
            // for-loop update reads sectionIndex + 1.
            composer.startReplaceGroup(-162302919);
            int next;
            for (int sectionIndex = 0; sectionIndex < size; sectionIndex = next) {
                LegalSection section = (LegalSection) sectionItems.get(sectionIndex);
                boolean heightChanged = composer.changed(sectionCardHeights) | composer.changedInt(sectionIndex);
                Object rememberedHeight = composer.rememberedValue();
                if (heightChanged || rememberedHeight == empty) {
                    // The tag 0 recorder stores this card's position into the heights map under
                    // its index, and the derived selection reads that map.
                    rememberedHeight = new LegalPositionRecorder(sectionCardHeights, sectionIndex, (byte) 0);
                    composer.updateRememberedValue(rememberedHeight);
                }
                ModifierRef sectionModifier = PositionModifiers.onGloballyPositioned(base, (BooleanCallback) rememberedHeight);
                ColumnLayoutPolicy sectionColumn = ColumnPolicies.measurePolicy(new SpacedArrangement(8.0F, true, new SpacedByAlignLambda((byte) 4)), startAlignment, composer, 6);
                int sectionKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMapRef sectionLocalMap = composer.currentLocals();
                ModifierRef sectionMaterialized = ComposedModifiers.materialize(composer, sectionModifier);
                UiNodeCompanion.companion.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                UiNodeUpdater.set(setMeasurePolicy, composer, sectionColumn);
                UiNodeUpdater.set(setLocalMap, composer, sectionLocalMap);
                KeyHashUpdater.set(sectionKeyHash, composer, setCompositeKeyHash, composer);
                UiNodeUpdater.set(setModifier, composer, sectionMaterialized);
                next = sectionIndex + 1;
                // Headings are numbered from 1, so index 0 gives "1. " plus the header. When
                // localized, the digits are converted through Digits.localize.
                String number = String.valueOf(next);
                if (localized) {
                    number = Digits.localize(number);
                }
                LegalSection headingSection = (LegalSection) sectionItems.get(sectionIndex);
                String heading = number + ". "
                        + (localized ? headingSection.headerBn : headingSection.headerEn);
                TextStyleSpec headingStyle = ((TypographySnapshot) composer.consume(TypographyKey.local)).titleMediumStyle;
                // The heading semantics object depends on no input, so it is created once and
                // reused on every composition.
                Object rememberedSemantics = composer.rememberedValue();
                if (rememberedSemantics == empty) {
                    rememberedSemantics = new HeadingSemantics((byte) 5);
                    composer.updateRememberedValue(rememberedSemantics);
                }
                MaterialTexts.text(heading, SemanticsModifiers.semantics(base, false, (BooleanCallback) rememberedSemantics), 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, headingStyle, composer, 0, 0, 131068);
                composer.startReplaceGroup(-63784264);
                String body;
                if (localized) {
                    body = section.paragraphBn;
                } else {
                    body = section.paragraphEn;
                }
                // paragraphs are separated by blank lines
                Pattern pattern = Pattern.compile("\\n\\s*\\n");
                // The body field is chosen by the localized flag, and the split below assumes it
                // is non-null.
                Matcher matcher = pattern.matcher(body);
                Iterable paragraphs;
                // With no separator the whole body is one paragraph; for example "Intro" gives
                // ["Intro"].
                if (!matcher.find()) {
                    paragraphs = CollectionHelpers.singletonList(body.toString());
                } else {
                    ArrayList<String> parts = new ArrayList<>(10);
                    int start = 0;
                    // Text before each separator becomes a part, and the tail after the last
                    // separator is added after the loop. For example "A\n\nB\n \nC" gives ["A",
                    // "B", "C"].
                    do {
                        parts.add(body.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    parts.add(body.subSequence(start, body.length()).toString());
                    paragraphs = parts;
                }
                // Each part is trimmed, so leading and trailing whitespace, including single
                // newlines, is removed before the emptiness check.
                ArrayList<String> trimmed = new ArrayList<>(CollectionHelpers.sizeOrDefault(paragraphs, 10));
                for (String paragraph : (Iterable<String>) paragraphs) {
                    trimmed.add(StringOps.trim(paragraph).toString());
                }
                // Parts that trim to empty are dropped. For example "\n\nA" splits into ["", "A"]
                // and only "A" is rendered.
                ArrayList<String> nonEmpty = new ArrayList<>();
                int trimmedCount = trimmed.size();
                int trimmedIndex = 0;
                while (trimmedIndex < trimmedCount) {
                    String paragraph = trimmed.get(trimmedIndex);
                    trimmedIndex++;
                    if (paragraph.length() > 0) {
                        nonEmpty.add(paragraph);
                    }
                }
                int paragraphCount = nonEmpty.size();
                for (int paragraphIndex = 0; paragraphIndex < paragraphCount; paragraphIndex++) {
                    // Each remaining paragraph is parsed separately, so Markdown bold or links
                    // cannot span a blank line.
                    AnnotatedStringRef paragraphText = markdownText(nonEmpty.get(paragraphIndex), onLinkClick, composer);
                    TextStyleSpec bodyStyle = ((TypographySnapshot) composer.consume(TypographyKey.local)).bodyMediumStyle;
                    MaterialTexts.annotatedText(paragraphText, null, colors.onSurfaceVariantColor, 0L, 0L, 0L, 0, false, 0, 0, null, null, bodyStyle, composer,
                            0, 262138);
                }
                // Closes the paragraph replace group, then the section's reusable node.
                composer.endGroup(false);
                composer.endGroup(true);
            }
            // Closes the group opened before the section loop.
            composer.endGroup(false);
            // Moves onLinkClick's bits 7–9 down to bits 1–3, the slot legalContact expects. For
            // example 256 becomes 4, so legalContact skips its own changedInstance check.
            legalContact(onLinkClick, composer, dirty >> 6 & 0xe);
            // The version number is turned into a string, its digits are localized when needed,
            // and it is placed into the legal_version resource text.
            String version = String.valueOf(document.version);
            String versionText = ResourceStrings.format(R.string.legal_version,
                    new Object[]{localized ? Digits.localize(version) : version}, composer);
            TextStyleSpec versionStyle = ((TypographySnapshot) composer.consume(TypographyKey.local)).bodySmallStyle;
            long versionColor = colors.onSurfaceVariantColor;
            MaterialTexts.text(versionText, SizeModifiers.fillWidth, versionColor, 0L, null, null, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, versionStyle,
                    composer, 48, 0, 130040);
            // Closes the content column node and then the outer column node.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        Scope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart object captures the four original arguments and the raw changed value.
            restartScope.updateBlock = new LegalContentRestart(document, localized, onLinkClick, modifier, changed, (byte) 0);
        }
    }

    /**
     * Chooses a title, preferring the document's own title in the active language and falling back
     * to a resource picked by URL, then shows a scaffold with a top-bar lambda and a content
     * lambda.
     */
    public static final void legalScaffold(String url, LegalDocument details, boolean failed, Callback onBack,
            Callback onRetry, BooleanCallback onLinkClick, ComposerAdapter composer, int changed) {
        composer.startRestartGroup(1889651436);
        // Slots: url bits 1–3, details 4–6, failed 7–9, onBack 10–12, onRetry 13–15, onLinkClick
        // 16–18. The onBack check runs only when the caller left bits 10–11 clear.
        int dirty = (composer.changed(url) ? 4 : 2) | changed | (composer.changedInstance(details) ? 32 : 16)
                | (composer.changedFlag(failed) ? 256 : 128);
        int dirty2 = ((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onBack) ? 2048 : 1024) : dirty)
                | (composer.changedInstance(onRetry) ? 16384 : 8192) | (composer.changedInstance(onLinkClick) ? 131072 : 65536);
        // The mask keeps the "same" bit of all six slots plus bit 0, and execution is skipped only
        // when the result equals 0x12492 (74898).
        if (composer.shouldExecute(dirty2 & 1, (0x12493 & dirty2) != 74898)) {
            ColorSchemeSnapshot colors = (ColorSchemeSnapshot) composer.consume(ColorSchemeKey.local);
            // One flag drives both the title field chosen here and the localized rendering passed
            // to the content lambda.
            boolean localized = IndexPreconditions.usesBanglaDigits(composer);
            String title = null;
            if (details != null) {
                String candidate;
                if (localized) {
                    candidate = details.localizedTitle;
                } else {
                    candidate = details.title;
                }
                // A null or blank candidate leaves title null, so the resource fallback below is
                // used.
                if (candidate != null && !StringOps.isBlank(candidate)) {
                    title = candidate;
                }
            }
            if (title == null) {
                composer.startReplaceGroup(-816125461);
                // "terms" maps to legal_terms, "aup" to legal_aup, and any other URL to
                // legal_privacy.
                title = ResourceStrings.get(url.equals("terms") ? R.string.legal_terms
                        : url.equals("aup") ? R.string.legal_aup : R.string.legal_privacy, composer);
            } else {
                composer.startReplaceGroup(-816128065);
            }
            // Either branch opened a replace group, and this call closes it. The string lookup
            // happens only inside the fallback group.
            composer.endGroup(false);
            long background = colors.backgroundColor;
            // The top-bar lambda gets the colors, the resolved title and onBack. The content
            // lambda gets the document, the localized flag, the link callback, the failure flag
            // and onRetry, and receives the padding from the scaffold.
            Scaffolds.show(null, ComposableLambdaFactory.remember(1983810472, new LegalPageLambdas(colors, title, onBack), composer), null, null, null, 0, background,
                    0L, null, ComposableLambdaFactory.remember(-944743939, new LegalScaffoldContent(details, localized, onLinkClick, failed, onRetry), composer),
                    composer, 805306416, 445);
        } else {
            composer.skipToGroupEnd();
        }
        Scope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LegalScaffoldRestart(url, details, failed, onBack, onRetry, onLinkClick, changed);
        }
    }

    /**
     * Owns the screen state for one URL: a document state seeded from the repository cache, a
     * failure flag, and a retry counter that keys the load effect. It also wraps the link callback
     * with the Android context.
     */
    public static final void legalScreen(String url, Callback onBack, BooleanCallback onLinkClick, ComposerAdapter composer, int changed) {
        composer.startRestartGroup(-586009100);
        // Slots: url bits 1–3, onBack bits 4–6, onLinkClick bits 7–9.
        int dirty = changed | (composer.changed(url) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16)
                | (composer.changedInstance(onLinkClick) ? 256 : 128);
        // Execution is skipped only when the masked bits equal 0x92, meaning all three parameters
        // report "same" and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composer.consume(AndroidContextKey.local);
            int urlBits = dirty & 0xe;
            // urlBits equal to 4 means the caller reported a new URL. The document, failure flag
            // and retry counter are then all rebuilt, so no state carries over between URLs.
            int documentInvalid = urlBits == 4 ? 1 : 0;
            Object rememberedDocument = composer.rememberedValue();
            EmptyMarker empty = Slots.empty;
            if (documentInvalid != 0 || rememberedDocument == empty) {
                // AppContainer.legal must be assigned before this screen is composed; otherwise an
                // uninitialized-property exception is thrown.
                AppContainer container = AppContainer.INSTANCE;
                LegalRepository legal = AppContainer.legal;
                if (legal == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("legal");
                    throw null;
                }
                // The state starts with whatever legal.cached returns for this URL, so a cached
                // copy can be shown before the load effect finishes.
                rememberedDocument = MutableStateFactory.create(legal.cached(url));
                composer.updateRememberedValue(rememberedDocument);
            }
            ValueState documentState = (MutableValueState) rememberedDocument;
            int failedInvalid = urlBits == 4 ? 1 : 0;
            Object rememberedFailed = composer.rememberedValue();
            if (failedInvalid != 0 || rememberedFailed == empty) {
                // A new URL or a first composition always starts with failed set to false.
                rememberedFailed = MutableStateFactory.create(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFailed);
            }
            ValueState failedState = (MutableValueState) rememberedFailed;
            int holderInvalid = urlBits == 4 ? 1 : 0;
            Object rememberedHolder = composer.rememberedValue();
            if (holderInvalid != 0 || rememberedHolder == empty) {
                // The holder starts at 0. Its int value is read each composition and used as the
                // second effect key.
                rememberedHolder = new MutableIntValue(0);
                composer.updateRememberedValue(rememberedHolder);
            }
            MutableIntValue holder = (MutableIntValue) rememberedHolder;
            Integer attempt = holder.getIntValue();
            // The load effect captures the URL and both state objects, and is rebuilt when either
            // state object or the URL changes.
            boolean loadChanged = composer.changed(failedState) | composer.changed(documentState) | urlBits == 4;
            Object rememberedLoad = composer.rememberedValue();
            if (loadChanged || rememberedLoad == empty) {
                rememberedLoad = new LegalLoadEffect(url, failedState, documentState, null, (byte) 7);
                composer.updateRememberedValue(rememberedLoad);
            }
            // The effect is keyed on the URL and the current counter, so a counter value read in a
            // later composition gives it a new key pair.
            SideEffects.launchedEffect(url, attempt, (Function2) rememberedLoad, composer);
            LegalDocument value = (LegalDocument) documentState.getValue();
            boolean failed = (Boolean) failedState.getValue();
            boolean holderChanged = composer.changed(holder);
            Object rememberedRetry = composer.rememberedValue();
            if (holderChanged || rememberedRetry == empty) {
                // The retry action receives the holder itself, not its current value, so the
                // action stays valid while the holder slot is kept.
                rememberedRetry = new LegalRetryAction(holder, (byte) 29);
                composer.updateRememberedValue(rememberedRetry);
            }
            Callback onRetry = (Callback) rememberedRetry;
            // The link opener is rebuilt when the context instance changes or when onLinkClick's
            // slot equals 256, meaning it was reported changed.
            boolean linkChanged = composer.changedInstance(context) | (dirty & 0x380) == 256;
            Object rememberedLink = composer.rememberedValue();
            if (linkChanged || rememberedLink == empty) {
                rememberedLink = new LegalLinkOpener(context, onLinkClick, (byte) 19);
                composer.updateRememberedValue(rememberedLink);
            }
            BooleanCallback callback = (BooleanCallback) rememberedLink;
            LegalDocument.Companion companion = LegalDocument.Companion;
            // Passes url's slot unchanged, sets 0x40 in the details slot, and moves onBack's bits
            // 4–6 to bits 10–12; for example onBack bit 32 becomes 2048.
            legalScaffold(url, value, failed, onBack, onRetry, callback, composer,
                    urlBits | 0x40 | dirty << 6 & 0x1c00);
        } else {
            composer.skipToGroupEnd();
        }
        Scope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LegalPageLambdas(url, onBack, onLinkClick, changed, (byte) 8);
        }
    }

    /**
     * Shows a padded, centered column with the legal_unavailable message above a button that calls
     * onRetry.
     */
    public static final void legalUnavailable(Callback onRetry, ModifierRef modifier, ComposerAdapter composer, int changed) {
        composer.startRestartGroup(344399850);
        int dirty = changed | (composer.changedInstance(onRetry) ? 4 : 2);
        // Only onRetry (bits 1–3) and modifier (bits 4–6) are tracked, and execution is skipped
        // only when the masked value equals 0x12.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // 24 units of padding are added on top of the caller's modifier, and children are
            // spaced 12 units apart and centered horizontally.
            ModifierRef padded = PaddingModifiers.all(modifier, 24.0F);
            AlignmentHorizontal centerAlignment = StandardAlignments.centerHorizontally;
            ColumnLayoutPolicy column = ColumnPolicies.measurePolicy(new SpacedArrangement(12.0F, false, new SpacedByAlignLambda((byte) 3)), centerAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMapRef localMap = composer.currentLocals();
            ModifierRef materialized = ComposedModifiers.materialize(composer, padded);
            UiNodeCompanion.companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNodeFactory.layoutNode);
            } else {
                composer.useNode();
            }
            UiNodeUpdater.set(UiNodeSetters.setMeasurePolicy, composer, column);
            UiNodeUpdater.set(UiNodeSetters.setLocals, composer, localMap);
            Integer boxedKeyHash = keyHash;
            UiNodeUpdater.set(UiNodeSetters.setKeyHash, composer, boxedKeyHash);
            // This node sets the key hash through a boxed setter followed by applyKeyHash, instead
            // of KeyHashUpdater.
            UiNodeUpdater.applyKeyHash(composer);
            UiNodeUpdater.set(UiNodeSetters.setModifier, composer, materialized);
            String text = ResourceStrings.get(R.string.legal_unavailable, composer);
            TextStyleSpec textStyle = ((TypographySnapshot) composer.consume(TypographyKey.local)).bodyMediumStyle;
            MaterialTexts.text(text, null, ((ColorSchemeSnapshot) composer.consume(ColorSchemeKey.local)).onSurfaceVariantColor, 0L, null, null, 0L, new TextAlignSpec(3), 0L, 0, false, 0, 0, textStyle,
                    composer, 0, 0, 130042);
            // onRetry's change bits are passed on to the button through dirty & 0xe, and the label
            // comes from a shared singleton lambda.
            MaterialButtons.button(onRetry, null, false, null, null, null, null, LegalComposableSingletons.retryLabel, composer, dirty & 0xe | 0x30000000, 510);
            // Closes the column node opened above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        Scope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LegalUnavailableRestart((byte) 14, changed, onRetry, modifier);
        }
    }

    /**
     * Orders null values before any non-null value and treats two nulls as equal. For example
     * (null, 5) gives -1, (5, null) gives 1, and two non-null values use compareTo.
     */
    public static int compareNullable(Comparable c, Comparable other) {
        if (c == null) {
            if (other == null) {
                return 0;
            }
            return -1;
        }
        if (other == null) {
            return 1;
        }
        return c.compareTo(other);
    }

    /**
     * True for NaN and for magnitudes strictly below 0.5. For example 0.49F and -0.3F give true,
     * while 0.5F and -0.5F give false.
     */
    public static final boolean isNegligible(float value) {
        return Float.isNaN(value) || Math.abs(value) < 0.5F;
    }

    /**
     * Builds the annotated text for one Markdown fragment. Code spans get colors.surfaceContainerHighestColor behind
     * colors.onSurfaceColor, bold uses FontWeights.bold, and links take the theme link color.
     */
    public static final AnnotatedStringRef markdownText(String text, BooleanCallback onLinkClick, ComposerAdapter composer) {
        ColorSchemeSnapshot colors = (ColorSchemeSnapshot) composer.consume(ColorSchemeKey.local);
        long linkColor = ((LinkColors) composer.consume(LinkColorsProvider.local)).color;
        FontWeights boldWeight = FontWeights.bold;
        long textColor = colors.onSurfaceColor;
        // The bold style keeps the onSurface text color and only sets the weight.
        SpanStyleSpec spanStyle = new SpanStyleSpec(textColor, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                65530);
        long codeBackground = colors.surfaceContainerHighestColor;
        long codeColor = colors.onSurfaceColor;
        // The code style sets the monospace family and the code background. Each style's final
        // argument differs from the others.
        SpanStyleSpec spanStyle2 = new SpanStyleSpec(codeColor, 0L, null, null, null, FontFamilies.monospace, null, 0L, null, null, null, codeBackground,
                null, null, 63454);
        TextLinkStylesSpec link = new TextLinkStylesSpec(new SpanStyleSpec(linkColor, 0L, FontWeights.semiBold, null, null, null, null, 0L, null, null, null, 0L, TextDecorationSpec.underline, null,
                61434), null, null, null);
        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
        // The code style is passed before the bold style, matching the parameter order of
        // appendNodes.
        appendNodes(builder, spanStyle2, spanStyle, link, onLinkClick, MarkdownLinks.parseMarkdown(text));
        return builder.toAnnotatedString();
    }

    /**
     * Walks parsed Markdown nodes in order and appends them to the builder, recursing into bold
     * and link children, so a nested node picks up every style and link range it sits inside.
     */
    public static final void appendNodes(AnnotatedStringBuilder builder, SpanStyleSpec codeStyle, SpanStyleSpec boldStyle, TextLinkStylesSpec link, BooleanCallback onLinkClick,
            List nodes) {
        for (MarkdownNode node : (List<MarkdownNode>) nodes) {
            // Plain text is appended with whatever styles are currently pushed by enclosing bold
            // or link nodes.
            if (node instanceof PlainText) {
                builder.append(((PlainText) node).text);
            } else if (node instanceof Code) {
                // Code text is appended as-is, with no further Markdown handling inside it.
                int styleIndex = builder.pushStyle(codeStyle);
                try {
                    builder.append(((Code) node).text);
                } finally {
                    builder.pop(styleIndex);
                }
            } else if (node instanceof BoldText) {
                // Bold applies to everything nested inside it, including code spans and links.
                int styleIndex = builder.pushStyle(boldStyle);
                try {
                    appendNodes(builder, codeStyle, boldStyle, link, onLinkClick, ((BoldText) node).children);
                } finally {
                    builder.pop(styleIndex);
                }
            } else if (node instanceof LinkText) {
                LinkText linkNode = (LinkText) node;
                String url = linkNode.url;
                // Only a URL for which parseLink returns non-null gets a click annotation. Otherwise
                // the children are appended with no link range.
                if (MarkdownLinks.parseLink(url) != null) {
                    // The annotation carries the raw URL, the shared link styles and a listener
                    // that gets the callback and the node.
                    ClickableLinkAnnotation annotation = new ClickableLinkAnnotation(url, link, new LegalLinkListener(onLinkClick, linkNode, (byte) 2));
                    int index = builder.pushLink(annotation);
                    try {
                        appendNodes(builder, codeStyle, boldStyle, link, onLinkClick, linkNode.children);
                    } finally {
                        builder.pop(index);
                    }
                } else {
                    // links that are not allowed are rendered as plain content
                    appendNodes(builder, codeStyle, boldStyle, link, onLinkClick, linkNode.children);
                }
            } else {
                // Any node type other than the four handled ones ends the loop, so later sibling
                // nodes are not appended.
                SpacedByAlignLambda.unreachableBranch();
                break;
            }
        }
    }

    /**
     * Decodes value[offset, offset + length) into a String and throws InvalidProtocolBufferException on malformed or
     * truncated input. Kind 0 walks the bytes by hand; every other kind goes through ProtobufInternal.utf8.
     */
    public final String decodeUtf8(byte[] value, int offset, int length) throws InvalidProtocolBufferException {
        // Both branches either return a String for exactly the requested range or throw.
        switch (this.kind) {
            case 0:
                {
                    // The OR of three ints is negative if any of them is. For example, length 10,
                    // offset 8 and size 5 gives 10 − 8 − 5 = −3, which throws.
                    if ((offset | length | value.length - offset - length) < 0) {
                        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                                Integer.valueOf(value.length), Integer.valueOf(offset), Integer.valueOf(length)));
                    }
                    int limit = offset + length;
                    // Every input byte yields at most one char, and a four-byte sequence yields
                    // two, so length chars is enough.
                    char[] chars = new char[length];
                    int count = 0;
                    // ASCII prefix
                    while (offset < limit) {
                        byte b = value[offset];
                        if (b < 0) {
                            break;
                        }
                        offset++;
                        chars[count] = (char) b;
                        count++;
                    }
                    while (offset < limit) {
                        int next = offset + 1;
                        byte first = value[offset];
                        // A non-negative byte is ASCII, so the inner loop copies the whole
                        // following ASCII run before going back to multi-byte handling.
                        if (first >= 0) {
                            int out = count + 1;
                            chars[count] = (char) first;
                            while (next < limit) {
                                byte b = value[next];
                                if (b < 0) {
                                    break;
                                }
                                next++;
                                chars[out] = (char) b;
                                out++;
                            }
                            count = out;
                            offset = next;
                            continue;
                        }
                        // Lead bytes below -32 (0xE0) start two-byte sequences. Stray continuation
                        // bytes also land here and are rejected by the first < -62 check.
                        if (first < -32) {
                            // two-byte sequence
                            if (next >= limit) {
                                throw InvalidProtocolBufferException.invalidUtf8();
                            }
                            offset += 2;
                            byte second = value[next];
                            int out = count + 1;
                            // first < -62 rejects leads 0xC0 and 0xC1, which could only encode
                            // overlong forms, along with continuation bytes used as leads.
                            if (first < -62 || Utf8DecodeUtil.isNotTrailingByte(second)) {
                                throw InvalidProtocolBufferException.invalidUtf8();
                            }
                            // For example C3 A9: (0x03 << 6) | 0x29 = 0xE9, which is é.
                            chars[count] = (char) (second & 0x3f | (first & 0x1f) << 6);
                            count = out;
                            continue;
                        }
                        if (first < -16) {
                            // three-byte sequence
                            if (next >= limit - 1) {
                                throw InvalidProtocolBufferException.invalidUtf8();
                            }
                            int thirdIndex = offset + 2;
                            byte second = value[next];
                            offset += 3;
                            byte third = value[thirdIndex];
                            int out = count + 1;
                            // Rejects a bad second or third byte, overlong E0 sequences whose
                            // second byte is below 0xA0, and ED sequences whose second byte is
                            // 0xA0 or above, since those would decode to surrogates.
                            if (Utf8DecodeUtil.isNotTrailingByte(second) || first == -32 && second < -96 || first == -19 && second >= -96
                                    || Utf8DecodeUtil.isNotTrailingByte(third)) {
                                throw InvalidProtocolBufferException.invalidUtf8();
                            }
                            // For example E2 82 AC: (2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
                            chars[count] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                            count = out;
                            continue;
                        }
                        // four-byte sequence, written as a surrogate pair
                        if (next >= limit - 2) {
                            throw InvalidProtocolBufferException.invalidUtf8();
                        }
                        byte second = value[next];
                        int fourthIndex = offset + 3;
                        byte third = value[offset + 2];
                        offset += 4;
                        byte fourth = value[fourthIndex];
                        int low = count + 1;
                        // The shift expression folds the lead and second byte together and rejects
                        // combinations outside the four-byte range; the other checks require
                        // continuation bytes.
                        if (Utf8DecodeUtil.isNotTrailingByte(second) || second + 112 + (first << 28) >> 30 != 0 || Utf8DecodeUtil.isNotTrailingByte(third)
                                || Utf8DecodeUtil.isNotTrailingByte(fourth)) {
                            throw InvalidProtocolBufferException.invalidUtf8();
                        }
                        // For example F0 9F 98 80 gives 0x1F600. Then (0x1F600 >>> 10) + 55232 =
                        // 0xD83D and (0x1F600 & 0x3FF) + 56320 = 0xDE00.
                        int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                        chars[count] = (char) ((codePoint >>> 10) + 55232);
                        chars[low] = (char) ((codePoint & 0x3ff) + 56320);
                        count += 2;
                    }
                    // Only the first count chars are used, because multi-byte input produces fewer
                    // chars than the array holds.
                    return new String(chars, 0, count);
                }
            default:
                {
                    Charset charset;
                    // The charset decoder replaces malformed input instead of throwing, so the
                    // check below is what detects bad bytes.
                    String str = new String(value, offset, length, charset = ProtobufInternal.utf8);
                    // a replacement character is only valid if it was really in the input
                    if (str.indexOf(65533) >= 0
                            && !Arrays.equals(str.getBytes(charset), Arrays.copyOfRange(value, offset, length + offset))) {
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    return str;
                }
        }
    }

    /**
     * Writes input into bytes starting at offset, using at most available bytes, and returns the
     * index just past the last byte written, not a count. For example, "abc" at offset 5 returns
     * 8. If the space runs out, ArrayIndexOutOfBoundsException is thrown; an unpaired surrogate
     * throws UnpairedSurrogateException instead.
     */
    public final int encodeUtf8(String input, byte[] bytes, int offset, int available) {
        // Both paths write UTF-8 and return the end position; only kind 0 checks array bounds as
        // it goes.
        switch (this.kind) {
            case 0:
                {
                    int length = input.length();
                    // end is exclusive, and every write is checked against it.
                    int end = available + offset;
                    int charIndex;
                    // ASCII fast path: it stops at the first non-ASCII char or when the buffer is
                    // full, and charIndex then points at the char still to be written.
                    for (charIndex = 0; charIndex < length; charIndex++) {
                        int position = charIndex + offset;
                        if (position >= end) {
                            break;
                        }
                        char c = input.charAt(charIndex);
                        if (c >= '\u0080') {
                            break;
                        }
                        bytes[position] = (byte) c;
                    }
                    int position;
                    // If every char was ASCII and fit, the end is offset plus length. For example
                    // "abc" at offset 5 gives 8.
                    if (charIndex == length) {
                        position = offset + length;
                    } else {
                        position = offset + charIndex;
                        for (; charIndex < length; charIndex++) {
                            char c = input.charAt(charIndex);
                            // Each branch writes a char only if its full encoded width fits before
                            // end; otherwise control falls into the final else.
                            if (c < '\u0080' && position < end) {
                                bytes[position] = (byte) c;
                                position++;
                            } else if (c < '\u0800' && position <= end - 2) {
                                int second = position + 1;
                                // The cast keeps the low eight bits. For example é (0xE9) gives
                                // 0xC3 and then 0xA9.
                                bytes[position] = (byte) (c >>> 6 | 0x3c0);
                                position += 2;
                                bytes[second] = (byte) (c & 0x3f | 0x80);
                            } else {
                                // This branch is reached for a surrogate, or for a three-byte char
                                // without three free bytes.
                                if (c >= '\ud800' && '\udfff' >= c || position > end - 3) {
                                    // With four free bytes, a valid high-low pair is written as
                                    // one four-byte sequence, and both chars are consumed.
                                    if (position <= end - 4) {
                                        int nextIndex = charIndex + 1;
                                        if (nextIndex != input.length()) {
                                            char low = input.charAt(nextIndex);
                                            if (Character.isSurrogatePair(c, low)) {
                                                int codePoint = Character.toCodePoint(c, low);
                                                // For example 0x1F600 gives F0 9F 98 80.
                                                bytes[position] = (byte) (codePoint >>> 18 | 0xf0);
                                                bytes[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                                int last = position + 3;
                                                bytes[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                                position += 4;
                                                bytes[last] = (byte) (codePoint & 0x3f | 0x80);
                                                charIndex = nextIndex;
                                                continue;
                                            }
                                            charIndex = nextIndex;
                                        }
                                        // A surrogate not followed by its partner stops encoding
                                        // with UnpairedSurrogateException.
                                        throw new UnpairedSurrogateException(--charIndex, length);
                                    }
                                    // Not enough room: an unpaired surrogate still reports
                                    // UnpairedSurrogateException, while a valid pair or a
                                    // non-surrogate char reports ArrayIndexOutOfBoundsException.
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        int nextIndex = charIndex + 1;
                                        if (nextIndex == input.length()
                                                || !Character.isSurrogatePair(c, input.charAt(nextIndex))) {
                                            throw new UnpairedSurrogateException(charIndex, length);
                                        }
                                    }
                                    throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index "
                                            + position);
                                }
                                // For example € (0x20AC) gives E2 82 AC.
                                bytes[position] = (byte) (c >>> 12 | 0x1e0);
                                int third = position + 2;
                                bytes[position + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                                position += 3;
                                bytes[third] = (byte) (c & 0x3f | 0x80);
                            }
                        }
                    }
                    // This is the index just past the last byte written, which callers can use as
                    // the next offset.
                    return position;
                }
            default:
                {
                    // Positions are longs because they are passed directly to UnsafeUtil.putByte.
                    long position = offset;
                    long end = available + position;
                    int length = input.length();
                    // Every char needs at least one byte, so a string longer than the available
                    // space is rejected before anything is written.
                    if (length > available || bytes.length - available < offset) {
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + input.charAt(--length)
                                + " at index " + (offset + available));
                    }
                    int charIndex = 0;
                    // This ASCII loop has no end check, because the guard above ensures length <=
                    // available and each ASCII char takes one byte.
                    while (charIndex < length) {
                        char c = input.charAt(charIndex);
                        if (c >= '\u0080') {
                            break;
                        }
                        UnsafeUtil.putByte(bytes, position, (byte) c);
                        charIndex++;
                        position += 1L;
                    }
                    // The rest mirrors the kind 0 loop, writing each byte through
                    // UnsafeUtil.putByte instead of array stores.
                    if (charIndex != length) {
                        for (; charIndex < length; charIndex++) {
                            char c = input.charAt(charIndex);
                            if (c < '\u0080' && position < end) {
                                UnsafeUtil.putByte(bytes, position, (byte) c);
                                position += 1L;
                            } else if (c < '\u0800' && position <= end - 2L) {
                                long second = position + 1L;
                                UnsafeUtil.putByte(bytes, position, (byte) (c >>> 6 | 0x3c0));
                                position += 2L;
                                UnsafeUtil.putByte(bytes, second, (byte) (c & 0x3f | 0x80));
                            } else {
                                // Reached for a surrogate, or for a three-byte char without three
                                // free bytes, just as in the array path.
                                if (c >= '\ud800' && '\udfff' >= c || position > end - 3L) {
                                    int current = charIndex;
                                    if (position <= end - 4L) {
                                        charIndex = current + 1;
                                        if (charIndex != length) {
                                            char low = input.charAt(charIndex);
                                            if (Character.isSurrogatePair(c, low)) {
                                                int codePoint = Character.toCodePoint(c, low);
                                                UnsafeUtil.putByte(bytes, position, (byte) (codePoint >>> 18 | 0xf0));
                                                UnsafeUtil.putByte(bytes, position + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                                long last = position + 3L;
                                                UnsafeUtil.putByte(bytes, position + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                                position += 4L;
                                                UnsafeUtil.putByte(bytes, last, (byte) (codePoint & 0x3f | 0x80));
                                                continue;
                                            }
                                        } else {
                                            charIndex = current;
                                        }
                                        // A surrogate not followed by its partner, with room to
                                        // spare, ends encoding with UnpairedSurrogateException.
                                        throw new UnpairedSurrogateException(--charIndex, length);
                                    }
                                    if ('\ud800' <= c && c <= '\udfff') {
                                        int nextIndex = current + 1;
                                        if (nextIndex == length
                                                || !Character.isSurrogatePair(c, input.charAt(nextIndex))) {
                                            throw new UnpairedSurrogateException(current, length);
                                        }
                                    }
                                    // Running out of space for a valid char or pair reports the
                                    // position where writing stopped.
                                    throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index "
                                            + position);
                                }
                                // Writes the same three-byte pattern as the array path; for
                                // example € gives E2 82 AC.
                                UnsafeUtil.putByte(bytes, position, (byte) (c >>> 12 | 0x1e0));
                                long third = position + 2L;
                                UnsafeUtil.putByte(bytes, position + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                                position += 3L;
                                UnsafeUtil.putByte(bytes, third, (byte) (c & 0x3f | 0x80));
                            }
                        }
                    }
                    // The long position is narrowed back to an int index, just past the last byte
                    // written.
                    return (int) position;
                }
        }
    }
}
