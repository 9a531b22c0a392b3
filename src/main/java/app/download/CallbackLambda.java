/*
 * Completes an asynchronous action from a (success, message) result: it clears the busy flag, then
 * either runs the stored callback or writes the message into the error state. Kind 0 and every
 * other kind take the same steps, so kind does not change the outcome.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackLambda implements Function2<Object, Object, Unit> {
    public final int kind;
    public final Function0<Unit> callback;
    public final MutableState busy;
    public final MutableState error;

    public CallbackLambda(Function0<Unit> callback, MutableState busy, MutableState error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.busy = busy;
        this.error = error;
    }

    @Override
    public final Unit invoke(Object successArg, Object messageArg) {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                // successArg must be a non-null Boolean: null throws NullPointerException on
                // unboxing and any other type throws ClassCastException, both before busy is
                // cleared.
                boolean success = ((Boolean) successArg).booleanValue();
                String message = (String) messageArg;
                // busy is cleared first, so it is already false if the callback throws.
                BoostScreenKt.setFlag(this.busy, false);
                if (success) {
                    this.callback.invoke();
                } else {
                    // On failure the callback is not run, and message goes to error even when it
                    // is null.
                    this.error.setValue(message);
                }
                // Unit is returned in both outcomes, so the caller gets no success signal back.
                return Unit.INSTANCE;
            }
            default: {
                boolean success = ((Boolean) successArg).booleanValue();
                String message = (String) messageArg;
                BoostScreenKt.setFlag(this.busy, false);
                if (success) {
                    this.callback.invoke();
                } else {
                    this.error.setValue(message);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
