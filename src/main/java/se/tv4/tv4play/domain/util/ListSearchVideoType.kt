/*
 * Enumerates four video kinds: clip, page, program and sport event.
 */
package se.tv4.tv4play.domain.util

enum class ListSearchVideoType {
    CLIP,
    PAGE,
    PROGRAM,
    SPORT_EVENT,
}
