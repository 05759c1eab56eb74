package se.tv4.tv4play.services.notification

import com.urbanairship.messagecenter.InboxListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits from the service's inbox now and on every inbox update until disposed: the messages
 * mapped to the app model for [kind] 0, the unread count for any other kind.
 */
class InboxEmitter<T : Any>(private val service: AirshipInboxService, private val kind: Int) : ObservableOnSubscribe<T> {
    override fun subscribe(emitter: ObservableEmitter<T>) {
        val listener = InboxListener { emit(emitter) }
        service.inbox.addListener(listener)
        emitter.setCancellable { service.inbox.removeListener(listener) }
        emit(emitter)
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit(emitter: ObservableEmitter<T>) {
        val value: Any = if (kind == 0) {
            service.inbox.getMessages().map { it.toNotificationCenterMessage() }
        } else {
            service.inbox.unreadCount
        }
        emitter.onNext(value as T)
    }
}
