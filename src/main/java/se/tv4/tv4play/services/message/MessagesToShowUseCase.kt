/*
 * Declares fetching the next service or modal message to show, and marking each kind as dismissed.
 */
package se.tv4.tv4play.services.message

import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.domain.model.message.ServiceMessage

interface MessagesToShowUseCase {

    suspend fun getNextServiceMessage(): ServiceMessage?

    fun dismissModalMessage(message: ModalMessage)

    fun dismissServiceMessage(message: ServiceMessage)

    fun getNextModalMessage(isGuestUser: Boolean): ModalMessage?

}
