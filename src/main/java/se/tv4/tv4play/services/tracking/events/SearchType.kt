/*
 * Six search result kinds, each paired with a fixed string value.
 */
package se.tv4.tv4play.services.tracking.events

enum class SearchType(val value: String) {
    CLIP("Clip"),
    MOVIE("Movie"),
    PAGE("PageReference"),
    SERIES("Series"),
    SPORT_EVENT("SportEvent"),
    UNKNOWN("Unknown");
}
