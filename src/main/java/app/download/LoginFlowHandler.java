/*
 * Handles the reply to a subscription request, given as a payment URL, an existing end date and an
 * error text. loading is cleared first. An end date wins over a URL, and a URL wins over the error
 * text. An end date clears error, sets a message saying the address already has a subscription,
 * and switches route to "login". A URL opens in a Custom Tab.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class LoginFlowHandler implements Function3<Object, Object, Object, Unit> {
    public final Context context;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState message;
    public final MutableState route;

    public LoginFlowHandler(Context context, MutableState loading, MutableState error, MutableState message, MutableState route) {
        this.context = context;
        this.loading = loading;
        this.error = error;
        this.message = message;
        this.route = route;
    }

    @Override
    public final Unit invoke(Object paymentUrlArg, Object existingUntilArg, Object errorTextArg) {

        String paymentUrl = (String) paymentUrlArg;
        String existingUntil = (String) existingUntilArg;
        String errorText = (String) errorTextArg;
        this.loading.setValue(false);
        if (existingUntil != null) {
            String until = null;
            this.error.setValue(null);
            String trimmed = StringsKt.trim((CharSequence) existingUntil).toString();
            // The " до " part is added only when the trimmed text is not blank.
            if (!StringsKt.isBlank(trimmed)) {
                until = trimmed;
            }
            String suffix;
            // For existingUntil " 12 " the suffix is " до 12". For a blank string, until stays
            // null and the suffix is empty.
            if (until == null || (suffix = " до ".concat(until)) == null) {
                suffix = "";
            }
            this.message.setValue("На этой почте уже есть подписка" + suffix + " — войдите по коду");
            this.route.setValue("login");
        } else if (paymentUrl != null) {
            try {
                CustomTabsIntent tabsIntent = new CustomTabsIntent.Builder().build();
                Uri uri = Uri.parse(paymentUrl);
                Intent intent = tabsIntent.intent;
                intent.setData(uri);
                // Any exception here, such as no activity being able to open the URL, replaces
                // error with a fixed message. When the page opens, error keeps its earlier value.
                this.context.startActivity(intent, tabsIntent.startAnimationBundle);
            } catch (Exception unused) {
                this.error.setValue("Не удалось открыть страницу оплаты");
            }
        } else {
            // This branch is reached only when the first two arguments are null, and a null
            // errorText clears error.
            this.error.setValue(errorText);
        }
        return Unit.INSTANCE;
    }
}
