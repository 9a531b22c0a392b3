package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2<Object, Object, Unit> {
    public final String title;
    public final String subtitle;
    public final float width;
    public final float height;
    public final int flags;
    public final int style;

    public TextLambda(String title, String subtitle, float width, float height, int flags, int style) {
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.style = style;
    }

    @Override
    public final Unit invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // flags goes to updateChangedFlags with bit 1 set, while style passes through unchanged. The unboxed
        // changed value is ignored.
        BoostScreenKt.MediaThumbnailCard(this.title, this.subtitle, this.width, this.height, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.style);
        return Unit.INSTANCE;
    }
}
