package ru.rutapp.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import app.download.Delivery
import app.download.DownloadNotifier
import app.download.DownloadServiceJob
import app.download.DownloadStopper
import app.download.HistoryItem
import app.download.StateStore
import app.download.VideoApi
import app.download.WidgetFactory
import app.download.saveFileToDownloads
import history.HistoryRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs one download in the foreground: START asks the server for a task, streams it into
 * Downloads with DownloadNotifier reporting progress to the screen and the notification, then saves
 * the history entry and refreshes the widget. CANCEL stops it through DownloadStopper.
 */
class DownloadService : Service() {
    var downloadJob: Job? = null
    var clientId: String = ""
    private var taskId: String? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel(CHANNEL, "Загрузки", NotificationManager.IMPORTANCE_LOW))
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ru.rutapp.app.START" -> {
                val title = intent.getStringExtra("title").orEmpty()
                startForeground(NOTIFICATION_ID, notification(title, "Подготовка", null), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                scope.launch {
                    // A download that is still running is cancelled and awaited first.
                    DownloadServiceJob(this@DownloadService).run()
                    downloadJob = launch { download(intent, title) }
                }
            }
            "ru.rutapp.app.CANCEL" -> scope.launch { DownloadStopper(this@DownloadService, taskId).stop() }
        }
        return START_NOT_STICKY
    }

    private suspend fun download(intent: Intent, title: String) {
        val format = intent.getStringExtra("format") ?: "mp4"
        val quality = intent.getIntExtra("quality", -1)
        clientId = intent.getStringExtra("clientId").orEmpty()
        val fileName = "$title.$format"
        StateStore.state.value = Delivery(format = format, title = title)
        try {
            val id = VideoApi.start(
                intent.getStringExtra("url").orEmpty(), format, quality.takeIf { it >= 0 }, clientId,
                intent.getStringExtra("turboKey").orEmpty().ifBlank { null },
            ).optString("id")
            taskId = id
            StateStore.state.value = StateStore.state.value?.copy(id = id)
            val mime = if (format == "mp3") "audio/mpeg" else "video/mp4"
            val startTime = Ref.LongRef().apply { element = System.currentTimeMillis() }
            val notifier = DownloadNotifier(this, title, format, fileName, Ref.LongRef(), startTime, ArrayDeque())
            val saved = saveFileToDownloads(this, fileName, mime, id, clientId, notifier)
            HistoryRepository.save(
                this,
                HistoryItem(title, saved.fileName, saved.uri.toString(), saved.sizeBytes, format, System.currentTimeMillis(), intent.getLongExtra("durationSec", 0L)),
            )
            StateStore.state.value = StateStore.state.value?.copy(
                stage = "done", note = "Файл сохранён в «Загрузки»", doneUri = saved.uri.toString(), fileName = saved.fileName,
            )
            AppWidgetManager.getInstance(this).updateAppWidget(ComponentName(this, DownloadWidget::class.java), WidgetFactory.buildWidget(this))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            StateStore.state.value = StateStore.state.value?.copy(stage = "error", errorMsg = e.message)
        }
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun notification(title: String, text: String, percent: Int?): Notification {
        return Notification.Builder(this, CHANNEL).setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(title)
            .setContentText(text).setOngoing(true).setProgress(100, percent ?: 0, percent == null).build()
    }

    companion object {
        private const val CHANNEL = "downloads"
        private const val NOTIFICATION_ID = 1

        /** Shows [text] under [title] in the download notification, with a determinate bar when [percent] is known. */
        fun updateProgress(service: DownloadService, title: String, text: String, percent: Int?) {
            service.getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, service.notification(title, text, percent))
        }
    }
}
