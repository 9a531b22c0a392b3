/*
 * Captures the arguments of one BoostScreenKt.ActionButton call so that Compose can replay it.
 * invoke casts its first argument to Composer and passes label, selected, color and onClick
 * through unchanged.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LongArgLambda implements Function2<Object, Object, Unit> {
    public final String label;
    public final boolean selected;
    public final long color;
    public final Function0<Unit> onClick;
    /**
     * This is the incoming mask, and invoke ORs 1 into it, so a stored 0 reaches
     * updateChangedFlags as 1 and a stored 6 reaches it as 7.
     */
    public final int changed;

    public LongArgLambda(String label, boolean selected, long color, Function0<Unit> onClick, int changed) {
        this.label = label;
        this.selected = selected;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // Function2
    public final Unit invoke(Object composer, Object changedArg) {
        // Forwards the captured chip arguments. changed gets its low bit set before updateChangedFlags, and
        // changedArg is ignored.
        BoostScreenKt.ActionButton(this.label, this.selected, this.color, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
