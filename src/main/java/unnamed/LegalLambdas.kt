// The lambdas of the legal screens (StringCodec): restart lambdas, the section and chip positions,
// the chip click, the current section, the effects (load, chip scroll, end of a pending chip), retry, links, semantics.
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt

/** A restart lambda: the runtime calls it with the composer to compose the group again. */
abstract class LegalRestart(private val changed: Int) : (Any?, Any?) -> Any? {
    abstract fun compose(composer: ComposerAdapter, changed: Int)

    override fun invoke(composer: Any?, ignored: Any?): Any? {
        compose(composer as ComposerAdapter, Numbers.updateChangedFlags(changed or 1))
        return Unit
    }
}

class LegalContactRestart(private val onLinkClick: BooleanCallback, changed: Int, kind: Byte) : LegalRestart(changed) {
    override fun compose(composer: ComposerAdapter, changed: Int) = StringCodec.legalContact(onLinkClick, composer, changed)
}

class LegalContentRestart(
    private val document: LegalDocument, private val localized: Boolean, private val onLinkClick: BooleanCallback,
    private val modifier: ModifierRef, changed: Int, kind: Byte,
) : LegalRestart(changed) {
    override fun compose(composer: ComposerAdapter, changed: Int) =
        StringCodec.legalContent(document, localized, onLinkClick, modifier, composer, changed)
}

class LegalScaffoldRestart(
    private val url: String, private val document: LegalDocument?, private val failed: Boolean, private val onBack: Callback,
    private val onRetry: Callback, private val onLinkClick: BooleanCallback, changed: Int,
) : LegalRestart(changed) {
    override fun compose(composer: ComposerAdapter, changed: Int) =
        StringCodec.legalScaffold(url, document, failed, onBack, onRetry, onLinkClick, composer, changed)
}

class LegalUnavailableRestart(kind: Byte, changed: Int, private val onRetry: Callback, private val modifier: ModifierRef) : LegalRestart(changed) {
    override fun compose(composer: ComposerAdapter, changed: Int) = StringCodec.legalUnavailable(onRetry, modifier, composer, changed)
}

/** Records where a chip (kind 1: x in the chip row) or a section (kind 0: y in the page) was placed, in px. */
class LegalPositionRecorder(private val positions: IntStateMap, private val index: Int, private val kind: Byte) : BooleanCallback {
    override fun invoke(coordinates: Any?): Any? {
        val at = (coordinates as LayoutCoordinates).positionInParent()
        val position = (if (kind.toInt() == 1) at.x else at.y).roundToInt()
        if (positions[index] != position) positions[index] = position
        return Unit
    }
}

private suspend fun ScrollStateRef.moveTo(position: Int, reduceMotion: Boolean) {
    if (reduceMotion) real.scrollTo(position) else real.animateScrollTo(position)
}

/** A chip's click: the chip stays selected while the page scrolls to its section. */
class LegalChipClick(
    private val chip: Int, private val sections: IntStateMap, private val pending: MutableValueState, private val scope: CompositionCoroutineScope,
    private val reduceMotion: Boolean, private val scroll: ScrollStateRef,
) : Callback {
    override fun invoke() {
        pending.value = chip
        val position = sections[chip] ?: return
        scope.launch { scroll.moveTo(position, reduceMotion) }
    }
}

/** The section at the top of the page: the last one placed at or above the scroll position plus [threshold] px. */
class CurrentSectionLambda(private val scroll: ScrollStateRef, private val sections: IntStateMap, private val size: Int, private val threshold: Int) :
    () -> Any? {
    override fun invoke(): Any? =
        (0 until size).lastOrNull { (sections[it] ?: Int.MAX_VALUE) <= scroll.real.value + threshold } ?: 0
}

/** A LaunchedEffect block as the runtime invokes it: with the effect's scope and a continuation. */
abstract class LegalEffect : (Any?, Any?) -> Any? {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? =
        suspend { run(a as CoroutineScope) }.startCoroutineUninterceptedOrReturn(b as Continuation<Unit>)
}

/** A chip click's selection holds until the user drags the page. */
class PendingChipResetEffect(private val scroll: ScrollStateRef, private val pending: MutableValueState, completion: Continuation<*>?, kind: Byte) : LegalEffect() {
    override suspend fun run(scope: CoroutineScope) =
        scroll.real.interactionSource.interactions.collect { if (it is DragInteraction.Start) pending.value = null }
}

/** Scrolls the chip row to the selected chip. */
class ChipRowScrollEffect(
    private val chips: IntStateMap, private val selected: Int, private val scroll: ScrollStateRef, private val reduceMotion: Boolean,
    completion: Continuation<*>?,
) : LegalEffect() {
    override suspend fun run(scope: CoroutineScope) {
        scroll.moveTo(chips[selected] ?: return, reduceMotion)
    }
}

/** Loads the document for [slug]: the server's replaces the one shown; a failure shows the unavailable message. */
class LegalLoadEffect(private val slug: String, failed: ValueState, document: ValueState, completion: Continuation<*>?, kind: Byte) : LegalEffect() {
    private val failed = failed as MutableValueState
    private val document = document as MutableValueState

    override suspend fun run(scope: CoroutineScope) {
        failed.value = false
        try {
            document.value = AppContainer.legal.load(slug)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failed.value = true
        }
    }
}

/** Retry: a new attempt restarts the loader. */
class LegalRetryAction(private val attempt: MutableIntValue, kind: Byte) : Callback {
    override fun invoke() {
        attempt.intValue++
    }
}

/** Opens a link of a legal page: the browser, mail, or another legal page in the app; other links do nothing. */
class LegalLinkOpener(private val context: Context, private val onLegalPage: BooleanCallback, kind: Byte) : BooleanCallback {
    override fun invoke(target: Any?): Any? {
        val intent = when (target) {
            is ExternalLink -> Intent(Intent.ACTION_VIEW, Uri.parse(target.url))
            is MailLink -> Intent(Intent.ACTION_SENDTO, Uri.parse(target.url))
            is LegalLink -> return onLegalPage.invoke(target.slug)
            else -> return Unit
        }
        // A phone without a browser or mail app leaves the link unopened.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        return Unit
    }
}

/** A link in a legal text: its URL, as parseLink reads it, goes to the page's link handler. */
class LegalLinkListener(private val onLinkClick: BooleanCallback, private val node: LinkText, kind: Byte) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        onLinkClick.invoke(MarkdownLinks.parseLink(node.url))
    }
}

/** Semantics blocks: HeadingSemantics marks a section heading, SelectableGroupSemantics the chip row as a selectable group. */
class HeadingSemantics(kind: Byte) : BooleanCallback {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).heading()
        return Unit
    }
}

class SelectableGroupSemantics(kind: Byte) : BooleanCallback {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).selectableGroup()
        return Unit
    }
}
