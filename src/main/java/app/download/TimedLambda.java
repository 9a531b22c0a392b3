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
     * The third int is not stored; the fourth sets classId.
     */
    public TimedLambda(long color, float size, int changed, int classId) {
        this.classId = classId;
        this.color = color;
        this.size = size;
    }

    @Override // Function2
    public final Unit invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // 1 and 2 pick a specific mark, and any other id draws nothing. Both pass the same color
        // and size with RecomposeScopeImplKt.updateChangedFlags(55).
        switch (this.classId) {
            case 1:
                BoostScreenKt.SquareMark(this.color, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            case 2:
                BoostScreenKt.CircleMark(this.color, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
