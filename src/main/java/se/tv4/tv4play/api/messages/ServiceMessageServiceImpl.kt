package se.tv4.tv4play.api.messages

import retrofit2.HttpException
import se.tv4.tv4play.api.clientgateway.impl.mappers.toServiceMessage
import se.tv4.tv4play.api.util.toRemoteApiException
import se.tv4.tv4play.domain.model.message.ServiceMessage

class ServiceMessageServiceImpl(
    private val restApi: ServiceMessagesRestApi,
) : ServiceMessagesService {
    override suspend fun fetchServiceMessages(): List<ServiceMessage> {
        val serviceMessages = ArrayList<ServiceMessage>()
        // An error status is thrown; a missing body or missing list yields an empty list rather
        // than an error, and DTOs that fail mapping are dropped.
        return try {
            // Gson may leave the list unset, so it is null-checked despite its declared type
            restApi.fetchPublishedMessages().also { if (!it.isSuccessful) throw HttpException(it) }
                .body()?.messages?.let { dtos ->
                serviceMessages.addAll(dtos.mapNotNull { it.toServiceMessage() })
            }
            serviceMessages
        } catch (e: Exception) {
            // Every failure, including HTTP parsing errors, reaches callers as a remote API
            // exception.
            throw e.toRemoteApiException()
        }
    }
}
