/*
 * Composes one of two text rows again from stored text, a selected flag, an extra object and an
 * action. classId 0 calls BoostScreenKt.selectableText with extra as the Modifier, and classId 1
 * calls ResultChecks.actionTextRow with extra as a URL String. Each constructor fixes the id, so
 * extra's type always matches the cast in invoke.
 */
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
     * Modifier form, always classId 0. The first int is not stored, and extra holds the Modifier.
     */
    public ValueLambda(int changed, Modifier modifier, String text, Function0<Unit> action, boolean selected) {
        this.classId = 0;
        this.text = text;
        this.selected = selected;
        this.extra = modifier;
        this.action = action;
    }

    @Override // Function2
    public final Unit invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.classId) {
            case 0:
                // This branch passes updateChangedFlags(7) and the other passes (1), whatever
                // flags the caller gives.
                BoostScreenKt.selectableText(this.text, this.selected, (Modifier) this.extra, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                ResultChecks.actionTextRow(this.text, (String) this.extra, this.selected, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * URL form, always classId 1. The trailing int is not stored.
     */
    public ValueLambda(String text, String url, boolean selected, Function0<Unit> action, int changed) {
        this.classId = 1;
        this.text = text;
        this.extra = url;
        this.selected = selected;
        this.action = action;
    }
}
