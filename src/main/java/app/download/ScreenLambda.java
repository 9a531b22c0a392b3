package app.download;

public final class ScreenLambda implements z3.e_2 {

    public static final ScreenLambda lambda0;

    public static final ScreenLambda lambda1;

    public static final ScreenLambda lambda2;

    public static final ScreenLambda lambda3;

    public static final ScreenLambda lambda4;

    public static final ScreenLambda lambda5;

    /**
     * Kinds 0 to 5 each select one fixed composable. The six shared instances are created once at
     * class load and reused by ComposeCache.
     */
    public final int kind;

    static {
        lambda0 = new ScreenLambda(0);
        lambda1 = new ScreenLambda(1);
        lambda2 = new ScreenLambda(2);
        lambda3 = new ScreenLambda(3);
        lambda4 = new ScreenLambda(4);
        lambda5 = new ScreenLambda(5);
    }

    public ScreenLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object unit = n3.o_2.a;
        int changed = ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                I.o_2 composer = (I.o_2) composerArg;
                // Content is drawn unless the low two bits of changed equal 2 and composer.C()
                // returns true; in that case composer.S() runs instead. For example, changed 2
                // with C true calls S, while changed 3 always draws.
                if ((changed & 3) != 2 || !composer.C()) {
                    BoostScreenKt.ProgressBar(b0.o_2.c, 17, composer, 54);
                } else {
                    composer.S();
                }
                break;
            }
            case 1: {
                I.o_2 composer = (I.o_2) composerArg;
                if ((changed & 3) != 2 || !composer.C()) {
                    BoostScreenKt.LoadingIndicator(0, composer);
                } else {
                    composer.S();
                }
                break;
            }
            case 2: {
                I.o_2 composer = (I.o_2) composerArg;
                if ((changed & 3) != 2 || !composer.C()) {
                    BoostScreenKt.paddedDivider(b0.o_2.c, 17, 0.0f, composer, 54, 4);
                } else {
                    composer.S();
                }
                break;
            }
            case 3: {
                I.o_2 composer = (I.o_2) composerArg;
                if ((changed & 3) != 2 || !composer.C()) {
                    BoostScreenKt.solidDividerSecondary(b0.o_2.c, 17, composer, 54);
                } else {
                    composer.S();
                }
                break;
            }
            case 4: {
                I.o_2 composer = (I.o_2) composerArg;
                if ((changed & 3) != 2 || !composer.C()) {
                    BoostScreenKt.paddedDivider(0L, 0.0f, 0.0f, composer, 0, 7);
                } else {
                    composer.S();
                }
                break;
            }
            // Kind 5 and any value outside 0 to 4 draw solidDivider.
            default: {
                I.o_2 composer = (I.o_2) composerArg;
                if ((changed & 3) != 2 || !composer.C()) {
                    BoostScreenKt.solidDivider(b0.o_2.c, 17, composer, 54);
                } else {
                    composer.S();
                }
                break;
            }
        }
        return unit;
    }
}
