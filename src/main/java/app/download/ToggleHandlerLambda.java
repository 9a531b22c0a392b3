/*
 * A Function2 with two unrelated roles, fixed by the constructor used. The four-argument form (id
 * 0) composes BoostScreenKt.SwipeToDeleteRow again from a delete action, a corner shape and the
 * row content. The three-state form (id 1) is a (Boolean, String) result callback that updates
 * three MutableState holders. The untyped first, second and third fields are cast back in invoke,
 * so they are only valid for the id their constructor set.
 */
package app.download;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleHandlerLambda implements Function2<Object, Object, Unit> {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ToggleHandlerLambda(MutableState first, MutableState second, MutableState third) {
        this.classId = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The changed int is discarded, and invoke always passes updateChangedFlags(385) instead.
     */
    public ToggleHandlerLambda(Function0<Unit> onDelete, RoundedCornerShape shape, ComposableLambda content, int changed) {
        this.classId = 0;
        this.first = onDelete;
        this.second = shape;
        this.third = content;
    }

    @Override // Function2
    public final Unit invoke(Object arg, Object arg2) {
        switch (this.classId) {
            case 0:
                // For id 0, arg2 is not used.
                Composer composer = (Composer) arg;
                BoostScreenKt.SwipeToDeleteRow((Function0<Unit>) this.first, (RoundedCornerShape) this.second, (Function2) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                // arg must be a Boolean and arg2 a String or null. Any other type throws
                // ClassCastException here, before any state changes.
                boolean success = ((Boolean) arg).booleanValue();
                String message = (String) arg2;
                // The flag in first is cleared before either branch, so it ends false on both
                // paths. true stores "code" into second; false stores the message into third.
                BoostScreenKt.setFlag((MutableState) this.first, false);
                if (success) {
                    ((MutableState) this.second).setValue("code");
                } else {
                    ((MutableState) this.third).setValue(message);
                }
                return Unit.INSTANCE;
        }
    }
}
