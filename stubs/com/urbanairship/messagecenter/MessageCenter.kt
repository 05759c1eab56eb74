// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {
    val inbox = Inbox()

    companion object {
        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
