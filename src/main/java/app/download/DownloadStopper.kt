/*
 * Stops a download in a fixed order. It waits for the service's download job to finish cancelling,
 * asks the server to cancel the named file if there is one, clears the shared state, removes the
 * foreground notification and stops the service.
 */
package app.download

import android.app.Service
import kotlinx.coroutines.cancelAndJoin
import ru.rutapp.app.DownloadService

class DownloadStopper(
    private val service: DownloadService,
    private val fileName: String?,
) {
    suspend fun stop() {
        service.downloadJob?.cancelAndJoin()
        if (fileName != null) {
            try {
                VideoApi.cancel(fileName, service.clientId)
            } catch (e: Exception) {
                // The service is stopped even if the remote cancel fails
            }
        }
        StateStore.state.value = null
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
    }
}
