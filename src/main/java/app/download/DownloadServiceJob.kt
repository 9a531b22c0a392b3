package app.download

import kotlinx.coroutines.cancelAndJoin
import ru.rutapp.app.DownloadService

// Cancels the service's download job, if there is one, and waits until it has finished
class DownloadServiceJob(private val service: DownloadService) {
    /**
     * Returns null when there is no job, and Unit once the job has been cancelled and has
     * finished.
     */
    suspend fun run(): Unit? {
        val job = service.downloadJob ?: return null
        job.cancelAndJoin()
        return Unit
    }
}
