// Kotlin shims for the composables TransactionScreens.kt reaches through Java adapters (rememberSaveable of a state
// holder, OutlinedTextField, LazyRow), and the call that runs a composable lambda under the adapter's composer.
@file:JvmName("ListShims")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

private val valueSaver = Saver<MutableValue, Any>({ it.value }, { StateHolders.mutable(it) })

/** rememberSaveable of the MutableValue [init] makes, saved by its value. */
@Composable
fun savedValue(inputs: Array<Any?>, init: () -> Any?): Any =
    rememberSaveable(*inputs, saver = valueSaver) { init() as MutableValue }

/** material3 OutlinedTextField with the slots the app's call fills. */
@Suppress("UNCHECKED_CAST")
@Composable
fun outlinedField(
    value: String?, onValueChange: (Any?) -> Any?, modifier: UiModifier?, placeholder: Any?, leadingIcon: Any?,
    trailingIcon: Any?, singleLine: Boolean, shape: CornerShape, colors: FieldColors,
) = OutlinedTextField(
    value.orEmpty(), { onValueChange(it) }, ModifierRef.of(modifier),
    placeholder = placeholder as (@Composable () -> Unit)?,
    leadingIcon = leadingIcon as (@Composable () -> Unit)?,
    trailingIcon = trailingIcon as (@Composable () -> Unit)?,
    singleLine = singleLine, shape = shape.real, colors = colors.real,
)

/** foundation's LazyRow with a content padding and arrangement. */
@Composable
fun lazyRow(contentPadding: ContentPadding, arrangement: ArrangementRef, content: (Any?) -> Any?) =
    LazyRow(contentPadding = contentPadding.real, horizontalArrangement = arrangement.real as Arrangement.Horizontal) {
        content(this)
    }

/** Runs [content] under the adapter's real composer, as the runtime invokes a compiled composable lambda. */
@Suppress("UNCHECKED_CAST")
fun ComposerAdapter.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(real, 0)
}
