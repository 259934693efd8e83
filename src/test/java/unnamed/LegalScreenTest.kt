/*
 * Runs the app's main activity under Robolectric against a ShopServer and checks the legal pages.
 * It covers loading, retry, a stored copy used while the server cannot be reached, links, section
 * chips, contact actions, Bengali digits and the markdown rendering of page text. show launches
 * the activity once per test, waits for Home, then opens a page from Home or through Settings.
 * AppDriver settles after each tap, so later reads see the new frame. Links are clicked by finding
 * their LinkAnnotation in the semantics tree and calling its listener, and started intents are
 * read from the activity's shadow.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dravovio.app.MainActivity
import host.AppDriver
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import shopserver.ShopServer

/** The legal screen as the app opens it (Home's privacy link, Settings' legal rows), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LegalScreenTest {
    /**
     * A server per test; a test may replace it with a new one, and stop shuts down whichever is
     * current.
     */
    private var server: ShopServer = TestShop.paired()
    /**
     * Null until show first launches the activity; stop tears the activity down only if it was
     * started.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val activity get() = controller!!.get()
    private val unavailable = "This page can't be loaded right now. Please try again later."

    @After
    fun stop() {
        // The activity is taken through pause, stop and destroy in lifecycle order before the
        // server stops.
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    /** Opens the page behind [row]: Home's privacy link, else the row of that name on Settings. */
    private fun show(row: String) {
        // The first call launches the activity and waits until Home shows Received; later calls
        // reuse the running activity.
        if (controller == null) {
            controller = TestShop.launch()
            TestShop.waitUntil("home") { AppDriver.settle(2); "Received" in texts() }
        }
        // Privacy policy is tapped on the current screen, so it must be reached from Home; every
        // other row needs Settings first.
        if (row != "Privacy policy") AppDriver.tap("Settings")
        AppDriver.tap(row)
        AppDriver.settle()
    }

    /**
     * Sends back through the dispatcher, as the system back does, then settles.
     */
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { AppDriver.settle() }

    private fun texts() = AppDriver.texts()
    /**
     * A node followed by all its descendants, depth first.
     */
    private fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)

    /**
     * Collects the unmerged semantics tree from every Compose root under the decor view, so text
     * in any of them is found.
     */
    private fun nodes(): List<SemanticsNode> {
        fun views(v: View): List<View> =
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * The first text node whose first annotated string contains part; first throws if there is
     * none.
     */
    private fun annotated(part: String): AnnotatedString =
        nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull() }.first { part in it.text }

    /** Clicks the link whose text is [label], as a tap on it does. */
    private fun clickLink(label: String) {
        val text = annotated(label)
        // single picks the one link whose covered text equals label, so no match or several
        // matches fail the test.
        val link = text.getLinkAnnotations(0, text.length).single { text.text.substring(it.start, it.end) == label }.item
        (link as LinkAnnotation.Clickable).linkInteractionListener!!.onClick(link)
        AppDriver.settle()
    }

    private fun assertOpened(action: String, uri: String) {
        // nextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next start in order.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(action to uri, intent.action to intent.dataString)
    }

    @Test
    fun keptCopyShowsWhileTheServerIsDownAndRetryLoadsOnceItIsBack() {
        // With the server down and only the terms stored in preferences, privacy has nothing to
        // show, while the terms page renders from the stored JSON.
        server.stop()
        AppContainer.preferences.prefs.edit()
            .putString("legal_terms", """{"title_en":"Kept terms","sections":[{"header_en":"Old"}]}""").commit()
        show("Privacy policy")
        assertTrue(texts().toString(), unavailable in texts())
        back()
        show("Terms of service")
        // The stored section header Old appears numbered as 1. Old.
        assertTrue(texts().toString(), "Kept terms" in texts() && "1. Old" in texts() && unavailable !in texts())
        back()
        // Tapped without show, since back has already returned the activity to Home.
        AppDriver.tap("Privacy policy")
        assertTrue(unavailable in texts())

        server = ShopServer().start()
        // The new server's base URL goes into preferences so the retry below requests from it.
        AppContainer.preferences.prefs.edit().putString("base_url", server.baseUrl).commit()
        AppDriver.tap("Try again")
        assertTrue(texts().toString(), "1. What the app reads" in texts() && unavailable !in texts())
        // The page's link to the terms opens them, and the server's copy replaces the kept one.
        clickLink("terms")
        assertTrue(texts().toString(), "Terms of use" in texts() && "Kept terms" !in texts())
    }

    @Config(qualifiers = "w320dp-h480dp")
    @Test
    fun pageShowsItsPartsAndItsLinksChipsAndContactAct() {
        show("Privacy policy")
        val shown = texts()
        assertTrue(shown.toString(), listOf("Privacy policy", "Last updated 15 January 2026", "Version 3", "1. What the app reads",
            "Only SMS from the wallets (bKash, Nagad, Rocket, Upay) are read.", "Other messages stay on the phone.").all { it in shown })
        // The privacy page has no draft notice; the acceptable use page checked at the end does.
        assertFalse("This is a draft and may still change." in shown)

        clickLink("the help pages")
        assertOpened(Intent.ACTION_VIEW, "https://app.example/help")
        clickLink("support")
        assertOpened(Intent.ACTION_SENDTO, "mailto:support@app.example")
        // The contact line has exactly one span style, over the email text, coloured with the
        // theme's primary colour.
        val contact = annotated("Questions? Email")
        val address = contact.spanStyles.single()
        assertEquals("support@app.example", contact.text.substring(address.start, address.end))
        assertEquals(lightColorScheme().primary, address.item.color)
        // Tapping the whole line sends the same mail intent as the link.
        AppDriver.tap("Questions? Email")
        assertOpened(Intent.ACTION_SENDTO, "mailto:support@app.example")

        // The chip selects its section and scrolls the page to it (drawing lays the page out, as a frame does).
        AppDriver.png(File("target/legal-privacy.png"))
        AppDriver.tap("Contact")
        val selected = nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.flatMap(::walk)
        assertTrue(selected.any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Contact" })
        // Takes the first node with a vertical scroll range; a value above 0 means the chip
        // scrolled the page.
        val scroll = nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) }
        assertTrue(scroll.value() > 0f)

        clickLink("terms")
        assertTrue(texts().toString(), "Terms of use" in texts())
        // Close leaves the terms page and returns to Home, which Received confirms.
        AppDriver.tap("Close")
        assertTrue("Received" in texts())
        show("Acceptable use policy")
        assertTrue(texts().toString(), "This is a draft and may still change." in texts())
    }

    @Config(qualifiers = "bn")
    @Test
    fun bengaliShowsBengaliTitleSectionsAndDigits() {
        // With the bn locale, the title, headers and digits come out in Bengali, while the words
        // Version and Last updated stay in English.
        show("Privacy policy")
        val shown = texts()
        val bengali = listOf("গোপনীয়তা নীতি", "১. অ্যাপ কী পড়ে", "৩. যোগাযোগ", "অন্য বার্তা ফোনেই থাকে।", "Version ৩")
        assertTrue(shown.toString(), bengali.all { it in shown })
        // Only the day and year digits are checked, not the month between them.
        assertTrue(shown.any { it.startsWith("Last updated ১৫ ") && it.endsWith(" ২০২৬") })
    }

    @Test
    fun markdownStylesCodeBoldAndLinksOnlyWhereAllowed() {
        lateinit var text: AnnotatedString
        val opened = mutableListOf<Any?>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AppTheme {
                text = StringCodec.markdownText("a `b` **c [d](https://x.example)** [e](javascript:x) [f](/en/legal/aup) [g](//evil)",
                    BooleanCallback { opened.add(it); Unit }, ComposerAdapter.wrap(currentComposer) as ComposerAdapter).real
            }
        }
        AppDriver.settle()
        // The markup is gone: backticks, asterisks and link brackets leave only the text they
        // enclosed, joined by the original spaces.
        assertEquals("a b c d e f g", text.text)
        fun styled(part: String) = text.spanStyles.filter { text.text.substring(it.start, it.end) == part }.map { it.item }
        val scheme = lightColorScheme()
        // Inline code gets a monospace font on the theme's highest surface container colour, with
        // onSurface text.
        assertEquals(listOf(Triple(FontFamily.Monospace, scheme.surfaceContainerHighest, scheme.onSurface)),
            styled("b").map { Triple(it.fontFamily, it.background, it.color) })
        // The bold span covers c and the link text d inside it.
        assertEquals(listOf(FontWeight.Bold), styled("c d").map { it.fontWeight })
        // Only URLs parseLink accepts become links; a link hands its target to the page's link handler.
        val links = text.getLinkAnnotations(0, text.length)
        // e, with a javascript target, and g, with a protocol-relative target, stay plain text;
        // only d and f become links.
        assertEquals(listOf("d", "f"), links.map { text.text.substring(it.start, it.end) })
        links.forEach { (it.item as LinkAnnotation.Clickable).linkInteractionListener!!.onClick(it.item) }
        // An absolute https target arrives as ExternalLink, and a legal path as LegalLink holding
        // its last segment.
        assertEquals(listOf(ExternalLink("https://x.example"), LegalLink("aup")), opened)
    }
}
