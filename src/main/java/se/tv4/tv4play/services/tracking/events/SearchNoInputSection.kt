/*
 * Two search sections, history and popular, each with a lowercase name string.
 */
package se.tv4.tv4play.services.tracking.events

enum class SearchNoInputSection(val sectionName: String) {
    HISTORY("history"),
    POPULAR("popular");
}
