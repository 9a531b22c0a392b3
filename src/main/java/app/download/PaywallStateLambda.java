package app.download;

import config.Config;
import io.appmetrica.analytics.AppMetrica;

import java.util.Map;

/**
 * One state field serves every id, so its value type depends on classId: Boolean for most ids,
 * null in 1 and 5, "buy" in 4, an Integer in 9.
 */
public final class PaywallStateLambda implements z3.a_2 {
    public final int classId;
    public final I.a0_2 state;

    public PaywallStateLambda(I.a0_2 mutableSetState, int i) {
        this.classId = i;
        this.state = mutableSetState;
    }

    @Override // z3.a_2
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.state.setValue(null);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.state.setValue("buy");
                break;
            case 5:
                this.state.setValue(null);
                break;
            case 6:
                BoostScreenKt.setBoolState(this.state, false);
                break;
            case 7:
                this.state.setValue(Boolean.FALSE);
                break;
            case 8:
                BoostScreenKt.setBoolState(this.state, false);
                break;
            case 9:
                I.a0_2 mutableSetState = this.state;
                Map map = BoostScreenKt.cache;
                // Needs a non-null Number already stored; e.g. 2 becomes 3. Other values throw.
                mutableSetState.setValue(Integer.valueOf(((Number) mutableSetState.getValue()).intValue() + 1));
                break;
            case 10:
                Map map2 = BoostScreenKt.cache;
                this.state.setValue(Boolean.FALSE);
                break;
            case 11:
                BoostScreenKt.setBoolState(this.state, true);
                break;
            case 12:
                Map map3 = BoostScreenKt.cache;
                this.state.setValue(Boolean.TRUE);
                break;
            case 13:
                BoostScreenKt.setBoolState(this.state, true);
                break;
            case 14:
                BoostScreenKt.setBoolState(this.state, true);
                // setBoolState has already run, so the state changes even when analytics are off
                // or reporting throws. Exceptions from reporting are ignored.
                if (Config.analyticsEnabled) {
                    try {
                        AppMetrica.reportEvent("turbo_paywall_shown");
                        break;
                    } catch (Exception ignored) {
                        break;
                    }
                }
                break;
            case 15:
                BoostScreenKt.setBoolState(this.state, true);
                break;
            default:
                Map map4 = BoostScreenKt.cache;
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return n3.o_2.a;
    }
}
