package app.download;

import java.util.Map;

public final class StateDecayLambda implements z3.a_2 {
    public final int classId;
    public final float maxOffset;
    public final I.a0_2 offsetState;

    public StateDecayLambda(float f, I.a0_2 mutableSetState, int i) {
        this.classId = i;
        this.maxOffset = f;
        this.offsetState = mutableSetState;
    }

    @Override // z3.a_2
    public final Object invoke() {
        float target = 0.0f;
        float f = this.maxOffset;
        I.a0_2 mutableSetState = this.offsetState;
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
        return n3.o_2.a;
    }
}
