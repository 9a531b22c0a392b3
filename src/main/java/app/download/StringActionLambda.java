package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2<Object, Object, Unit> {
    public final String text;
    public final Color options;
    public final boolean enabled;
    public final Function0<Unit> action;
    public final int changed;

    public StringActionLambda(String str, Color options, boolean z, Function0<Unit> actionCallback, int i) {
        this.text = str;
        this.options = options;
        this.enabled = z;
        this.action = actionCallback;
        this.changed = i;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        // Forwards the captured arguments. changed is passed with its low bit set, via updateChangedFlags,
        // and obj2 is not used.
        BoostScreenKt.progressChip(this.text, this.options, this.enabled, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
