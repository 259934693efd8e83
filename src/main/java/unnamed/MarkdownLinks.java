/*
 * Turns inline Markdown into a list of parts and resolves link URLs into targets. parseMarkdown
 * scans the text with one combined regex, emits plain text between matches, and recurses into bold
 * content and link labels so that nested markup is parsed too. parseLink sorts a raw URL into an
 * external link, a mail link, an in-app legal page or null, depending on its prefix and on a path
 * pattern.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;

public abstract class MarkdownLinks {
    /**
     * Alternatives are tried in order: backtick code in group 1, non-greedy bold in group 2, and
     * link label and URL in groups 3 and 4; a URL may contain neither ')' nor whitespace.
     */
    public static final RegexPattern inlinePattern = new RegexPattern("`([^`]+)`|\\*\\*(.+?)\\*\\*|\\[([^\\]]+)\\]\\(([^)\\s]+)\\)");
    /**
     * Accepts only lowercase letters as the slug in group 2 and allows an optional trailing slash.
     */
    public static final RegexPattern legalPathPattern = new RegexPattern("^/(bn|en)/legal/([a-z]+)/?$");

    // Splits text into plain, `code`, **bold** and [label](url) parts.
    public static final ArrayList parseMarkdown(String text) {
        final ArrayList result = new ArrayList<>();
        RegexPattern pattern = MarkdownLinks.inlinePattern;
        if (text.length() < 0) {
            String message = "Start index out of bounds: 0, input length: " + text.length();
            throw new IndexOutOfBoundsException(message);
        }
        // Matches are produced lazily: the first one from the start of the text, and each later
        // one after the previous match.
        PatternLambda firstMatch = new PatternLambda(pattern, text, (byte) 5);
        NextMatchFunction nextMatch = NextMatchFunction.INSTANCE;
        GeneratedSequence matches = new GeneratedSequence(firstMatch, nextMatch, (byte) 1);
        SequenceIterator iterator = new SequenceIterator(matches);
        var lastIndex = 0;
        while (iterator.hasNext()) {
            final RegexMatch match = (RegexMatch) iterator.next();

            // Example: for "a `b` c" the match covers indexes 2 to 4, so "a " is added as plain
            // text, then Code("b"), and " c" after the loop.
            if (match.range().first > lastIndex) {
                result.add(new PlainText(text.substring(lastIndex, match.range().first)));
            }
            RegexGroups groups = match.groups;
            Object part;
            if (groups.get(1) != null) {
                part = new Code(Objects.requireNonNull(groups.get(1)).value);
            } else if (groups.get(2) != null) {
                // Bold content is parsed again, so **`x`** yields a BoldText that contains a Code
                // part.
                part = new BoldText(parseMarkdown(Objects.requireNonNull(groups.get(2)).value));
            } else {
                // Neither group 1 nor group 2 matched, so this is the link alternative and groups
                // 3 and 4 are both present.
                final String rawUrl = Objects.requireNonNull(groups.get(4)).value;
                final String label = Objects.requireNonNull(groups.get(3)).value;
                part = new LinkText(rawUrl, parseMarkdown(label));
            }
            result.add(part);
            // range().last is inclusive, hence the +1.
            lastIndex = match.range().last + 1;
        }
        // Empty input yields an empty list.
        if (lastIndex < text.length()) {
            result.add(new PlainText(text.substring(lastIndex)));
        }
        return result;
    }

    public static final LinkTarget parseLink(String rawUrl) {
        LinkTarget target;
        if (StringExtensions.startsWith(rawUrl, "https://", false)) {
            target = new ExternalLink(rawUrl);
        } else if (StringExtensions.startsWith(rawUrl, "mailto:", false)) {
            target = new MailLink(rawUrl);
        } else if (StringExtensions.startsWith(rawUrl, "/", false) && !StringExtensions.startsWith(rawUrl, "//", false)) {
            Matcher matcher = MarkdownLinks.legalPathPattern.pattern.matcher(rawUrl);
            RegexMatch match;
            if (!matcher.matches()) {
                match = null;
            } else {
                match = new RegexMatch(matcher, rawUrl);
            }
            String slug = null;
            if (match != null) {
                String slugCandidate = match.groupValues().get(2);
                if (slugCandidate != null) {
                    // The slug must also appear in LegalPages.SLUGS; otherwise the path becomes an
                    // external link.
                    if (LegalPages.SLUGS.contains(slugCandidate)) {
                        slug = slugCandidate;
                    }
                }
            }
            // Known legal pages open in-app; other site paths become absolute links.
            target = slug != null ? new LegalLink(slug) : new ExternalLink(TextTrim.trimEnd("https://app.example", '/') + rawUrl);
        } else {
            // Any other scheme, or a relative path without a leading slash, gives null.
            target = null;
        }
        return target;
    }
}
