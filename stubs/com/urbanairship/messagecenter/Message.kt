// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.messagecenter

class Message(
    val messageId: String,
    val title: String,
    val extrasMap: Map<String, String>,
    val listIconUrl: String?,
    val sentDateMS: Long,
    var isRead: Boolean = false,
    var isDeleted: Boolean = false,
)
