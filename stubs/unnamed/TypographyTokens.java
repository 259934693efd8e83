package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;

/**
 * material3's internal TypeScaleTokens (font, weight, size, line height and tracking of each role, in
 * alphabetical role order, then the same roles emphasized), read from the real default Typography.
 * The emphasized styles have no public getter, so their JVM names are called.
 */
public final class TypographyTokens {
    /**
     * Unlike material3's TypeScaleTokens, whose values are constants, these are read once at class
     * load from a new default Typography, so they match the tokens only as far as that
     * Typography's styles carry them.
     */
    private static final Typography T = new Typography();
    private static final TextStyle[] S = {
            T.getBodyLarge(),
            T.getBodyMedium(),
            T.getBodySmall(),
            T.getDisplayLarge(),
            T.getDisplayMedium(),
            T.getDisplaySmall(),
            T.getHeadlineLarge(),
            T.getHeadlineMedium(),
            T.getHeadlineSmall(),
            T.getLabelLarge(),
            T.getLabelMedium(),
            T.getLabelSmall(),
            T.getTitleLarge(),
            T.getTitleMedium(),
            T.getTitleSmall(),
            T.getBodyLargeEmphasized$material3(),
            T.getBodyMediumEmphasized$material3(),
            T.getBodySmallEmphasized$material3(),
            T.getDisplayLargeEmphasized$material3(),
            T.getDisplayMediumEmphasized$material3(),
            T.getDisplaySmallEmphasized$material3(),
            T.getHeadlineLargeEmphasized$material3(),
            T.getHeadlineMediumEmphasized$material3(),
            T.getHeadlineSmallEmphasized$material3(),
            T.getLabelLargeEmphasized$material3(),
            T.getLabelMediumEmphasized$material3(),
            T.getLabelSmallEmphasized$material3(),
            T.getTitleLargeEmphasized$material3(),
            T.getTitleMediumEmphasized$material3(),
            T.getTitleSmallEmphasized$material3(),
    };

    public static final FontFamilySpec style1Font = new FontFamilySpec(S[0].getFontFamily());
    public static final FontWeightSpec style1Weight = new FontWeightSpec(S[0].getFontWeight());
    public static final long style1Size = TextStyleSpec.fontSize(S[0]), style1LineHeight = TextStyleSpec.lineHeight(S[0]),
            style1Tracking = TextStyleSpec.letterSpacing(S[0]);
    public static final FontFamilySpec style2Font = new FontFamilySpec(S[1].getFontFamily());
    public static final FontWeightSpec style2Weight = new FontWeightSpec(S[1].getFontWeight());
    public static final long style2Size = TextStyleSpec.fontSize(S[1]), style2LineHeight = TextStyleSpec.lineHeight(S[1]),
            style2Tracking = TextStyleSpec.letterSpacing(S[1]);
    public static final FontFamilySpec style3Font = new FontFamilySpec(S[2].getFontFamily());
    public static final FontWeightSpec style3Weight = new FontWeightSpec(S[2].getFontWeight());
    public static final long style3Size = TextStyleSpec.fontSize(S[2]), style3LineHeight = TextStyleSpec.lineHeight(S[2]),
            style3Tracking = TextStyleSpec.letterSpacing(S[2]);
    public static final FontFamilySpec style4Font = new FontFamilySpec(S[3].getFontFamily());
    public static final FontWeightSpec style4Weight = new FontWeightSpec(S[3].getFontWeight());
    public static final long style4Size = TextStyleSpec.fontSize(S[3]), style4LineHeight = TextStyleSpec.lineHeight(S[3]),
            style4Tracking = TextStyleSpec.letterSpacing(S[3]);
    public static final FontFamilySpec style5Font = new FontFamilySpec(S[4].getFontFamily());
    public static final FontWeightSpec style5Weight = new FontWeightSpec(S[4].getFontWeight());
    public static final long style5Size = TextStyleSpec.fontSize(S[4]), style5LineHeight = TextStyleSpec.lineHeight(S[4]),
            style5Tracking = TextStyleSpec.letterSpacing(S[4]);
    public static final FontFamilySpec style6Font = new FontFamilySpec(S[5].getFontFamily());
    public static final FontWeightSpec style6Weight = new FontWeightSpec(S[5].getFontWeight());
    public static final long style6Size = TextStyleSpec.fontSize(S[5]), style6LineHeight = TextStyleSpec.lineHeight(S[5]),
            style6Tracking = TextStyleSpec.letterSpacing(S[5]);
    public static final FontFamilySpec style7Font = new FontFamilySpec(S[6].getFontFamily());
    public static final FontWeightSpec style7Weight = new FontWeightSpec(S[6].getFontWeight());
    public static final long style7Size = TextStyleSpec.fontSize(S[6]), style7LineHeight = TextStyleSpec.lineHeight(S[6]),
            style7Tracking = TextStyleSpec.letterSpacing(S[6]);
    public static final FontFamilySpec style8Font = new FontFamilySpec(S[7].getFontFamily());
    public static final FontWeightSpec style8Weight = new FontWeightSpec(S[7].getFontWeight());
    public static final long style8Size = TextStyleSpec.fontSize(S[7]), style8LineHeight = TextStyleSpec.lineHeight(S[7]),
            style8Tracking = TextStyleSpec.letterSpacing(S[7]);
    public static final FontFamilySpec style9Font = new FontFamilySpec(S[8].getFontFamily());
    public static final FontWeightSpec style9Weight = new FontWeightSpec(S[8].getFontWeight());
    public static final long style9Size = TextStyleSpec.fontSize(S[8]), style9LineHeight = TextStyleSpec.lineHeight(S[8]),
            style9Tracking = TextStyleSpec.letterSpacing(S[8]);
    public static final FontFamilySpec style10Font = new FontFamilySpec(S[9].getFontFamily());
    public static final FontWeightSpec style10Weight = new FontWeightSpec(S[9].getFontWeight());
    public static final long style10Size = TextStyleSpec.fontSize(S[9]), style10LineHeight = TextStyleSpec.lineHeight(S[9]),
            style10Tracking = TextStyleSpec.letterSpacing(S[9]);
    public static final FontFamilySpec style11Font = new FontFamilySpec(S[10].getFontFamily());
    public static final FontWeightSpec style11Weight = new FontWeightSpec(S[10].getFontWeight());
    public static final long style11Size = TextStyleSpec.fontSize(S[10]), style11LineHeight = TextStyleSpec.lineHeight(S[10]),
            style11Tracking = TextStyleSpec.letterSpacing(S[10]);
    public static final FontFamilySpec style12Font = new FontFamilySpec(S[11].getFontFamily());
    public static final FontWeightSpec style12Weight = new FontWeightSpec(S[11].getFontWeight());
    public static final long style12Size = TextStyleSpec.fontSize(S[11]), style12LineHeight = TextStyleSpec.lineHeight(S[11]),
            style12Tracking = TextStyleSpec.letterSpacing(S[11]);
    public static final FontFamilySpec style13Font = new FontFamilySpec(S[12].getFontFamily());
    public static final FontWeightSpec style13Weight = new FontWeightSpec(S[12].getFontWeight());
    public static final long style13Size = TextStyleSpec.fontSize(S[12]), style13LineHeight = TextStyleSpec.lineHeight(S[12]),
            style13Tracking = TextStyleSpec.letterSpacing(S[12]);
    public static final FontFamilySpec style14Font = new FontFamilySpec(S[13].getFontFamily());
    public static final FontWeightSpec style14Weight = new FontWeightSpec(S[13].getFontWeight());
    public static final long style14Size = TextStyleSpec.fontSize(S[13]), style14LineHeight = TextStyleSpec.lineHeight(S[13]),
            style14Tracking = TextStyleSpec.letterSpacing(S[13]);
    public static final FontFamilySpec style15Font = new FontFamilySpec(S[14].getFontFamily());
    public static final FontWeightSpec style15Weight = new FontWeightSpec(S[14].getFontWeight());
    public static final long style15Size = TextStyleSpec.fontSize(S[14]), style15LineHeight = TextStyleSpec.lineHeight(S[14]),
            style15Tracking = TextStyleSpec.letterSpacing(S[14]);
    public static final FontFamilySpec style16Font = new FontFamilySpec(S[15].getFontFamily());
    public static final FontWeightSpec style16Weight = new FontWeightSpec(S[15].getFontWeight());
    public static final long style16Size = TextStyleSpec.fontSize(S[15]), style16LineHeight = TextStyleSpec.lineHeight(S[15]),
            style16Tracking = TextStyleSpec.letterSpacing(S[15]);
    public static final FontFamilySpec style17Font = new FontFamilySpec(S[16].getFontFamily());
    public static final FontWeightSpec style17Weight = new FontWeightSpec(S[16].getFontWeight());
    public static final long style17Size = TextStyleSpec.fontSize(S[16]), style17LineHeight = TextStyleSpec.lineHeight(S[16]),
            style17Tracking = TextStyleSpec.letterSpacing(S[16]);
    public static final FontFamilySpec style18Font = new FontFamilySpec(S[17].getFontFamily());
    public static final FontWeightSpec style18Weight = new FontWeightSpec(S[17].getFontWeight());
    public static final long style18Size = TextStyleSpec.fontSize(S[17]), style18LineHeight = TextStyleSpec.lineHeight(S[17]),
            style18Tracking = TextStyleSpec.letterSpacing(S[17]);
    public static final FontFamilySpec style19Font = new FontFamilySpec(S[18].getFontFamily());
    public static final FontWeightSpec style19Weight = new FontWeightSpec(S[18].getFontWeight());
    public static final long style19Size = TextStyleSpec.fontSize(S[18]), style19LineHeight = TextStyleSpec.lineHeight(S[18]),
            style19Tracking = TextStyleSpec.letterSpacing(S[18]);
    public static final FontFamilySpec style20Font = new FontFamilySpec(S[19].getFontFamily());
    public static final FontWeightSpec style20Weight = new FontWeightSpec(S[19].getFontWeight());
    public static final long style20Size = TextStyleSpec.fontSize(S[19]), style20LineHeight = TextStyleSpec.lineHeight(S[19]),
            style20Tracking = TextStyleSpec.letterSpacing(S[19]);
    public static final FontFamilySpec style21Font = new FontFamilySpec(S[20].getFontFamily());
    public static final FontWeightSpec style21Weight = new FontWeightSpec(S[20].getFontWeight());
    public static final long style21Size = TextStyleSpec.fontSize(S[20]), style21LineHeight = TextStyleSpec.lineHeight(S[20]),
            style21Tracking = TextStyleSpec.letterSpacing(S[20]);
    public static final FontFamilySpec style22Font = new FontFamilySpec(S[21].getFontFamily());
    public static final FontWeightSpec style22Weight = new FontWeightSpec(S[21].getFontWeight());
    public static final long style22Size = TextStyleSpec.fontSize(S[21]), style22LineHeight = TextStyleSpec.lineHeight(S[21]),
            style22Tracking = TextStyleSpec.letterSpacing(S[21]);
    public static final FontFamilySpec style23Font = new FontFamilySpec(S[22].getFontFamily());
    public static final FontWeightSpec style23Weight = new FontWeightSpec(S[22].getFontWeight());
    public static final long style23Size = TextStyleSpec.fontSize(S[22]), style23LineHeight = TextStyleSpec.lineHeight(S[22]),
            style23Tracking = TextStyleSpec.letterSpacing(S[22]);
    public static final FontFamilySpec style24Font = new FontFamilySpec(S[23].getFontFamily());
    public static final FontWeightSpec style24Weight = new FontWeightSpec(S[23].getFontWeight());
    public static final long style24Size = TextStyleSpec.fontSize(S[23]), style24LineHeight = TextStyleSpec.lineHeight(S[23]),
            style24Tracking = TextStyleSpec.letterSpacing(S[23]);
    public static final FontFamilySpec style25Font = new FontFamilySpec(S[24].getFontFamily());
    public static final FontWeightSpec style25Weight = new FontWeightSpec(S[24].getFontWeight());
    public static final long style25Size = TextStyleSpec.fontSize(S[24]), style25LineHeight = TextStyleSpec.lineHeight(S[24]),
            style25Tracking = TextStyleSpec.letterSpacing(S[24]);
    public static final FontFamilySpec style26Font = new FontFamilySpec(S[25].getFontFamily());
    public static final FontWeightSpec style26Weight = new FontWeightSpec(S[25].getFontWeight());
    public static final long style26Size = TextStyleSpec.fontSize(S[25]), style26LineHeight = TextStyleSpec.lineHeight(S[25]),
            style26Tracking = TextStyleSpec.letterSpacing(S[25]);
    public static final FontFamilySpec style27Font = new FontFamilySpec(S[26].getFontFamily());
    public static final FontWeightSpec style27Weight = new FontWeightSpec(S[26].getFontWeight());
    public static final long style27Size = TextStyleSpec.fontSize(S[26]), style27LineHeight = TextStyleSpec.lineHeight(S[26]),
            style27Tracking = TextStyleSpec.letterSpacing(S[26]);
    public static final FontFamilySpec style28Font = new FontFamilySpec(S[27].getFontFamily());
    public static final FontWeightSpec style28Weight = new FontWeightSpec(S[27].getFontWeight());
    public static final long style28Size = TextStyleSpec.fontSize(S[27]), style28LineHeight = TextStyleSpec.lineHeight(S[27]),
            style28Tracking = TextStyleSpec.letterSpacing(S[27]);
    public static final FontFamilySpec style29Font = new FontFamilySpec(S[28].getFontFamily());
    public static final FontWeightSpec style29Weight = new FontWeightSpec(S[28].getFontWeight());
    public static final long style29Size = TextStyleSpec.fontSize(S[28]), style29LineHeight = TextStyleSpec.lineHeight(S[28]),
            style29Tracking = TextStyleSpec.letterSpacing(S[28]);
    public static final FontFamilySpec style30Font = new FontFamilySpec(S[29].getFontFamily());
    public static final FontWeightSpec style30Weight = new FontWeightSpec(S[29].getFontWeight());
    public static final long style30Size = TextStyleSpec.fontSize(S[29]), style30LineHeight = TextStyleSpec.lineHeight(S[29]),
            style30Tracking = TextStyleSpec.letterSpacing(S[29]);

    private TypographyTokens() {
    }
}
