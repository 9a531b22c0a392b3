package app.download;

public final class ToggleHandlerLambda implements z3.e_2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Three-state form with classId 1. It takes a (Boolean, String) pair in invoke.
     */
    public ToggleHandlerLambda(I.a0_2 first, I.a0_2 second, I.a0_2 third) {
        this.classId = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Composable form with classId 0. The fields must keep these types for the casts in invoke.
     */
    public ToggleHandlerLambda(z3.a_2 actionCallback, y.d_2 revealState, Q.d_2 deleteState, int i) {
        this.classId = 0;
        this.first = actionCallback;
        this.second = revealState;
        this.third = deleteState;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                I.o_2 composer = (I.o_2) obj;
                int updateChangedFlags = I.b_2.x(385);
                BoostScreenKt.showRevealDeleteRow((z3.a_2) this.first, (y.d_2) this.second, (Q.d_2) this.third, composer, updateChangedFlags);
                return n3.o_2.a;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                // The flag in first is cleared before either branch, so it ends false on both
                // paths. true stores "code" into second; false stores the string into third.
                BoostScreenKt.writeFlagState((I.a0_2) this.first, false);
                if (booleanValue) {
                    ((I.a0_2) this.second).setValue("code");
                } else {
                    ((I.a0_2) this.third).setValue(str);
                }
                return n3.o_2.a;
        }
    }
}
