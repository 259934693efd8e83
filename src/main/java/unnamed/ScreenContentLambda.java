/*
 * One callable that runs one of five composable bodies chosen by tag: 0 draws a list surface, 1 a
 * warning line and a button, 2 an icon, 3 a pairing-status screen, and any other tag builds and
 * returns a ModifierChain. primary, secondary and enabled carry each body's inputs, and their
 * types depend on the tag, so a mismatched tag and payload fails with ClassCastException when
 * invoke runs. arg2 is always the composer and arg3 boxes the int flags; arg1 is cast only for
 * tags 0 and 3. Tags 0 to 3 return UnitValue.INSTANCE on their normal path.
 */
package unnamed;

import com.dravovio.app.R;

import java.util.List;

// The tag selects which composable body this instance runs.
public final class ScreenContentLambda implements ComposableFunction {
    public final byte tag;
    public final boolean enabled;
    public final Object primary;
    public final Object secondary;

    /**
     * Sets tag 3, the pairing-status body, with the status and colors that body reads.
     */
    public ScreenContentLambda(PairingStatus status, AppColors colors, boolean enabled) {
        this.tag = (byte) 3;
        this.primary = status;
        this.secondary = colors;
        this.enabled = enabled;
    }

    /**
     * The general form: tags 0, 2 and the default body can only be reached through this
     * constructor.
     */
    public ScreenContentLambda(byte tag, Object primary, Object secondary, boolean enabled) {
        this.tag = tag;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
    }

    /**
     * Sets tag 1, the warning-and-button body.
     */
    public ScreenContentLambda(boolean enabled, ClickAction onClick, WritableState warningState) {
        this.tag = (byte) 1;
        this.enabled = enabled;
        this.primary = onClick;
        this.secondary = warningState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        String label;
        switch (this.tag) {
            case 0:
                return invoke((LayoutScope) arg1, (ComposerAdapter) arg2, ((Integer) arg3).intValue());
            case 1:
                ClickAction onClick = (ClickAction) this.primary;
                ReadableState warningState = (WritableState) this.secondary;
                ComposerAdapter composer = (ComposerAdapter) arg2;
                int intValue = ((Integer) arg3).intValue();
                // shouldExecute decides whether to emit the body or skip the group. Its second
                // argument is false only when bit 16 is set and bit 1 is clear; for example, flags
                // 16 gives false and flags 17 gives true.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // The SMS warning shows only while the button is disabled and warningState
                    // holds true. Each branch opens and closes a group with its own key, so the
                    // group structure stays balanced whichever branch runs.
                    if (!this.enabled && ((Boolean) warningState.getValue()).booleanValue()) {
                        composer.startGroup(-1133029161);
                        String stringResource = StringResources.stringResource(R.string.perm_sms_needed, composer);
                        TextAppearance textStyle = ((AppTypography) composer.consume(LocalTypography.local)).captionStyle;
                        AppColors value = (AppColors) composer.consume(AppColorsProvider.local);
                        TextComposable.render(stringResource, null, value.warningText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-1132889382);
                        composer.endGroup(false);
                    }
                    // The button fills the width at height 56 and takes enabled directly, so the
                    // disabled state and the warning follow the same flag.
                    ButtonComposable.render(onClick, Sizes.height(Sizes.fillMax, 56.0f), this.enabled, ((ThemeColors) composer.consume(ThemeColorsKey.local)).buttonShape, null, null, null, null, ComposableDefaults.buttonContent, composer, 805306416, 496);
                } else {
                    composer.skipCurrentGroup();
                }
                return UnitValue.INSTANCE;
            case 2:
                BadgeInfo badgeInfo = (BadgeInfo) this.primary;
                ReadableState colorState = (ReadableState) this.secondary;
                ComposerAdapter composer2 = (ComposerAdapter) arg2;
                int intValue2 = ((Integer) arg3).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    PainterRef painter = IconLoader.load(badgeInfo.iconRes, 0, composer2);
                    // The label is passed to the icon only when enabled is false; an enabled badge
                    // gets null.
                    if (this.enabled) {
                        label = null;
                    } else {
                        label = badgeInfo.label;
                    }
                    long color = ((ColorValue) colorState.getValue()).value;
                    IconComposable.render(painter, label, Sizes.size(BaseModifier.INSTANCE, 24.0f), color, composer2, 392, 0);
                } else {
                    composer2.skipCurrentGroup();
                }
                return UnitValue.INSTANCE;
            case 3:
                return invoke((BoxScope) arg1, (ComposerAdapter) arg2, ((Integer) arg3).intValue());
            default:
                ComposerAdapter composer3 = (ComposerAdapter) arg2;
                composer3.startGroup(-2137546592);
                SwitchState switchState = (SwitchState) this.primary;
                boolean isRtl = composer3.consume(CompositionLocalsHolder.layoutDirection) == Direction.Rtl;
                // This is false only for a non-vertical orientation under an RTL layout direction;
                // every other combination gives true.
                boolean verticalOrLtr = switchState.orientation.getValue() == Axis.Vertical || !isRtl;
                boolean changed = composer3.changed(switchState);
                Object rememberedValue = composer3.rememberedValue();
                EmptyMarker key = Slots.empty;
                // Slots.empty means nothing has been stored yet. The callback is rebuilt on first
                // use or when switchState changes.
                if (changed || rememberedValue == key) {
                    rememberedValue = new ItemCallback(switchState, (byte) 0);
                    composer3.updateRememberedValue(rememberedValue);
                }
                // rememberUpdated keeps the newest callback in callbackState. The observer created
                // below is stored only on the first run, but it still reaches the current callback
                // through that state.
                WritableState callbackState = StateHolders.rememberUpdated((BooleanCallback) rememberedValue, composer3);
                Object rememberedValue2 = composer3.rememberedValue();
                // Unlike the other two slots, this one is filled only when empty and is not
                // rebuilt when switchState changes.
                if (rememberedValue2 == key) {
                    StateObserver observer = new StateObserver(callbackState, (byte) 15);
                    ObserverWrapper observerWrapper = new ObserverWrapper(observer);
                    composer3.updateRememberedValue(observerWrapper);
                    rememberedValue2 = observerWrapper;
                }
                ObserverState observerState = (ObserverState) rememberedValue2;
                boolean changed2 = composer3.changed(observerState) | composer3.changed(switchState);
                Object rememberedValue3 = composer3.rememberedValue();
                // The ObserverCallback is rebuilt whenever the observer state or switchState
                // changes, so it never holds a stale pair.
                if (changed2 || rememberedValue3 == key) {
                    rememberedValue3 = new ObserverCallback(observerState, switchState);
                    composer3.updateRememberedValue(rememberedValue3);
                }
                // The third argument is true only when enabled is set and progress is non-zero;
                // for this tag, secondary is read as the DelayConfig.
                ModifierChain create = DelayHelper.create((ObserverCallback) rememberedValue3, switchState.orientation.getValue(), this.enabled && switchState.progress.floatValue() != 0.0f, verticalOrLtr, (DelayConfig) this.secondary);
                // The group opened at the start of this branch closes here, on the branch's single
                // exit path.
                composer3.endGroup(false);
                return create;
        }
    }

    private kotlin.Unit invoke(LayoutScope layoutScope, ComposerAdapter composer2, int flags) {
        List list = (List) this.primary;
        BooleanCallback booleanCallback = (BooleanCallback) this.secondary;
        // Draws a full-size surface with the theme's list shape and background; its content is a
        // ListLambda given the list, enabled and the callback.
        if (composer2.shouldExecute(flags & 1, (flags & 17) != 16)) {
            long background = ((AppColors) composer2.consume(AppColorsProvider.local)).listBackground;
            ShapeSpec shape = ((ThemeColors) composer2.consume(ThemeColorsKey.local)).listShape;
            SurfaceComposable.render(Sizes.fillMax, shape, background, 0L, 0.0f, 0.0f, null, ComposableLambdas.composableLambda(-581887660, new ListLambda(list, this.enabled, booleanCallback, (byte) 1), composer2), composer2, 12582918, 120);
        } else {
            composer2.skipCurrentGroup();
        }
        return UnitValue.INSTANCE;
    }

    private kotlin.Unit invoke(BoxScope boxScope, ComposerAdapter composer2, int flags) {
        PairingStatus pairingStatus = (PairingStatus) this.primary;
        AppColors colors = (AppColors) this.secondary;
        if (composer2.shouldExecute(flags & 1, (flags & 17) != 16)) {
            ErrorMessage errorMessage = null;
            // Ordinal 0 leaves errorMessage null, so no error block is drawn. Ordinals 1, 2 and 3
            // choose the pair_revoked, pair_lost and line_unknown title and body strings. Any
            // other ordinal reports an unreachable state and returns null instead of
            // UnitValue.INSTANCE.
            int ordinal = pairingStatus.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            ErrorReporter.reportUnreachable();
                            return null;
                        }
                        errorMessage = new ErrorMessage(Integer.valueOf(R.string.line_unknown_title), Integer.valueOf(R.string.line_unknown_body));
                    } else {
                        errorMessage = new ErrorMessage(Integer.valueOf(R.string.pair_lost_title), Integer.valueOf(R.string.pair_lost));
                    }
                } else {
                    errorMessage = new ErrorMessage(Integer.valueOf(R.string.pair_revoked_title), Integer.valueOf(R.string.pair_revoked));
                }
            }
            // The empty group in the else branch keeps a group at this position in both cases.
            if (errorMessage != null) {
                composer2.startGroup(14206483);
                Layouts.group(null, null, ComposableLambdas.composableLambda(-1976757498, new ErrorBody(errorMessage, colors, (byte) 3), composer2), composer2, 384, 3);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(14442889);
                composer2.endGroup(false);
            }
            // After the optional error block come, in this order: a gap, the pair_body text in
            // bodyText color, a PairingSafeBody group that depends on enabled, and the padded
            // pair_safe caption.
            Layouts.gap(3, 6, composer2, null);
            String stringResource = StringResources.stringResource(R.string.pair_body, composer2);
            TextAppearance textStyle = ((AppTypography) composer2.consume(LocalTypography.local)).bodyStyle;
            TextComposable.render(stringResource, null, colors.bodyText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 0, 0, 131066);
            Layouts.group(null, null, ComposableLambdas.composableLambda(1564366401, new PairingSafeBody((byte) 0, this.enabled), composer2), composer2, 384, 3);
            String stringResource2 = StringResources.stringResource(R.string.pair_safe, composer2);
            TextAppearance textStyle2 = ((AppTypography) composer2.consume(LocalTypography.local)).captionStyle;
            TextComposable.render(stringResource2, PaddingUtils.padding(BaseModifier.INSTANCE, 6.0f, 0.0f, 2), colors.bodyText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composer2, 48, 0, 131064);
        } else {
            composer2.skipCurrentGroup();
        }
        return UnitValue.INSTANCE;
    }
}
