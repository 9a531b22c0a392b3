package app.download;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerSparkHandler implements PointerInputEventHandler {
    public final float maxOffset;
    public final I.a0_2 offsetState;

    public PointerSparkHandler(float f, I.a0_2 mutableSetState) {
        this.maxOffset = f;
        this.offsetState = mutableSetState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(n0.t_2 pointerInputScope, r3.c_2 continuation) {
        float f = this.maxOffset;
        I.a0_2 mutableSetState = this.offsetState;
        float gestureDefault = p.G_2.a;
        // The drag callback and both settle lambdas share one maxOffset and offset state, so
        // dragging and snapping act on the same value.
        Object run = p.O0_2.c(pointerInputScope, new p.D_2(p.e_2.g, new SliderDragCallback(f, mutableSetState), new StateDecayLambda(f, mutableSetState, 0), new StateDecayLambda(f, mutableSetState, 1), null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends.
        return run == s3.a_2.COROUTINE_SUSPENDED ? run : n3.o_2.a;
    }
}
