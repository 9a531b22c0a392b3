package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import components.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ValueLambda implements Function2<Object, Object, Unit> {
    public final int classId;
    public final String text;
    public final boolean selected;
    public final Object extra;
    public final Function0<Unit> action;

    /**
     * Modifier form, always classId 0. The first int is not stored, and extra holds a U.p_2.
     */
    public ValueLambda(int i, Modifier modifier, String str, Function0<Unit> actionCallback, boolean z) {
        this.classId = 0;
        this.text = str;
        this.selected = z;
        this.extra = modifier;
        this.action = actionCallback;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // extra's type must match the branch, or the cast throws ClassCastException.
        switch (this.classId) {
            case 0:
                BoostScreenKt.selectableText(this.text, this.selected, (Modifier) this.extra, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ResultChecks.actionTextRow(this.text, (String) this.extra, this.selected, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * String form, always classId 1. extra holds the second string, which is cast back to String
     * in invoke.
     */
    public ValueLambda(String str, String str2, boolean z, Function0<Unit> actionCallback, int i) {
        this.classId = 1;
        this.text = str;
        this.extra = str2;
        this.selected = z;
        this.action = actionCallback;
    }
}
