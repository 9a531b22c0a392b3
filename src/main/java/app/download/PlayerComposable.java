package app.download;

import app.ui.draw.ActivityLambda;
import components.ResultChecks;
import ru.rutapp.app.PlayerActivity;

public final class PlayerComposable implements z3.e_2 {
    public final String label;
    public final String url;
    public final boolean enabled;
    public final PlayerActivity activity;

    public PlayerComposable(String str, String str2, boolean z, PlayerActivity playerActivity) {
        this.label = str;
        this.url = str2;
        this.enabled = z;
        this.activity = playerActivity;
    }

    @Override // z3.e_2
    public final Object invoke(Object obj, Object obj2) {
        I.o_2 composer = (I.o_2) obj;
        // Composes unless the low two bits of the second argument equal 2 and composer.C() returns
        // true; then composer.S() runs instead.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
            composer.X(5004770);
            PlayerActivity playerActivity = this.activity;
            boolean changed = composer.i(playerActivity);
            Object rememberedValue = composer.M();
            // A new ActivityLambda is built and stored only when the activity changed or
            // composer.M() gives I.k_2.a. Otherwise the earlier value becomes onClick.
            if (changed || rememberedValue == I.k_2.a) {
                rememberedValue = new ActivityLambda(1, playerActivity);
                composer.h0(rememberedValue);
            }
            z3.a_2 onClick = (z3.a_2) rememberedValue;
            composer.p(false);
            ResultChecks.actionTextRow(this.label, this.url, this.enabled, onClick, composer, 0);
        } else {
            composer.S();
        }
        return n3.o_2.a;
    }
}
