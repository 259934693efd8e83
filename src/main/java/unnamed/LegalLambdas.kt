// The lambdas of the legal screens (StringCodec) under R8's names: restart lambdas, the section and chip positions,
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
    abstract fun compose(composer: jt0, changed: Int)

    override fun invoke(composer: Any?, ignored: Any?): Any? {
        compose(composer as jt0, Numbers.updateChangedFlags(changed or 1))
        return Unit
    }
}

class jx0(private val onLinkClick: ns0, changed: Int, kind: Byte) : LegalRestart(changed) {
    override fun compose(composer: jt0, changed: Int) = StringCodec.legalContact(onLinkClick, composer, changed)
}

class ie1(
    private val document: LegalDocument, private val localized: Boolean, private val onLinkClick: ns0,
    private val modifier: bo1, changed: Int, kind: Byte,
) : LegalRestart(changed) {
    override fun compose(composer: jt0, changed: Int) =
        StringCodec.legalContent(document, localized, onLinkClick, modifier, composer, changed)
}

class me1(
    private val url: String, private val document: LegalDocument?, private val failed: Boolean, private val onBack: cs0,
    private val onRetry: cs0, private val onLinkClick: ns0, changed: Int,
) : LegalRestart(changed) {
    override fun compose(composer: jt0, changed: Int) =
        StringCodec.legalScaffold(url, document, failed, onBack, onRetry, onLinkClick, composer, changed)
}

class a6(kind: Byte, changed: Int, private val onRetry: cs0, private val modifier: bo1) : LegalRestart(changed) {
    override fun compose(composer: jt0, changed: Int) = StringCodec.legalUnavailable(onRetry, modifier, composer, changed)
}

/** Records where a chip (kind 1: x in the chip row) or a section (kind 0: y in the page) was placed, in px. */
class he1(private val positions: ys2, private val index: Int, private val kind: Byte) : ns0 {
    override fun invoke(coordinates: Any?): Any? {
        val at = (coordinates as LayoutCoordinates).positionInParent()
        val position = (if (kind.toInt() == 1) at.x else at.y).roundToInt()
        if (positions[index] != position) positions[index] = position
        return Unit
    }
}

private suspend fun ak2.moveTo(position: Int, reduceMotion: Boolean) {
    if (reduceMotion) real.scrollTo(position) else real.animateScrollTo(position)
}

/** A chip's click: the chip stays selected while the page scrolls to its section. */
class ne1(
    private val chip: Int, private val sections: ys2, private val pending: uq1, private val scope: k30,
    private val reduceMotion: Boolean, private val scroll: ak2,
) : cs0 {
    override fun invoke() {
        pending.value = chip
        val position = sections[chip] ?: return
        scope.launch { scroll.moveTo(position, reduceMotion) }
    }
}

/** The section at the top of the page: the last one placed at or above the scroll position plus [threshold] px. */
class vy0(private val scroll: ak2, private val sections: ys2, private val size: Int, private val threshold: Int) :
    () -> Any? {
    override fun invoke(): Any? =
        (0 until size).lastOrNull { (sections[it] ?: Int.MAX_VALUE) <= scroll.real.value + threshold } ?: 0
}

/** A LaunchedEffect block as the runtime invokes it: with the effect's scope and a continuation. */
abstract class LegalEffect : rs0 {
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun g(a: Any?, b: Any?): Any? =
        suspend { run(a as CoroutineScope) }.startCoroutineUninterceptedOrReturn(b as Continuation<Unit>)
}

/** A chip click's selection holds until the user drags the page. */
class g(private val scroll: ak2, private val pending: uq1, completion: Continuation<*>?, kind: Byte) : LegalEffect() {
    override suspend fun run(scope: CoroutineScope) =
        scroll.real.interactionSource.interactions.collect { if (it is DragInteraction.Start) pending.value = null }
}

/** Scrolls the chip row to the selected chip. */
class t50(
    private val chips: ys2, private val selected: Int, private val scroll: ak2, private val reduceMotion: Boolean,
    completion: Continuation<*>?,
) : LegalEffect() {
    override suspend fun run(scope: CoroutineScope) {
        scroll.moveTo(chips[selected] ?: return, reduceMotion)
    }
}

/** Loads the document for [slug]: the server's replaces the one shown; a failure shows the unavailable message. */
class s7(private val slug: String, failed: hu2, document: hu2, completion: Continuation<*>?, kind: Byte) : LegalEffect() {
    private val failed = failed as uq1
    private val document = document as uq1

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
class i8(private val attempt: n02, kind: Byte) : cs0 {
    override fun invoke() {
        attempt.intValue++
    }
}

/** Opens a link of a legal page: the browser, mail, or another legal page in the app; other links do nothing. */
class f(private val context: Context, private val onLegalPage: ns0, kind: Byte) : ns0 {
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
class vw(private val onLinkClick: ns0, private val node: LinkText, kind: Byte) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        onLinkClick.invoke(MarkdownLinks.parseLink(node.url))
    }
}

/** Semantics blocks: id1 marks a section heading, ni2 the chip row as a selectable group. */
class id1(kind: Byte) : ns0 {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).heading()
        return Unit
    }
}

class ni2(kind: Byte) : ns0 {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).selectableGroup()
        return Unit
    }
}
