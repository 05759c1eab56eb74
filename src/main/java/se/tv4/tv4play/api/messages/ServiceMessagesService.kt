/*
 * Contract for a suspending fetch of service messages as domain models.
 */
package se.tv4.tv4play.api.messages

import se.tv4.tv4play.domain.model.message.ServiceMessage

interface ServiceMessagesService {
    suspend fun fetchServiceMessages(): List<ServiceMessage>
}
