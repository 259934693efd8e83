/*
 * Renders one of several small composable blocks chosen by kind, all coloured from one
 * ColorSchemeSnapshot. Each branch first asks the composer whether to run and otherwise skips its
 * group. Branches that emit a layout node follow a fixed sequence: build a measure policy, read
 * the key hash and locals, materialize the modifier, start a reusable node, create or reuse it,
 * set its properties, emit the children, then close the group. The other branches emit a single
 * icon or text straight into the caller's layout. invoke returns Unit.INSTANCE from every branch.
 */
package unnamed;

import com.dravovio.app.R;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One content block shared by several call sites, with kind choosing what invoke renders.
 */
public final class PaymentContent implements Function2<Object, Object, Object> {

    /**
     * Chooses the branch in invoke. Values 0 to 8 each have their own block, and any other value
     * renders the wallet row.
     */
    public final byte kind;
    /**
     * invoke reads only onPrimaryColor, tertiaryColor, onSurfaceVariantColor and errorColor from this.
     */
    public final ColorSchemeSnapshot state;

    /**
     * Both values are fixed once constructed, so a given instance renders the same branch on every
     * invoke.
     */
    public PaymentContent(ColorSchemeSnapshot colors, byte kind) {
        this.kind = kind;
        this.state = colors;
    }

    /**
     * composer must be a ComposerAdapter and changed an Integer; each branch casts both and fails
     * with ClassCastException otherwise.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Used only by the layout branches, and only when the composer is inserting, as the
        // factory passed to createNode.
        NodeConstructorRef updater = UiNodeFactory.layoutNode;
        // Every branch builds its size or padding modifiers on this base instance.
        ModifierCompanion modifier = ModifierCompanion.instance;
        switch (kind) {
            case 0 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                // The low bits of changed decide whether to render. For example, changed = 2
                // passes 0 and false to shouldExecute, and changed = 3 passes 1 and true. When it returns
                // false, skipToGroupEnd is called instead and nothing is emitted.
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // A box policy with top-start alignment, holding only the check icon.
                    MeasurePolicyRef measurePolicy = BoxMeasurePolicies.maybeCached(StandardAlignments.topStart, false);
                    // Long.hashCode folds the 64-bit hash by XOR of its high and low halves, so
                    // 0x100000002L becomes 1 ^ 2 = 3.
                    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMapRef localMap = composerImpl.currentLocals();
                    // setModifier later receives this materialized value rather than the raw
                    // modifier.
                    ModifierRef materialized = ComposedModifiers.materialize(composerImpl, modifier);
                    UiNodeCompanion.companion.getClass();
                    // Each layout-emitting branch pairs this startReusableNode() with the endGroup(true) at its end.
                    // Removing either side leaves the composer's groups unbalanced.
                    composerImpl.startReusableNode();
                    // Exactly one of createNode(updater) or useNode() runs, and it must come before the UiNodeUpdater.set
                    // calls that set the node's values.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(updater);
                    } else {
                        composerImpl.useNode();
                    }
                    UiNodeUpdater.set(UiNodeSetters.setMeasurePolicy, composerImpl, measurePolicy);
                    UiNodeUpdater.set(UiNodeSetters.setLocals, composerImpl, localMap);
                    // The hash is boxed here because UiNodeUpdater.set takes it as an Object value for key
                    // UiNodeSetters.setKeyHash.
                    Integer keyHash = compositeKeyHash;
                    UiNodeUpdater.set(UiNodeSetters.setKeyHash, composerImpl, keyHash);
                    // Runs between the key hash and the modifier being set; every layout branch
                    // keeps this order.
                    UiNodeUpdater.applyKeyHash(composerImpl);
                    UiNodeUpdater.set(UiNodeSetters.setModifier, composerImpl, materialized);
                    PainterRef icon = PainterResources.get(R.drawable.ms_check_circle, 0, composerImpl);
                    long tint = state.onPrimaryColor;
                    // A 46 dp icon with no content description, the largest icon here.
                    PainterIcons.show(icon, null, SizeModifiers.size(modifier, 46.0F), tint, composerImpl, 440, 0);
                    composerImpl.endGroup(true);
                } else {
                    // Skips past this group's contents, so none of the emitting calls in the
                    // branch run.
                    composerImpl.skipToGroupEnd();
                }
            }
            case 1 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // 14 dp padding on every side of the warning row.
                    ModifierRef padded = PaddingModifiers.all(modifier, 14.0F);
                    AlignmentVertical alignment = StandardAlignments.centerVertically;
                    // Children are 12 apart and centred vertically; case 8 spaces them 10 apart
                    // and the default branch 8.
                    RowLayoutPolicy rowPolicy = RowPolicies.measurePolicy(new SpacedArrangement(12.0F, true, new SpacedByAlignLambda((byte) 4)), alignment, composerImpl, 54);
                    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMapRef localMap = composerImpl.currentLocals();
                    ModifierRef materialized = ComposedModifiers.materialize(composerImpl, padded);
                    UiNodeCompanion.companion.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(updater);
                    } else {
                        composerImpl.useNode();
                    }
                    UiNodeUpdater.set(UiNodeSetters.setMeasurePolicy, composerImpl, rowPolicy);
                    UiNodeUpdater.set(UiNodeSetters.setLocals, composerImpl, localMap);
                    Integer keyHash = compositeKeyHash;
                    UiNodeUpdater.set(UiNodeSetters.setKeyHash, composerImpl, keyHash);
                    UiNodeUpdater.applyKeyHash(composerImpl);
                    UiNodeUpdater.set(UiNodeSetters.setModifier, composerImpl, materialized);
                    long warningColor = state.tertiaryColor;
                    // The tint and the 0.16 variant are both derived from warningColor, so
                    // changing state.tertiaryColor moves both.
                    IconBadges.show(R.drawable.ms_warning, warningColor, PackedColors.withAlpha(0.16F, warningColor), 0.0F, composerImpl, 0, 8);
                    // Both the string and the typography are read through the composer, so they
                    // follow the current resources and the TypographyKey.local value.
                    String text = ResourceStrings.get(R.string.legal_draft, composerImpl);
                    // The cast assumes the value consumed for TypographyKey.local is a
                    // TypographySnapshot.
                    TextStyleSpec style = ((TypographySnapshot) composerImpl.consume(TypographyKey.local)).bodyMediumStyle;
                    // Only the text carries a Weight, so within the row it takes the width left
                    // over by the badge, which keeps its own size.
                    MaterialTexts.text(text, new Weight(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131068);
                    // Closes the row node opened by startReusableNode, after both the badge and
                    // the text are emitted.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 2 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // Emits no node of its own and so has no startReusableNode or endGroup pair;
                    // unlike cases 5 to 7 it passes a description string, R.string.close, where
                    // those pass null.
                    PainterIcons.show(PainterResources.get(R.drawable.ms_close, 0, composerImpl), ResourceStrings.get(R.string.close, composerImpl), null, state.onPrimaryColor, composerImpl, 8, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 3 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // Another branch with no node of its own: a single text emitted straight into
                    // the caller's layout.
                    String text = ResourceStrings.get(R.string.pay_view_only, composerImpl);
                    // Uses bodySmallStyle, where cases 1 and 8 use bodyMediumStyle and the default
                    // branch uses labelLargeStyle.
                    TextStyleSpec style = ((TypographySnapshot) composerImpl.consume(TypographyKey.local)).bodySmallStyle;
                    long textColor = state.onSurfaceVariantColor;
                    // Of the four values given to PaddingModifiers.edges, only the second (10) is nonzero.
                    MaterialTexts.text(text, PaddingModifiers.edges(modifier, 0.0F, 10.0F, 0.0F, 0.0F, 13), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 131064);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 4 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // A 16 dp copy icon described by R.string.pay_copy and tinted
                    // onSurfaceVariantColor, the only sized icon among the branches without a node
                    // of their own.
                    PainterIcons.show(PainterResources.get(R.drawable.ms_copy, 0, composerImpl), ResourceStrings.get(R.string.pay_copy, composerImpl), SizeModifiers.size(modifier, 16.0F), state.onSurfaceVariantColor, composerImpl, 392, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 5 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // Cases 5, 6 and 7 differ only in drawable and tint: errorColor here and in
                    // case 7, onSurfaceVariantColor in case 6; none has a description or a size
                    // modifier.
                    PainterIcons.show(PainterResources.get(R.drawable.ms_link_off, 0, composerImpl), null, null, state.errorColor, composerImpl, 56, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 6 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // The same call shape as case 5, with the chevron drawable in the muted
                    // colour.
                    PainterIcons.show(PainterResources.get(R.drawable.ms_chevron_right, 0, composerImpl), null, null, state.onSurfaceVariantColor, composerImpl, 56, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 7 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // The same call shape as case 5, again in errorColor.
                    PainterIcons.show(PainterResources.get(R.drawable.ms_delete_sweep, 0, composerImpl), null, null, state.errorColor, composerImpl, 56, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            case 8 -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // Uses the same 14 dp padding as the warning row in case 1.
                    ModifierRef padded = PaddingModifiers.all(modifier, 14.0F);
                    // Aligns children to the top, unlike the vertically centred rows of case 1 and
                    // the default branch.
                    RowLayoutPolicy rowPolicy = RowPolicies.measurePolicy(new SpacedArrangement(10.0F, true, new SpacedByAlignLambda((byte) 4)), StandardAlignments.top, composerImpl, 6);
                    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMapRef localMap = composerImpl.currentLocals();
                    ModifierRef materialized = ComposedModifiers.materialize(composerImpl, padded);
                    UiNodeCompanion.companion.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(updater);
                    } else {
                        composerImpl.useNode();
                    }
                    UiNodeUpdater.set(UiNodeSetters.setMeasurePolicy, composerImpl, rowPolicy);
                    UiNodeUpdater.set(UiNodeSetters.setLocals, composerImpl, localMap);
                    Integer keyHash = compositeKeyHash;
                    UiNodeUpdater.set(UiNodeSetters.setKeyHash, composerImpl, keyHash);
                    UiNodeUpdater.applyKeyHash(composerImpl);
                    UiNodeUpdater.set(UiNodeSetters.setModifier, composerImpl, materialized);
                    PainterRef icon = PainterResources.get(R.drawable.ms_error, 0, composerImpl);
                    long errorColor = state.errorColor;
                    // The error icon is 20 dp, against 46 dp for the check icon in case 0.
                    PainterIcons.show(icon, null, SizeModifiers.size(modifier, 20.0F), errorColor, composerImpl, 440, 0);
                    String title = ResourceStrings.get(R.string.sms_failed_reason, composerImpl);
                    TextStyleSpec style = ((TypographySnapshot) composerImpl.consume(TypographyKey.local)).bodyMediumStyle;
                    // The icon and the title both use state.errorColor, so they always share a colour.
                    MaterialTexts.text(title, null, state.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131066);
                    // Closes the row after the icon and the title, in the same way as cases 0 and
                    // 1.
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
            default -> {
                ComposerAdapter composerImpl = (ComposerAdapter) composer;
                if (composerImpl.shouldExecute(((Integer) changed).intValue() & 1, (((Integer) changed).intValue() & 3) != 2)) {
                    // 14 dp on the first edge and 6 dp on the other three, unlike the uniform 14
                    // dp of cases 1 and 8.
                    ModifierRef padded = PaddingModifiers.edges(modifier, 14.0F, 6.0F, 6.0F, 6.0F);
                    AlignmentVertical alignment = StandardAlignments.centerVertically;
                    // Spaces the label and logos 8 apart, centred vertically.
                    RowLayoutPolicy rowPolicy = RowPolicies.measurePolicy(new SpacedArrangement(8.0F, true, new SpacedByAlignLambda((byte) 4)), alignment, composerImpl, 54);
                    int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMapRef localMap = composerImpl.currentLocals();
                    ModifierRef materialized = ComposedModifiers.materialize(composerImpl, padded);
                    UiNodeCompanion.companion.getClass();
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(updater);
                    } else {
                        composerImpl.useNode();
                    }
                    UiNodeUpdater.set(UiNodeSetters.setMeasurePolicy, composerImpl, rowPolicy);
                    UiNodeUpdater.set(UiNodeSetters.setLocals, composerImpl, localMap);
                    Integer keyHash = compositeKeyHash;
                    UiNodeUpdater.set(UiNodeSetters.setKeyHash, composerImpl, keyHash);
                    UiNodeUpdater.applyKeyHash(composerImpl);
                    UiNodeUpdater.set(UiNodeSetters.setModifier, composerImpl, materialized);
                    // The works_with label comes first, so it sits before the logos in the row.
                    String title = ResourceStrings.get(R.string.works_with, composerImpl);
                    TextStyleSpec style = ((TypographySnapshot) composerImpl.consume(TypographyKey.local)).labelLargeStyle;
                    MaterialTexts.text(title, null, state.onSurfaceVariantColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131066);
                    // startReplaceGroup opens an inner group that the first endGroup(false) closes before endGroup(true) closes
                    // the row. Keep that nesting order.
                    composerImpl.startReplaceGroup(618526879);
                    // one entry per supported wallet
                    Iterator iterator = CollectionHelpers.asList(new String[]{"bkash", "nagad", "rocket", "upay"}).iterator();
                    // Iterates in array order, so the logos appear as bkash, nagad, rocket, upay,
                    // each at 28 dp.
                    while (iterator.hasNext()) {
                        WalletLogos.show((String) iterator.next(), 28.0F, composerImpl, 48);
                    }
                    composerImpl.endGroup(false);
                    composerImpl.endGroup(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
            }
        }
        // The returned value carries nothing; the output of each branch is what it emitted into
        // the composer.
        return Unit.INSTANCE;
    }
}
