/*
 * Captures one BoostScreenKt.progressChip call (text, indicator color, enabled flag and click
 * action) so that the same chip can be composed again with a Composer supplied at invoke time.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2<Object, Object, Unit> {
    public final String text;
    /**
     * This is the boxed Compose Color object rather than a raw long, and it is forwarded as is.
     */
    public final Color indicator;
    public final boolean enabled;
    public final Function0<Unit> action;
    /**
     * For example, a stored 2 reaches progressChip as updateChangedFlags(3).
     */
    public final int changed;

    public StringActionLambda(String text, Color indicator, boolean enabled, Function0<Unit> action, int changed) {
        this.text = text;
        this.indicator = indicator;
        this.enabled = enabled;
        this.action = action;
        this.changed = changed;
    }

    @Override // Function2
    public final Unit invoke(Object composer, Object changedArg) {
        // Forwards the captured arguments. changed is passed with its low bit set, via updateChangedFlags,
        // and changedArg is not used.
        BoostScreenKt.progressChip(this.text, this.indicator, this.enabled, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
