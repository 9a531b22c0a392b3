package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2<Object, Object, Unit> {
    public final long offset;
    public final float scale;
    public final int count;

    /**
     * The parameters are scale, count, offset, which is not the order the fields are declared in.
     */
    public ThemeLambda(float scale, int count, long offset) {
        this.offset = offset;
        this.scale = scale;
        this.count = count;
    }

    @Override
    public final Unit invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // count is passed with bit 1 set; the unboxed changed value is not used.
        BoostScreenKt.ColorSpacer(this.offset, this.scale, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
        return Unit.INSTANCE;
    }
}
