/*
 * Lists the actions a download button click can ask the caller to perform.
 */
package se.tv4.tv4play.ui.common.widgets.downloadButton

enum class DownloadAction {
    REMOVE,
    ABORT,
    DOWNLOAD,
    QUEUED_RESUME,
    RENEW_ACTIVE_LICENSE,
    RENEW_EXPIRED_LICENSE,
    FAILED_RESUME,
}
