/*
 * Wraps a stored Function0 as another Function0: invoke calls the wrapped action once and then
 * returns Unit.INSTANCE. The only state is the two final fields set in the constructor. Nothing
 * guards the call, so an exception from the action reaches the caller unchanged.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wraps one action. Every classId, unknown values included, runs it once and returns Unit, so
 * classId never changes the behaviour.
 */
public final class ActionWrapper implements Function0<Unit> {
    /**
     * Read only by the switch in invoke, where ids 0 to 10 and the default branch all share one
     * body.
     */
    public final int classId;
    /**
     * Invoked on every call to invoke, so a null here fails with NullPointerException only when
     * invoke runs, not at construction.
     */
    public final Function0<Unit> action;

    public ActionWrapper(int classId, Function0<Unit> action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
