package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object Digits {
    /** ASCII digits to Bengali ones (U+09E6..U+09EF). */
    @JvmStatic
    fun localize(text: String) = buildString {
        for (c in text) append(if (c in '0'..'9') '\u09E6' + (c - '0') else c)
    }
}

object PriceFormatter {
    /** Taka with thousands separators and at most two decimals: 1250.0 gives "৳1,250". */
    @JvmStatic
    fun format(amount: Double, banglaDigits: Boolean): String {
        val text = "\u09F3" + DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(amount)
        return if (banglaDigits) Digits.localize(text) else text
    }
}

object DateFormats {
    /** Formats with [pattern], or day, month and time when it is null, in the default locale. */
    @JvmStatic
    fun format(time: ZonedDateTime, banglaDigits: Boolean, pattern: String?): String {
        val text = DateTimeFormatter.ofPattern(pattern ?: "d MMM, h:mm a", Locale.getDefault()).format(time)
        return if (banglaDigits) Digits.localize(text) else text
    }
}
