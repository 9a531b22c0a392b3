/*
 * Zero-argument click handlers over a single MutableState, with classId choosing one of seventeen
 * branches. A branch either writes TRUE, FALSE, null or "buy" directly, sets a flag through
 * BoostScreenKt.setFlag, or raises an Integer counter by one. Several ids behave the same: 2, 3, 7
 * and 10 all write FALSE, and 0, 12 and the default all write TRUE. Only id 14 also reports an
 * analytics event, after setting the flag.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import analytics.Analytics;
import io.appmetrica.analytics.AppMetrica;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaywallStateLambda implements Function0<Unit> {
    public final int classId;
    /**
     * The value type it holds depends on the id: Boolean for the direct writes, String for 4, and
     * a Number for 9, where any other current value throws ClassCastException.
     */
    public final MutableState state;

    public PaywallStateLambda(MutableState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override // Function0
    public final Unit invoke() {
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
                BoostScreenKt.setFlag(this.state, false);
                break;
            case 7:
                this.state.setValue(Boolean.FALSE);
                break;
            case 8:
                BoostScreenKt.setFlag(this.state, false);
                break;
            case 9:
                // Read then write: a value of 4 becomes 5 and is stored as an Integer, whatever
                // Number type was there before.
                MutableState counter = this.state;
                counter.setValue(Integer.valueOf(((Number) counter.getValue()).intValue() + 1));
                break;
            case 10:
                this.state.setValue(Boolean.FALSE);
                break;
            case 11:
                BoostScreenKt.setFlag(this.state, true);
                break;
            case 12:
                this.state.setValue(Boolean.TRUE);
                break;
            case 13:
                BoostScreenKt.setFlag(this.state, true);
                break;
            case 14:
                BoostScreenKt.setFlag(this.state, true);
                // setFlag has already run, so the state changes even when analytics are off
                // or reporting throws. Exceptions from reporting are ignored.
                if (Analytics.enabled) {
                    try {
                        AppMetrica.reportEvent("turbo_paywall_shown");
                        break;
                    } catch (Exception ignored) {
                        break;
                    }
                }
                break;
            case 15:
                BoostScreenKt.setFlag(this.state, true);
                break;
            default:
                this.state.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
