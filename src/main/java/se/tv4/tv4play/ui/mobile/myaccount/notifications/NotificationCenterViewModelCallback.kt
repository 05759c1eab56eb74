package se.tv4.tv4play.ui.mobile.myaccount.notifications

import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage

// kind 0 receives the message list, kind 1 a load error, any other kind the unread count
class NotificationCenterViewModelCallback(val viewModel: NotificationCenterViewModel, val kind: Int) :
    Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.messages.value = value as List<NotificationCenterMessage>?
            1 -> viewModel.messages.value = null
            else -> viewModel.unreadCount.value = value as Int
        }
    }
}
