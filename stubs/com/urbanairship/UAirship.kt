// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship

import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

/** The Airship singleton: channel, contact, push and privacy settings kept on the device. */
class UAirship private constructor() {
    val channel = AirshipChannel()
    val contact = Contact()
    val pushManager = PushManager()
    val privacyManager = PrivacyManager()

    companion object {
        private val instance by lazy { UAirship() }

        @JvmStatic
        fun shared(): UAirship = instance
    }
}
