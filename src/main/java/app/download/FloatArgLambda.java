package app.download;

public final class FloatArgLambda implements z3.e_2 {
    public final long color;
    public final float thickness;
    public final float padding;
    public final int changed;
    public final int defaultMask;

    public FloatArgLambda(long j, float f, float f2, int i, int i2) {
        this.color = j;
        this.thickness = f;
        this.padding = f2;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        // changed gets its low bit set before I.b_2.x, while defaultMask is passed unchanged. obj2
        // is ignored.
        BoostScreenKt.paddedDivider(this.color, this.thickness, this.padding, (I.o_2) obj, I.b_2.x(this.changed | 1), this.defaultMask);
        return n3.o_2.a;
    }
}
