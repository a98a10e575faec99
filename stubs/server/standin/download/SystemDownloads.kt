// Stand-in (not the product): the system's download manager. Robolectric's own records requests
// but neither fetches them nor answers status queries; this one fetches each request's URL with
// its headers into its destination file when it is enqueued, and answers queries by id (a finished
// download is never pending or running). Tests that download use @Config(shadows = [SystemDownloads::class]).
package standin.download

import android.app.DownloadManager
import android.database.Cursor
import android.database.MatrixCursor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@Implements(DownloadManager::class)
class SystemDownloads : ShadowDownloadManager() {

    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long {
        val id = super.enqueue(request)
        val shadow = Shadow.extract<ShadowRequest>(request)
        val connection = URL(shadow.uri.toString()).openConnection() as HttpURLConnection
        shadow.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        shadow.status = if (connection.responseCode == 200) {
            val file = File(shadow.destination.path!!)
            file.parentFile?.mkdirs()
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            DownloadManager.STATUS_SUCCESSFUL
        } else DownloadManager.STATUS_FAILED
        return id
    }

    @Implementation
    override fun query(query: DownloadManager.Query): Cursor {
        val cursor = MatrixCursor(arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TITLE,
            DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI))
        for (id in Shadow.extract<ShadowQuery>(query).ids ?: LongArray(0)) {
            val request = getRequest(id) ?: continue
            val shadow = Shadow.extract<ShadowRequest>(request)
            val done = shadow.status == DownloadManager.STATUS_SUCCESSFUL
            cursor.addRow(arrayOf<Any?>(id, shadow.title, shadow.status, if (done) shadow.destination.toString() else null))
        }
        return cursor
    }
}
