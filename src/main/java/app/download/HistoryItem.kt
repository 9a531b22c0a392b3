package app.download

/** One history entry. */
data class HistoryItem(
    val title: String,
    val fileName: String,
    val uri: String,
    val bytes: Long,
    val format: String,
    val ts: Long,
    val durationSec: Long,
)
