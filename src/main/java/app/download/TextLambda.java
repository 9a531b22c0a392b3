/*
 * Captures the arguments of one MediaThumbnailCard call (a uri, a format, a width and a height)
 * and replays them when invoked with a composer.
 */
package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2<Object, Object, Unit> {
    public final String uri;
    public final String format;
    public final float width;
    public final float height;
    public final int changed;
    public final int defaultMask;

    public TextLambda(String uri, String format, float width, float height, int changed, int defaultMask) {
        this.uri = uri;
        this.format = format;
        this.width = width;
        this.height = height;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * A null or non-Integer changedArg throws during unboxing, before the card is drawn. width and
     * height are passed on as floats with no conversion.
     */
    @Override
    public final Unit invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // changed goes to updateChangedFlags with bit 1 set, while defaultMask passes through unchanged.
        // The unboxed changedArg is ignored.
        BoostScreenKt.MediaThumbnailCard(this.uri, this.format, this.width, this.height, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
        return Unit.INSTANCE;
    }
}
