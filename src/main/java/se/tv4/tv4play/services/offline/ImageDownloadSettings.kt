package se.tv4.tv4play.services.offline

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Image output settings: width cap, height cap, format and file extension.
 */
@StabilityInferred(parameters = 0)
class ImageDownloadSettings(
    val maxWidth: Int,
    val maxHeight: Int,
    val compressFormat: Bitmap.CompressFormat,
    val fileExt: String
)
