package unnamed

/** Where a link in a legal text may go (MarkdownLinks.parseLink); a URL that gives none is not opened. */
interface LinkTarget

data class ExternalLink(@JvmField val url: String) : LinkTarget

data class MailLink(@JvmField val url: String) : LinkTarget

/** A legal page of the app itself, opened in-app by its slug. */
data class LegalLink(@JvmField val slug: String) : LinkTarget

object LegalPages {
    /** The legal documents the app has pages for: privacy policy, terms, acceptable use. */
    @JvmField
    val SLUGS: Set<String> = setOf("privacy", "terms", "aup")
}
