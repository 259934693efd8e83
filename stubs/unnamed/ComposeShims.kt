// Kotlin shims for the material3 composables whose JVM names Java cannot call (value-class parameters): the Java
// adapters (Texts, CardSurface, PainterIcons, Sheets) hand each call on here with the real composer and the callers'
// default mask, which counts the real function's parameters.
@file:JvmName("ComposeShims")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

private fun Int.bit(i: Int) = this and (1 shl i) != 0

/** A packed TextUnit: the unit in the high word (1 sp, 2 em), the float bits in the low word. */
private fun unit(packed: Long): TextUnit {
    val v = Float.fromBits(packed.toInt())
    return when (packed ushr 32) {
        1L -> v.sp
        2L -> v.em
        else -> TextUnit.Unspecified
    }
}

private fun overflow(value: Int) = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/** material3 Text(String); mask bits: 1 modifier, 2 color, 4 fontSize, 8 letterSpacing, 10 textAlign,
 *  11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 17 style. */
@Composable
fun text(
    text: String, modifier: UiModifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Any?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyleSpec?, mask: Int,
) = Text(
    text,
    if (mask.bit(1)) Modifier else ModifierRef.of(modifier),
    if (mask.bit(2)) Color.Unspecified else colorOf(color),
    fontSize = if (mask.bit(4)) TextUnit.Unspecified else unit(fontSize),
    letterSpacing = if (mask.bit(8)) TextUnit.Unspecified else unit(letterSpacing),
    textAlign = if (mask.bit(10)) null else textAlign as TextAlign?,
    lineHeight = if (mask.bit(11)) TextUnit.Unspecified else unit(lineHeight),
    overflow = if (mask.bit(12)) TextOverflow.Clip else overflow(overflow),
    softWrap = mask.bit(13) || softWrap,
    maxLines = if (mask.bit(14)) Int.MAX_VALUE else maxLines,
    minLines = if (mask.bit(15)) 1 else minLines,
    style = if (mask.bit(17)) LocalTextStyle.current else style!!.style,
)

/** material3 Surface; mask bits: 0 modifier, 1 shape, 2 color, 3 contentColor (the elevations and border are
 *  always defaulted by the callers). */
@Composable
fun surface(
    modifier: UiModifier?, shape: CornerShape?, color: Long, contentColor: Long, mask: Int,
    content: @Composable () -> Unit,
) {
    val surfaceColor = if (mask.bit(2)) MaterialTheme.colorScheme.surface else colorOf(color)
    Surface(
        if (mask.bit(0)) Modifier else ModifierRef.of(modifier),
        if (mask.bit(1)) RectangleShape else shape!!.real,
        surfaceColor,
        if (mask.bit(3)) contentColorFor(surfaceColor) else colorOf(contentColor),
        content = content,
    )
}

/** material3 Icon(Painter); mask bits: 2 modifier, 3 tint. */
@Composable
fun icon(painter: PainterRef, contentDescription: String?, modifier: UiModifier?, tint: Long, mask: Int) = Icon(
    painter.real, contentDescription, if (mask.bit(2)) Modifier else ModifierRef.of(modifier),
    if (mask.bit(3)) LocalContentColor.current else colorOf(tint),
)

/** material3 ModalBottomSheet; mask bit 6 is containerColor (the callers give only it besides the dismiss
 *  callback and the content). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun sheet(onDismiss: Callback, containerColor: Long, mask: Int, content: @Composable ColumnScope.() -> Unit) =
    if (mask.bit(6)) {
        ModalBottomSheet({ onDismiss.invoke() }, content = content)
    } else {
        ModalBottomSheet({ onDismiss.invoke() }, containerColor = colorOf(containerColor), content = content)
    }

/** material3's internal AlertDialogContent with AlertDialog's default tonal elevation, on the public API. */
@Composable
fun alertDialogContent(
    buttons: @Composable () -> Unit, modifier: Modifier, icon: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?, shape: Shape, containerColor: Long,
    buttonContentColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
) = Surface(modifier, shape, colorOf(containerColor), tonalElevation = AlertDialogDefaults.TonalElevation) {
    val typography = MaterialTheme.typography
    Column(Modifier.padding(24.dp)) {
        if (icon != null) {
            CompositionLocalProvider(LocalContentColor provides colorOf(iconContentColor)) {
                Box(Modifier.padding(bottom = 16.dp).align(Alignment.CenterHorizontally)) { icon() }
            }
        }
        if (title != null) {
            provideColorStyle(titleContentColor, typography.headlineSmall) {
                val alignment = if (icon == null) Alignment.Start else Alignment.CenterHorizontally
                Box(Modifier.padding(bottom = 16.dp).align(alignment)) { title() }
            }
        }
        if (text != null) {
            provideColorStyle(textContentColor, typography.bodyMedium) {
                Box(Modifier.weight(1f, fill = false).padding(bottom = 24.dp).align(Alignment.Start)) { text() }
            }
        }
        Box(Modifier.align(Alignment.End)) { provideColorStyle(buttonContentColor, typography.labelLarge, buttons) }
    }
}

/** material3's internal ProvideContentColorTextStyle. */
@Composable
private fun provideColorStyle(color: Long, style: TextStyle, content: @Composable () -> Unit) =
    CompositionLocalProvider(
        LocalContentColor provides colorOf(color), LocalTextStyle provides LocalTextStyle.current.merge(style),
        content = content,
    )

/** material3 Text(AnnotatedString); mask bits: 1 modifier, 2 color, 18 style (the callers default the others). */
@Composable
fun annotatedText(text: AnnotatedStringRef, modifier: UiModifier?, color: Long, style: TextStyleSpec?, mask: Int) = Text(
    text.real,
    if (mask.bit(1)) Modifier else ModifierRef.of(modifier),
    if (mask.bit(2)) Color.Unspecified else colorOf(color),
    style = if (mask.bit(18)) LocalTextStyle.current else style!!.style,
)

/** material3 Scaffold; the callers give only topBar, containerColor and content. */
@Composable
fun scaffold(topBar: @Composable () -> Unit, containerColor: Long, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(topBar = topBar, containerColor = colorOf(containerColor), content = content)

/** material3 FilterChip; the callers give selected, onClick, label, modifier, shape, colors and border. */
@Composable
fun filterChip(
    selected: Boolean, onClick: Callback, label: @Composable () -> Unit, modifier: UiModifier?, shape: UiShape, colors: ChipColorsRef,
    border: BorderStrokeRef,
) = FilterChip(
    selected, { onClick.invoke() }, label, ModifierRef.of(modifier), shape = (shape as CornerShape).real, colors = colors.real,
    border = border.real,
)

@Composable
fun filterChipColors(container: Long, label: Long, selectedContainer: Long, selectedLabel: Long) = ChipColorsRef(
    FilterChipDefaults.filterChipColors(
        containerColor = colorOf(container), labelColor = colorOf(label),
        selectedContainerColor = colorOf(selectedContainer), selectedLabelColor = colorOf(selectedLabel),
    )
)

@Composable
fun filterChipBorder(selected: Boolean, border: Long, selectedBorder: Long) = BorderStrokeRef(
    FilterChipDefaults.filterChipBorder(
        enabled = true, selected = selected, borderColor = colorOf(border), selectedBorderColor = colorOf(selectedBorder),
    )
)

