/*
 * Exposes an Airship inbox as two RxJava observables, messages and unread count, each built from
 * an InboxEmitter; init runs first, so fetchMessages is called before either observable exists.
 */
package se.tv4.tv4play.services.notification

import com.urbanairship.messagecenter.Inbox
import io.reactivex.Observable
import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage

class AirshipInboxService(val inbox: Inbox) {

    init {
        inbox.fetchMessages(null)
    }

    val messages: Observable<List<NotificationCenterMessage>> = Observable.create(
        InboxEmitter(this, 0),
    )

    val unreadCount: Observable<Int> = Observable.create(
        InboxEmitter(this, 1),
    )
}
