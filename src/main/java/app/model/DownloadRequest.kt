package app.model

/**
 * A bill PDF download as the billing service reports it: the download manager's id (or -1 when the
 * file is already stored, -2 while the same download is still running) and the file's path.
 */
class DownloadRequest(@JvmField val downloadId: Long, @JvmField val filePath: String)
