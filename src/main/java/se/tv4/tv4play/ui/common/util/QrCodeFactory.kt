/*
 * Renders a string as a QR code bitmap with ZXing, painting each matrix cell in the configured
 * foreground or background color. The default configuration is 500 by 500, black on white.
 */
package se.tv4.tv4play.ui.common.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object QrCodeFactory {
    data class Configuration(
        val width: Int,
        val height: Int,
        val foregroundColor: Int = Color.BLACK,
        val backgroundColor: Int
    )

    val defaultConfiguration = Configuration(
        width = 500,
        height = 500,
        backgroundColor = Color.WHITE
    )

    /**
     * Runs on Dispatchers.Default because the per-pixel loop is CPU work; at the default size that
     * is 250,000 setPixel calls. Encoding errors propagate to the caller.
     */
    suspend fun generateQrCode(query: String, configuration: Configuration): Bitmap = withContext(Dispatchers.Default) {
        val bitmap = Bitmap.createBitmap(configuration.width, configuration.height, Bitmap.Config.ARGB_8888)

        /**
         * The matrix is requested at the bitmap's size, so each (x, y) maps to one pixel. MARGIN 0
         * drops the quiet zone, so the code fills the bitmap edge to edge.
         */
        val matrix = MultiFormatWriter().encode(
            query,
            BarcodeFormat.QR_CODE,
            configuration.width,
            configuration.height,
            mapOf(EncodeHintType.MARGIN to 0)
        )
        for (x in 0 until configuration.width) {
            for (y in 0 until configuration.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) {
                    configuration.foregroundColor
                } else {
                    configuration.backgroundColor
                })
            }
        }

        return@withContext bitmap
    }
}
