/*
 * Appends tags to a builder as one comma-separated list, skipping null or empty tags.
 */
package se.tv4.nordicplayer.ads

internal object AdTags {
    internal fun appendTag(
        tag: String?,
        tagBuilder: StringBuilder,
    ) {
        if (tag.isNullOrEmpty()) {
            return
        }
        // Only later tags get a leading comma, so a then b yields a,b.
        if (tagBuilder.isEmpty()) {
            tagBuilder.append(tag)
        } else {
            tagBuilder.append(',')
            tagBuilder.append(tag)
        }
    }
}
