package app.download;

public final class TextLambda implements z3.e_2 {
    public final String title;
    public final String subtitle;
    public final float width;
    public final float height;
    public final int flags;
    public final int style;

    public TextLambda(String title, String subtitle, float width, float height, int flags, int style) {
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.style = style;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // flags goes to I.b_2.x with bit 1 set, while style passes through unchanged. The unboxed
        // changed value is ignored.
        BoostScreenKt.MediaThumbnailCard(this.title, this.subtitle, this.width, this.height, (I.o_2) composer, I.b_2.x(this.flags | 1), this.style);
        return n3.o_2.a;
    }
}
