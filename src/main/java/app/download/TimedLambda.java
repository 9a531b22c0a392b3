package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedLambda implements Function2<Object, Object, Unit> {
    public final int classId;
    public final long color;
    public final float size;

    /**
     * The third int is not stored; i2 sets classId.
     */
    public TimedLambda(long j, float f, int i, int i2) {
        this.classId = i2;
        this.color = j;
        this.size = f;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.classId;
        long j = this.color;
        float f = this.size;
        // 1 and 2 pick a specific divider, and any other id draws nothing. Both pass the same color
        // and size with RecomposeScopeImplKt.updateChangedFlags(55).
        switch (i) {
            case 1:
                BoostScreenKt.SolidDividerSecondary(j, f, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            case 2:
                BoostScreenKt.SolidDivider(j, f, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
