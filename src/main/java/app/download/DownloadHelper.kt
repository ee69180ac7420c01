package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.crypto.codec.AppContextHolder
import app.pipe.sense.web.EmbedProvider
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * The web page's downloads through the system DownloadManager: one download per URL, its status
 * (DownloadManager.STATUS_*) and, once it succeeded, the local file's URI.
 */
object DownloadHelper {
    private val idsByUrl = ConcurrentHashMap<String, Long>()
    private val localUris = ConcurrentHashMap<Long, String>()

    private fun manager(): DownloadManager =
        AppContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun startDownload(url: String) {
        if (idsByUrl.containsKey(url)) {
            return
        }
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalFilesDir(
                AppContextHolder.getContext(),
                Environment.DIRECTORY_DOWNLOADS,
                uri.lastPathSegment ?: "download"
            )
        idsByUrl[url] = manager().enqueue(request)
    }

    /** The status of download [id]; 0 when DownloadManager does not know it. */
    fun queryDownload(id: Long): Int {
        manager().query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) {
                return 0
            }
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                val index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                if (index >= 0 && !cursor.isNull(index)) {
                    localUris[id] = cursor.getString(index)
                }
            }
            return status
        }
    }

    /** A failed download is forgotten, so that the page may start it again. */
    fun handleStatus(id: Long, status: Int) {
        if (status == DownloadManager.STATUS_FAILED) {
            idsByUrl.entries.removeIf { it.value == id }
            localUris.remove(id)
        }
    }

    fun getDownloadStatus(url: String): Single<EmbedProvider.EmbedResult> = Single.fromCallable {
        val id = idsByUrl[url]
        if (id == null) {
            EmbedProvider.EmbedResult(0, "")
        } else {
            val status = queryDownload(id)
            EmbedProvider.EmbedResult(status, localUris[id].orEmpty())
        }
    }
}
