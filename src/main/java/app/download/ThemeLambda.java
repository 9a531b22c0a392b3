package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2<Object, Object, Unit> {
    public final long color;
    public final float size;
    public final int changed;

    /**
     * The parameters are size, changed, color, which is not the order the fields are declared in.
     */
    public ThemeLambda(float size, int changed, long color) {
        this.color = color;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // changed is passed with bit 1 set; the unboxed changedArg is not used.
        BoostScreenKt.TickMark(this.color, this.size, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
