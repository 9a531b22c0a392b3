package app.download;

/**
 * Wraps one action. Every classId, unknown values included, runs it once and returns n3.o_2.a, so
 * classId never changes the behaviour.
 */
public final class ActionWrapper implements z3.a_2 {
    public final int classId;
    public final z3.a_2 action;

    public ActionWrapper(int i, z3.a_2 actionCallback) {
        this.classId = i;
        this.action = actionCallback;
    }

    @Override // z3.a_2
    public final Object invoke() {
        // A null action fails with NullPointerException on invoke, whichever branch is taken.
        switch (this.classId) {
            case 0:
                z3.a_2 action = this.action;
                action.invoke();
                return n3.o_2.a;
            case 1:
                z3.a_2 action2 = this.action;
                action2.invoke();
                return n3.o_2.a;
            case 2:
                z3.a_2 action3 = this.action;
                action3.invoke();
                return n3.o_2.a;
            case 3:
                z3.a_2 action4 = this.action;
                action4.invoke();
                return n3.o_2.a;
            case 4:
                z3.a_2 action5 = this.action;
                action5.invoke();
                return n3.o_2.a;
            case 5:
                z3.a_2 action6 = this.action;
                action6.invoke();
                return n3.o_2.a;
            case 6:
                z3.a_2 action7 = this.action;
                action7.invoke();
                return n3.o_2.a;
            case 7:
                z3.a_2 action8 = this.action;
                action8.invoke();
                return n3.o_2.a;
            case 8:
                z3.a_2 action9 = this.action;
                action9.invoke();
                return n3.o_2.a;
            case 9:
                z3.a_2 action10 = this.action;
                action10.invoke();
                return n3.o_2.a;
            case 10:
                z3.a_2 action11 = this.action;
                action11.invoke();
                return n3.o_2.a;
            default:
                z3.a_2 action12 = this.action;
                action12.invoke();
                return n3.o_2.a;
        }
    }
}
