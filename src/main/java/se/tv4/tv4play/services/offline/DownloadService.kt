/*
 * Runs downloads as a foreground service on top of the player library's download service, and
 * supplies its download manager, progress notification and job scheduler. Three lazy members hold
 * the manager and two notification helpers. DownloadServiceLazyFactory builds both helpers, and
 * the terminal-state helper reuses the shared DownloadNotificationHelper. Each call to
 * getDownloadManager attaches the terminal-state helper as a listener, which posts a separate
 * notification with its own id when a download completes or fails. Tapping any of these
 * notifications opens the downloads screen through one PendingIntent builder that refuses to run
 * on TV.
 */
package se.tv4.tv4play.services.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import se.tv4.nordicplayer.service.offline.provider.DownloadProvider
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity

@OptIn(UnstableApi::class)
@StabilityInferred(parameters = 0)
class DownloadService : se.tv4.nordicplayer.service.offline.service.DownloadService(FOREGROUND_NOTIFICATION_ID) {
    /**
     * Created on first access by DownloadProvider, so the manager is obtained once per service
     * instance and reused on every later call.
     */
    private val lazyDownloadManager: Lazy<Any> = lazy { DownloadProvider.getDownloadManager(this) }
    /**
     * Public because DownloadServiceLazyFactory reads it when it builds the terminal-state helper;
     * its factory kind falls through to the service's downloadNotificationHelper.
     */
    val notificationHelper: Lazy<Any> =
        lazy(DownloadServiceLazyFactory(this, DownloadServiceLazyFactory.NOTIFICATION_HELPER))
    /**
     * Lazy so that one listener instance exists per service, and the remove-then-add in
     * getDownloadManager depends on that identity.
     */
    private val terminalStateNotificationHelper: Lazy<Any> =
        lazy(DownloadServiceLazyFactory(this, DownloadServiceLazyFactory.TERMINAL_STATE_NOTIFICATION_HELPER))

    /**
     * Returns the same manager every time, but re-attaches the terminal-state listener on each
     * call.
     */
    override fun getDownloadManager(): DownloadManager {
        val downloadManager = lazyDownloadManager.value as DownloadManager
        // Remove first so the listener is never registered twice
        downloadManager.removeListener(terminalStateNotificationHelper.value as TerminalStateNotificationHelper)
        downloadManager.addListener(terminalStateNotificationHelper.value as TerminalStateNotificationHelper)
        return downloadManager
    }

    /**
     * Builds the ongoing progress notification; both branches use the download icon and open the
     * downloads screen when tapped.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // An empty list becomes null here, which selects the branch below that passes a null
        // message.
        val nonEmptyDownloads = downloads.ifEmpty { null }
        return if (nonEmptyDownloads != null) {
            // Each download's request data is decoded as UTF-8 and given its own line; for two
            // downloads whose data decode to "A" and "B" the message is "A\nB".
            val title = nonEmptyDownloads.joinToString("\n") { Util.fromUtf8Bytes(it.request.data) }
            (notificationHelper.value as DownloadNotificationHelper).buildProgressNotification(
                /* context = */ this,
                /* smallIcon = */ R.drawable.ico_ui_download,
                /* contentIntent = */ createDownloadsPendingIntent(this),
                /* message = */ title,
                /* downloads = */ nonEmptyDownloads,
                /* notMetRequirements = */ notMetRequirements
            )
        } else {
            (notificationHelper.value as DownloadNotificationHelper).buildProgressNotification(
                /* context = */ this,
                /* smallIcon = */ R.drawable.ico_ui_download,
                /* contentIntent = */ createDownloadsPendingIntent(this),
                /* message = */ null,
                /* downloads = */ downloads,
                /* notMetRequirements = */ notMetRequirements
            )
        }
    }

    /**
     * A new PlatformScheduler is built on each call, always with JOB_ID, so repeated calls target
     * the same job id.
     */
    override fun getScheduler(): PlatformScheduler {
        return PlatformScheduler(this, JOB_ID)
    }

    companion object {
        /** Below the terminal-state notifications' ids, which start at 2. */
        private const val FOREGROUND_NOTIFICATION_ID = 1
        /**
         * Job ids and notification ids are separate id spaces, so sharing the value 1 with the
         * foreground notification does not clash.
         */
        private const val JOB_ID = 1

        /**
         * Builds an intent for BottomNavigationActivity with the data URI "/downloads". check
         * throws IllegalStateException on TV devices, so TV code paths must not reach it. Request
         * code 1 and FLAG_IMMUTABLE give every call an equivalent PendingIntent that cannot be
         * modified.
         */
        fun createDownloadsPendingIntent(context: Context): PendingIntent {
            check(!context.isTv()) { "This method should not be called on Android TV" }
            return PendingIntent.getActivity(
                context,
                1,
                Intent(
                    context,
                    BottomNavigationActivity::class.java
                ).setData(Uri.parse("/downloads")),
                PendingIntent.FLAG_IMMUTABLE,
                null
            )
        }

        /**
         * Download listener that turns a download reaching STATE_COMPLETED or STATE_FAILED into
         * its own notification; the pending-intent builder is passed in, so its creator chooses
         * where a tap leads.
         */
        class TerminalStateNotificationHelper(
            private val context: Context,
            private val notificationHelper: DownloadNotificationHelper,
            private val buildPendingIntent: (context: Context) -> PendingIntent
        ) : DownloadManager.Listener {
            /**
             * Incremented once for each terminal notification, so these notifications never
             * replace one another or the foreground one at id 1.
             */
            private var nextNotificationId = FIRST_TERMINAL_STATE_NOTIFICATION_ID

            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                // Other states return before an id is taken, so only completed or failed downloads
                // use up ids.
                val notification = when (download.state) {
                    Download.STATE_COMPLETED -> notificationHelper.buildDownloadCompletedNotification(
                        /* context = */ context,
                        /* smallIcon = */ R.drawable.ico_ui_download,
                        /* contentIntent = */ buildPendingIntent(context),
                        /* message = */ Util.fromUtf8Bytes(download.request.data)
                    )

                    // Failures use the error icon, with the same decoded request data as the
                    // message.
                    Download.STATE_FAILED -> notificationHelper.buildDownloadFailedNotification(
                        /* context = */ context,
                        /* smallIcon = */ R.drawable.ico_ui_download_error,
                        /* contentIntent = */ buildPendingIntent(context),
                        /* message = */ Util.fromUtf8Bytes(download.request.data)
                    )

                    else -> {
                        return
                    }
                }
                // Post-increment: a completion followed by a failure are shown with ids 2 and 3,
                // and 4 is left for the next one.
                val notificationId = nextNotificationId++
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (notification != null) {
                    notificationManager.notify(notificationId, notification)
                } else {
                    notificationManager.cancel(notificationId)
                }
            }

            companion object {
                private const val FIRST_TERMINAL_STATE_NOTIFICATION_ID = 2
            }
        }
    }
}
