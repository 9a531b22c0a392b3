/*
 * Holds a packed Compose color and redraws ColorDot with it when invoked with a composer, as long
 * as kind is 0.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RetryLambda implements Function2<Object, Object, Unit> {
    public final int kind;
    /**
     * color is passed to ColorDot unchanged.
     */
    public final long color;

    /**
     * changed is not stored. kind 0 draws ColorDot with color; any other kind draws nothing.
     */
    public RetryLambda(int changed, int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final Unit invoke(Object composerArg, Object changedArg) {
        // The changedArg passed in is unboxed and ignored. ColorDot always receives
        // updateChangedFlags(1), whatever the caller sent.
        int kind = this.kind;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                BoostScreenKt.ColorDot(this.color, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
