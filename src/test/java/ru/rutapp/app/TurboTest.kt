/*
 * Drives the subscription sheet of MainActivity against the backend held by BackendRule, whose
 * replies come from BackendStub. Each test clicks buttons and fills fields by their visible text.
 * It then runs the main looper with waitFor until a view-model field or a preference reaches the
 * expected value. Orders stay pending until the test calls markPaid, sign-in codes are read back
 * with lastCode, and key activation is always refused.
 */
package ru.rutapp.app

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.download.SubmitAction
import app.download.VideoApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private const val PAY = "\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c"
private const val HAVE_SUBSCRIPTION = "\u0423 \u043c\u0435\u043d\u044f \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430"
private const val GET_CODE = "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043a\u043e\u0434"
private const val LOG_IN = "\u0412\u043e\u0439\u0442\u0438"
private const val THANKS = "\u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043d"
private const val THANKS_OK = "\u041e\u0442\u043b\u0438\u0447\u043d\u043e"
private const val ACTIVE = "\u0430\u043a\u0442\u0438\u0432\u043d\u0430"
private const val RENEW_OFF = "\u0412\u0441\u0451 \u0440\u0430\u0432\u043d\u043e \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c"
private const val LOG_OUT = "\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u044d\u0442\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435"

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TurboTest {
    private val backend = BackendRule()
    private val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Order matters here. The backend runs before the preferences are seeded, since seeding pays
     * an order on it. Both happen before the compose rule launches MainActivity, so the activity
     * finds the key when it starts.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(backend).around { base, description ->
        object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                // The cabinet test starts with a key that a paid order issued.
                if (description.methodName.startsWith("cabinet")) prefs().edit().putString("turboKey", paidSubscription("owner@example.com")).commit()
                base.evaluate()
            }
        }
    }.around(rule)

    private fun prefs() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("rutapp", Context.MODE_PRIVATE)

    /** Buys a subscription for [email] on the stand-in, as a finished payment leaves it. */
    private fun paidSubscription(email: String): String = runBlocking {
        // markPaid issues the key and records it on the order, so later pay-status polls answer
        // paid with that key.
        backend.stub.markPaid(VideoApi.pay(email, 30).getString("orderId"))
    }

    private fun openSheet(text: String = "Ускорить загрузку") {
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    /**
     * Types into the last editable node in the tree; performScrollTo first brings it on screen.
     */
    private fun type(text: String) = rule.onAllNodes(hasSetTextAction()).onLast().performScrollTo().performTextInput(text)

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * waitFor runs the looper until the condition holds. waitForIdle then lets Compose catch up,
     * so the next UI assertion sees the new state.
     */
    private fun idleUntil(done: () -> Boolean) {
        waitFor(done = done)
        rule.waitForIdle()
    }

    @Test
    fun badEmailIsRefusedBeforePaying() {
        openSheet()
        type("not-an-email")
        click(PAY)
        rule.onNodeWithText("Введите почту — на неё придёт доступ к подписке").assertIsDisplayed()
    }

    @Test
    fun unpaidOrderGivesNoKeyUntilItIsPaid() {
        openSheet()
        type("buyer@example.com")
        click(PAY)
        // The order id is saved once the pay reply arrives. The payment page opens as an activity
        // whose URI path is /pay/ plus that id, as the backend's paymentUrl gives it.
        idleUntil { prefs().getString("payOrder", null) != null }
        val order = prefs().getString("payOrder", null)!!
        val page = shadowOf(rule.activity.application).nextStartedActivity.data!!
        assertEquals("/pay/$order", page.path)

        // About five seconds of the app's clock: two polls of the unpaid order.
        val end = System.currentTimeMillis() + 1_000
        waitFor { System.currentTimeMillis() > end }
        // The backend answers pending while the order has no key, so no key is saved and the order
        // is kept for further polls.
        assertEquals("", rule.activity.vm.turboKey)
        assertEquals(order, prefs().getString("payOrder", null))

        val key = backend.stub.markPaid(order)
        idleUntil { rule.activity.vm.turboKey == key }
        // runCatching turns a failed assertion into false, so waitUntil keeps retrying for up to
        // five seconds.
        rule.waitUntil(5_000) { runCatching { rule.onNodeWithText(THANKS).assertIsDisplayed() }.isSuccess }
        rule.onNodeWithText(THANKS_OK).performClick()
        rule.waitForIdle()
        assertFalse(rule.activity.vm.uiState.value.paySuccess)
        assertEquals(null, prefs().getString("payOrder", null))
    }

    @Test
    fun logInByCodeForAPaidEmail() {
        // The subscription is paid first, because the code check answers with a key only for an
        // email that has a subscription.
        val key = paidSubscription("reader@example.com")
        openSheet()
        click(HAVE_SUBSCRIPTION)
        type("reader@example.com")
        click(GET_CODE)
        idleUntil { backend.stub.lastCode("reader@example.com") != null }
        // The six-digit code that BackendStub stored for this email when the code was requested.
        type(backend.stub.lastCode("reader@example.com"))
        click(LOG_IN)
        idleUntil { rule.activity.vm.turboKey == key }
        idleUntil { rule.activity.vm.uiState.value.turbo.active }
        rule.onNodeWithText("Ускорение включено").assertIsDisplayed()
    }

    @Test
    fun refusedKeyIsNotSaved() {
        val vm = rule.activity.vm
        val error = mutableStateOf<String?>(null)
        val busy = mutableStateOf(false)
        var done = false
        // Calls the action directly on the UI thread with its own state holders, so the test reads
        // error, busy and done without the sheet.
        rule.runOnUiThread { SubmitAction(vm, error, busy, mutableStateOf("SOME-KEY"), { done = true }, 1)() }
        idleUntil { error.value != null }
        // The text that the backend's activate reply always carries, along with status 403.
        assertEquals("Ключ не принят", error.value)
        assertFalse(busy.value || done)
        assertEquals("", vm.turboKey)
    }

    @Test
    fun cabinetShowsThePaidKeyAndLogoutClearsIt() {
        // Waits for the first status check with the seeded key, after which the entry button reads
        // as enabled.
        idleUntil { rule.activity.vm.uiState.value.turbo.checked }
        openSheet("Ускорение включено")
        rule.onNodeWithText(ACTIVE).assertIsDisplayed()
        rule.onNodeWithText("owner@example.com").assertIsDisplayed()

        rule.onNode(isToggleable()).performClick()
        // Confirms turning renewal off in the prompt that the toggle opens. The backend flips
        // renew and reports it in the next status reply.
        click(RENEW_OFF)
        idleUntil { !rule.activity.vm.uiState.value.turbo.renew }
        rule.onNode(isToggleable()).assertIsOff()

        click(LOG_OUT)
        rule.waitForIdle()
        // Logging out clears the key and the active flag, and the sheet's entry text returns.
        assertEquals("", rule.activity.vm.turboKey)
        assertFalse(rule.activity.vm.uiState.value.turbo.active)
        rule.onNodeWithText("Ускорить загрузку").assertIsDisplayed()
    }
}
