package app.download

import analytics.Analytics
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.appmetrica.analytics.AppMetrica
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.rutapp.app.DownloadService

class DownloadViewModel(
    app: Application,
) : AndroidViewModel(app) {
    val prefs: SharedPreferences = app.getSharedPreferences("rutapp", Context.MODE_PRIVATE)

    /**
     * Created once, then reused from prefs: "client_" plus the 32 hex digits of a random UUID.
     */
    val clientId: String = run {
        var id = prefs.getString("clientId", null)
        if (id == null) {
            id = "client_" + UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString("clientId", id).apply()
        }
        id
    }

    val uiState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState())
    val state: MutableStateFlow<ScreenState> get() = uiState

    private var currentUrl: String = ""
    /**
     * Matches http or https links on rutube.ru or any subdomain, up to the first whitespace.
     */
    private val urlRegex: Regex = Regex("https?://[\\w.]*rutube\\.ru/\\S+")
    var durationSec: Int? = null
    private var analyzeJob: Job? = null
    private var payJob: Job? = null

    /**
     * Read from prefs on every access; an empty string means no key is saved.
     */
    val turboKey: String
        get() = prefs.getString("turboKey", "") ?: ""

    var lastClip: String = prefs.getString("lastClip", "") ?: ""

    init {
        viewModelScope.launch { ScreenRefreshCoroutine(this@DownloadViewModel)(this) }
        if (turboKey.isNotBlank()) {
            uiState.value = uiState.value.copy(turbo = uiState.value.turbo.copy(active = true))
        }
        restorePayment()
        // A pending order resumes polling only while no key is saved.
        val pending = prefs.getString("payOrder", null)
        if (pending != null && turboKey.isBlank()) startPayment(pending)
    }

    fun applyUpdate(update: (ScreenState) -> ScreenState) {
        uiState.value = update(uiState.value)
    }

    fun saveTurboKey(key: String) {
        prefs.edit().putString("turboKey", key.trim()).apply()
    }

    fun onClipboardChanged(text: String) {
        // lastClip is not updated when busy or while a card shows, so the same text is taken up
        // again later.
        if (text == lastClip) return
        if (uiState.value.busy || uiState.value.cardVisible) return
        lastClip = text
        prefs.edit().putString("lastClip", text).apply()
        uiState.value = uiState.value.copy(chooserUrl = text, prefillHint = "Ссылка подхвачена из буфера обмена")
        if (Analytics.enabled) {
            try {
                AppMetrica.reportEvent("clipboard_in")
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Null means the clipboard held no link. Unlike onClipboardChanged, this path analyzes at once
     * and has no busy or duplicate check.
     */
    fun onWidgetClipboard(text: String?) {
        if (text == null) {
            showError("В буфере обмена нет ссылки на Рутуб. Скопируйте её и нажмите ещё раз.")
            if (Analytics.enabled) {
                try {
                    AppMetrica.reportEvent("widget_clip_empty")
                } catch (_: Exception) {
                }
            }
            return
        }
        lastClip = text
        prefs.edit().putString("lastClip", text).apply()
        uiState.value = uiState.value.copy(chooserUrl = text, prefillHint = "Ссылка подхвачена из буфера обмена")
        analyzeUrl(text)
        if (Analytics.enabled) {
            try {
                AppMetrica.reportEvent("widget_clip_in")
            } catch (_: Exception) {
            }
        }
    }

    fun selectFormat(requested: String) {
        val st = uiState.value
        if (st.busy) return
        // Any value other than "mp3" falls back to mp4.
        val format = if (requested == "mp3") "mp3" else "mp4"
        uiState.value = uiState.value.copy(format = format)
        if (st.chooser) {
            // MP4 preselects the first quality in the list. MP3 has none, and a null quality shows
            // as the maximum.
            val quality = if (format == "mp4") st.qualities.firstOrNull()?.height else null
            uiState.value =
                uiState.value.copy(
                    goText = buildFormatLabel(quality, format),
                    quality = quality,
                    sub = buildInfoText(quality, format),
                )
        }
    }

    fun analyzeUrl(input: String) {
        if (uiState.value.busy) return
        val url = input.trim()
        if (url.isEmpty()) {
            showError("Вставьте ссылку на видео с Рутуба")
            return
        }
        // Only a substring check is made here; urlRegex is not applied.
        if (!url.contains("rutube.ru")) {
            showError("Похоже, это не ссылка на Rutube. Проверьте адрес.")
            return
        }
        currentUrl = url
        uiState.value =
            uiState.value.copy(
                cardVisible = false,
                title = "Ищем видео…",
                sub = "",
                chooser = false,
                qualities = emptyList(),
                quality = null,
                note = "Получаем данные о ролике…",
                noteKind = "processing",
                barVisible = false,
                againVisible = false,
                doneUri = null,
                cancelVisible = false,
                busy = true,
                prefillHint = null,
            )
        if (Analytics.enabled) {
            try {
                AppMetrica.reportEvent("analyze")
            } catch (_: Exception) {
            }
        }
        // The previous analysis is cancelled so that only the latest URL fills the state.
        analyzeJob?.cancel()
        analyzeJob = viewModelScope.launch { VideoInfoCoroutine(url, this@DownloadViewModel)(this) }
    }

    fun buildInfoText(
        quality: Int?,
        format: String,
    ): String {
        var prefix = ""
        val d = durationSec
        if (d != null) {
            val h = d / 3600
            val m = (d % 3600) / 60
            val s = d % 60
            // Minutes get a zero only when hours are shown: 3725 s gives "1:02:05", 125 s gives
            // "2:05".
            val ms = if (m < 10 && h > 0) "0$m" else "$m"
            val ss = if (s < 10) "0$s" else "$s"
            val dur = if (h > 0) "$h:$ms:$ss" else "$m:$ss"
            prefix = "$dur · "
        }
        if (format == "mp3") return prefix + "сохраняем звук в MP3"
        // A null quality, or one missing from qualities, reads as "максимальное".
        val label = quality?.let { height -> uiState.value.qualities.firstOrNull { it.height == height }?.label } ?: "максимальное"
        return prefix + "качество $label"
    }

    fun buildFormatLabel(
        quality: Int?,
        format: String,
    ): String {
        if (format == "mp3") return "Скачать MP3"
        val label = if (quality != null) uiState.value.qualities.firstOrNull { it.height == quality }?.label else null
        return "Скачать MP4 · ${label ?: "макс."}"
    }

    fun startDownload() {
        val st = uiState.value
        if (st.busy) return
        // busy is set before the service starts, so a second tap returns early.
        uiState.value = uiState.value.copy(chooser = false, goText = "", cancelVisible = true, busy = true)
        getApplication<Application>().apply {
            val intent = Intent(this, DownloadService::class.java)
            intent.action = "ru.rutapp.app.START"
            intent.putExtra("url", currentUrl)
            intent.putExtra("format", st.format)
            // -1 stands for no quality, as with mp3 or when none was chosen.
            intent.putExtra("quality", (if (st.format == "mp4") st.quality else null) ?: -1)
            intent.putExtra("title", st.title)
            intent.putExtra("clientId", clientId)
            intent.putExtra("turboKey", turboKey.ifBlank { null } ?: "")
            // 0 is sent when the duration is unknown.
            intent.putExtra("durationSec", (durationSec?.toLong() ?: 0L))
            startForegroundService(intent)
        }
    }

    fun clearPaySuccess() {
        uiState.value = uiState.value.copy(paySuccess = false)
    }

    /**
     * busy is left as it is.
     */
    private fun showError(msg: String) {
        uiState.value =
            uiState.value.copy(
                cardVisible = false,
                title = "",
                sub = "",
                chooser = false,
                note = msg,
                noteKind = "error",
                barVisible = false,
                againVisible = false,
            )
    }

    fun startPayment(orderId: String) {
        // The order is saved before polling starts so that init can resume it after a restart; any
        // earlier poll is cancelled.
        prefs.edit().putString("payOrder", orderId).apply()
        payJob?.cancel()
        payJob = viewModelScope.launch { payStatusPoller(orderId, this@DownloadViewModel) }
    }

    fun verifyCode(email: String, code: String, callback: CallbackLambda) {
        viewModelScope.launch { login(email, code, callback, this@DownloadViewModel) }
    }

    fun restorePayment() {
        val key = turboKey
        if (key.isBlank()) {
            // With no key, turbo is reset and loading is turned off.
            uiState.value = uiState.value.copy(turbo = TurboStatus(checked = true))
            return
        }
        viewModelScope.launch { StatusFetchCoroutine(key, this@DownloadViewModel)(this) }
    }

    fun reset() {
        analyzeJob?.cancel()
        StateStore.state.value = null
        currentUrl = ""
        durationSec = null
        val st = uiState.value
        // Only format and turbo survive a reset; every other field returns to its default.
        uiState.value =
            ScreenState(
                format = st.format,
                turbo = st.turbo,
            )
    }

    fun extractUrl(text: String?): String? = text?.let { urlRegex.find(it)?.value }
}
