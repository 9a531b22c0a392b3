package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class LoginFlowHandler implements z3.f {
    public final Context context;
    public final I.a0_2 loading;
    public final I.a0_2 error;
    public final I.a0_2 message;
    public final I.a0_2 route;

    public LoginFlowHandler(Context context, I.a0_2 loading, I.a0_2 error, I.a0_2 message, I.a0_2 route) {
        this.context = context;
        this.loading = loading;
        this.error = error;
        this.message = message;
        this.route = route;
    }

    /**
     * An existing subscription takes priority over paymentUrl, which takes priority over
     * errorText. loading is cleared in every case.
     */
    @Override
    public final Object b(Object paymentUrlArg, Object existingUntilArg, Object errorTextArg) {

        String paymentUrl = (String) paymentUrlArg;
        String existingUntil = (String) existingUntilArg;
        String errorText = (String) errorTextArg;
        this.loading.setValue(false);
        if (existingUntil != null) {
            String until = null;
            this.error.setValue(null);
            String trimmed = H3.f.q0(existingUntil).toString();
            // The " до " part is added only when h0 rejects q0's result.
            if (!H3.f.h0(trimmed)) {
                until = trimmed;
            }
            String suffix;
            if (until == null || (suffix = " до ".concat(until)) == null) {
                suffix = "";
            }
            this.message.setValue(C.j_2.k("На этой почте уже есть подписка", suffix, " — войдите по коду"));
            // Only this branch clears error before setting the message and switching route.
            this.route.setValue("login");
        } else if (paymentUrl != null) {
            try {
                X2.e_2 tabsIntent = new A1.c_2(4).a();
                Uri uri = Uri.parse(paymentUrl);
                Intent intent = (Intent) tabsIntent.a;
                intent.setData(uri);
                this.context.startActivity(intent, (Bundle) tabsIntent.b);
            } catch (Exception unused) {
                // A failure to open the page only sets error; no exception leaves this method.
                this.error.setValue("Не удалось открыть страницу оплаты");
            }
        } else {
            // error is overwritten even when errorText is null.
            this.error.setValue(errorText);
        }
        return n3.o_2.a;
    }
}
