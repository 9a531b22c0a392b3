package app.download;

import components.ResultChecks;

public final class TimedLambda implements z3.e_2 {
    public final int classId;
    public final long color;
    public final float size;

    /**
     * The third int is not stored; i2 sets classId.
     */
    public TimedLambda(long j, float f, int i, int i2) {
        this.classId = i2;
        this.color = j;
        this.size = f;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        I.o_2 composer = (I.o_2) obj;
        int i = this.classId;
        long j = this.color;
        float f = this.size;
        // 0 to 3 pick a specific divider or bar, and any other id draws gradientDividerSecondary.
        // All pass the same color and size with I.b_2.x(55).
        switch (i) {
            case 0:
                BoostScreenKt.ProgressBar(j, f, composer, I.b_2.x(55));
                break;
            case 1:
                BoostScreenKt.solidDividerSecondary(j, f, composer, I.b_2.x(55));
                break;
            case 2:
                BoostScreenKt.solidDivider(j, f, composer, I.b_2.x(55));
                break;
            case 3:
                ResultChecks.gradientDivider(j, f, composer, I.b_2.x(55));
                break;
            default:
                ResultChecks.gradientDividerSecondary(j, f, composer, I.b_2.x(55));
                break;
        }
        return n3.o_2.a;
    }
}
