package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatArgLambda implements Function2<Object, Object, Unit> {
    public final long color;
    public final float thickness;
    public final float padding;
    public final int changed;
    public final int defaultMask;

    public FloatArgLambda(long j, float f, float f2, int i, int i2) {
        this.color = j;
        this.thickness = f;
        this.padding = f2;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        // changed gets its low bit set before updateChangedFlags, while defaultMask is passed unchanged. obj2
        // is ignored.
        BoostScreenKt.paddedDivider(this.color, this.thickness, this.padding, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
