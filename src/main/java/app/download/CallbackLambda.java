package app.download;

public final class CallbackLambda implements z3.e_2 {
    public final int kind;
    public final z3.a_2 callback;
    public final I.a0_2 stateA;
    public final I.a0_2 stateB;

    /**
     * kind is stored, but both branches of invoke behave the same.
     */
    public CallbackLambda(z3.a_2 callback, I.a0_2 stateA, I.a0_2 stateB, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object successArg, Object messageArg) {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                boolean success = ((Boolean) successArg).booleanValue();
                String message = (String) messageArg;
                // stateA is cleared first, so it is already false if the callback throws.
                BoostScreenKt.writeFlagState(this.stateA, false);
                if (success) {
                    this.callback.invoke();
                } else {
                    // On failure the callback is not run, and message goes to stateB even when it
                    // is null.
                    this.stateB.setValue(message);
                }
                return n3.o_2.a;
            }
            default: {
                boolean success = ((Boolean) successArg).booleanValue();
                String message = (String) messageArg;
                BoostScreenKt.writeFlagState(this.stateA, false);
                if (success) {
                    this.callback.invoke();
                } else {
                    this.stateB.setValue(message);
                }
                return n3.o_2.a;
            }
        }
    }
}
