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
     * The first int is not stored; only i2 selects the composable.
     */
    public IntParamLambda(int i, int i2, Function0<Unit> actionCallback) {
        this.classId = i2;
        this.action = actionCallback;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.classId;
        Function0<Unit> actionCallback = this.action;
        // 0 shows the acceleration section; any other id shows the download speed banner.
        switch (i) {
            case 0:
                BoostScreenKt.RewardBadge(actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                BoostScreenKt.DownloadSpeedBanner(actionCallback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
