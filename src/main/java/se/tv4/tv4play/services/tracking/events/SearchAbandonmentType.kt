/*
 * Ways a search can be abandoned, each with a lowercase name string.
 */
package se.tv4.tv4play.services.tracking.events

enum class SearchAbandonmentType(val abandonmentTypeName: String) {
    BACKSPACE("backspace"),
    CLEAR("clear");
}
