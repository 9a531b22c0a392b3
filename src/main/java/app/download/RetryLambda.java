package app.download;

public final class RetryLambda implements z3.e_2 {
    public final int kind;
    public final long delay;

    /**
     * changed is not stored. kind 0 draws colorBar and any other kind calls u1.c_2.a, both with
     * delay.
     */
    public RetryLambda(int changed, int kind, long delay) {
        this.kind = kind;
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                I.o_2 composer = (I.o_2) composerArg;
                BoostScreenKt.colorBar(this.delay, composer, I.b_2.x(1));
                return n3.o_2.a;
            }
            default: {
                I.o_2 composer = (I.o_2) composerArg;
                u1.c_2.a(this.delay, composer, I.b_2.x(1));
                return n3.o_2.a;
            }
        }
    }
}
