/*
 * Abstract base for the app's Media3 download services. It fixes the notification channel ID and
 * the channel-name resource, uses the default notification update interval, and passes 0 so the
 * channel has no description. Subclasses supply only the foreground notification ID.
 */
package se.tv4.nordicplayer.service.offline.service

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import se.tv4.nordicplayer.R
import androidx.media3.exoplayer.offline.DownloadService as ExoDownloadService

/**
 * Base background service for handling downloads.
 */
@OptIn(UnstableApi::class)
abstract class DownloadService(
    foregroundNotificationId: Int,
) : ExoDownloadService(
    foregroundNotificationId,
    ExoDownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    DOWNLOAD_CHANNEL_ID,
    R.string.offline_download_notification_channel,
    0
) {

    /**
     * Built on first use, when the service context is ready. It uses the same channel ID as the
     * base class, so its notifications go to the channel the base class created.
     */
    val downloadNotificationHelper by lazy { DownloadNotificationHelper(this, DOWNLOAD_CHANNEL_ID) }

    private companion object {
        const val DOWNLOAD_CHANNEL_ID = "download_channel"
    }
}
