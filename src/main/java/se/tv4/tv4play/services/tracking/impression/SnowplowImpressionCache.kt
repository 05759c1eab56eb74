/*
 * Holds a module-visible, insertion-ordered set of impression keys.
 */
package se.tv4.tv4play.services.tracking.impression

class SnowplowImpressionCache {
    internal val seenKeys = LinkedHashSet<SnowplowImpressionKey>()
}
