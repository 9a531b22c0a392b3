package collectors

import app.download.Delivery
import app.download.DownloadLambda
import app.download.DownloadViewModel
import app.download.ScreenState
import kotlinx.coroutines.flow.FlowCollector

/** Kind 1 applies each published delivery to the screen state through DownloadLambda. */
class StateCollector(private val kind: Int, private val viewModel: DownloadViewModel) : FlowCollector<Delivery?> {
    override suspend fun emit(value: Delivery?) {
        // A null delivery, cleared by cancel or reset, leaves the screen as it is.
        if (value != null) viewModel.applyUpdate { DownloadLambda(value, viewModel)(it) as ScreenState }
    }
}
