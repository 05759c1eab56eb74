/*
 * Exception for a failed download, carrying only the underlying cause.
 */
package se.tv4.nordicplayer.service.offline

import se.tv4.nordicplayer.service.offline.data.DownloadRequest

class DownloadException(downloadRequest: DownloadRequest, errorMessage: String, e: Exception?) : Exception(e)
