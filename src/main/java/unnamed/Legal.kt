// The legal pages (privacy policy, terms, acceptable use): the document and its section serializer, the repository
// behind AppContainer.legal, and the composables StringCodec's screens and lambdas hand on to.
@file:JvmName("LegalViews")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dravovio.app.R
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** One legal page as the server sends it (GET /api/legal/{slug}); "localized" means the Bengali fields. */
@Serializable
class LegalDocument(
    @JvmField @SerialName("title_en") val title: String = "",
    @JvmField @SerialName("title_bn") val localizedTitle: String = "",
    @JvmField @SerialName("intro_en") val intro: String = "",
    @JvmField @SerialName("intro_bn") val localizedIntro: String = "",
    @JvmField val version: Int = 1,
    @JvmField @SerialName("updated_at") val updatedAt: String? = null,
    @JvmField @SerialName("draft") val showNotice: Boolean = false,
    @JvmField val sections: List<@Serializable(with = PlaceholderSerializer::class) LegalSection> = emptyList(),
)

/** The serializer of LegalSection ("TLegalSection"): header_en, paragraph_en, header_bn, paragraph_bn, all optional. */
object PlaceholderSerializer : KSerializer<LegalSection> {
    override val descriptor = buildClassSerialDescriptor("com.dravovio.app.data.TLegalSection") {
        for (name in listOf("header_en", "paragraph_en", "header_bn", "paragraph_bn")) element<String>(name, isOptional = true)
    }

    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        val values = Array(4) { "" }
        var seen = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index !in 0..3) throw SerializationException("Unknown element index $index")
            values[index] = decodeStringElement(descriptor, index)
            seen = seen or (1 shl index)
        }
        LegalSection(seen, values[0], values[1], values[2], values[3])
    }

    override fun serialize(encoder: Encoder, value: LegalSection) = encoder.encodeStructure(descriptor) {
        // Empty fields are left out unless the format asks for defaults, as the plugin's serializers do.
        listOf(value.headerEn, value.paragraphEn, value.headerBn, value.paragraphBn).forEachIndexed { index, text ->
            if (text.isNotEmpty() || shouldEncodeElementDefault(descriptor, index)) encodeStringElement(descriptor, index, text)
        }
    }
}

/** The legal documents: the copy kept in the preferences file, and the paired server's, which replaces it. */
class LegalRepository {
    /** The document last loaded for [slug], or null when none was kept. */
    fun cached(slug: String): LegalDocument? = AppContainer.preferences.prefs.getString("legal_$slug", null)
        ?.let { runCatching { Preferences.json.decodeFromString(LegalDocument.serializer(), it) }.getOrNull() }

    /** Loads [slug] from the server and keeps it; throws when the server can't be reached or refuses. */
    suspend fun load(slug: String): LegalDocument {
        val answer = AppContainer.shopSource.legal(slug)
        val document = Preferences.json.decodeFromJsonElement(LegalDocument.serializer(), answer)
        AppContainer.preferences.prefs.edit().putString("legal_$slug", answer.toString()).apply()
        return document
    }
}

object LegalDates {
    /** "1 January 2026", with Bengali month and digits when [localized]; null when there is no date or it can't be read. */
    @JvmStatic
    fun format(updatedAt: String?, localized: Boolean): String? {
        val date = runCatching { LocalDate.parse(updatedAt!!.take(10)) }.getOrNull() ?: return null
        val locale = if (localized) Locale.forLanguageTag("bn") else Locale.ENGLISH
        val text = DateTimeFormatter.ofPattern("d MMMM yyyy", locale).format(date)
        return if (localized) Digits.localize(text) else text
    }
}

/** The page the root screen's legal flag opens: Home's privacy policy, or the one a settings row asked for. */
val legalSlug = mutableStateOf("privacy")

/**
 * The legal pages, full-screen: the privacy policy, terms and acceptable use, [slug] ("privacy", "terms" or "aup")
 * first; in-app legal links open theirs, and [onBack] closes the screen.
 */
@Composable
fun PrivacyPolicyScreen(onBack: () -> Unit, slug: String = legalSlug.value) {
    var current by rememberSaveable(slug) { mutableStateOf(slug) }
    StringCodec.legalScreen(current, Callback { onBack() }, BooleanCallback { current = it as String; Unit }, ComposerAdapter.wrap(currentComposer) as ComposerAdapter, 0)
}

/** The top bar of a legal page: its title and the close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegalTopBar(title: String, onBack: Callback, container: Long) = TopAppBar(
    title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    navigationIcon = {
        IconButton({ onBack.invoke() }) { Icon(painterResource(R.drawable.ms_close), stringResource(R.string.close)) }
    },
    colors = TopAppBarDefaults.topAppBarColors(containerColor = colorOf(container)),
)

/** The page under the top bar: the document, else the unavailable message after a failed load, else the loader. */
@Composable
fun LegalBody(
    document: LegalDocument?, localized: Boolean, onLinkClick: BooleanCallback, failed: Boolean, onRetry: Callback, padding: PaddingValues,
) {
    val modifier = Modifier.fillMaxSize().padding(padding)
    when {
        document != null -> StringCodec.legalContent(document, localized, onLinkClick, ModifierRef(modifier), composer(), 0)
        failed -> StringCodec.legalUnavailable(onRetry, ModifierRef(modifier), composer(), 0)
        else -> Box(modifier, Alignment.Center) { CircularProgressIndicator() }
    }
}

@Composable
private fun composer() = ComposerAdapter.wrap(currentComposer) as ComposerAdapter

/** The contact line: the whole line writes to the support address, which it shows in the link colour. */
@Composable
fun LegalContactText(text: AnnotatedStringRef, onLinkClick: BooleanCallback) = Text(
    text.real,
    Modifier.fillMaxWidth().clickable { onLinkClick.invoke(MailLink("mailto:support@app.example")) }.padding(14.dp),
    style = MaterialTheme.typography.bodyMedium,
)

/** A section chip's label: the section's title. */
@Composable
fun LegalChipLabel(chip: Int, localized: Boolean, document: LegalDocument) =
    document.sections[chip].let { Text(if (localized) it.headerBn else it.headerEn) }

@Composable
fun LegalRetryLabel() = Text(stringResource(R.string.legal_retry))
