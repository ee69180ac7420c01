package app.deeplink.download

/** What the route table hands the web page for a download it starts (looked up by route key). */
interface DownloadStarter {
    fun startDownload(url: String)
}
