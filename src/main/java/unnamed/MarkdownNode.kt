package unnamed

/** A part of a parsed Markdown string (MarkdownLinks.parseMarkdown): plain text, [Code], bold text or a link. */
interface MarkdownNode

data class PlainText(@JvmField val text: String) : MarkdownNode

/** Bold text; its children are parsed again, so they may hold code or links. */
data class BoldText(@JvmField val children: List<MarkdownNode>) : MarkdownNode

/** A link with its raw URL (checked by MarkdownLinks.parseLink when opened) and its parsed label. */
data class LinkText(@JvmField val url: String, @JvmField val children: List<MarkdownNode>) : MarkdownNode
