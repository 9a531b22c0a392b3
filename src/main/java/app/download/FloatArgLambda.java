/*
 * Holds the arguments of one BoostScreenKt.LineMark call so that Compose can run it again: invoke
 * casts its first argument to Composer and passes color, size, inset and the two masks straight to
 * LineMark.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatArgLambda implements Function2<Object, Object, Unit> {
    public final long color;
    public final float size;
    public final float inset;
    /**
     * This mask reaches LineMark only after 1 is ORed into it, so a stored 4 is sent through
     * updateChangedFlags as 5.
     */
    public final int changed;
    public final int defaultMask;

    /**
     * Stores the values as given, with no checks.
     */
    public FloatArgLambda(long color, float size, float inset, int changed, int defaultMask) {
        this.color = color;
        this.size = size;
        this.inset = inset;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override // Function2
    public final Unit invoke(Object composer, Object changedArg) {
        // changed gets its low bit set before updateChangedFlags, while defaultMask is passed unchanged. changedArg
        // is ignored.
        BoostScreenKt.LineMark(this.color, this.size, this.inset, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
