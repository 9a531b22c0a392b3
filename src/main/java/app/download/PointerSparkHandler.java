/*
 * Installs horizontal-drag detection for a composable whose horizontal offset lives in
 * offsetState, bounded by maxOffset. The start callback does nothing. The end and cancel callbacks
 * both snap the offset through StateDecayLambda, and each drag movement goes to
 * SliderDragCallback. All three share the same state object, so they see each other's writes.
 */
package app.download;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerSparkHandler implements PointerInputEventHandler {
    public final float maxOffset;
    public final MutableState offsetState;

    public PointerSparkHandler(float maxOffset, MutableState offsetState) {
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        Object run = DragGestureDetectorKt.detectHorizontalDragGestures(pointerInputScope, start -> Unit.INSTANCE, new StateDecayLambda(this.maxOffset, this.offsetState, 0), new StateDecayLambda(this.maxOffset, this.offsetState, 1), new SliderDragCallback(this.maxOffset, this.offsetState), continuation);
        // detectHorizontalDragGestures is a suspend function. When it suspends, the
        // COROUTINE_SUSPENDED marker has to be returned as is so that the coroutine can be resumed
        // later. Otherwise completion is reported as Unit.
        return run == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? run : Unit.INSTANCE;
    }
}
