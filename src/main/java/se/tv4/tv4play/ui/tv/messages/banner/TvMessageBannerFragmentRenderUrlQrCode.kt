package se.tv4.tv4play.ui.tv.messages.banner

import android.graphics.Color
import android.widget.ImageView
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.ui.common.util.AnimationUtils
import se.tv4.tv4play.ui.common.util.QrCodeFactory
import se.tv4.tv4playtab.R

/**
 * Renders the message URL as a square QR code bitmap into the given image view, then fades the
 * view in. The work is suspending, so callers must invoke it from a coroutine.
 */
internal suspend fun TvMessageBannerFragment.renderUrlQrCode(message: ServiceMessage, imageView: ImageView) {
    val messageUrl = message.url
    // One pixel size is used for both width and height, so the code is square. The transparent
    // background lets the banner show through.
    val qrCodeConfigurationSize = resources.getDimensionPixelSize(R.dimen.message_banner_qr_code_size)
    val qrCodeConfiguration =
        QrCodeFactory.Configuration(
            width = qrCodeConfigurationSize,
            height = qrCodeConfigurationSize,
            backgroundColor = Color.TRANSPARENT
        )
    val bitmap = QrCodeFactory.generateQrCode(
        query = messageUrl.orEmpty(),
        configuration = qrCodeConfiguration
    )
    // Android allows view access only on the main thread, so this must resume there after the
    // bitmap is generated.
    imageView.setImageBitmap(bitmap)
    AnimationUtils.fadeIn(imageView)
}
