// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.channel

/** The device's channel and its tags. */
class AirshipChannel {
    var tags: Set<String> = emptySet()
        private set

    fun editTags(): TagEditor = TagEditor { clear, add, remove ->
        val updated = if (clear) mutableSetOf() else tags.toMutableSet()
        updated.addAll(add)
        updated.removeAll(remove)
        tags = updated
    }
}

class TagEditor internal constructor(private val onApply: (Boolean, Set<String>, Set<String>) -> Unit) {
    private var clear = false
    private val add = mutableSetOf<String>()
    private val remove = mutableSetOf<String>()

    fun clear(): TagEditor = apply { clear = true }
    fun addTags(tags: Set<String>): TagEditor = apply { add.addAll(tags) }
    fun removeTags(tags: Set<String>): TagEditor = apply { remove.addAll(tags) }
    fun apply() = onApply(clear, add, remove)
}
