package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiLambda implements Function2<Object, Object, Unit> {
    public final int classId;
    public final Object first;
    public final Object second;

    public MultiLambda(int i, int i2, Object obj, Object obj2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Pair-of-states form; classId 4 reaches the default branch.
     */
    public MultiLambda(MutableState first, MutableState second) {
        this.classId = 4;
        this.first = first;
        this.second = second;
    }

    /**
     * The order is swapped: the action goes to first and obj to second, matching the casts in
     * cases 2 and 3.
     */
    public MultiLambda(Object obj, Function0<Unit> actionCallback, int i, int i2) {
        this.classId = i2;
        this.second = obj;
        this.first = actionCallback;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        Object obj3 = this.first;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                BoostScreenKt.fileList((Function0<Unit>) obj3, (Function0<Unit>) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                BoostScreenKt.StatusBanner((String) obj3, (String) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                BoostScreenKt.BoostScreen((DownloadViewModel) this.second, (Function0<Unit>) obj3, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                BoostScreenKt.LinkText((String) this.second, (Function0<Unit>) obj3, composer4, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                // true increments the Integer in second, which must already hold a Number; false
                // stores the string into first.
                if (booleanValue) {
                    MutableState mutableSetState = (MutableState) this.second;
                    mutableSetState.setValue(Integer.valueOf(((Number) mutableSetState.getValue()).intValue() + 1));
                } else {
                    ((MutableState) obj3).setValue(str);
                }
                return Unit.INSTANCE;
        }
    }
}
