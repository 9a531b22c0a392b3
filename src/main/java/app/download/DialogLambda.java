package app.download;

public final class DialogLambda implements z3.e_2 {

    public final int kind;

    public final Object source;

    public final Object extra;

    public final boolean flag;

    /**
     * changed is accepted but not stored. kind selects which composable invoke calls and how
     * source and extra are cast.
     */
    public DialogLambda(Object source, boolean flag, Object extra, int changed, int kind) {
        this.kind = kind;
        this.source = source;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Always builds kind 2, the MediaLabel case, with String source and extra.
     */
    public DialogLambda(int changed, String source, String extra, boolean flag) {
        this.kind = 2;
        this.source = source;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                I.o_2 composer = (I.o_2) composerArg;
                BoostScreenKt.ChipButton((String) this.source, this.flag, (z3.a_2) this.extra, composer, I.b_2.x(1));
                return n3.o_2.a;
            }
            case 1: {
                I.o_2 composer = (I.o_2) composerArg;
                BoostScreenKt.InfoItemContent((PlanOption) this.source, this.flag, (z3.a_2) this.extra, composer, I.b_2.x(1));
                return n3.o_2.a;
            }
            case 2: {
                I.o_2 composer = (I.o_2) composerArg;
                // Unlike the other cases, this one passes 391 to I.b_2.x instead of 1.
                BoostScreenKt.MediaLabel((String) this.source, (String) this.extra, this.flag, composer, I.b_2.x(391));
                return n3.o_2.a;
            }
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                I.o_2 composer = (I.o_2) composerArg;
                B3.a_2.c((Float) this.source, this.flag, (U.p_2) this.extra, composer, I.b_2.x(1));
                return n3.o_2.a;
            }
        }
    }
}
