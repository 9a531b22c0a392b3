package app.download

/** Progress of one download as Downloader reports it; DownloadNotifier shows it. */
interface ProgressCallback {
    fun showPreparing(progress: Int?)

    fun showQueued(position: Int)

    fun showDownloading(loaded: Long, total: Long?)

    fun reset()
}
