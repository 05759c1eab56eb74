/*
 * Routes one untyped callback value into the notification center fragment, and the kind fixed at
 * construction decides how the value is cast. Clicked messages with a deep link go to the hosting
 * activity. Loaded lists switch the fragment's views between the error, empty and filled states
 * and feed the adapter.
 */
package se.tv4.tv4play.ui.mobile.myaccount.notifications

import android.widget.Toast
import se.tv4.tv4play.domain.model.notification.NotificationCenterMessage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4playtab.R

// kind 0 handles a clicked message, any other kind handles a loaded message list
class NotificationCenterFragmentCallback(val fragment: NotificationCenterFragment, val kind: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            // A value of another type throws ClassCastException. The list cast below checks only
            // that the value is a List or null, not the type of its elements.
            0 -> onMessageClicked(value as NotificationCenterMessage)
            else -> onMessagesLoaded(value as List<NotificationCenterMessage>?)
        }
    }

    private fun onMessageClicked(message: NotificationCenterMessage) {
        // The click does nothing if the message has no deep link or the host is not a
        // BottomNavigationActivity.
        message.deepLink?.let {
            (fragment.activity as? BottomNavigationActivity)?.processUriScheme(it)
        }
    }

    private fun onMessagesLoaded(messages: List<NotificationCenterMessage>?) {
        // A null list means the load failed, so both the empty layout and the list are hidden
        // behind the toast.
        if (messages == null) {
            Toast.makeText(fragment.requireContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show()
            fragment.binding?.let {
                it.layoutNoContent.hide()
                it.messagesRecyclerview.hide()
            }
        } else if (messages.isEmpty()) {
            fragment.binding?.let {
                it.emptyTitle.text = fragment.getString(R.string.notification_center_empty_title)
                it.emptyMessage.text = fragment.getString(R.string.notification_center_empty_message)
                it.layoutNoContent.show()
                it.messagesRecyclerview.hide()
            }
        } else {
            fragment.binding?.let {
                it.layoutNoContent.hide()
                it.messagesRecyclerview.show()
            }
            // If the adapter is null, the list is shown but nothing is submitted to it.
            fragment.adapter?.submitList(messages)
        }
    }
}
