/*
 * Maps the activation state to a QR image. A success renders the verification URL with the user
 * code appended as a code query parameter, while failure and loading states pass through as Error
 * and Loading.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

import android.graphics.Bitmap
import androidx.lifecycle.LiveDataScope
import com.google.zxing.WriterException
import se.tv4.tv4play.domain.model.account.InitActivationResult
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.ResourceState
import se.tv4.tv4play.ui.common.util.QrCodeFactory

internal suspend inline fun LiveDataScope<ResourceState<Bitmap>>.qrCodeStateBlock(
    requestState: RequestState<InitActivationResult>,
) {
    when (requestState) {
        is RequestState.Success -> {
            try {
                emit(ResourceState.Loading())
                // Example: verificationUrl U and userCode C give the query U?code=C. A
                // WriterException from encoding becomes an Error with that exception's message and
                // cause.
                val bitmap = QrCodeFactory.generateQrCode(
                    query = "${requestState.data!!.verificationUrl}?code=${requestState.data!!.userCode}",
                    configuration = QrCodeFactory.defaultConfiguration
                )
                emit(ResourceState.Ready(bitmap))
            } catch (exception: WriterException) {
                emit(ResourceState.Error(exception.message, exception.cause))
            }
        }
        is RequestState.Failure -> {
            emit(
                ResourceState.Error(
                    requestState.message,
                    requestState.cause
                )
            )
        }
        is RequestState.Loading -> emit(ResourceState.Loading())
    }
}
