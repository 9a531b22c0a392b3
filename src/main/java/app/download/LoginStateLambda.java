package app.download;

public final class LoginStateLambda implements z3.a_2 {
    public final int classId;
    public final I.a0_2 primaryState;
    public final I.a0_2 secondaryState;

    public LoginStateLambda(I.a0_2 mutableSetState, I.a0_2 mutableSetState2, int i) {
        this.classId = i;
        this.primaryState = mutableSetState;
        this.secondaryState = mutableSetState2;
    }

    @Override // z3.a_2
    public final Object invoke() {
        // 0 flips primary and resets secondary to o3.u_2.a. 1 sets "login" and any other id sets
        // "buy", both clearing secondary to null.
        switch (this.classId) {
            case 0:
                I.a0_2 mutableSetState = this.primaryState;
                mutableSetState.setValue(Boolean.valueOf(!BoostScreenKt.isSelectionActive(mutableSetState)));
                this.secondaryState.setValue(o3.u_2.a);
                break;
            case 1:
                this.primaryState.setValue("login");
                this.secondaryState.setValue(null);
                break;
            default:
                this.primaryState.setValue("buy");
                this.secondaryState.setValue(null);
                break;
        }
        return n3.o_2.a;
    }
}
