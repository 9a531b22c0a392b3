/*
 * Captures every argument of one PlaceholderTextField call and replays that call when invoked with
 * a composer. The text field is redrawn with the same value, change handler, placeholder and
 * keyboard type.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkLambda implements Function2<Object, Object, Unit> {
    public final String value;
    public final Function1<String, Unit> onValueChange;
    public final String placeholder;
    public final int keyboardType;
    public final int changed;
    public final int defaultMask;

    public LinkLambda(String value, Function1<String, Unit> onValueChange, String placeholder, int keyboardType, int changed, int defaultMask) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.keyboardType = keyboardType;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * The changed parameter shadows the field of the same name. The field, captured at
     * construction, feeds the call, while the argument is only unboxed and throws if it is null.
     */
    @Override
    public final Unit invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // changed feeds updateChangedFlags with bit 1 set, while defaultMask goes through unchanged.
        BoostScreenKt.PlaceholderTextField(this.value, this.onValueChange, this.placeholder, this.keyboardType, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
