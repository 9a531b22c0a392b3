/*
 * Holds everything the download screen shows as one immutable value: card texts, the quality
 * chooser, progress bar with size and speed stats, actions after a finished download, the chosen
 * format, URL prefill, payment result and Turbo status. The defaults describe an idle screen with
 * the card hidden, no progress and mp4 chosen, and any change is a new copy.
 */
package app.download

/** Состояние визуальной части экрана. */
data class ScreenState(
    val cardVisible: Boolean = false,
    val title: String = "",
    val sub: String = "",
    /** true = надо выбрать качество. */
    val chooser: Boolean = false,
    val chooserUrl: String = "",
    val qualities: List<QualityOption> = emptyList(),
    val quality: Int? = null,
    val goText: String = "",
    val note: String? = null,
    val noteKind: String = "processing",
    // прогресс
    val barVisible: Boolean = false,
    val barProgress: Float? = null,
    val statsVisible: Boolean = false,
    val sizeText: String = "0 МБ",
    val speedText: String = "—",
    val turboStrip: Boolean = false,
    val turboLive: Boolean = false,
    // готово
    val againVisible: Boolean = false,
    val againText: String = "Скачать другое видео",
    val doneUri: String? = null,
    val cancelVisible: Boolean = false,
    val busy: Boolean = false,
    // выбранный формат
    val format: String = "mp4",
    // предзаполнение URL
    val prefillUrl: String? = null,
    val prefillHint: String? = null,
    // результат оплаты: успех/неудача
    val payFailed: Boolean = false,
    val paySuccess: Boolean = false,
    // Turbo-статус
    val turbo: TurboStatus = TurboStatus(),
)

/**
 * DownloadState is only another name for ScreenState, so either name means the same type.
 */
typealias DownloadState = ScreenState
