package app.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkLambda implements Function2<Object, Object, Unit> {
    public final String title;
    public final Function1<String, Unit> linkType;
    public final String url;
    public final int width;
    public final int height;
    public final int flags;

    public LinkLambda(String title, Function1<String, Unit> linkType, String url, int width, int height, int flags) {
        this.title = title;
        this.linkType = linkType;
        this.url = url;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // height is not passed as a size. It only feeds updateChangedFlags with bit 1 set, while flags goes
        // through unchanged.
        BoostScreenKt.PlaceholderTextField(this.title, this.linkType, this.url, this.width, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.height | 1), this.flags);
        return Unit.INSTANCE;
    }
}
