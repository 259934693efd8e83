/*
 * Checks the Markdown span parser and the link classifier. parseMarkdown is expected to split text
 * into plain, code, bold and link nodes, with bold and link labels parsed again into child nodes.
 * parseLink maps a target to an external, mail or legal link, turns other site paths into absolute
 * pages of the site, and returns null for protocol-relative targets, plain http and other schemes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import org.junit.Test;

public class MarkdownLinksTest {

    @Test
    public void parseMarkdownSplitsPlainCodeBoldAndLinks() {
        assertEquals(List.of(new PlainText("just text")), MarkdownLinks.parseMarkdown("just text"));
        // The text around an inline code span stays as separate plain nodes, and the surrounding
        // spaces are kept in them.
        assertEquals(List.of(new PlainText("a "), new Code("b"), new PlainText(" c")),
                MarkdownLinks.parseMarkdown("a `b` c"));
        // Bold is parsed again, so it nests code.
        assertEquals(List.of(new BoldText(List.of(new PlainText("see "), new Code("x")))),
                MarkdownLinks.parseMarkdown("**see `x`**"));
        // The link label is parsed again, so its bold becomes a child of the link, while the
        // trailing period stays a plain node after it.
        assertEquals(List.of(new PlainText("Read "),
                        new LinkText("/en/legal/terms", List.of(new BoldText(List.of(new PlainText("terms"))))),
                        new PlainText(".")),
                MarkdownLinks.parseMarkdown("Read [**terms**](/en/legal/terms)."));
    }

    @Test
    public void parseLinkAllowsOnlyKnownTargets() {
        assertEquals(new ExternalLink("https://example.org/a"), MarkdownLinks.parseLink("https://example.org/a"));
        assertEquals(new MailLink("mailto:help@app.example"), MarkdownLinks.parseLink("mailto:help@app.example"));
        assertEquals(new LegalLink("terms"), MarkdownLinks.parseLink("/en/legal/terms"));
        // A trailing slash and a different language prefix still resolve to the same slug.
        assertEquals(new LegalLink("privacy"), MarkdownLinks.parseLink("/bn/legal/privacy/"));
        // An unknown slug or another site path is a page of the web site, not of the app.
        assertEquals(new ExternalLink("https://app.example/en/legal/cookies"),
                MarkdownLinks.parseLink("/en/legal/cookies"));
        assertEquals(new ExternalLink("https://app.example/pricing"), MarkdownLinks.parseLink("/pricing"));
        // A target starting with two slashes would leave the site, so it is rejected like the
        // insecure scheme and the script scheme below.
        assertNull(MarkdownLinks.parseLink("//evil.example/x"));
        assertNull(MarkdownLinks.parseLink("http://example.org"));
        assertNull(MarkdownLinks.parseLink("javascript:alert(1)"));
    }
}
