/*
 * Replays one of three composables with arguments captured at construction, so the call can be
 * rerun with a composer. kind picks the target: 0 calls chipButton, 1 calls PlanRow and 2 calls
 * InfoRow. source, extra and flag are cast to that target's parameter types only when invoke runs.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2<Object, Object, Unit> {

    public final int kind;

    public final Object source;

    public final Object extra;

    public final boolean flag;

    /**
     * The changed parameter is accepted but never stored. source and extra must match the types
     * that kind implies, or invoke throws ClassCastException.
     */
    public DialogLambda(Object source, boolean flag, Object extra, int changed, int kind) {
        this.kind = kind;
        this.source = source;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Always builds kind 2, the InfoRow case, with String source and extra.
     */
    public DialogLambda(int changed, String source, String extra, boolean flag) {
        this.kind = 2;
        this.source = source;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final Unit invoke(Object composerArg, Object changedArg) {
        // changedArg is unboxed only to be discarded, and a null there throws before anything is
        // drawn.
        int kind = this.kind;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                BoostScreenKt.chipButton((String) this.source, this.flag, (Function0<Unit>) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                BoostScreenKt.PlanRow((PlanOption) this.source, this.flag, (Function0<Unit>) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                // Unlike the other cases, this one passes 391 to updateChangedFlags instead of 1.
                BoostScreenKt.InfoRow((String) this.source, (String) this.extra, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(391));
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 draws nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
