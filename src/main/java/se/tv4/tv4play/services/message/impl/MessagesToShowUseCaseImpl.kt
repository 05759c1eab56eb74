/*
 * Picks the next unseen service message from a remote service and the next modal message from
 * cached remote config, using dates kept in MessageStore as read markers. A message qualifies only
 * if its date is after the stored marker, or if no marker exists, and the oldest qualifying one is
 * returned. Dismissing a message stores its date, so that message and older ones drop out of later
 * results.
 */
package se.tv4.tv4play.services.message.impl

import java.text.SimpleDateFormat
import java.util.TimeZone
import se.tv4.tv4play.api.messages.ServiceMessagesService
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.api.storage.SharedEngineeringSettingsStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.domain.model.message.ServiceMessageLevel
import se.tv4.tv4play.domain.model.message.ServiceMessageMode
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4play.services.message.MessagesToShowUseCase
import timber.log.Timber

class MessagesToShowUseCaseImpl(
    private val remoteConfigCache: RemoteConfigCache,
    private val serviceMessageService: ServiceMessagesService,
    private val messageStore: MessageStore,
    private val engineeringSettings: SharedEngineeringSettingsStore,
) : MessagesToShowUseCase {
    /**
     * Returns null when no fetched message is newer than the marker, or when the fetch throws
     * RemoteApiException; other exceptions propagate.
     */
    override suspend fun getNextServiceMessage(): ServiceMessage? { return try {
        if (engineeringSettings.isSharedEngineeringEnabled()) {
            // This skips both the fetch and the marker filter, so the test message is returned
            // even after a dismissal.
            return createTestMessage()
        }

        serviceMessageService
            .fetchServiceMessages()
            .filter { message ->
                val updatedAt = message.updatedAt
                // The marker is reread for each message, and with none stored every message
                // passes. Example: with a marker of 10:00 and messages at 09:00, 10:00 and 11:00,
                // only 11:00 is kept, because after() is strict.
                messageStore.getLastServiceMessageDate()
                    ?.let { lastShownDate ->
                        updatedAt.after(lastShownDate)
                    }
                    ?: true
            }.minByOrNull {
                it.updatedAt
            }
    } catch (e: RemoteApiException) {
        Timber.e(e, "Failed to fetch service messages")
        null
    } }

    override fun dismissModalMessage(message: ModalMessage) {
        val created = message.created
        // Modal dismissals write the last modal message date that
        // getNextModalMessage filters on.
        messageStore.setLastModalMessageDate(created)
    }

    override fun dismissServiceMessage(message: ServiceMessage) {
        val updatedAt = message.updatedAt
        // Service dismissals write the last service message date
        // that getNextServiceMessage filters on.
        messageStore.setLastServiceMessageDate(updatedAt)
    }

    override fun getNextModalMessage(isGuestUser: Boolean): ModalMessage? =
        remoteConfigCache
            .getConfig()
            .modalMessages
            .filter { message ->
                val showToAllUsers = message.appliesToNonGoogleDevice
                // Guests see every modal message; other users see only those with
                // appliesToNonGoogleDevice set.
                isGuestUser || showToAllUsers

            }.filter {
                val created = it.created
                val lastReadDate = messageStore.getLastModalMessageDate()

                // This uses the same strict after() test as service messages, but against the
                // separate modal marker.
                lastReadDate?.let { lastReadDate ->
                    created.after(lastReadDate)
                }
                    ?: true
            }.minByOrNull {
                it.created
            }

    private fun createTestMessage(): ServiceMessage {
        // The calendar from DateTimeUtils.stockholmCalendar serves both as updatedAt and,
        // formatted in the Europe/Stockholm zone with a numeric offset, inside the message text.
        val datetime = DateTimeUtils.stockholmCalendar

        val date = datetime.time

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getLocale())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Stockholm")
        val parsedDate = simpleDateFormat.format(date)

        return ServiceMessage(
            updatedAt = datetime,
            level = ServiceMessageLevel.SEVERE,
            text = "Test message from $parsedDate",
            url = null,
            urlText = null,
            mode = ServiceMessageMode.REGULAR,
        )
    }

}
