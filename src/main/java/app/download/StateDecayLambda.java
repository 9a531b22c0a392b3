package app.download;

import androidx.compose.runtime.MutableState;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateDecayLambda implements Function0<Unit> {
    public final int classId;
    public final float maxOffset;
    public final MutableState offsetState;

    public StateDecayLambda(float f, MutableState mutableSetState, int i) {
        this.classId = i;
        this.maxOffset = f;
        this.offsetState = mutableSetState;
    }

    @Override // Function0
    public final Unit invoke() {
        float target = 0.0f;
        float f = this.maxOffset;
        MutableState mutableSetState = this.offsetState;
        // Both ids run the same snapping.
        switch (this.classId) {
            case 0:
                Map map = BoostScreenKt.cache;
                // Snaps the offset to -maxOffset once it is past half of it, else back to 0; e.g.
                // with maxOffset 100, -60 goes to -100 and -40 to 0.
                if (((Number) mutableSetState.getValue()).floatValue() < (-f) / 2) {
                    target = -f;
                }
                mutableSetState.setValue(Float.valueOf(target));
                break;
            default:
                Map map2 = BoostScreenKt.cache;
                if (((Number) mutableSetState.getValue()).floatValue() < (-f) / 2) {
                    target = -f;
                }
                mutableSetState.setValue(Float.valueOf(target));
                break;
        }
        return Unit.INSTANCE;
    }
}
