package app.download

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import handlers.AutoRenewChange
import java.util.Collections

/**
 * Shared by all callers. synchronizedMap locks the map for each single call, but iteration and
 * check-then-put sequences still need an explicit synchronized(cache) block.
 */
@JvmField
val cache = Collections.synchronizedMap(LruMap(32, 0.75f, true))

/**
 * Renders the boost screen for whichever value screenState holds: "buy", "key", "code", "login" or
 * "cabinet". Any other value draws only the surrounding column, the gauge and the spacers. changed
 * carries the caller's change bits and is passed back unchanged on restart.
 */
fun BoostScreen(viewModel: DownloadViewModel, onAction: () -> Unit, composer: I.o_2, changed: Int) {
    composer.Y(31688576)
    // Each parameter adds its own change flag. viewModel adds 4 when composer.i reports a change
    // and 2 otherwise; onAction adds 32 or 16. Example: changed = 0 and neither parameter changed
    // gives dirty = 2 or 16 = 18.
    val dirty = changed or (if (composer.i(viewModel)) 4 else 2) or (if (composer.i(onAction)) 32 else 16)
    // 0x13 masks bits 1, 2 and 16. The body is skipped only when the masked value is exactly 18
    // and composer.C() agrees. That means both parameters reported unchanged and bit 1 is clear;
    // any change to either parameter runs everything below.
    if ((dirty and 0x13) == 18 && composer.C()) {
        composer.S()
    } else {
        // uiState is read here, so the payment-failed banner and the cabinet view follow the view
        // model's exposed state.
        val uiState = I.b_2.k(viewModel.getExposedState(), composer)
        val empty = I.k_2.a

        // Every composer.X(...) in this function is closed by a matching composer.t() on every
        // path, including branches that draw nothing. Dropping or moving one misaligns every
        // stored value read after it.
        composer.X(5004770)
        val viewModelChanged = composer.i(viewModel)
        var screenInit = composer.M()
        // ScreenInit is rebuilt when a different viewModel instance arrives, so the starting
        // screen comes from the current view model rather than the first one seen.
        if (viewModelChanged || screenInit == empty) {
            screenInit = ScreenInit(viewModel, 0)
            composer.h0(screenInit)
        }
        composer.t()
        val screenState = u1.c_2.M(arrayOf<Any?>(), null, screenInit as () -> Any?, composer, 0, 6) as I.a0_2<String>

        // email, code and key are built the same way as screenState. Their initializers are stored
        // once with no change check, because they capture only a constant.
        composer.X(1849434622)
        var emailInit = composer.M()
        if (emailInit == empty) {
            emailInit = StateInit(3)
            composer.h0(emailInit)
        }
        composer.t()
        val emailState = u1.c_2.M(arrayOf<Any?>(), null, emailInit as () -> Any?, composer, 3072, 6) as I.a0_2<String>

        composer.X(1849434622)
        var codeInit = composer.M()
        if (codeInit == empty) {
            codeInit = StateInit(4)
            composer.h0(codeInit)
        }
        composer.t()
        val codeState = u1.c_2.M(arrayOf<Any?>(), null, codeInit as () -> Any?, composer, 3072, 6) as I.a0_2<String>

        composer.X(1849434622)
        var keyInit = composer.M()
        if (keyInit == empty) {
            keyInit = StateInit(5)
            composer.h0(keyInit)
        }
        composer.t()
        val keyState = u1.c_2.M(arrayOf<Any?>(), null, keyInit as () -> Any?, composer, 3072, 6) as I.a0_2<String>

        // error, busy, notice, confirm and the resend counter are created once with fixed initial
        // values: null, false, null, false and 0. The same holder is reused afterwards, which is
        // why the click handlers below never list them in their change checks.
        composer.X(1849434622)
        var errorValue = composer.M()
        if (errorValue == empty) {
            errorValue = I.b_2.r(null)
            composer.h0(errorValue)
        }
        val errorState = errorValue as I.a0_2<String?>
        composer.t()

        composer.X(1849434622)
        var busyValue = composer.M()
        if (busyValue == empty) {
            busyValue = I.b_2.r(false)
            composer.h0(busyValue)
        }
        val busyState = busyValue as I.a0_2<Boolean>
        composer.t()

        composer.X(1849434622)
        var noticeValue = composer.M()
        if (noticeValue == empty) {
            noticeValue = I.b_2.r(null)
            composer.h0(noticeValue)
        }
        val noticeState = noticeValue as I.a0_2<String?>
        composer.t()

        composer.X(1849434622)
        var confirmValue = composer.M()
        if (confirmValue == empty) {
            confirmValue = I.b_2.r(false)
            composer.h0(confirmValue)
        }
        val confirmDisableState = confirmValue as I.a0_2<Boolean>
        composer.t()

        composer.X(1849434622)
        var resendValue = composer.M()
        if (resendValue == empty) {
            resendValue = I.b_2.r(0)
            composer.h0(resendValue)
        }
        val resendCounter = resendValue as I.a0_2<Int>
        composer.t()

        // context feeds the pay handler and both consent link listeners; each of them is rebuilt
        // if the Context instance changes.
        val context = composer.k(u0.U_2.c()) as Context
        val base = U.m_2.a
        val columnModifier = androidx.compose.foundation.layout.b_2.c(
            a4.d_2.J(androidx.compose.foundation.layout.c_2.b(base), a4.d_2.E(composer)), 24f, 0.0f, 2
        )
        val centerHorizontally = U.c_2.m
        val top = s.i_2.b
        val columnPolicy = s.q_2.a(top, centerHorizontally, composer, 48)
        val columnHash = I.b_2.o(composer)
        val columnLocals = composer.y()
        val columnMaterialized = U.a_2.c(composer, columnModifier)
        val columnFactory = t0.j_2.a()
        // Every layout node below follows this order. a0 opens the node, and a new node is created
        // from the factory only when composer.B() is true; otherwise k0 reuses the existing one.
        // Then policy, locals, hash and materialized modifier are set, and composer.s() closes the
        // node. Skipping s() leaves the node open.
        composer.a0()
        if (composer.B()) {
            composer.l(columnFactory)
        } else {
            composer.k0()
        }
        I.b_2.v(composer, columnPolicy, t0.j_2.c())
        I.b_2.v(composer, columnLocals, t0.j_2.e())
        val setColumnHash = t0.j_2.b()
        // The hash is written only on first creation or when it differs from the stored one, so an
        // unchanged node gets no redundant update.
        if (composer.B() || composer.M() != columnHash) {
            C.j_2.t(columnHash, composer, columnHash, setColumnHash)
        }
        I.b_2.v(composer, columnMaterialized, t0.j_2.d())

        // Needle angle swinging between -45 and 45 for the gauge icon.
        val needle = m.e_2.e(
            m.e_2.l("mn", composer), -45.0f, 45.0f, m.e_2.k(m.e_2.n(1100, m.x_2.b, 2), 4), "mnNeedle", composer,
            29064
        )
        val gaugeSize = androidx.compose.foundation.layout.c_2.i(50f)
        val largeSpacing = 16f
        val gaugeClipped = a.a_2.w(gaugeSize, y.e_2.b(largeSpacing))
        // gaugeModifier wraps the clipped modifier, so the background comes after the clip in the
        // chain.
        val gaugeModifier = androidx.compose.foundation.a_2.c(BoostColors.iconBackground(), gaugeClipped)
        val center = U.c_2.e
        val gaugePolicy = s.m_2.d(center, false)
        val gaugeHash = I.b_2.o(composer)
        val gaugeLocals = composer.y()
        val gaugeMaterialized = U.a_2.c(composer, gaugeModifier)
        val gaugeFactory = t0.j_2.a()
        composer.a0()
        if (composer.B()) {
            composer.l(gaugeFactory)
        } else {
            composer.k0()
        }
        I.b_2.v(composer, gaugePolicy, t0.j_2.c())
        I.b_2.v(composer, gaugeLocals, t0.j_2.e())
        val setGaugeHash = t0.j_2.b()
        if (composer.B() || composer.M() != gaugeHash) {
            C.j_2.t(gaugeHash, composer, gaugeHash, setGaugeHash)
        }
        I.b_2.v(composer, gaugeMaterialized, t0.j_2.d())
        Gauge(b0.C_2.n(), 25f, needleAngle(needle), composer, 54, 0)
        composer.s()

        val gap = 10f
        s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
        val screen = screenValue(screenState)
        // Default label. The key and code screens replace it with their own label only when not
        // busy, so during a request those buttons keep this text and are disabled.
        var buttonLabel = "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c\u2026"
        val centerVertically = U.c_2.k
        val start = U.c_2.l
        // An unrecognised screen value falls to the else branch, which opens and closes an empty
        // group so the group structure stays balanced.
        when (screen) {
            "buy" -> {
                composer.X(1493078626)
                val titleSize = a.a_2.M(18)
                val titleWeight = B3.a_2.v()
                val titleColor = BoostColors.textPrimary()
                val titleSpacing = a.a_2.L(-0.5)
                F.H0_2.b(
                    "\u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
                    null, titleColor, titleSize, titleWeight, BoostColors.titleFont, titleSpacing, null, 0L, 0, false, 0,
                    0, null, composer, 199686, 0, 130834
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                // The failure banner sits in its own group, so it can appear or disappear without
                // shifting the plan selector values that follow.
                composer.X(1572187677)
                if (uiState.value.paymentFailed()) {
                    val failSize = a.a_2.L(13.5)
                    val failWeight = B3.a_2.w()
                    val failColor = b0.C_2.d(4289995544L)
                    val failLineHeight = a.a_2.M(18)
                    val failWidth = androidx.compose.foundation.layout.c_2.b(base)
                    val failBackground = b0.C_2.d(4294831340L)
                    val failPadding = 12f
                    F.H0_2.b(
                        "\u041e\u043f\u043b\u0430\u0442\u0430 \u043d\u0435 \u043f\u0440\u043e\u0448\u043b\u0430, \u0434\u0435\u043d\u044c\u0433\u0438 \u043d\u0435 \u0441\u043f\u0438\u0441\u0430\u043d\u044b. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437 \u0438\u043b\u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0439 \u0441\u043f\u043e\u0441\u043e\u0431 \u043e\u043f\u043b\u0430\u0442\u044b.",
                        androidx.compose.foundation.layout.b_2.a(
                            androidx.compose.foundation.a_2.b(failWidth, failBackground, y.e_2.b(failPadding)),
                            failPadding
                        ), failColor, failSize, failWeight, null, 0L, P0.k_2.a(), failLineHeight, 0, false, 0, 0, null,
                        composer, 200070, 6, 129488
                    )
                    s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                }
                composer.t()

                composer.X(1849434622)
                var planInit = composer.M()
                if (planInit == empty) {
                    planInit = StateInit(6)
                    composer.h0(planInit)
                }
                composer.t()
                // selectedPlan holds a days value, not a list index. A plan is highlighted when
                // its days() equals it, so the meaningful values are 30, 180 and 365.
                val selectedPlan =
                    u1.c_2.M(arrayOf<Any?>(), null, planInit as () -> Any?, composer, 3072, 6) as I.a0_2<Int>
                val planSpacing = 8f
                val plansPolicy = s.q_2.a(s.i_2.h(planSpacing), start, composer, 6)
                val plansHash = I.b_2.o(composer)
                val plansLocals = composer.y()
                val plansMaterialized = U.a_2.c(composer, base)
                val plansFactory = t0.j_2.a()
                composer.a0()
                if (composer.B()) {
                    composer.l(plansFactory)
                } else {
                    composer.k0()
                }
                I.b_2.v(composer, plansPolicy, t0.j_2.c())
                I.b_2.v(composer, plansLocals, t0.j_2.e())
                val setPlansHash = t0.j_2.b()
                if (composer.B() || composer.M() != plansHash) {
                    C.j_2.t(plansHash, composer, plansHash, setPlansHash)
                }
                I.b_2.v(composer, plansMaterialized, t0.j_2.d())
                composer.X(-1935718576)
                // The three plans are built anew on every pass. Only the 365-day entry passes true
                // as its last argument.
                for (plan in o3.l_2.r0(
                    arrayOf(
                        Plan(
                            30, "30 \u0434\u043d\u0435\u0439",
                            "85 \u20bd \u0437\u0430 30 \u0434\u043d\u0435\u0439", "85 \u20bd", null, false
                        ),
                        Plan(
                            180, "180 \u0434\u043d\u0435\u0439",
                            "65 \u20bd \u0437\u0430 30 \u0434\u043d\u0435\u0439", "390 \u20bd", "\u221224%", false
                        ),
                        Plan(
                            365, "365 \u0434\u043d\u0435\u0439",
                            "57 \u20bd \u0437\u0430 30 \u0434\u043d\u0435\u0439", "690 \u20bd", "\u221233%", true
                        )
                    )
                )) {
                    val selected = selectedPlan.value == plan.days()
                    composer.X(-1633490746)
                    // Each plan's handler captures that plan and the selection holder. It is
                    // rebuilt when either reports a change.
                    val planChanged = composer.g(selectedPlan) or composer.g(plan)
                    var onSelect = composer.M()
                    if (planChanged || onSelect == empty) {
                        onSelect = ClickHandler(0, plan, selectedPlan)
                        composer.h0(onSelect)
                    }
                    composer.t()
                    PlanOption(plan, selected, onSelect as () -> Unit, composer, 0)
                }
                composer.t()
                composer.s()

                val sectionGap = 12f
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, sectionGap))
                composer.X(1572244133)
                // Feature rows are plain text with a leading CheckDot; none of them is clickable.
                for (feature in o3.l_2.r0(
                    arrayOf(
                        "\u043f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442\u043d\u043e\u0435 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 MP4 \u0438 MP3",
                        "\u0443\u0432\u0435\u043b\u0438\u0447\u0435\u043d\u043d\u0430\u044f \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0434\u043e 20 \u041c\u0411/\u0441",
                        "\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0431\u0435\u0437 \u043e\u0447\u0435\u0440\u0435\u0434\u0438",
                        "\u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u043d\u0430 \u0432\u0441\u0435\u0445 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430\u0445",
                        "\u043c\u0433\u043d\u043e\u0432\u0435\u043d\u043d\u043e\u0435 \u0443\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u0435 \u0441\u0440\u0430\u0437\u0443 \u043f\u043e\u0441\u043b\u0435 \u043e\u043f\u043b\u0430\u0442\u044b"
                    )
                )) {
                    val featureModifier = androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.c_2.b(base), 0.0f, 3f, 1
                    )
                    val featurePolicy = s.Z_2.a(s.i_2.a, centerVertically, composer, 48)
                    val featureHash = I.b_2.o(composer)
                    val featureLocals = composer.y()
                    val featureMaterialized = U.a_2.c(composer, featureModifier)
                    val featureFactory = t0.j_2.a()
                    composer.a0()
                    if (composer.B()) {
                        composer.l(featureFactory)
                    } else {
                        composer.k0()
                    }
                    I.b_2.v(composer, featurePolicy, t0.j_2.c())
                    I.b_2.v(composer, featureLocals, t0.j_2.e())
                    val setFeatureHash = t0.j_2.b()
                    if (composer.B() || composer.M() != featureHash) {
                        C.j_2.t(featureHash, composer, featureHash, setFeatureHash)
                    }
                    I.b_2.v(composer, featureMaterialized, t0.j_2.d())
                    CheckDot(BoostColors.accent(), 14f, composer, 48)
                    s.b_2.d(composer, androidx.compose.foundation.layout.c_2.l(gap))
                    val featureSize = a.a_2.L(13.5)
                    val featureWeight = B3.a_2.w()
                    F.H0_2.b(
                        feature, null, BoostColors.textPrimary(), featureSize, featureWeight, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 199680, 0, 131026
                    )
                    composer.s()
                }
                composer.t()
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, sectionGap))

                // emailState is the same holder used on the login screen and shown in the code
                // screen's hint. An address typed on one screen appears on the others.
                val email = emailState.value
                composer.X(5004770)
                val emailChanged = composer.g(emailState)
                var onEmailChange = composer.M()
                if (emailChanged || onEmailChange == empty) {
                    onEmailChange = TextChange(emailState, 0)
                    composer.h0(onEmailChange)
                }
                composer.t()
                InputField(
                    email, onEmailChange as (String) -> Unit,
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 email", 6, composer, 3456, 0
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, sectionGap))

                // While busyState is true the pay button shows the preparing label and payEnabled
                // is false.
                val payLabel = if (isBusy(busyState))
                    "\u0413\u043e\u0442\u043e\u0432\u0438\u043c \u043e\u043f\u043b\u0430\u0442\u0443\u2026"
                else
                    "\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c"
                val payEnabled = !isBusy(busyState)
                val payColor = BoostColors.buttonColor()
                composer.X(-1224400529)
                // Rebuilt when the view model, email, selected plan, screen holder or Context
                // changes. errorState, busyState and noticeState are stable holders and need no
                // check.
                val payChanged = composer.i(viewModel) or composer.g(emailState) or composer.g(selectedPlan) or
                    composer.g(screenState) or composer.i(context)
                var onPay = composer.M()
                if (payChanged || onPay == empty) {
                    onPay = PayClick(
                        viewModel, errorState, emailState, busyState, selectedPlan, context, noticeState, screenState
                    )
                    composer.h0(onPay)
                }
                composer.t()
                ActionButton(payLabel, payEnabled, payColor, onPay as () -> Unit, composer, 0)
                ErrorMessage(errorState.value, composer, 0)
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                // The flow row draws BoostScreenContent.flowRowContent, with planSpacing (8)
                // between items in both directions.
                s.b_2.b(
                    null, s.i_2.h(planSpacing), s.i_2.h(planSpacing), null, 0, 0,
                    BoostScreenContent.flowRowContent, composer, 1573296, 57
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))

                // Consent text with clickable offer and privacy links.
                composer.X(1572359150)
                // The consent line is built in order: plain prefix, offer link text, joining text,
                // privacy link text, final period. Only the two link texts sit inside spans.
                val consentBuilder = E0.e_2()
                val consentText = consentBuilder.a.append(
                    "\u041d\u0430\u0436\u0438\u043c\u0430\u044f \u00ab\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c\u00bb, \u0432\u044b \u0441\u043e\u0433\u043b\u0430\u0448\u0430\u0435\u0442\u0435\u0441\u044c \u0441 "
                )
                val underline = P0.l_2.c
                val offerStyle = E0.D_2(
                    0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61439
                )
                val offerLinkStyles = E0.J_2(offerStyle)
                composer.X(5004770)
                val offerContextChanged = composer.i(context)
                var offerListener = composer.M()
                if (offerContextChanged || offerListener == empty) {
                    // LinkClick is keyed only on context. Its second argument, 0 here and 1 for
                    // privacy, selects which link it serves, matching the "oferta" and "privacy"
                    // tags.
                    offerListener = LinkClick(context, 0)
                    composer.h0(offerListener)
                }
                val offerClick = offerListener as LinkClick
                composer.t()
                // c(...) opens a link span tagged "oferta" and returns its index. b(offerIndex) in
                // finally closes it even if the append throws, so only the text appended in
                // between carries the link.
                val offerIndex = consentBuilder.c(E0.m_2("oferta", offerLinkStyles, offerClick))
                val afterOffer = try {
                    consentText.append("\u043e\u0444\u0435\u0440\u0442\u043e\u0439")
                } finally {
                    consentBuilder.b(offerIndex)
                }
                // Appended after the offer span is closed, so the joining text is not clickable.
                val beforePrivacy = afterOffer.append(" \u0438 ")
                val privacyStyle = E0.D_2(
                    0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61439
                )
                val privacyLinkStyles = E0.J_2(privacyStyle)
                composer.X(5004770)
                val privacyContextChanged = composer.i(context)
                var privacyListener = composer.M()
                if (privacyContextChanged || privacyListener == empty) {
                    privacyListener = LinkClick(context, 1)
                    composer.h0(privacyListener)
                }
                val privacyClick = privacyListener as LinkClick
                composer.t()
                // Same push, append, pop in finally pattern as the offer link, tagged "privacy".
                val privacyIndex = consentBuilder.c(E0.m_2("privacy", privacyLinkStyles, privacyClick))
                val afterPrivacy = try {
                    beforePrivacy.append(
                        "\u043e\u0431\u0440\u0430\u0431\u043e\u0442\u043a\u043e\u0439 \u043f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0445 \u0434\u0430\u043d\u043d\u044b\u0445"
                    )
                } finally {
                    consentBuilder.b(privacyIndex)
                }
                afterPrivacy.append(".")
                // d() runs after both spans are closed, so no span is left open in the built text.
                val consent = consentBuilder.d()
                composer.t()
                val consentSize = a.a_2.L(11.5)
                val consentColor = BoostColors.textSecondary()
                val consentLineHeight = a.a_2.M(15)
                F.H0_2.c(
                    consent, null, consentColor, consentSize, 0L, P0.k_2.a(), consentLineHeight, 0, false, 0, 0, null,
                    null, null, composer, 3072
                )

                val haveSubscriptionPadding = 14f
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, haveSubscriptionPadding))
                val haveClipped = a.a_2.w(androidx.compose.foundation.layout.c_2.b(base), y.e_2.a())
                val haveBordered = l0.c_2.k(
                    androidx.compose.foundation.a_2.c(BoostColors.surface(), haveClipped), 1.5f, BoostColors.accent(),
                    y.e_2.a()
                )
                // This box switches screens through ScreenSwitch variant 1, which also receives
                // errorState.
                composer.X(-1633490746)
                val haveScreenChanged = composer.g(screenState)
                var onHaveSubscription = composer.M()
                if (haveScreenChanged || onHaveSubscription == empty) {
                    onHaveSubscription = ScreenSwitch(screenState, errorState, 1)
                    composer.h0(onHaveSubscription)
                }
                composer.t()
                val haveModifier = androidx.compose.foundation.layout.b_2.c(
                    androidx.compose.foundation.a_2.e(7, haveBordered, null, onHaveSubscription as () -> Unit, false),
                    0.0f, haveSubscriptionPadding, 1
                )
                val havePolicy = s.m_2.d(center, false)
                val haveHash = I.b_2.o(composer)
                val haveLocals = composer.y()
                val haveMaterialized = U.a_2.c(composer, haveModifier)
                val haveFactory = t0.j_2.a()
                composer.a0()
                if (composer.B()) {
                    composer.l(haveFactory)
                } else {
                    composer.k0()
                }
                I.b_2.v(composer, havePolicy, t0.j_2.c())
                I.b_2.v(composer, haveLocals, t0.j_2.e())
                val setHaveHash = t0.j_2.b()
                if (composer.B() || composer.M() != haveHash) {
                    C.j_2.t(haveHash, composer, haveHash, setHaveHash)
                }
                I.b_2.v(composer, haveMaterialized, t0.j_2.d())
                val haveColor = BoostColors.accent()
                val haveSize = a.a_2.M(15)
                F.H0_2.b(
                    "\u0423 \u043c\u0435\u043d\u044f \u0443\u0436\u0435 \u0435\u0441\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0430",
                    null, haveColor, haveSize, B3.a_2.u(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686,
                    0, 131026
                )
                composer.s()
                composer.t()
            }
            "key" -> {
                composer.X(1503136514)
                val titleSize = a.a_2.M(21)
                val titleWeight = B3.a_2.v()
                F.H0_2.b(
                    "\u041a\u043b\u044e\u0447 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044f",
                    null, BoostColors.textPrimary(), titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 199686, 0, 131026
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 6f))
                val hintSize = a.a_2.M(14)
                F.H0_2.b(
                    "\u0441\u043b\u0443\u0436\u0435\u0431\u043d\u0430\u044f \u0430\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f \u0434\u043b\u044f \u0441\u0442\u0435\u043d\u0434\u0430; \u0442\u0435\u043a\u0443\u0449\u0430\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0441\u044f \u0441\u0440\u0430\u0437\u0443",
                    null, BoostColors.textSecondary(), hintSize, null, null, 0L, P0.k_2.a(), 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 130546
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 14f))
                // The key field keeps its own holder, separate from email and code.
                val key = keyValue(keyState)
                composer.X(5004770)
                val keyChanged = composer.g(keyState)
                var onKeyChange = composer.M()
                if (keyChanged || onKeyChange == empty) {
                    onKeyChange = TextChange(keyState, 3)
                    composer.h0(onKeyChange)
                }
                composer.t()
                InputField(key, onKeyChange as (String) -> Unit, "\u041a\u043b\u044e\u0447", 0, composer, 384, 8)
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 12f))
                // When busy, the label stays at the default set above and activateEnabled is
                // false.
                if (!isBusy(busyState)) {
                    buttonLabel = "\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c"
                }
                val activateEnabled = !isBusy(busyState)
                val activateColor = BoostColors.buttonColor()
                composer.X(-1224400529)
                // (dirty and 0x70) == 32 holds only when onAction reported a change and added 32
                // rather than 16. The handler that calls onAction is then rebuilt with the new
                // callback. Example: dirty = 4 or 32 = 36, and 36 and 0x70 = 32.
                val activateChanged = composer.i(viewModel) or composer.g(keyState) or ((dirty and 0x70) == 32)
                var onActivate = composer.M()
                if (activateChanged || onActivate == empty) {
                    onActivate = SubmitClick(viewModel, errorState, busyState, keyState, onAction, 1)
                    composer.h0(onActivate)
                }
                composer.t()
                ActionButton(buttonLabel, activateEnabled, activateColor, onActivate as () -> Unit, composer, 0)
                ErrorMessage(errorState.value, composer, 0)
                composer.t()
            }
            "code" -> {
                composer.X(1501486260)
                val titleSize = a.a_2.M(21)
                val titleWeight = B3.a_2.v()
                F.H0_2.b(
                    "\u041a\u043e\u0434 \u0438\u0437 \u043f\u0438\u0441\u044c\u043c\u0430", null,
                    BoostColors.textPrimary(), titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 199686, 0, 131026
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 6f))
                // The hint embeds emailState.value, the address entered on the login or buy
                // screen.
                val sentTo = C.j_2.k(
                    "\u043e\u0442\u043f\u0440\u0430\u0432\u0438\u043b\u0438 \u043d\u0430 ",
                    emailState.value,
                    ", \u0434\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 10 \u043c\u0438\u043d\u0443\u0442"
                )
                val sentToSize = a.a_2.M(14)
                F.H0_2.b(
                    sentTo, null, BoostColors.textSecondary(), sentToSize, null, null, 0L, P0.k_2.a(), 0L, 0, false, 0,
                    0, null, composer, 3072, 0, 130546
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 14f))
                val code = codeValue(codeState)
                composer.X(5004770)
                val codeChanged = composer.g(codeState)
                var onCodeChange = composer.M()
                if (codeChanged || onCodeChange == empty) {
                    onCodeChange = TextChange(codeState, 2)
                    composer.h0(onCodeChange)
                }
                composer.t()
                InputField(code, onCodeChange as (String) -> Unit, "\u041a\u043e\u0434", 3, composer, 3456, 0)
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 12f))
                if (!isBusy(busyState)) {
                    buttonLabel = "\u0412\u043e\u0439\u0442\u0438"
                }
                val verifyEnabled = !isBusy(busyState)
                val verifyColor = BoostColors.buttonColor()
                composer.X(-1224400529)
                // Like the activate handler, this one is rebuilt for a new onAction as well as for
                // a new view model, email or code holder.
                val verifyChanged = composer.i(viewModel) or composer.g(emailState) or composer.g(codeState) or
                    ((dirty and 0x70) == 32)
                var onVerify = composer.M()
                if (verifyChanged || onVerify == empty) {
                    onVerify = VerifyCodeClick(viewModel, errorState, busyState, emailState, codeState, onAction)
                    composer.h0(onVerify)
                }
                composer.t()
                ActionButton(buttonLabel, verifyEnabled, verifyColor, onVerify as () -> Unit, composer, 0)
                ErrorMessage(errorState.value, composer, 0)
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))

                // secondsLeft starts at 60 the first time this branch runs and is kept afterwards.
                composer.X(1849434622)
                var secondsValue = composer.M()
                if (secondsValue == empty) {
                    secondsValue = I.b_2.r(60)
                    composer.h0(secondsValue)
                }
                val secondsLeft = secondsValue as I.a0_2<Int>
                composer.t()
                // The countdown restarts whenever the code is sent again.
                val resendKey = resendCounter.value
                // The countdown object is stored once and captures only secondsLeft. I.b_2.e runs
                // it keyed on resendKey, so a change of resendCounter restarts it while the same
                // object is reused.
                composer.X(5004770)
                var countdown = composer.M()
                if (countdown == empty) {
                    countdown = ResendCountdown(secondsLeft, null)
                    composer.h0(countdown)
                }
                composer.t()
                I.b_2.e(composer, resendKey, countdown as ResendCountdown)
                // While secondsLeft is above zero only the wait text is shown. The resend link
                // appears once it reaches zero or below, so there is no resend during the
                // countdown.
                if (secondsLeft.value > 0) {
                    composer.X(1502539206)
                    val waitText =
                        "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e \u0447\u0435\u0440\u0435\u0437 0:" +
                            H3.f.j0(secondsLeft.value.toString())
                    val waitSize = a.a_2.L(13.5)
                    F.H0_2.b(
                        waitText, null, BoostColors.textSecondary(), waitSize, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 3072, 0, 131058
                    )
                    composer.t()
                } else {
                    composer.X(1502727438)
                    val resendSize = a.a_2.L(13.5)
                    val resendColor = BoostColors.accent()
                    val resendWeight = B3.a_2.u()
                    composer.X(-1224400529)
                    val resendChanged = composer.i(viewModel) or composer.g(emailState)
                    var onResend = composer.M()
                    if (resendChanged || onResend == empty) {
                        // ResendCodeClick receives resendCounter, the key of the countdown effect
                        // above.
                        onResend = ResendCodeClick(viewModel, errorState, emailState, resendCounter)
                        composer.h0(onResend)
                    }
                    composer.t()
                    F.H0_2.b(
                        "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043a\u043e\u0434 \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e",
                        androidx.compose.foundation.a_2.e(7, base, null, onResend as () -> Unit, false), resendColor,
                        resendSize, resendWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                        131024
                    )
                    composer.t()
                }
                composer.t()
            }
            "login" -> {
                composer.X(1500295023)
                val titleSize = a.a_2.M(21)
                val titleWeight = B3.a_2.v()
                F.H0_2.b(
                    "\u0412\u0445\u043e\u0434 \u0432 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
                    null, BoostColors.textPrimary(), titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 199686, 0, 131026
                )
                val smallGap = 6f
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, smallGap))
                composer.X(1572422192)
                // PayClick is the only handler here that receives noticeState; the notice shows
                // only on this screen and only when non-null.
                if (noticeState.value != null) {
                    val notice = noticeState.value!!
                    val noticeSize = a.a_2.L(13.5)
                    F.H0_2.b(
                        notice, null, BoostColors.noticeColor, noticeSize, B3.a_2.w(), null, 0L, P0.k_2.a(), 0L, 0,
                        false, 0, 0, null, composer, 199680, 0, 130514
                    )
                    s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, smallGap))
                }
                composer.t()
                val hintSize = a.a_2.M(14)
                F.H0_2.b(
                    "\u043f\u0440\u0438\u0448\u043b\u0451\u043c \u043f\u0440\u043e\u0432\u0435\u0440\u043e\u0447\u043d\u044b\u0439 \u043a\u043e\u0434 \u043d\u0430 \u0432\u0430\u0448\u0443 \u043f\u043e\u0447\u0442\u0443",
                    null, BoostColors.textSecondary(), hintSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131058
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 14f))
                val email = emailState.value
                composer.X(5004770)
                val emailChanged = composer.g(emailState)
                var onEmailChange = composer.M()
                if (emailChanged || onEmailChange == empty) {
                    onEmailChange = TextChange(emailState, 1)
                    composer.h0(onEmailChange)
                }
                composer.t()
                InputField(
                    email, onEmailChange as (String) -> Unit,
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 email", 6, composer, 3456, 0
                )
                val sectionGap = 12f
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, sectionGap))
                val sendLabel = if (isBusy(busyState))
                    "\u041e\u0442\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u043c\u2026"
                else
                    "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u043a\u043e\u0434"
                val sendEnabled = !isBusy(busyState)
                val sendColor = BoostColors.buttonColor()
                composer.X(-1224400529)
                val sendChanged = composer.i(viewModel) or composer.g(emailState) or composer.g(screenState)
                var onSend = composer.M()
                if (sendChanged || onSend == empty) {
                    // SubmitClick variant 0 takes emailState and screenState rather than onAction,
                    // so its change check includes screenState but not the onAction bit. Variant 1
                    // on the key screen takes keyState and onAction.
                    onSend = SubmitClick(viewModel, errorState, busyState, emailState, screenState, 0)
                    composer.h0(onSend)
                }
                composer.t()
                ActionButton(sendLabel, sendEnabled, sendColor, onSend as () -> Unit, composer, 0)
                ErrorMessage(errorState.value, composer, 0)
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, sectionGap))
                composer.X(-1633490746)
                val screenChanged = composer.g(screenState)
                var onSubscribe = composer.M()
                if (screenChanged || onSubscribe == empty) {
                    onSubscribe = ScreenSwitch(screenState, errorState, 2)
                    composer.h0(onSubscribe)
                }
                composer.t()
                LinkButton(
                    "\u041d\u0435\u0442 \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0438? \u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c",
                    onSubscribe as () -> Unit, composer, 6
                )
                composer.t()
            }
            "cabinet" -> {
                composer.X(1489469172)
                // The checks run in order: not loaded, active, expired, otherwise not found. An
                // active subscription is never tested for expiry, and nothing but the loading text
                // shows until isLoaded is true.
                val subscription = uiState.value.subscription()
                val titleSize = a.a_2.M(18)
                val titleWeight = B3.a_2.v()
                F.H0_2.b(
                    "\u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438",
                    null, BoostColors.textPrimary(), titleSize, titleWeight, BoostColors.titleFont, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 199686, 0, 130962
                )
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                if (!subscription.isLoaded()) {
                    composer.X(1572073321)
                    F.H0_2.b(
                        "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u043c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443\u2026",
                        null, BoostColors.textSecondary(), a.a_2.M(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131058
                    )
                    composer.t()
                } else if (subscription.active) {
                    composer.X(1572078844)
                    val cardModifier = androidx.compose.foundation.layout.b_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.b(base), BoostColors.cardBackground(),
                            y.e_2.b(20f)
                        ), largeSpacing
                    )
                    val cardPolicy = s.q_2.a(top, start, composer, 0)
                    val cardHash = I.b_2.o(composer)
                    val cardLocals = composer.y()
                    val cardMaterialized = U.a_2.c(composer, cardModifier)
                    val cardFactory = t0.j_2.a()
                    composer.a0()
                    if (composer.B()) {
                        composer.l(cardFactory)
                    } else {
                        composer.k0()
                    }
                    I.b_2.v(composer, cardPolicy, t0.j_2.c())
                    I.b_2.v(composer, cardLocals, t0.j_2.e())
                    val setCardHash = t0.j_2.b()
                    if (composer.B() || composer.M() != cardHash) {
                        C.j_2.t(cardHash, composer, cardHash, setCardHash)
                    }
                    I.b_2.v(composer, cardMaterialized, t0.j_2.d())
                    composer.X(-1550263513)
                    // paused drives both the warning banner and the status row value.
                    val paused = subscription.paused
                    if (paused) {
                        F.H0_2.b(
                            "\u0423\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u0435 \u043d\u0430 \u043f\u0430\u0443\u0437\u0435: \u043a\u043b\u044e\u0447 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043b\u0438 \u0441 \u043c\u043d\u043e\u0433\u0438\u0445 \u0430\u0434\u0440\u0435\u0441\u043e\u0432 \u0437\u0430 \u0441\u0443\u0442\u043a\u0438. \u041f\u0430\u0443\u0437\u0430 \u0441\u043d\u0438\u043c\u0435\u0442\u0441\u044f \u0441\u0430\u043c\u0430.",
                            null, b0.C_2.d(4294948011L), a.a_2.M(13), B3.a_2.w(), null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 200070, 0, 131026
                        )
                        s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 8f))
                    }
                    composer.t()
                    InfoRow(
                        "\u0421\u0442\u0430\u0442\u0443\u0441",
                        if (paused) "\u043f\u0430\u0443\u0437\u0430" else "\u0430\u043a\u0442\u0438\u0432\u043d\u0430",
                        true, composer, 390
                    )
                    val expiresAt = subscription.expiresAt
                    InfoRow(
                        "\u0414\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 \u0434\u043e", expiresAt, true, composer,
                        390
                    )
                    composer.X(-1550247206)
                    val email = subscription.email
                    if (!H3.f.h0(email)) {
                        InfoRow("\u041f\u043e\u0447\u0442\u0430", email, true, composer, 390)
                    }
                    composer.t()
                    composer.X(-1550243707)
                    // The switch shows isAutoRenewOn. Its handler receives confirmDisableState,
                    // which the confirmation block below reads.
                    if (subscription.canToggleAutoRenew()) {
                        val renewRowModifier = androidx.compose.foundation.layout.b_2.d(
                            androidx.compose.foundation.layout.c_2.b(base), 4f, 0.0f, 0.0f, 13
                        )
                        val renewRowPolicy = s.Z_2.a(s.i_2.a, centerVertically, composer, 48)
                        val renewRowHash = I.b_2.o(composer)
                        val renewRowLocals = composer.y()
                        val renewRowMaterialized = U.a_2.c(composer, renewRowModifier)
                        val renewRowFactory = t0.j_2.a()
                        composer.a0()
                        if (composer.B()) {
                            composer.l(renewRowFactory)
                        } else {
                            composer.k0()
                        }
                        I.b_2.v(composer, renewRowPolicy, t0.j_2.c())
                        I.b_2.v(composer, renewRowLocals, t0.j_2.e())
                        val setRenewRowHash = t0.j_2.b()
                        if (composer.B() || composer.M() != renewRowHash) {
                            C.j_2.t(renewRowHash, composer, renewRowHash, setRenewRowHash)
                        }
                        I.b_2.v(composer, renewRowMaterialized, t0.j_2.d())
                        val renewSize = a.a_2.M(14)
                        val renewColor = b0.C_2.d(2583691263L)
                        if (!(1.0f > 0.0)) {
                            t.a_2.a("invalid weight; must be greater than zero")
                        }
                        F.H0_2.b(
                            "\u0410\u0432\u0442\u043e\u043f\u0440\u043e\u0434\u043b\u0435\u043d\u0438\u0435",
                            LayoutWeightElement(1.0f, true), renewColor, renewSize, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 3462, 0, 131056
                        )
                        val autoRenewOn = subscription.isAutoRenewOn()
                        composer.X(-1633490746)
                        val renewViewModelChanged = composer.i(viewModel)
                        var onRenewChange = composer.M()
                        if (renewViewModelChanged || onRenewChange == empty) {
                            onRenewChange = AutoRenewChange(2, viewModel, confirmDisableState)
                            composer.h0(onRenewChange)
                        }
                        composer.t()
                        androidx.compose.material3.a_2.a(
                            autoRenewOn, onRenewChange as (Boolean) -> Unit, null, false,
                            F.p0_2.b(BoostColors.accent(), composer), composer, 0
                        )
                        composer.s()
                    }
                    composer.t()
                    composer.X(-1550216227)
                    // The confirmation repeats expiresAt and offers two exits. Keep goes through
                    // StateToggle variant 3 on confirmDisableState; disable goes through
                    // AutoRenewOff.
                    if (isConfirmVisible(confirmDisableState)) {
                        s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                        val confirmText =
                            "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0430\u0432\u0442\u043e\u043f\u0440\u043e\u0434\u043b\u0435\u043d\u0438\u0435? \u0423\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438 \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442 \u0434\u0435\u0439\u0441\u0442\u0432\u043e\u0432\u0430\u0442\u044c \u0434\u043e " +
                                expiresAt +
                                ", \u043f\u043e\u0441\u043b\u0435 \u044d\u0442\u043e\u0433\u043e \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0441\u043d\u0438\u0437\u0438\u0442\u0441\u044f \u0438 \u043f\u0440\u043e\u043f\u0430\u0434\u0451\u0442 \u043f\u0440\u0438\u043e\u0440\u0438\u0442\u0435\u0442 \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438."
                        val confirmSize = a.a_2.M(13)
                        F.H0_2.b(
                            confirmText, null, b0.C_2.d(3019898879L), confirmSize, null, null, 0L, null, a.a_2.M(18),
                            0, false, 0, 0, null, composer, 3456, 6, 130034
                        )
                        s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 8f))
                        val keepColor = BoostColors.buttonColor()
                        composer.X(5004770)
                        var onKeep = composer.M()
                        // Stored once without a change check, because confirmDisableState is a
                        // stable holder created above.
                        if (onKeep == empty) {
                            onKeep = StateToggle(confirmDisableState, 3)
                            composer.h0(onKeep)
                        }
                        composer.t()
                        ActionButton(
                            "\u041e\u0441\u0442\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443",
                            true, keepColor, onKeep as () -> Unit, composer, 3126
                        )
                        s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 6f))
                        val disableSize = a.a_2.L(13.5)
                        val disableColor = b0.C_2.d(2583691263L)
                        val disableWeight = B3.a_2.w()
                        composer.X(-1633490746)
                        val disableViewModelChanged = composer.i(viewModel)
                        var onDisable = composer.M()
                        if (disableViewModelChanged || onDisable == empty) {
                            onDisable = AutoRenewOff(viewModel, confirmDisableState, 1)
                            composer.h0(onDisable)
                        }
                        composer.t()
                        F.H0_2.b(
                            "\u0412\u0441\u0451 \u0440\u0430\u0432\u043d\u043e \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c",
                            androidx.compose.foundation.a_2.e(7, base, null, onDisable as () -> Unit, false),
                            disableColor, disableSize, disableWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 200070, 0, 131024
                        )
                    }
                    composer.t()
                    composer.s()
                    composer.t()
                } else if (subscription.isExpired()) {
                    composer.X(1492262582)
                    F.H0_2.b(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c " +
                            uiState.value.subscription().expiresAt,
                        null, BoostColors.textSecondary(), a.a_2.M(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131058
                    )
                    s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                    val renewColor = BoostColors.buttonColor()
                    composer.X(5004770)
                    val renewScreenChanged = composer.g(screenState)
                    var onRenew = composer.M()
                    if (renewScreenChanged || onRenew == empty) {
                        // The renew button uses StateToggle variant 4 on screenState, so it
                        // changes the screen rather than calling the view model directly.
                        onRenew = StateToggle(screenState, 4)
                        composer.h0(onRenew)
                    }
                    composer.t()
                    ActionButton(
                        "\u041f\u0440\u043e\u0434\u043b\u0438\u0442\u044c", true, renewColor, onRenew as () -> Unit,
                        composer, 54
                    )
                    composer.t()
                } else {
                    composer.X(1572168152)
                    F.H0_2.b(
                        "\u041f\u043e\u0434\u043f\u0438\u0441\u043a\u0430 \u043f\u043e \u044d\u0442\u043e\u043c\u0443 \u043a\u043b\u044e\u0447\u0443 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430",
                        null, BoostColors.textSecondary(), a.a_2.M(14), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131058
                    )
                    composer.t()
                }
                s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 12f))
                composer.X(-1633490746)
                // The logout handler captures viewModel and onAction and is rebuilt when either
                // changes, using the same onAction bit test on dirty.
                val logoutChanged = composer.i(viewModel) or ((dirty and 0x70) == 32)
                var onLogout = composer.M()
                if (logoutChanged || onLogout == empty) {
                    onLogout = ClickHandler(1, viewModel, onAction)
                    composer.h0(onLogout)
                }
                composer.t()
                LinkButton(
                    "\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0443\u0441\u043a\u043e\u0440\u0438\u0442\u0435\u043b\u044f \u043d\u0430 \u044d\u0442\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435",
                    onLogout as () -> Unit, composer, 6
                )
                composer.t()
            }
            else -> {
                composer.X(1503905624)
                composer.t()
            }
        }
        // Bottom spacer drawn after every screen, including unknown values.
        s.b_2.d(composer, androidx.compose.foundation.layout.c_2.c(base, 20f))
        composer.s()
    }
    // The restart is registered only when a scope exists. ScreenRestart calls this function again
    // with the same viewModel, onAction and changed.
    val scope = composer.u()
    if (scope != null) {
        scope.d = ScreenRestart(viewModel, onAction, changed, 2)
    }
}
