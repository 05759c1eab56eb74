// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.contacts

/** The named user the channel belongs to. */
class Contact {
    var namedUserId: String? = null
        private set

    fun identify(externalId: String) {
        namedUserId = externalId
    }

    fun reset() {
        namedUserId = null
    }
}
