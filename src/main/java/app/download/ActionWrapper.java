package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps one action. Every classId, unknown values included, runs it once and returns Unit, so
 * classId never changes the behaviour.
 */
public final class ActionWrapper implements Function0<Unit> {
    public final int classId;
    public final Function0<Unit> action;

    public ActionWrapper(int i, Function0<Unit> actionCallback) {
        this.classId = i;
        this.action = actionCallback;
    }

    @Override // Function0
    public final Unit invoke() {
        // A null action fails with NullPointerException on invoke, whichever branch is taken.
        switch (this.classId) {
            case 0:
                Function0<Unit> action = this.action;
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                Function0<Unit> action2 = this.action;
                action2.invoke();
                return Unit.INSTANCE;
            case 2:
                Function0<Unit> action3 = this.action;
                action3.invoke();
                return Unit.INSTANCE;
            case 3:
                Function0<Unit> action4 = this.action;
                action4.invoke();
                return Unit.INSTANCE;
            case 4:
                Function0<Unit> action5 = this.action;
                action5.invoke();
                return Unit.INSTANCE;
            case 5:
                Function0<Unit> action6 = this.action;
                action6.invoke();
                return Unit.INSTANCE;
            case 6:
                Function0<Unit> action7 = this.action;
                action7.invoke();
                return Unit.INSTANCE;
            case 7:
                Function0<Unit> action8 = this.action;
                action8.invoke();
                return Unit.INSTANCE;
            case 8:
                Function0<Unit> action9 = this.action;
                action9.invoke();
                return Unit.INSTANCE;
            case 9:
                Function0<Unit> action10 = this.action;
                action10.invoke();
                return Unit.INSTANCE;
            case 10:
                Function0<Unit> action11 = this.action;
                action11.invoke();
                return Unit.INSTANCE;
            default:
                Function0<Unit> action12 = this.action;
                action12.invoke();
                return Unit.INSTANCE;
        }
    }
}
