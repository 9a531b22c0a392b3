package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LongArgLambda implements Function2<Object, Object, Unit> {
    public final String label;
    public final boolean selected;
    public final long color;
    public final Function0<Unit> onClick;
    public final int changed;

    public LongArgLambda(String str, boolean z, long j, Function0<Unit> actionCallback, int i) {
        this.label = str;
        this.selected = z;
        this.color = j;
        this.onClick = actionCallback;
        this.changed = i;
    }

    @Override // Function2
    public final Unit invoke(Object obj, Object obj2) {
        // Forwards the captured chip arguments. changed gets its low bit set before updateChangedFlags, and
        // obj2 is ignored.
        BoostScreenKt.QualityChip(this.label, this.selected, this.color, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
