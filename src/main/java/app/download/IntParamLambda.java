/*
 * Runs one of two BoostScreenKt composables again with a stored click action. invoke casts its
 * first argument to Composer and, by classId, calls TurboEnabledCard for 0 or DownloadSpeedBanner
 * for any other id, always with updateChangedFlags(1).
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntParamLambda implements Function2<Object, Object, Unit> {
    public final int classId;
    public final Function0<Unit> action;

    /**
     * The first int is not stored; only classId selects the composable.
     */
    public IntParamLambda(int changed, int classId, Function0<Unit> action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // Function2
    public final Unit invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument of invoke is never read, so the flags come only from the constant 1
        // and never from the caller.
        switch (this.classId) {
            case 0:
                BoostScreenKt.TurboEnabledCard(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                BoostScreenKt.DownloadSpeedBanner(this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
