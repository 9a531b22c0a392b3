/*
 * One Function2 that serves five jobs chosen by classId. Ids 0 to 3 run a BoostScreenKt composable
 * again (FilesScreen, StatusBanner, BoostScreen or LinkText), with first and second cast to that
 * composable's parameter types. Any other id acts as a result callback over two MutableState
 * holders. The constructor used decides what first and second hold, so classId and the stored
 * objects must agree, or the casts in invoke throw ClassCastException.
 */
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

    /**
     * General form: the leading int is discarded, and first and second are stored as given, to be
     * cast later by whichever case classId selects.
     */
    public MultiLambda(int changed, int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    /**
     * Callback form: always id 4, which reaches the default branch. first holds the state for the
     * error message and second holds the success counter.
     */
    public MultiLambda(MutableState first, MutableState second) {
        this.classId = 4;
        this.first = first;
        this.second = second;
    }

    /**
     * The order is swapped: the action goes to first and second to second, matching the casts in
     * cases 2 and 3.
     */
    public MultiLambda(Object second, Function0<Unit> action, int changed, int classId) {
        this.classId = classId;
        this.second = second;
        this.first = action;
    }

    @Override // Function2
    public final Unit invoke(Object arg, Object arg2) {
        switch (this.classId) {
            case 0:
                BoostScreenKt.FilesScreen((Function0<Unit>) this.first, (Function0<Unit>) this.second, (Composer) arg, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                BoostScreenKt.StatusBanner((String) this.first, (String) this.second, (Composer) arg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                BoostScreenKt.BoostScreen((DownloadViewModel) this.second, (Function0<Unit>) this.first, (Composer) arg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                BoostScreenKt.LinkText((String) this.second, (Function0<Unit>) this.first, (Composer) arg, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                // Here arg is a Boolean success flag and arg2 a String. For example, (true,
                // anything) raises a counter of 2 to 3, while (false, "x") stores "x" and leaves
                // the counter alone.
                boolean success = ((Boolean) arg).booleanValue();
                String message = (String) arg2;
                if (success) {
                    MutableState counter = (MutableState) this.second;
                    counter.setValue(Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
                } else {
                    ((MutableState) this.first).setValue(message);
                }
                return Unit.INSTANCE;
        }
    }
}
