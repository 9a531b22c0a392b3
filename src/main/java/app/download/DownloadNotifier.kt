/*
 * Reports download progress to two places at once. It copies the shared StateStore state with a
 * new stage ("prep", "queue" or "stream") and updates the service notification through
 * DownloadService.updateProgress. The caller supplies lastBytes, startTime and speedWindow, so
 * their values carry across calls. Calling reset before streaming sets the speed baseline to zero
 * bytes at the current time. Every callback requires StateStore.state to be non-null, because the
 * !! throws otherwise.
 */
package app.download

import kotlin.jvm.internal.Ref
import ru.rutapp.app.DownloadService

class DownloadNotifier(
    private val service: DownloadService,
    private val tag: String,
    private val format: String,
    private val fileName: String,
    private val lastBytes: Ref.LongRef,
    private val startTime: Ref.LongRef,
    private val speedWindow: ArrayDeque<Double>,
) : ProgressCallback {

    override fun showPreparing(progress: Int?) {
        val isMp3 = format.equals("mp3")
        // The percent appears in the note only for mp3. It still reaches prepPercent and the
        // notification for every format.
        val message = if (isMp3 && progress != null) {
            "${fileName}: $progress%. Скачивание начнётся автоматически."
        } else {
            "${fileName}. Скачивание начнётся автоматически."
        }
        
        val currentState = StateStore.state.value!!
        StateStore.state.value = (
            currentState.copy(stage = "prep", note = message, queuePos = null, prepPercent = progress)
        )
        
        val progressText = if (progress != null) {
            ": $progress%"
        } else {
            ""
        }
        val progressMessage = "Подготовка$progressText"
        DownloadService.updateProgress(service, tag, progressMessage, null)
    }

    override fun showQueued(position: Int) {
        val message = "В очереди на обработку, позиция $position"
        val currentState = StateStore.state.value!!
        StateStore.state.value = (
            currentState.copy(stage = "queue", note = message, queuePos = position)
        )
        
        val queueMessage = "В очереди, позиция $position"
        DownloadService.updateProgress(service, tag, queueMessage, null)
    }

    override fun showDownloading(loaded: Long, total: Long?) {
        val currentTime = System.currentTimeMillis()
        // This is the time since the previous call, not since the download started, because
        // startTime is overwritten below.
        val elapsedSec = (currentTime - startTime.element) / 1000.0
        
        val bytesDelta = loaded - lastBytes.element
        var smoothedSpeed: Long = 0
        
        // For example, 500000 new bytes over 0.5 s adds a sample of 1000000 B/s. A call with no
        // new bytes adds no sample.
        if (elapsedSec > 0 && bytesDelta > 0) {
            val instantaneous = bytesDelta.toDouble() / elapsedSec
            speedWindow.addLast(instantaneous)
            // Only the last five samples are kept, and the reported speed is their mean.
            while (speedWindow.size > 5) {
                speedWindow.removeFirst()
            }
        }
        
        // When this call added no sample, the previous window's average is reported again. An
        // empty window reports 0.
        if (!speedWindow.isEmpty()) {
            smoothedSpeed = speedWindow.average().toLong()
        }
        
        lastBytes.element = loaded
        startTime.element = currentTime
        
        val percent: Int?
        
        val currentState = StateStore.state.value!!
        // note and queuePos keep their earlier values because this copy does not set them.
        StateStore.state.value = (
            currentState.copy(
                stage = "stream",
                received = loaded,
                total = total,
                speedBps = smoothedSpeed,
            )
        )
        
        if (total != null && total > 0) {
            // Multiplying before dividing keeps integer precision: 50 of 200 bytes gives 25.
            percent = (100 * loaded / total).toInt()
        } else {
            percent = null
        }
        
        val progressText = if (percent != null) {
            " · $percent%"
        } else {
            ""
        }
        val message = "Скачивается$progressText"
        DownloadService.updateProgress(service, tag, message, percent)
    }

    override fun reset() {
        // Starting the counters fresh keeps the first speed sample from using stale bytes or time.
        lastBytes.element = 0L
        startTime.element = System.currentTimeMillis()
        speedWindow.clear()
        
        val isMp3 = format.equals("mp3")
        val message = if (isMp3) {
            "Сохраняем MP3 на ваше устройство"
        } else {
            "Файл загружается на ваше устройство"
        }
        val currentState = StateStore.state.value!!
        StateStore.state.value = (
            currentState.copy(stage = "stream", note = message, queuePos = null)
        )
    }
}
