/*
 * Loads video metadata for a URL and turns it into screen state: duration, quality list, title and
 * default quality. For mp3 it shows the card and starts the download at once. Otherwise it opens
 * the quality chooser with the first listed height preselected. Any exception leaves an error note
 * instead.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

class VideoInfoCoroutine(
    val url: String,
    val viewModel: DownloadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        try {
            val json = VideoApi.analyze(url)
            // A missing or zero duration gives 0 from optInt, so the stored value becomes null
            // rather than 0.
            viewModel.durationSec = json.optInt("duration").takeIf { it > 0 }

            val qs = json.optJSONArray("qualities")
            val qList = buildList {
                // Without a qualities array the list stays empty, and defaultHeight then becomes
                // null.
                if (qs != null) {
                    for (i in 0 until qs.length()) {
                        add(
                            QualityOption(
                                height = qs.getJSONObject(i).optInt("height"),
                                label = qs.getJSONObject(i).optString("label"),
                            )
                        )
                    }
                }
            }

            val format = uiState.value.format
            // Only mp4 preselects a height, and it takes the first entry as listed with no
            // sorting. For example, heights [720, 1080] give 720.
            val defaultHeight = if (format == "mp4") qList.firstOrNull()?.height else null

            uiState.value = uiState.value.copy(
                title = json.optString("title").ifBlank { "Ролик с Рутуба" },
                qualities = qList,
                quality = defaultHeight,
            )
            // Audio skips the quality chooser and starts downloading at once, so the chooser,
            // chooserUrl and goText stay unset.
            if (format == "mp3") {
                uiState.value = uiState.value.copy(
                    cardVisible = true,
                    sub = viewModel.buildInfoText(null, format),
                    note = null,
                    busy = false,
                )
                // startDownload runs after the card state is set, and the return skips the chooser
                // update below.
                viewModel.startDownload()
                return
            }
            uiState.value = uiState.value.copy(
                cardVisible = true,
                sub = viewModel.buildInfoText(defaultHeight, format),
                chooser = true,
                chooserUrl = url,
                goText = viewModel.buildFormatLabel(defaultHeight, format),
                note = null,
                busy = false,
            )
        } catch (e: Exception) {
            // Any failure ends the busy state and switches the note to an error. The fixed message
            // is used only when the exception carries none.
            uiState.value = uiState.value.copy(
                note = e.message ?: "Не удалось получить информацию о видео",
                noteKind = "error",
                busy = false,
            )
        }
    }
}
