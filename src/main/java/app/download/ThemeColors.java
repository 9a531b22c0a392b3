package app.download;

import java.util.List;

public abstract class ThemeColors {
    public static final long errorRed = b0.C_2.d(4289995544L);
    public static final long warnOrange = b0.C_2.d(4292422944L);
    public static final long successGreen = b0.C_2.d(4283588720L);
    public static final long white = b0.C_2.d(4294967295L);
    public static final long outlineVariant = b0.C_2.d(4279507492L);
    public static final long tertiaryDim = b0.C_2.d(4293389040L);

    public static final long surfaceTint = b0.C_2.d(4294309624L);
    public static final long primaryDark = b0.C_2.d(4279147102L);
    public static final long secondaryGray = b0.C_2.d(4293849589L);
    public static final long primary = b0.C_2.d(4279007819L);
    /**
     * onPrimary is built from the same value as primary, so the two are equal.
     */
    public static final long onPrimary = b0.C_2.d(4279007819L);

    /**
     * These aliases copy values during class init and must stay below their sources, since Java
     * rejects a forward reference in a static initializer.
     */
    public static final long accentGray = secondaryGray;

    public static final long accentDim = tertiaryDim;

    public static final long brandPrimary = primary;
    public static final long onSurfaceVariant = b0.C_2.d(4284179570L);

    public static final long scrim = b0.C_2.d(4279112473L);

    /**
     * The gradient runs brandPrimary, then primaryDark, then a third color built inline.
     */
    public static final List gradientColors = o3.l_2.r0(new b0.o_2[]{new b0.o_2(brandPrimary), new b0.o_2(primaryDark), new b0.o_2(b0.C_2.d(4279748991L))});

    public static final I0.l_2 typography;

    static {
        // The values 500, 700 and 800 go with I0.t_2.f, h and i, in that order.
        I0.s_2 medium = new I0.s_2(u1.c_2.U(500));
        I0.t_2 mediumWeight = I0.t_2.f;
        I0.s_2 bold = new I0.s_2(u1.c_2.U(700));
        I0.t_2 boldWeight = I0.t_2.h;
        I0.s_2 extraBold = new I0.s_2(u1.c_2.U(800));
        I0.t_2 extraBoldWeight = I0.t_2.i;
        typography = new I0.l_2(o3.j_2.R(new I0.y_2[]{new I0.y_2(mediumWeight, medium), new I0.y_2(boldWeight, bold), new I0.y_2(extraBoldWeight, extraBold)}));
    }

    /**
     * Only some colors have getters; the rest are read as fields.
     */
    public static long getPrimaryDark() {
        return primaryDark;
    }

    public static long getScrim() {
        return scrim;
    }

    public static long getSecondaryGray() {
        return secondaryGray;
    }

    public static long getOutlineVariant() {
        return outlineVariant;
    }

    public static long getSuccessGreen() {
        return successGreen;
    }

    public static long getWhite() {
        return white;
    }

    public static long getBrandPrimary() {
        return brandPrimary;
    }

    public static long getOnSurfaceVariant() {
        return onSurfaceVariant;
    }
}
