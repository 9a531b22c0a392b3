package app.download;

public final class ThemeLambda implements z3.e_2 {
    public final long offset;
    public final float scale;
    public final int count;

    /**
     * The parameters are scale, count, offset, which is not the order the fields are declared in.
     */
    public ThemeLambda(float scale, int count, long offset) {
        this.offset = offset;
        this.scale = scale;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // count is passed with bit 1 set; the unboxed changed value is not used.
        BoostScreenKt.ColorSpacer(this.offset, this.scale, (I.o_2) composer, I.b_2.x(this.count | 1));
        return n3.o_2.a;
    }
}
