/*
 * Download states for offline items; toOfflineState never returns None.
 */
package se.tv4.tv4play.domain.model.content.offline

enum class OfflineState {
    Downloading,
    Paused,
    Completed,
    Failed,
    Queued,
    Expired,
    Removing,
    RenewLicense,
    Waiting,
    None
}
