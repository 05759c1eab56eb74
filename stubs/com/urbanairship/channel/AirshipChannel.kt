// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.channel

class AirshipChannel {
    var tags: Set<String> = emptySet()
}
