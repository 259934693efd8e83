/*
 * Draws the small pieces of the payment screens: status pills, icon badges, wallet logos and the
 * payment line row. Colours arrive as packed longs and go through colorOf. It also holds the
 * coroutine that mirrors a row's press interactions into a shared value and the block that scales
 * a layer by an animated value. The static bridges at the end send Java callers through Badges and
 * Logos.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravovio.app.R
import kotlinx.coroutines.CoroutineScope

/** The status pill: the label in its colour on a faint tint of it. */
@Composable
fun StatusBadge(label: String, color: Long, modifier: Modifier = Modifier) {
    val c = colorOf(color)
    // The pill's background is the label colour at 14% alpha, so it always shares the label's hue.
    Surface(modifier, shape = CircleShape, color = c.copy(alpha = 0.14f)) {
        Text(
            label, Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = c,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/** An icon in a round background. */
@Composable
fun IconBadge(iconRes: Int, tint: Long, background: Long, size: Float = 40f) {
    // The icon is half the badge size, so the default 40f gives a 20.dp icon in a 40.dp circle.
    Box(Modifier.size(size.dp).background(colorOf(background), CircleShape), contentAlignment = Alignment.Center) {
        Icon(painterResource(iconRes), null, Modifier.size((size / 2).dp), tint = colorOf(tint))
    }
}

/** The wallet's logo by its id; an unknown or missing wallet shows the plain payments icon. */
@Composable
fun WalletLogo(wallet: String?, size: Float) {
    // Matching is exact, so null or any other spelling takes the else branch, whose 0 ids mean no
    // logo.
    val (logo, name) = when (wallet) {
        "bkash" -> R.drawable.logo_bkash to R.string.wallet_bkash
        "nagad" -> R.drawable.logo_nagad to R.string.wallet_nagad
        "rocket" -> R.drawable.logo_rocket to R.string.wallet_rocket
        "upay" -> R.drawable.logo_upay to R.string.wallet_upay
        else -> 0 to 0
    }
    // The fallback takes muted and iconBackground from the current app colours, so it follows the
    // theme.
    if (logo == 0) {
        val colors = AppColorsProvider.colors.current
        IconBadge(R.drawable.ms_payments, colors.muted, colors.iconBackground, size)
    } else {
        Image(painterResource(logo), stringResource(name), Modifier.size(size.dp))
    }
}

/** The inside of a payment line card: its icon and text in the line's colour. */
@Composable
fun PaymentLineRow(iconRes: Int, color: Long, label: String) {
    val c = colorOf(color)
    Row(Modifier.padding(14.dp), Arrangement.spacedBy(10.dp), Alignment.CenterVertically) {
        Icon(painterResource(iconRes), null, Modifier.size(20.dp), tint = c)
        Text(label, color = c, style = MaterialTheme.typography.bodyMedium)
    }
}

object ReceiptButtonContent {
    /**
     * A single stored lambda, so every receipt button shares one instance.
     */
    @JvmField
    val content: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pay_receipt)) }
}

/** Keeps `pressed` true while the row is held down: the LaunchedEffect lambda, compiled as a SuspendLambda. */
class PressCollector(
    private val interactions: Interactions, private val pressed: MutableValue, completion: TaskContinuation?, kind: Byte,
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * Set on the first run, so the resume after collect ends returns the result instead of
     * collecting again.
     */
    private var started = false

    /**
     * Each launch gets a fresh instance with the same interactions and pressed, so started is
     * false again.
     */
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation =
        PressCollector(interactions, pressed, completion, 1)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(completion as TaskContinuation, scope) as PressCollector).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        // Resumed once the collection ends: its outcome is the lambda's.
        if (started) return result
        started = true
        val collect: suspend () -> Unit = {
            interactions.interactions.collect {
                // Only press, release and cancel change pressed, and any other interaction leaves
                // it as it is.
                when (it) {
                    is PressInteraction.Press -> pressed.value = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> pressed.value = false
                }
            }
        }
        // This instance is the continuation, so once collect finishes, invokeSuspend runs again
        // with started true. Until then, the call returns the suspension marker.
        return collect.startCoroutineUninterceptedOrReturn(this)
    }
}

/** Scales the row by the animated press scale. */
class ScaleBlock(private val scale: AnimatedFloat, kind: Byte) : ScopeBlock {
    override fun invoke(scope: GraphicsLayerScope) {
        // The value is read once, so X and Y always get the same scale.
        val v = scale.value
        scope.scaleX = v
        scope.scaleY = v
    }
}

/** The icon badge (Badges.icon). */
object IconBadges {
    @JvmStatic
    fun show(iconRes: Int, tint: Long, background: Long, size: Float, composer: ComposerAdapter, changed: Int, mask: Int) =
        Badges.icon(iconRes, tint, background, size, composer, changed, mask)
}

/** The wallet logo (Logos.show). */
object WalletLogos {
    /**
     * Logos.show calls WalletLogo, so this bridge ends at the same composable.
     */
    @JvmStatic
    fun show(wallet: String?, size: Float, composer: ComposerAdapter, changed: Int) = Logos.show(wallet, size, composer, changed)
}
