/*
 * Builds fifteen text styles once at class load. Each is copied from the system default style with
 * the font, weight, size, tracking and line-height tokens of the same number. Every copy passes 0L
 * as the first long argument, along with null and the same final integer, so styles differ only
 * through their tokens. Token sets 16 to 30 also go through copyOf during initialization. The
 * first read of any style field runs this whole static block.
 */
package unnamed;

public abstract class Typography {
    public static final TextStyleSpec style1;
    public static final TextStyleSpec style2;
    public static final TextStyleSpec style3;
    public static final TextStyleSpec style4;
    public static final TextStyleSpec style5;
    public static final TextStyleSpec style6;
    public static final TextStyleSpec style7;
    public static final TextStyleSpec style8;
    public static final TextStyleSpec style9;
    public static final TextStyleSpec style10;
    public static final TextStyleSpec style11;
    public static final TextStyleSpec style12;
    public static final TextStyleSpec style13;
    public static final TextStyleSpec style14;
    public static final TextStyleSpec style15;

    static {
        // Every style starts from this one base, so a change to SystemTypeface.DEFAULT_STYLE
        // reaches all of them.
        TextStyleSpec baseStyle = SystemTypeface.DEFAULT_STYLE;
        // These locals are reused for each style and must be reassigned before every copyOf, or a
        // style would take the previous style's token.
        FontFamilySpec font = TypographyTokens.style1Font;
        FontWeightSpec weight = TypographyTokens.style1Weight;
        // Size and line height are read as long values from the token class and passed on
        // unchanged.
        long size = TypographyTokens.style1Size;
        long lineHeight = TypographyTokens.style1LineHeight;
        // The arguments are, in order, the base style, 0L, size, weight, font, tracking, line
        // height, null and 16645977.
        style1 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style1Tracking, lineHeight, null, 16645977);
        // From here on the locals are overwritten; style1 is already built, so it keeps its own
        // values.
        font = TypographyTokens.style2Font;
        weight = TypographyTokens.style2Weight;
        size = TypographyTokens.style2Size;
        lineHeight = TypographyTokens.style2LineHeight;
        // Each copy starts from baseStyle and not from the previous style, so style2 inherits
        // nothing from style1.
        style2 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style2Tracking, lineHeight, null, 16645977);
        // If a token read or a copyOf call throws anywhere in this block, class initialization
        // fails and later access to Typography throws NoClassDefFoundError.
        font = TypographyTokens.style3Font;
        weight = TypographyTokens.style3Weight;
        size = TypographyTokens.style3Size;
        lineHeight = TypographyTokens.style3LineHeight;
        // Tracking is read straight from TypographyTokens at the call site, while the other four
        // tokens go through the shared locals.
        style3 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style3Tracking, lineHeight, null, 16645977);
        // Every field is static final and set exactly once, so this block is the only place to
        // change which tokens a style uses.
        font = TypographyTokens.style4Font;
        weight = TypographyTokens.style4Weight;
        size = TypographyTokens.style4Size;
        lineHeight = TypographyTokens.style4LineHeight;
        // Tokens are matched to styles only by number; using another style's token here would
        // still compile, because the types are the same.
        style4 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style4Tracking, lineHeight, null, 16645977);
        // The order of the four local assignments does not matter, as long as all of them come
        // before the copyOf call.
        font = TypographyTokens.style5Font;
        weight = TypographyTokens.style5Weight;
        size = TypographyTokens.style5Size;
        lineHeight = TypographyTokens.style5LineHeight;
        // style5 takes the fifth token set in full; it shares no values with the styles around it.
        style5 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style5Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style6Font;
        weight = TypographyTokens.style6Weight;
        size = TypographyTokens.style6Size;
        lineHeight = TypographyTokens.style6LineHeight;
        // The null argument and 16645977 are the same in every copyOf call, so only the token
        // fields vary.
        style6 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style6Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style7Font;
        weight = TypographyTokens.style7Weight;
        size = TypographyTokens.style7Size;
        lineHeight = TypographyTokens.style7LineHeight;
        // Adding a style means adding a field plus one more block like this, with its own numbered
        // tokens.
        style7 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style7Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style8Font;
        weight = TypographyTokens.style8Weight;
        size = TypographyTokens.style8Size;
        lineHeight = TypographyTokens.style8LineHeight;
        // Like the others, style8 is fully built before the next block reassigns the locals.
        style8 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style8Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style9Font;
        weight = TypographyTokens.style9Weight;
        size = TypographyTokens.style9Size;
        lineHeight = TypographyTokens.style9LineHeight;
        // Styles are built strictly one after another, so a later style cannot be read before its
        // block has run.
        style9 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style9Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style10Font;
        weight = TypographyTokens.style10Weight;
        size = TypographyTokens.style10Size;
        lineHeight = TypographyTokens.style10LineHeight;
        // style10 begins the second half of the stored styles, with the same argument layout as
        // style1.
        style10 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style10Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style11Font;
        weight = TypographyTokens.style11Weight;
        size = TypographyTokens.style11Size;
        lineHeight = TypographyTokens.style11LineHeight;
        // Renumbering the tokens in this block would change what style11 looks like.
        style11 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style11Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style12Font;
        weight = TypographyTokens.style12Weight;
        size = TypographyTokens.style12Size;
        lineHeight = TypographyTokens.style12LineHeight;
        // style12 uses its own size and line height; nothing from style11 carries over.
        style12 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style12Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style13Font;
        weight = TypographyTokens.style13Weight;
        size = TypographyTokens.style13Size;
        lineHeight = TypographyTokens.style13LineHeight;
        // All stored styles are ready before the unstored token sets below are processed.
        style13 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style13Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style14Font;
        weight = TypographyTokens.style14Weight;
        size = TypographyTokens.style14Size;
        lineHeight = TypographyTokens.style14LineHeight;
        // style14 is built like the others, from baseStyle and the fourteenth token set.
        style14 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style14Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style15Font;
        weight = TypographyTokens.style15Weight;
        size = TypographyTokens.style15Size;
        lineHeight = TypographyTokens.style15LineHeight;
        // style15 is the last field assigned; the static block goes on past it.
        style15 = TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style15Tracking, lineHeight, null, 16645977);
        // The remaining token sets are built as well but not stored.
        font = TypographyTokens.style16Font;
        weight = TypographyTokens.style16Weight;
        size = TypographyTokens.style16Size;
        lineHeight = TypographyTokens.style16LineHeight;
        // Each discarded call still reads its token fields and runs copyOf, so an error here fails
        // initialization just as it would for a stored style.
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style16Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style17Font;
        weight = TypographyTokens.style17Weight;
        size = TypographyTokens.style17Size;
        lineHeight = TypographyTokens.style17LineHeight;
        // The locals keep changing here, but no field depends on them any longer.
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style17Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style18Font;
        weight = TypographyTokens.style18Weight;
        size = TypographyTokens.style18Size;
        lineHeight = TypographyTokens.style18LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style18Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style19Font;
        weight = TypographyTokens.style19Weight;
        size = TypographyTokens.style19Size;
        lineHeight = TypographyTokens.style19LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style19Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style20Font;
        weight = TypographyTokens.style20Weight;
        size = TypographyTokens.style20Size;
        lineHeight = TypographyTokens.style20LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style20Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style21Font;
        weight = TypographyTokens.style21Weight;
        size = TypographyTokens.style21Size;
        lineHeight = TypographyTokens.style21LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style21Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style22Font;
        weight = TypographyTokens.style22Weight;
        size = TypographyTokens.style22Size;
        lineHeight = TypographyTokens.style22LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style22Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style23Font;
        weight = TypographyTokens.style23Weight;
        size = TypographyTokens.style23Size;
        lineHeight = TypographyTokens.style23LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style23Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style24Font;
        weight = TypographyTokens.style24Weight;
        size = TypographyTokens.style24Size;
        lineHeight = TypographyTokens.style24LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style24Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style25Font;
        weight = TypographyTokens.style25Weight;
        size = TypographyTokens.style25Size;
        lineHeight = TypographyTokens.style25LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style25Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style26Font;
        weight = TypographyTokens.style26Weight;
        size = TypographyTokens.style26Size;
        lineHeight = TypographyTokens.style26LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style26Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style27Font;
        weight = TypographyTokens.style27Weight;
        size = TypographyTokens.style27Size;
        lineHeight = TypographyTokens.style27LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style27Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style28Font;
        weight = TypographyTokens.style28Weight;
        size = TypographyTokens.style28Size;
        lineHeight = TypographyTokens.style28LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style28Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style29Font;
        weight = TypographyTokens.style29Weight;
        size = TypographyTokens.style29Size;
        lineHeight = TypographyTokens.style29LineHeight;
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style29Tracking, lineHeight, null, 16645977);
        font = TypographyTokens.style30Font;
        weight = TypographyTokens.style30Weight;
        size = TypographyTokens.style30Size;
        lineHeight = TypographyTokens.style30LineHeight;
        // The result of this last copy is discarded too, so style15 stays the final stored field.
        TextStyleSpec.copyOf(baseStyle, 0L, size, weight, font, TypographyTokens.style30Tracking, lineHeight, null, 16645977);
    }
}
