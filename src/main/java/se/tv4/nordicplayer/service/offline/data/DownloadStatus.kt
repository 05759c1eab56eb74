/*
 * Mirrors the Media3 download states by their int values, plus NONE, so a raw state can be mapped
 * to an entry.
 */
package se.tv4.nordicplayer.service.offline.data

import androidx.media3.exoplayer.offline.Download

enum class DownloadStatus(val value: Int) {
    QUEUED(Download.STATE_QUEUED),
    STOPPED(Download.STATE_STOPPED),
    DOWNLOADING(Download.STATE_DOWNLOADING),
    COMPLETED(Download.STATE_COMPLETED),
    FAILED(Download.STATE_FAILED),
    REMOVING(Download.STATE_REMOVING),
    RESTARTING(Download.STATE_RESTARTING),
    NONE(8);

    /**
     * Gives display names; the else branch is reached only by NONE.
     */
    override fun toString(): String {
        return when (this) {
            QUEUED -> "Queued"
            STOPPED -> "Stopped"
            DOWNLOADING -> "Downloading"
            COMPLETED -> "Completed"
            FAILED -> "Failed"
            REMOVING -> "Removing"
            RESTARTING -> "Restarting"
            else -> "None"
        }
    }

    /**
     * The empty companion lets extension functions be declared on DownloadStatus.Companion.
     */
    companion object
}
