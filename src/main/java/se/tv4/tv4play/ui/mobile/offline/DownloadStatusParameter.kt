/*
 * Feeds DownloadStatus values to Compose previews through an empty sequence, built anew on each
 * read of values.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import se.tv4.nordicplayer.service.offline.data.DownloadStatus

class DownloadStatusParameter : PreviewParameterProvider<DownloadStatus> {
    override val values: Sequence<DownloadStatus>
        get() = sequenceOf()
}
