/*
 * Click handler that rewrites two Compose MutableState holders together. classId, fixed in the
 * constructor, picks which pair of values is written, and each call makes its two setValue calls
 * in order, primary first.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class LoginStateLambda implements Function0<Unit> {
    public final int classId;
    /**
     * Its value type depends on the id: id 0 reads it through BoostScreenKt.readFlagState and
     * writes a Boolean, while the other ids write a String into it.
     */
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public LoginStateLambda(MutableState primaryState, MutableState secondaryState, int classId) {
        this.classId = classId;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override // Function0
    public final Unit invoke() {
        // 0 flips primary and resets secondary to an empty set. 1 sets "login" and any other id sets
        // "buy", both clearing secondary to null.
        switch (this.classId) {
            case 0:
                // The read and the write are separate steps, so two calls in a row toggle it back:
                // false becomes true, then false again.
                this.primaryState.setValue(Boolean.valueOf(!BoostScreenKt.readFlagState(this.primaryState)));
                this.secondaryState.setValue(SetsKt.emptySet());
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
        return Unit.INSTANCE;
    }
}
