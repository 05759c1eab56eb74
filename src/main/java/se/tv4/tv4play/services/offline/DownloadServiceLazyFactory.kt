/*
 * Acts as a lazy initializer for DownloadService: kind 0 builds the terminal-state listener, and
 * any other kind returns the service's downloadNotificationHelper.
 */
package se.tv4.tv4play.services.offline

import androidx.media3.exoplayer.offline.DownloadNotificationHelper

// Builds the lazily created members of DownloadService, selected by kind
class DownloadServiceLazyFactory(
    private val service: DownloadService,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Reading notificationHelper here forces that lazy first, so the listener shares the
            // service's single notification helper.
            TERMINAL_STATE_NOTIFICATION_HELPER -> DownloadService.Companion.TerminalStateNotificationHelper(
                /* context = */ service,
                /* notificationHelper = */ service.notificationHelper.value as DownloadNotificationHelper,
                /* buildPendingIntent = */ DownloadService.Companion::createDownloadsPendingIntent
            )

            else -> service.downloadNotificationHelper
        }
    }

    companion object {
        const val NOTIFICATION_HELPER = 1
        const val TERMINAL_STATE_NOTIFICATION_HELPER = 0
    }
}
