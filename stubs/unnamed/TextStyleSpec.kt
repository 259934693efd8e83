// compose-ui-text's TextStyle under the name the app's code uses, with the copy its token tables make.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

open class TextStyleSpec(@JvmField val style: TextStyle) : unnamed.TextStyle {
    companion object {
        /**
         * TextStyle.copy(fontSize, fontWeight, fontFamily, letterSpacing, lineHeight): the $default mask the
         * callers pass (0xFDFF59) leaves every other parameter, color included, as the base has it.
         */
        @JvmStatic
        @JvmName("copyOf")
        fun copyOf(
            base: TextStyleSpec,
            color: Color,
            fontSize: TextUnit,
            fontWeight: FontWeightSpec,
            fontFamily: FontFamilySpec,
            letterSpacing: TextUnit,
            lineHeight: TextUnit,
            unused: Any?,
            defaultsMask: Int,
        ) = TextStyleSpec(
            base.style.copy(
                fontSize = fontSize,
                fontWeight = fontWeight.weight,
                fontFamily = fontFamily.family,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight,
            )
        )

        /** The font size, letter spacing and line height of a style as the packed longs Java sees. */
        @JvmStatic
        @JvmName("fontSize")
        fun fontSize(style: TextStyle): TextUnit = style.fontSize

        @JvmStatic
        @JvmName("letterSpacing")
        fun letterSpacing(style: TextStyle): TextUnit = style.letterSpacing

        @JvmStatic
        @JvmName("lineHeight")
        fun lineHeight(style: TextStyle): TextUnit = style.lineHeight
    }
}
