/*
 * Builds the payment screens from one PaymentDetails record. showPaymentSheet hands the record to
 * a modal sheet, showPaymentDetails lays out the full record, and showPaymentSummary draws one
 * pressable summary row. Both the detail and summary views get their amount lines from
 * buildLineItems, their status label and color from statusLabel, their accent colors from
 * lineColor and their times from formatDate. Every composable here opens a restart group and emits
 * each layout node through the same start, create-or-reuse, set and end sequence, closing nested
 * groups in reverse order. The other static helpers repack four-value constraints, map single-bit
 * flags to indexes and parse free-form date text into UTC milliseconds.
 */
package unnamed;

import android.content.Context;

import com.dravovio.app.R;

import androidx.compose.foundation.layout.LayoutOrientation;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Declared abstract with only static members, so it works as a namespace and cannot be constructed
 * directly.
 */
public abstract class PaymentComposables {
    /**
     * Draws one PaymentLine as a tinted card. The kind's ordinal picks the text, where 0 is due, 1
     * is send back and 2 is sent back, and it also picks the icon and, through lineColor, the
     * accent color. The card background is that same color at 12% alpha.
     */
    public static final void showPaymentLine(PaymentDetails details, PaymentLine line, boolean banglaDigits, ComposerAdapter composer, int changed) {
        String label;
        composer.startRestartGroup(-1225475330);
        // Each argument adds a pair of change bits: 4, 32 or 256 when the composer reports
        // details, line or banglaDigits as changed, and 2, 16 or 128 when it does not. The
        // combined mask then decides whether the body runs or the earlier output is kept.
        int changed2 = changed
                | (composer.changed(details) ? 4 : 2)
                | (composer.changed(line) ? 32 : 16)
                | (composer.changedFlag(banglaDigits) ? 256 : 128);
        if (composer.shouldExecute(changed2 & 1, (changed2 & 147) != 146)) {
            PaymentLineKind kind = line.kind;
            double amount = line.amount;
            int i = kind.ordinal();
            if (i == 0) {
                composer.startReplaceGroup(-913348789);
                // For a due line whose received amount is known, the long text lists the total,
                // the received amount and what remains. For example, amount 1000, received 600 and
                // a due line of 400 pass the PriceFormatter strings for 1000, 600 and 400 to
                // pay_due_line.
                Double paid = details.amountReceived;
                if (paid == null) {
                    composer.startReplaceGroup(-913333786);
                    composer.endGroup(false);
                    label = null;
                } else {
                    composer.startReplaceGroup(-913333785);
                    label = StringResources.format(R.string.pay_due_line, new Object[]{
                            PriceFormatter.format(details.amount, banglaDigits),
                            PriceFormatter.format(paid.doubleValue(), banglaDigits),
                            PriceFormatter.format(amount, banglaDigits)
                    }, composer);
                    composer.endGroup(false);
                }
                // label is null here only when amountReceived was null, so the due line falls back
                // to the short text that carries just the remaining amount. Both branches open and
                // close a group, so the composer sees a group on either path.
                if (label == null) {
                    composer.startReplaceGroup(-860742920);
                    label = StringResources.format(R.string.pay_due_short, new Object[]{PriceFormatter.format(amount, banglaDigits)}, composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-860746857);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else if (i == 1) {
                composer.startReplaceGroup(-860740104);
                label = StringResources.format(R.string.pay_send_back, new Object[]{PriceFormatter.format(amount, banglaDigits)}, composer);
                composer.endGroup(false);
            } else if (i != 2) {
                composer.startReplaceGroup(-860748008);
                composer.endGroup(false);
                ErrorReporter.unreachable();
                return;
            } else {
                composer.startReplaceGroup(-860737288);
                label = StringResources.format(R.string.pay_sent_back, new Object[]{PriceFormatter.format(amount, banglaDigits)}, composer);
                composer.endGroup(false);
            }

            // The ordinal is checked a second time for the icon: an hourglass for due, replay for
            // send back, and a check circle for sent back.
            int i2 = kind.ordinal();
            int iconRes;
            if (i2 == 0) {
                iconRes = R.drawable.ms_hourglass;
            } else if (i2 == 1) {
                iconRes = R.drawable.ms_replay;
            } else if (i2 == 2) {
                iconRes = R.drawable.ms_check_circle;
            } else {
                ErrorReporter.unreachable();
                return;
            }

            // The accent color is looked up once and used twice: as the source of the card tint
            // and, inside PaymentLineContent, together with the icon and label.
            long lineColor = lineColor(kind, composer);
            long background = ThemeColor.withAlpha(0.12F, lineColor);
            // The shape is the card shape supplied through the composition, the same one the
            // dashboard button uses in showPaymentDetails.
            CornerShape shape = ((AppShapes) composer.consume(AppShapesProvider.localShapes)).card;
            CardSurface.show(
                    Sizing.root,
                    shape,
                    background,
                    0L,
                    0.0F,
                    0.0F,
                    null,
                    ComposableLambdas.create(-594265981, new PaymentLineContent(iconRes, lineColor, label), composer),
                    composer,
                    12582918,
                    120
            );
        } else {
            // When the mask shows nothing relevant changed, skipToGroupEnd keeps the card emitted
            // on the previous pass.
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, it gets a block that reruns this function with the
        // original arguments. This lets the composer recompose this line on its own.
        Scope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PaymentLineRestart(details, line, banglaDigits, changed);
        }
    }

    /**
     * Draws a label and value row with vertical padding of 7. The label fills the remaining width
     * in the muted body style, and the value follows in the title style. A 32-unit copy button is
     * added only when copyable is true. Bit 4 of changed1 marks copyable as not supplied, and it
     * is then forced to false.
     */
    public static final void showDetailRow(String label, String value, boolean copyable, ComposerAdapter composer, int changed, int changed1) {
        composer.startRestartGroup(-66259046);
        int changed2 = (composer.changed(label) ? 4 : 2) | changed | (composer.changed(value) ? 32 : 16);
        // Example: the phone, reference, shop and time rows pass changed1 = 4, so their copyable
        // argument is replaced by false. The transaction row passes 384 and 0, so its true is kept
        // and only that row gets the copy button.
        int changed3 = changed1 & 4;
        if (changed3 != 0) {
            changed2 |= 384;
        } else if ((changed & 384) == 0) {
            changed2 |= composer.changedFlag(copyable) ? 256 : 128;
        }
        if (composer.shouldExecute(changed2 & 1, (changed2 & 147) != 146)) {
            if (changed3 != 0) {
                copyable = false;
            }
            AppColors appColors = (AppColors) composer.consume(AppColorsProvider.LocalColors);
            Context context = (Context) composer.consume(AndroidLocals.context);
            UiModifier rowModifier = Padding.axes(Sizing.root, 0.0F, 7.0F, 1);
            RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48);
            // The key hash, current locals and materialized modifier are read before the node
            // starts because they are written onto the node right after it is created or reused.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = Modifiers.materialize(composer, rowModifier);
            UiNodes.companion.getClass();
            composer.startReusableNode();
            // inserting is true the first time this position is composed, when a new layout node
            // has to be created. Otherwise the existing node is reused, and only its policy,
            // locals, key hash and modifier are written again.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.measurePolicy, composer, rowPolicy);
            NodeUpdater.set(NodeSetters.locals, composer, locals);
            Integer keyHashBoxed = keyHash;
            NodeUpdater.set(NodeSetters.keyHash, composer, keyHashBoxed);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(NodeSetters.modifier, composer, materialized);

            CompositionKey typography = TypographyProvider.local;
            TextStyleSpec bodyStyle = ((AppTypography) composer.consume(typography)).body;
            long mutedColor = appColors.muted;
            // Weight(1, fill) lets the label take up the free width, which pushes the value and
            // the optional button to the end of the row. changed2 & 14 forwards only the label's
            // change bits.
            Texts.show(
                    label,
                    new Weight(1.0F, true),
                    mutedColor,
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
                    bodyStyle,
                    composer,
                    changed2 & 14,
                    0,
                    131064
            );

            TextStyleSpec valueStyle = ((AppTypography) composer.consume(typography)).title;
            // changed2 >> 3 & 14 moves the value's change bits into the same low position that the
            // label's bits used above.
            Texts.show(
                    value,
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
                    valueStyle,
                    composer,
                    changed2 >> 3 & 14,
                    0,
                    131070
            );
            if (copyable) {
                composer.startReplaceGroup(1464725570);
                // The copy action is rebuilt only when the Context instance changes or the value's
                // bits equal 32, meaning value was reported changed. Otherwise the stored
                // ContextAction is reused, so the button keeps the same callback object across
                // passes.
                boolean changedInstance = composer.changedInstance(context) | ((changed2 & 112) == 32);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Slots.empty) {
                    rememberedValue = new ContextAction(context, value, (byte) 3);
                    composer.updateRememberedValue(rememberedValue);
                }
                IconButtons.show((Callback) rememberedValue, Sizing.size(WidthFill.full, 32.0F), false, null, null, ComposableLambdas.create(-171855011, new PaymentContent(appColors, (byte) 4), composer), composer, 1572912, 60);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1465011948);
                composer.endGroup(false);
            }
            // endGroup(true) closes the row node that startReusableNode opened.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        Scope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps both the original changed and changed1, so a rerun applies
            // the same defaulting of copyable.
            scope.updateBlock = new LaunchAction(label, value, copyable, changed, changed1);
        }
    }

    /**
     * Lays out the full payment in a column. At the top is a header row with the wallet logo, an
     * inner column holding the amount and customer, and a status badge. Below come one card per
     * line item, the optional detail rows, the time row, a dashboard button when a URL exists and
     * a transparent card surface. The three nested nodes are closed in reverse order by the
     * endGroup(true) calls.
     */
    public static final void showPaymentDetails(PaymentDetails details, ComposerAdapter composer, int changed) {
        composer.startRestartGroup(106928846);
        int changed2 = changed | (composer.changed(details) ? 4 : 2);
        if (composer.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
            AppColors appColors = (AppColors) composer.consume(AppColorsProvider.LocalColors);
            Context context = (Context) composer.consume(AndroidLocals.context);
            // banglaDigits and the status label and color are computed once here and reused for
            // every price, line and badge below.
            boolean banglaDigits = IndexPreconditions.usesBanglaDigits(composer);
            Duo paymentStatus = statusLabel(details.status, composer);
            String label = (String) paymentStatus.first;
            long statusColor = ((ThemeColor) paymentStatus.second).value;

            UiModifier contentModifier = Padding.edges(ContentWrap.wrap(Padding.axes(Sizing.root, 20.0F, 0.0F, 2), ContentWrap.standard), 0.0F, 0.0F, 0.0F, 12.0F, 7);
            HorizontalAlignment start = Alignments.start;
            VerticalArrangement top = Arrangements.top;
            ColumnPolicy columnPolicy = Columns.measurePolicy(top, start, composer, 0);
            int keyFlatten = Long.hashCode(composer.compoundKeyHash);
            LocalsMap localedDecimalSymbols = composer.currentLocals();
            UiModifier composeUiNode = Modifiers.materialize(composer, contentModifier);
            UiNodes.companion.getClass();
            composer.startReusableNode();
            NodeFactory constructor = NodeConstructors.layoutNode;
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Setter setPolicy = NodeSetters.measurePolicy;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Setter setLocals = NodeSetters.locals;
            NodeUpdater.set(setLocals, composer, localedDecimalSymbols);
            Integer keyHashBoxed = keyFlatten;
            Setter setKeyHash = NodeSetters.keyHash;
            NodeUpdater.set(setKeyHash, composer, keyHashBoxed);
            NodeUpdater.applyKeyHash(composer);
            Setter setModifier = NodeSetters.modifier;
            NodeUpdater.set(setModifier, composer, composeUiNode);

            // The header row spaces its children 12 apart and centers them vertically.
            RowPolicy startWith = Rows.measurePolicy(
                    new SpacedArrangement(12.0F, true, new ErrorReporter((byte) 4)),
                    Alignments.centerVertically,
                    composer,
                    54
            );
            int keyFlatten2 = Long.hashCode(composer.compoundKeyHash);
            LocalsMap localedDecimalSymbols2 = composer.currentLocals();
            WidthFill fullWidth = WidthFill.full;
            UiModifier composeUiNode2 = Modifiers.materialize(composer, fullWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, startWith);
            NodeUpdater.set(setLocals, composer, localedDecimalSymbols2);
            // Helpers.setKeyHash receives the key hash, the composer and the key-hash setter,
            // where the outer column used NodeUpdater.set followed by applyKeyHash.
            Helpers.setKeyHash(keyFlatten2, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, composeUiNode2);

            // The wallet logo is drawn at 44 units directly from details.wallet. The summary view,
            // by contrast, switches to an icon when the wallet is blank.
            Logos.show(details.wallet, 44.0F, composer, 48);

            Weight subtitleStyle = new Weight(1.0F, true);
            ColumnPolicy startWith2 = Columns.measurePolicy(top, start, composer, 0);
            int keyFlatten3 = Long.hashCode(composer.compoundKeyHash);
            LocalsMap localedDecimalSymbols3 = composer.currentLocals();
            UiModifier composeUiNode3 = Modifiers.materialize(composer, subtitleStyle);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, startWith2);
            NodeUpdater.set(setLocals, composer, localedDecimalSymbols3);
            Helpers.setKeyHash(keyFlatten3, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, composeUiNode3);

            Double paid = details.amountReceived;
            // The headline shows the received amount when it is known and the billed amount
            // otherwise. For example, amount 1000 with amountReceived 600 shows 600, and with
            // amountReceived null it shows 1000.
            String amountText = PriceFormatter.format(paid != null ? paid.doubleValue() : details.amount, banglaDigits);
            CompositionKey typography = TypographyProvider.local;
            TextStyleSpec displaySmall = ((AppTypography) composer.consume(typography)).display;

            Texts.show(
                    amountText,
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
                    displaySmall,
                    composer,
                    0,
                    0,
                    131070
            );

            composer.startReplaceGroup(1880528343);
            String customerName = details.customer;
            // A blank customer is replaced by the unknown-customer string. The lookup sits inside
            // its own replace group because reading a string resource is a composable call.
            String customerLabel = Checks.isBlank(customerName) ? StringResources.get(R.string.pay_customer_unknown, composer) : customerName;
            composer.endGroup(false);

            TextStyleSpec titleLarge = ((AppTypography) composer.consume(typography)).body;

            Texts.show(
                    customerLabel,
                    null,
                    appColors.muted,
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
                    titleLarge,
                    composer,
                    0,
                    0,
                    131066
            );
            // Closes the inner column that holds the amount and customer. The badge is then added
            // to the header row, and the next endGroup(true) closes that row.
            composer.endGroup(true);

            Badges.status(label, statusColor, null, composer, 0, 4);
            composer.endGroup(true);
            // The line loop runs inside one replace group, and each item gets a 10-unit spacer
            // above its card. Only the details bits (changed2 & 14) are forwarded, and
            // showPaymentLine adds its own bits for line and banglaDigits.
            composer.startReplaceGroup(1241834823);

            ListIterator iterator = buildLineItems(details).listIterator(0);
            while (iterator.hasNext()) {
                PaymentLine line = (PaymentLine) iterator.next();
                Spacers.show(composer, Sizing.height(fullWidth, 10.0F));
                showPaymentLine(details, line, banglaDigits, composer, changed2 & 14);
            }

            composer.endGroup(false);
            Spacers.show(composer, Sizing.height(fullWidth, 14.0F));
            // Each optional row sits in a replace group whose key differs between the shown and
            // hidden cases. This keeps the composer's slots aligned when a field appears or
            // disappears between passes.
            if (!Checks.isBlank(details.phone)) {
                composer.startReplaceGroup(1241840682);
                showDetailRow(StringResources.get(R.string.pay_number, composer), details.phone, false, composer, 0, 4);
            } else {
                composer.startReplaceGroup(-157596470);
            }
            composer.endGroup(false);

            // A blank transaction id is turned into null, so only a non-blank id produces the
            // copyable row.
            String trxId = details.trxId;
            if (trxId == null || Checks.isBlank(trxId)) {
                trxId = null;
            }

            if (trxId == null) {
                composer.startReplaceGroup(-157548762);
            } else {
                composer.startReplaceGroup(-157548761);
                // This call passes copyable as true with changed1 = 0, which makes it the only row
                // that keeps its copy button.
                showDetailRow(StringResources.get(R.string.pay_trx, composer), trxId, true, composer, 384, 0);
            }
            composer.endGroup(false);

            if (!Checks.isBlank(details.reference)) {
                composer.startReplaceGroup(1241847153);
                showDetailRow(StringResources.get(R.string.pay_reference, composer), details.reference, false, composer, 0, 4);
            } else {
                composer.startReplaceGroup(-157389142);
            }
            composer.endGroup(false);

            if (!Checks.isBlank(details.shopName)) {
                composer.startReplaceGroup(1241850187);
                showDetailRow(StringResources.get(R.string.pay_shop, composer), details.shopName, false, composer, 0, 4);
            } else {
                composer.startReplaceGroup(-157300854);
            }
            composer.endGroup(false);

            // With changed = 0, formatDate uses the d MMM pattern. A null or unparsable createdAt
            // gives an empty value, but the time row is still shown.
            String dateKey = formatDate(details.createdAt, composer, 0);
            showDetailRow(StringResources.get(R.string.pay_time, composer), dateKey, false, composer, 0, 4);
            Spacers.show(composer, Sizing.height(fullWidth, 14.0F));
            if (!Checks.isBlank(details.dashboardUrl)) {
                composer.startReplaceGroup(-157124464);
                // The open action is rebuilt when the Context changes or the details bits equal 4,
                // meaning details was reported changed. This way a new record gets a callback
                // built from it.
                boolean s = composer.changedInstance(context) | ((changed2 & 14) == 4);
                Object onOpen = composer.rememberedValue();
                if (s || onOpen == Slots.empty) {
                    onOpen = new ContextAction(context, details, (byte) 2);
                    composer.updateRememberedValue(onOpen);
                }
                // The dashboard button is a filled 52-unit-high button in the card shape, with the
                // fixed ReceiptButtonContent as its content.
                Buttons.filled((Callback) onOpen,
                        Sizing.height(Sizing.root, 52.0F),
                        false,
                        ((AppShapes) composer.consume(AppShapesProvider.localShapes)).card,
                        null,
                        null,
                        null,
                        null,
                        ReceiptButtonContent.content,
                        composer,
                        805306416,
                        500
                );
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-156607446);
                composer.endGroup(false);
            }
            CardSurface.show(
                    null,
                    null,
                    ThemeColor.transparent,
                    0L,
                    0.0F,
                    0.0F,
                    null,
                    ComposableLambdas.create(967397725, new PaymentContent(appColors, (byte) 3), composer),
                    composer,
                    12583296,
                    123
            );

            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        Scope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block stores details and the incoming changed, so a rerun of this
            // function rebuilds the whole column.
            scope.updateBlock = new DetailsRestart(details, changed, (byte) 18);
        }
    }

    /**
     * Draws a pressable summary row with three parts: a logo or fallback icon, a weighted column
     * with the title, the time and the first open line, and a trailing column with the amount and
     * status badge. A press shrinks the row through a spring-animated scale unless reduce-motion
     * is set, and a click calls onClick.
     */
    public static final void showPaymentSummary(PaymentDetails details, boolean secondary, Callback onClick, UiModifier modifier, ComposerAdapter composer2, int changed) {
        Setter setModifier = NodeSetters.modifier;
        Setter setKeyHash = NodeSetters.keyHash;
        Setter setLocals = NodeSetters.locals;
        Setter setPolicy = NodeSetters.measurePolicy;
        String shopName = details.shopName;
        String logoUrl = details.wallet;
        // onClick.getClass() throws NullPointerException for a null callback before any group is
        // opened.
        onClick.getClass();
        composer2.startRestartGroup(-1858360747);
        int changed2 = changed | (composer2.changed(details) ? 4 : 2) | (composer2.changedFlag(secondary) ? 32 : 16) | (composer2.changedInstance(onClick) ? 256 : 128) | 3072;
        UiModifier restartModifier;
        if (composer2.shouldExecute(changed2 & 1, (changed2 & 1171) != 1170)) {
            AppColors appColors = (AppColors) composer2.consume(AppColorsProvider.LocalColors);
            boolean banglaDigits = IndexPreconditions.usesBanglaDigits(composer2);
            Duo statusResult = statusLabel(details.status, composer2);
            String label = (String) statusResult.first;
            long labelColor = ((ThemeColor) statusResult.second).value;
            // The Interactions object is remembered once per position. The same instance goes to
            // the press collector and to clickable.
            Object rememberedInteractions = composer2.rememberedValue();
            EmptyMarker empty = Slots.empty;
            if (rememberedInteractions == empty) {
                rememberedInteractions = new Interactions();
                composer2.updateRememberedValue(rememberedInteractions);
            }
            Interactions interactions = (Interactions) rememberedInteractions;
            composer2.startReplaceGroup(821728166);
            // The title falls back from customer to reference and then to the unknown-customer
            // string. For example, a blank customer with reference "INV-7" shows "INV-7".
            String enabledLabel = details.customer;
            if (Checks.isBlank(enabledLabel)) {
                composer2.startReplaceGroup(821728846);
                String enabledLabel2 = details.reference;
                if (Checks.isBlank(enabledLabel2)) {
                    enabledLabel2 = StringResources.get(R.string.pay_customer_unknown, composer2);
                }
                composer2.endGroup(false);
                enabledLabel = enabledLabel2;
            }
            composer2.endGroup(false);
            // Passing changed = 2 makes formatDate use a null pattern instead of the details
            // view's d MMM.
            String payTime = formatDate(details.createdAt, composer2, 2);
            BaseModifier base = Sizing.root;

            Object pressedState = composer2.rememberedValue();
            if (pressedState == empty) {
                pressedState = StateHolders.mutable(Boolean.FALSE);
                composer2.updateRememberedValue(pressedState);
            }
            MutableValue pressedState2 = (MutableValue) pressedState;

            // The press collector is created once and launched as an effect keyed on interactions.
            // It is built with pressedState2, the state that sets the scale target below.
            Object collectPresses = composer2.rememberedValue();
            if (collectPresses == empty) {
                collectPresses = new PressCollector(interactions, pressedState2, null, (byte) 1);
                composer2.updateRememberedValue(collectPresses);
            }
            Effects.launched((SuspendBlock) collectPresses, composer2, interactions);

            boolean reduceMotion = (Boolean) composer2.consume(MotionSettings.reduceMotion);
            // The target scale is 0.97 only while pressedState2 is true and reduceMotion is false,
            // and 1.0 otherwise. For example, a press with reduce motion on stays at 1.0.
            float targetPressedScale = ((Boolean) pressedState2.getValue()).booleanValue() && !reduceMotion ? 0.97F : 1.0F;

            AnimatedFloat pressedScale$delegate = Animations.floatState(
                    targetPressedScale,
                    Springs.spring(0.5F, 10000.0F, null, 4),
                    "press",
                    composer2,
                    3120,
                    20
            );

            // The ScaleBlock is rebuilt only when the animated state object itself changes, not on
            // every frame of the animation.
            boolean scaleChanged = composer2.changed(pressedScale$delegate);
            Object pressedScale = composer2.rememberedValue();
            if (scaleChanged || pressedScale == empty) {
                pressedScale = new ScaleBlock(pressedScale$delegate, (byte) 1);
                composer2.updateRememberedValue(pressedScale);
            }

            // Modifiers are layered in this order: the scaled graphics layer on the root, then
            // clickable with the shared interactions and onClick, then symmetric padding of 14 and
            // 12.
            UiModifier summaryElement = Padding.symmetric(
                    Clicks.clickable(Layers.graphics(base, (ScopeBlock) pressedScale), interactions, null, false, null, onClick, 28),
                    14.0F,
                    12.0F
            );

            // The outer row spaces the logo, the text column and the trailing column 12 apart,
            // centered vertically.
            RowPolicy startWith = Rows.measurePolicy(
                    new SpacedArrangement(12.0F, true, new ErrorReporter((byte) 4)),
                    Alignments.centerVertically,
                    composer2,
                    54
            );
            int currentValueOf = Long.hashCode(composer2.compoundKeyHash);
            LocalsMap uvw = composer2.currentLocals();
            UiModifier invoke = Modifiers.materialize(composer2, summaryElement);
            UiNodes.companion.getClass();
            composer2.startReusableNode();
            NodeFactory constructor = NodeConstructors.layoutNode;
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(setPolicy, composer2, startWith);
            NodeUpdater.set(setLocals, composer2, uvw);
            Helpers.setKeyHash(currentValueOf, composer2, setKeyHash, composer2);
            NodeUpdater.set(setModifier, composer2, invoke);

            // A null or blank wallet shows a 40-unit payments icon, muted on the icon background.
            // Otherwise the wallet logo is drawn at the same size.
            if (logoUrl == null || Checks.isBlank(logoUrl)) {
                composer2.startReplaceGroup(1187786102);
                Badges.icon(R.drawable.ms_payments, appColors.muted, appColors.iconBackground, 40.0F, composer2, 3072, 0);
                composer2.endGroup(false);
            } else {
                composer2.startReplaceGroup(1187935181);
                Logos.show(logoUrl, 40.0F, composer2, 48);
                composer2.endGroup(false);
            }

            Weight subtitleStyle = new Weight(1.0F, true);
            // The middle column takes the free width through Weight(1, fill) and spaces its texts
            // 2 apart.
            ColumnPolicy startWith2 = Columns.measurePolicy(
                    new SpacedArrangement(2.0F, true, new ErrorReporter((byte) 4)),
                    Alignments.start,
                    composer2,
                    6
            );
            int keyFlatten2 = Long.hashCode(composer2.compoundKeyHash);
            LocalsMap uwv = composer2.currentLocals();
            UiModifier invoke1 = Modifiers.materialize(composer2, subtitleStyle);
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(setPolicy, composer2, startWith2);
            NodeUpdater.set(setLocals, composer2, uwv);
            Helpers.setKeyHash(keyFlatten2, composer2, setKeyHash, composer2);
            NodeUpdater.set(setModifier, composer2, invoke1);

            CompositionKey textContent = TypographyProvider.local;
            TextStyleSpec titleLarge = ((AppTypography) composer2.consume(textContent)).title;

            Texts.show(
                    enabledLabel,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    titleLarge,
                    composer2,
                    0,
                    24960,
                    110590
            );

            // The shop name is added to the time with a middle dot only when secondary is true and
            // shopName is not blank. For example, time T and shop S give "T · S", and otherwise
            // only T is shown.
            String subtitle = secondary && !Checks.isBlank(shopName) ? Helpers.concat(payTime, " \u00b7 ", shopName) : payTime;
            TextStyleSpec titleMedium = ((AppTypography) composer2.consume(textContent)).bodySmall;

            Texts.show(
                    subtitle,
                    null,
                    appColors.muted,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    titleMedium,
                    composer2,
                    0,
                    24960,
                    110586
            );

            // First line that still needs action; lines already sent back are skipped.
            ListIterator iterator = buildLineItems(details).listIterator(0);
            PaymentLine openLine = null;
            while (iterator.hasNext()) {
                PaymentLine candidate = (PaymentLine) iterator.next();
                if (candidate.kind != PaymentLineKind.SentBack) {
                    openLine = candidate;
                    break;
                }
            }
            if (openLine == null) {
                composer2.startReplaceGroup(2133399964);
                composer2.endGroup(false);
            } else {
                PaymentLineKind kind = openLine.kind;
                composer2.startReplaceGroup(2133399965);
                // Only lines from buildLineItems reach this point and SentBack lines were skipped,
                // so a line that is not Due is SendBack and gets the short send-back text.
                int textRes = kind == PaymentLineKind.Due ? R.string.pay_due_short : R.string.pay_send_back_short;
                String lineText = StringResources.format(textRes, new Object[]{PriceFormatter.format(openLine.amount, banglaDigits)}, composer2);
                TextStyleSpec bodySmall = ((AppTypography) composer2.consume(TypographyProvider.local)).label;
                Texts.show(
                        lineText,
                        null,
                        lineColor(kind, composer2),
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        bodySmall,
                        composer2,
                        0,
                        24960,
                        110586
                );
                composer2.endGroup(false);
            }
            // Closes the middle column. The trailing column opened next is end-aligned with 3-unit
            // spacing.
            composer2.endGroup(true);

            ColumnPolicy trailingPolicy = Columns.measurePolicy(
                    new SpacedArrangement(3.0F, true, new ErrorReporter((byte) 4)),
                    Alignments.end,
                    composer2,
                    54
            );
            int keyFlatten3 = Long.hashCode(composer2.compoundKeyHash);
            LocalsMap uwx = composer2.currentLocals();
            WidthFill spaceBetween = WidthFill.full;
            UiModifier invoke2 = Modifiers.materialize(composer2, spaceBetween);
            UiNodes.companion.getClass();
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(setPolicy, composer2, trailingPolicy);
            NodeUpdater.set(setLocals, composer2, uwx);
            Helpers.setKeyHash(keyFlatten3, composer2, setKeyHash, composer2);
            NodeUpdater.set(setModifier, composer2, invoke2);

            // The amount uses the same rule as the details view: the received amount when present,
            // otherwise the billed amount.
            Double paid = details.amountReceived;
            Texts.show(
                    PriceFormatter.format(paid != null ? paid.doubleValue() : details.amount, banglaDigits),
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
                    ((AppTypography) composer2.consume(TypographyProvider.local)).title,
                    composer2,
                    0,
                    0,
                    131070
            );
            Badges.status(label, labelColor, null, composer2, 0, 4);
            // The first endGroup(true) ends the trailing column, and the second ends the outer
            // row.
            composer2.endGroup(true);
            composer2.endGroup(true);
            // After a full pass the restart block gets WidthFill.full as its modifier, and after a
            // skip it keeps the caller's modifier.
            restartModifier = spaceBetween;
        } else {
            composer2.skipToGroupEnd();
            restartModifier = modifier;
        }

        Scope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SummaryRestart(details, secondary, onClick, restartModifier, changed, (byte) 4);
        }
    }

    /**
     * Shows the payment in a modal sheet with the app's sheet background and the given dismiss
     * callback, and gives the record to a SheetContent lambda as the sheet body. onDismiss is
     * null-checked first, and both arguments are stored in SheetRestart for reruns.
     */
    public static final void showPaymentSheet(PaymentDetails details, Callback onDismiss, ComposerAdapter composer2, int changed) {
        onDismiss.getClass();
        composer2.startRestartGroup(-1068484809);
        int changed2 = changed | (composer2.changed(details) ? 4 : 2);
        if (composer2.shouldExecute(changed2 & 1, (changed2 & 19) != 18)) {
            AppColors appColors = (AppColors) composer2.consume(AppColorsProvider.LocalColors);
            Sheets.modal(
                    onDismiss,
                    null,
                    null,
                    0.0F,
                    false,
                    null,
                    appColors.sheetBackground,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    ComposableLambdas.create(-1723799655, new SheetContent(details, (byte) 6), composer2),
                    composer2,
                    6,
                    8126
            );
        } else {
            composer2.skipToGroupEnd();
        }
        Scope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SheetRestart((byte) 17, changed, details, onDismiss);
        }
    }

    /**
     * Builds at most two lines, in a fixed order: a Due line when amountDue is positive, then a
     * refund line when refundDue is positive. Zero, negative and NaN amounts are all dropped,
     * because each test rejects any value that is not greater than zero. For example, amountDue 0
     * with refundDue 50 gives [SendBack 50], or [SentBack 50] when refundSettled matches TRUE.
     */
    public static final ListBuilder buildLineItems(PaymentDetails details) {
        // details.getClass() throws for a null record before any list is built.
        details.getClass();
        ListBuilder lines = Lists.builder();

        Number dueAmount = details.amountDue;
        if (dueAmount != null) {
            if (!(dueAmount.doubleValue() > 0.0d)) {
                dueAmount = null;
            }
            if (dueAmount != null) {
                lines.add(new PaymentLine(PaymentLineKind.Due, dueAmount.doubleValue()));
            }
        }

        Number sendBack = details.refundDue;
        if (sendBack != null) {
            if (!(sendBack.doubleValue() > 0.0d)) {
                sendBack = null;
            }

            if (sendBack != null) {
                double amount = sendBack.doubleValue();

                // The refund is marked as sent back only when Equality.same matches refundSettled
                // with Boolean.TRUE; in every other case it stays SendBack.
                PaymentLineKind kind =
                        Equality.same(details.refundSettled, Boolean.TRUE) ? PaymentLineKind.SentBack : PaymentLineKind.SendBack;
                lines.add(new PaymentLine(kind, amount));
            }
        }
        return Lists.build(lines);
    }

    /**
     * Maps ordinals 0, 1 and 2 to the pending, attention and success colors, matching the due,
     * send-back and sent-back texts in showPaymentLine. Each branch reads its color inside its own
     * replace group because consuming a composition value is a composable call.
     */
    public static final long lineColor(PaymentLineKind kind, ComposerAdapter composer) {
        int i = kind.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    composer.startReplaceGroup(676081881);
                    composer.endGroup(false);
                    ErrorReporter.unreachable();
                    return 0L;
                }
                composer.startReplaceGroup(676087521);
                long d = ((SuccessColors) composer.consume(SuccessColorsProvider.local)).success;
                composer.endGroup(false);
                return d;
            }
            composer.startReplaceGroup(676085573);
            long d2 = ((AppColors) composer.consume(AppColorsProvider.LocalColors)).attention;
            composer.endGroup(false);
            return d2;
        }
        composer.startReplaceGroup(676083622);
        long d3 = ((AppColors) composer.consume(AppColorsProvider.LocalColors)).pending;
        composer.endGroup(false);
        return d3;
    }

    /**
     * Rebuilds a packed constraints value and swaps the width pair with the height pair unless
     * orientation is Horizontal. The arguments follow insetsOf's order: min width, max width, min
     * height, max height. For example, a Vertical input with widths 10..100 and heights 20..200
     * comes out with widths 20..200 and heights 10..100.
     */
    public static long orientedPadding(long paddingValues, LayoutOrientation orientation) {
        return ConstraintsFactory.create(
                orientation == LayoutOrientation.Horizontal ? PackedConstraints.minWidth(paddingValues) : PackedConstraints.minHeight(paddingValues),
                orientation == LayoutOrientation.Horizontal ? PackedConstraints.maxWidth(paddingValues) : PackedConstraints.maxHeight(paddingValues),
                orientation == LayoutOrientation.Horizontal ? PackedConstraints.minHeight(paddingValues) : PackedConstraints.minWidth(paddingValues),
                orientation == LayoutOrientation.Horizontal ? PackedConstraints.maxHeight(paddingValues) : PackedConstraints.maxWidth(paddingValues)
        );
    }

    /**
     * Keeps the max width and max height, sets the min width to 0, and keeps the min height only
     * when bit 4 of start is set. For example, start 4 with a min height of 30 keeps 30, while
     * start 1 gives 0.
     */
    public static long startPadding(int start, long paddingValues) {
        int horizontalPadding = ((start & 4) != 0) ? PackedConstraints.minHeight(paddingValues) : 0;

        return ConstraintsFactory.create(0, PackedConstraints.maxWidth(paddingValues), horizontalPadding, PackedConstraints.maxHeight(paddingValues));
    }

    // Returns the first index where a date character starts (include == false) or ends (include == true).
    public static int scanUntil(int startIndex, int endIndex, String input, boolean include) {
        for (int i = startIndex; i < endIndex; i++) {
            char c = input.charAt(i);

            // A character belongs to a token when it is a digit, an ASCII letter, a colon, a
            // control character other than tab, or DEL and above. Spaces, tabs and other
            // punctuation separate tokens. For example, in "Wed, 21 Oct" a scan from 0 with
            // include false returns 0, and a scan from 1 with include true stops at the comma at
            // 3.
            boolean condition = c < ' ' && c != '\t' || c >= '\u007f' || '0' <= c && c < ':'
                    || 'a' <= c && c < '{' || 'A' <= c && c < '[' || c == ':';
            if (condition == !include) {
                return i;
            }
        }
        return endIndex;
    }

    /**
     * Returns the position of the single set bit for values 1 through 512. For example, 1 gives 0,
     * 64 gives 6 and 512 gives 9. Any other value, such as 0, 3 or 1024, goes to
     * ErrorReporter.illegalArgument and then returns 0.
     */
    public static int bitToIndex(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 4) {
                    if (i != 8) {
                        if (i != 16) {
                            if (i != 32) {
                                if (i != 64) {
                                    if (i != 128) {
                                        if (i != 256) {
                                            if (i == 512) {
                                                return 9;
                                            }
                                            ErrorReporter.illegalArgument(Helpers.append("type needs to be >= FIRST and <= LAST, type=", i));
                                            return 0;
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Splits input[0, limit) into tokens with scanUntil and tries each token, in order, against
     * the time, day-of-month, month and year patterns. Each field is set by the first token that
     * matches it, and later matches for that field are ignored. The fields are then range-checked
     * and combined in a strict UTC GregorianCalendar into epoch milliseconds.
     */
    public static long parseCookieDate(String input, int limit) {
        int pos = scanUntil(0, limit, input, false);
        Matcher matcher = DatePatterns.time.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        // Each pass takes the token from pos up to the next delimiter and matches it as a whole
        // within that region. It then moves pos to the start of the next token, so the loop ends
        // when no token starts before limit.
        while (pos < limit) {
            int tokenEnd = scanUntil(pos + 1, limit, input, true);
            matcher.region(pos, tokenEnd);
            // Because hour == -1 is checked first, a second time-like token is tried against the
            // later patterns instead of overwriting the time.
            if (hour == -1 && matcher.usePattern(DatePatterns.time).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.dayOfMonth).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.month).matches()) {
                // Lower-casing with Locale.US keeps the month lookup the same whatever the device
                // locale is.
                String lowerCase = matcher.group(1).toLowerCase(Locale.US);
                String pattern = DatePatterns.month.pattern();
                month = Checks.indexOf(pattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.year).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            pos = scanUntil(tokenEnd + 1, limit, input, false);
        }
        // Two-digit years are widened: 70 to 99 become 1970 to 1999, and 0 to 69 become 2000 to
        // 2069. For example, 94 gives 1994 and 15 gives 2015, while larger years are left as they
        // are.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // A missing year stays at -1 and fails here, as does any year before 1601. Every check
        // below reports through ErrorReporter.illegalArgument and then returns 0.
        if (year < 1601) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return 0L;
        }
        if (month == -1) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return 0L;
        }
        // The allowed ranges are day 1 to 31, hour 0 to 23, and minute and second 0 to 59. A day
        // too large for its month, such as 31 in a 30-day month, passes this check and is left to
        // the strict calendar.
        if (dayOfMonth < 1 || dayOfMonth >= 32) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return 0L;
        }
        if (hour < 0 || hour >= 24) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return 0L;
        }
        if (minute < 0 || minute >= 60) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return 0L;
        }
        if (second < 0 || second >= 60) {
            ErrorReporter.illegalArgument("Failed requirement.");
            return 0L;
        }
        Calendar gregorianCalendar = new GregorianCalendar(TimeZones.utc);
        // With lenient mode off, getTimeInMillis throws IllegalArgumentException for invalid field
        // combinations instead of rolling them over into the next month.
        gregorianCalendar.setLenient(false);
        // The numeric field ids are Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
        // SECOND and MILLISECOND.
        gregorianCalendar.set(1, year);
        // Calendar months count from zero, so the parsed month is lowered by one.
        gregorianCalendar.set(2, month - 1);
        gregorianCalendar.set(5, dayOfMonth);
        gregorianCalendar.set(11, hour);
        gregorianCalendar.set(12, minute);
        gregorianCalendar.set(13, second);
        // The calendar starts at the current time, so milliseconds are set to zero to make the
        // result depend only on the parsed fields.
        gregorianCalendar.set(14, 0);
        return gregorianCalendar.getTimeInMillis();
    }

    /**
     * Turns a status string into a label and color pair. completed maps to paid with the success
     * color, and initiated, pending and partially_paid map to waiting with the pending color.
     * cancelled and expired map to ended, and refunded to refunded, both muted. pending_review
     * maps to review with the attention color, and any other string to failed with the error
     * color. A null status throws NullPointerException from the string switch.
     */
    public static final Duo statusLabel(String status, ComposerAdapter composer) {
        String str;
        long labelRes;
        // The app colors are read before the switch. Every branch except completed uses them, and
        // completed reads the separate success colors instead.
        AppColors colors = (AppColors) composer.consume(AppColorsProvider.LocalColors);
        switch (status) {
            case "completed": {
                composer.startReplaceGroup(-1800730236);
                str = StringResources.get(R.string.pay_status_paid, composer);
                labelRes = ((SuccessColors) composer.consume(SuccessColorsProvider.local)).success;
                Duo result = new Duo(str, new ThemeColor(labelRes));
                composer.endGroup(false);
                return result;
            }
            case "initiated":
            case "pending":
            case "partially_paid": {
                composer.startReplaceGroup(-1800723272);
                str = StringResources.get(R.string.pay_status_waiting, composer);
                labelRes = colors.pending;
                Duo result = new Duo(str, new ThemeColor(labelRes));
                composer.endGroup(false);
                return result;
            }
            case "cancelled":
            case "expired": {
                composer.startReplaceGroup(-1800717123);
                str = StringResources.get(R.string.pay_status_ended, composer);
                labelRes = colors.muted;
                Duo result = new Duo(str, new ThemeColor(labelRes));
                composer.endGroup(false);
                return result;
            }
            case "refunded": {
                composer.startReplaceGroup(-1800720512);
                str = StringResources.get(R.string.pay_status_refunded, composer);
                labelRes = colors.muted;
                Duo result = new Duo(str, new ThemeColor(labelRes));
                composer.endGroup(false);
                return result;
            }
            case "pending_review": {
                composer.startReplaceGroup(-1800726922);
                str = StringResources.get(R.string.pay_status_review, composer);
                labelRes = colors.attention;
                Duo result = new Duo(str, new ThemeColor(labelRes));
                composer.endGroup(false);
                return result;
            }
            default: {
                composer.startReplaceGroup(-1800714413);
                str = StringResources.get(R.string.pay_status_failed, composer);
                labelRes = colors.error;
                Duo result = new Duo(str, new ThemeColor(labelRes));
                composer.endGroup(false);
                return result;
            }
        }
    }

    /**
     * Parses an ISO-8601 offset timestamp and moves it to the same instant in the device's default
     * zone. It then formats the result with DateFormats, using Bangla digits when the composition
     * asks for them. Bit 2 of changed selects a null pattern instead of d MMM. A null or
     * unparsable input returns an empty string.
     */
    public static final String formatDate(String isoTimestamp, ComposerAdapter composer, int changed) {
        composer.startReplaceGroup(-290596449);
        OffsetDateTime offsetDateTime = null;
        Object parsed = null;
        String pattern = (changed & 2) != 0 ? null : "d MMM";

        boolean hasBanglaDigits = IndexPreconditions.usesBanglaDigits(composer);

        if (isoTimestamp != null) {
            Object attempt;
            // Any parse failure is caught as a Throwable and wrapped in CaughtFailure, so bad
            // input leaves parsed null instead of throwing to the caller.
            try {
                attempt = OffsetDateTime.parse(isoTimestamp);
            } catch (Throwable th) {
                attempt = new CaughtFailure(th);
            }

            if (!(attempt instanceof CaughtFailure)) {
                parsed = attempt;
            }
            offsetDateTime = (OffsetDateTime) parsed;
            parsed = offsetDateTime;
        }
        // Both return paths close the replace group opened on entry, which keeps the composer's
        // groups balanced.
        if (parsed == null) {
            composer.endGroup(false);
            return "";
        }
        // atZoneSameInstant keeps the moment and changes only the zone shown. An input with offset
        // +06:00 and one with Z for the same instant therefore format the same.
        ZonedDateTime zoned = offsetDateTime.atZoneSameInstant(ZoneId.systemDefault());

        String res = DateFormats.format(zoned, hasBanglaDigits, pattern);
        composer.endGroup(false);
        return res;
    }

    /**
     * Unpacks the four values and packs them again in the same order, which gives the same result
     * as orientedPadding with Horizontal.
     */
    public static final long insetsOf(long paddingValues) {
        return ConstraintsFactory.create(
                PackedConstraints.minWidth(paddingValues),
                PackedConstraints.maxWidth(paddingValues),
                PackedConstraints.minHeight(paddingValues),
                PackedConstraints.maxHeight(paddingValues)
        );
    }
}
