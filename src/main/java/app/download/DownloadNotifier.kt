package app.download

import android.os.Build
import android.view.Menu
import kotlin.jvm.internal.Ref
import ru.rutapp.app.DownloadService

/**
 * Byte and time refs persist across calls so speed spans updates. Every show or reset method
 * requires StateStore.state to be non-null; the !! throws otherwise.
 */
class DownloadNotifier(
    private val service: DownloadService,
    private val tag: String,
    private val format: String,
    private val fileName: String,
    private val lastBytes: Ref.LongRef,
    private val startTime: Ref.LongRef,
    private val speedWindow: ArrayDeque<Double>,
) {

    companion object {
        fun addMenuItem(menu: Menu, action: NotificationAction) {
            // The icon is picked by ordinal, so reordering NotificationAction changes the mapping;
            // ordinals above 4 throw.
            val icon = when (action.ordinal) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                4 -> if (Build.VERSION.SDK_INT <= 26) 2131492866 else android.R.string.autofill
                else -> throw UnknownStatusException()
            }
            // Action 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
            menu.add(0, action.id, action.order, icon).setShowAsAction(1)
        }

        /**
         * Adds a missing item when a callback exists and removes an existing one when it is null;
         * otherwise the menu is unchanged.
         */
        fun updateMenuItem(menu: Menu, action: NotificationAction, callback: (() -> Unit)?) {
            val existingItem = menu.findItem(action.id)
            if (callback != null) {
                if (existingItem == null) {
                    addMenuItem(menu, action)
                    return
                }
                return
            }
            if (callback == null && existingItem != null) {
                menu.removeItem(action.id)
                return
            }
        }
    }

    fun showPreparing(progress: Int?) {
        val isMp3 = format.equals("mp3")
        // The percentage appears in the message only for mp3 and only when progress is known.
        val message = if (isMp3 && progress != null) {
            "${fileName}: $progress%. Скачивание начнётся автоматически."
        } else {
            "${fileName}. Скачивание начнётся автоматически."
        }
        
        val currentState = StateStore.state.value!!
        NotificationSender.send(
            currentState.copy(status = "prep", message = message, queuePosition = null, progress = progress)
        )
        
        val progressText = if (progress != null) {
            ": $progress%"
        } else {
            ""
        }
        val progressMessage = "Подготовка$progressText"
        DownloadService.updateProgress(service, tag, progressMessage, null)
    }

    fun showQueued(position: Int) {
        val message = "В очереди на обработку, позиция $position"
        val currentState = StateStore.state.value!!
        NotificationSender.send(
            currentState.copy(status = "queue", message = message, queuePosition = position)
        )
        
        val queueMessage = "В очереди, позиция $position"
        DownloadService.updateProgress(service, tag, queueMessage, null)
    }

    fun showDownloading(loaded: Long, total: Long?) {
        val currentTime = System.currentTimeMillis()
        val elapsedSec = (currentTime - startTime.element) / 1000.0
        
        // One sample is bytes since the previous call over the seconds since it; for example,
        // 2,000,000 bytes in 0.5 s gives 4,000,000 B/s.
        val bytesDelta = loaded - lastBytes.element
        var smoothedSpeed: Long = 0
        
        val speedList = speedWindow
        // Zero elapsed time would divide by zero, and stalled calls add no sample, so the previous
        // average is kept.
        if (elapsedSec > 0 && bytesDelta > 0) {
            val instantaneous = bytesDelta.toDouble() / elapsedSec
            speedList.addLast(instantaneous)
            // Keeps only the last five samples; their mean is the reported speed.
            while (speedList.size > 5) {
                speedList.removeFirst()
            }
        }
        
        if (!speedList.isEmpty()) {
            smoothedSpeed = speedList.average().toLong()
        }
        
        // Both refs advance on every call, so each sample covers only the interval since the last
        // call.
        lastBytes.element = loaded
        startTime.element = currentTime
        
        val percent: Int?
        
        val currentState = StateStore.state.value!!
        NotificationSender.send(
            currentState.copy(
                status = "stream",
                bytesLoaded = loaded,
                bytesTotal = total,
                bytesPerSecond = smoothedSpeed,
            )
        )
        
        if (total != null && total > 0) {
            // Multiplies before dividing in Long arithmetic, so 150 of 600 gives 25, not 0. A null
            // or zero total yields no percentage.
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

    /**
     * Zeroes the byte baseline and drops old samples so earlier timing cannot skew the new
     * average.
     */
    fun reset() {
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
        NotificationSender.send(
            currentState.copy(status = "stream", message = message, queuePosition = null)
        )
    }
}
