// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.messagecenter

/** The message center's messages; none arrive here, as there is no Airship backend. */
class Inbox {
    private val messages = mutableListOf<Message>()
    private val listeners = mutableListOf<InboxListener>()

    fun getMessages(): List<Message> = messages.filterNot { it.isDeleted }

    val unreadCount: Int get() = getMessages().count { !it.isRead }

    fun addListener(listener: InboxListener) {
        listeners += listener
    }

    fun removeListener(listener: InboxListener) {
        listeners -= listener
    }

    /** Fetches the messages; the callback, if any, hears whether that succeeded. */
    fun fetchMessages(callback: FetchMessagesCallback?) {
        callback?.onFinished(true)
        listeners.forEach { it.onInboxUpdated() }
    }

    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }
}

fun interface InboxListener {
    fun onInboxUpdated()
}
