/*
 * Snaps a swipe offset in offsetState to one of two resting positions: -maxOffset when the current
 * value is below -maxOffset/2, otherwise 0.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateDecayLambda implements Function0<Unit> {
    public final int classId;
    public final float maxOffset;
    public final MutableState offsetState;

    public StateDecayLambda(float maxOffset, MutableState offsetState, int classId) {
        this.classId = classId;
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override // Function0
    public final Unit invoke() {
        float target = 0.0f;
        // Id 0 and every other id run the same code. With maxOffset 80, an offset of -50 is below
        // -40 and snaps to -80, while -30 snaps back to 0. Exactly -40 also goes to 0, because the
        // test is strict.
        switch (this.classId) {
            case 0:
                if (((Number) this.offsetState.getValue()).floatValue() < (-this.maxOffset) / 2) {
                    target = -this.maxOffset;
                }
                this.offsetState.setValue(Float.valueOf(target));
                break;
            default:
                if (((Number) this.offsetState.getValue()).floatValue() < (-this.maxOffset) / 2) {
                    target = -this.maxOffset;
                }
                this.offsetState.setValue(Float.valueOf(target));
                break;
        }
        return Unit.INSTANCE;
    }
}
