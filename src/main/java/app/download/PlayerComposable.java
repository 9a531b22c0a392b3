package app.download;

import androidx.compose.runtime.Composer;
import app.ui.draw.ActivityLambda;
import components.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ru.rutapp.app.PlayerActivity;

public final class PlayerComposable implements Function2<Object, Object, Unit> {
    public final String label;
    public final String url;
    public final boolean enabled;
    public final PlayerActivity activity;

    public PlayerComposable(String label, String url, boolean enabled, PlayerActivity activity) {
        this.label = label;
        this.url = url;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override // Function2
    public final Unit invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Composes unless the low two bits of the second argument equal 2 and composer.getSkipping() returns
        // true; then composer.skipToGroupEnd() runs instead.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(5004770);
            PlayerActivity playerActivity = this.activity;
            boolean changed = composer.changedInstance(playerActivity);
            Object rememberedValue = composer.rememberedValue();
            // A new ActivityLambda is built and stored only when the activity changed or
            // composer.rememberedValue() gives Composer.Companion.getEmpty(). Otherwise the earlier value becomes onClick.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActivityLambda(1, playerActivity);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> onClick = (Function0<Unit>) rememberedValue;
            composer.endReplaceGroup();
            ResultChecks.actionTextRow(this.label, this.url, this.enabled, onClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
