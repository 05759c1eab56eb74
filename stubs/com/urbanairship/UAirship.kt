// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship

import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class UAirship {
    val channel: AirshipChannel = AirshipChannel()
    val contact: Contact = Contact()
    val pushManager: PushManager = PushManager()
    val privacyManager: PrivacyManager = PrivacyManager()
}
