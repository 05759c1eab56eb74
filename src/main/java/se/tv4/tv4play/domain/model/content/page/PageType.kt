/*
 * Lists the kinds of page; each constant's id string is spelled exactly like the constant's own
 * name.
 */
package se.tv4.tv4play.domain.model.content.page

enum class PageType(val id: String) {
    REGULAR_PAGE("REGULAR_PAGE"),
    SPORTS_PAGE("SPORTS_PAGE"),
    CLIP_PAGE("CLIP_PAGE"),
    STATIC_CLIPS("STATIC_CLIPS"),
    STATIC_ALPHABETICAL("STATIC_ALPHABETICAL"),
    STATIC_MOST_VIEWED("STATIC_MOST_VIEWED"),
    STATIC_NEWS_PAGE("STATIC_NEWS_PAGE"),
    STATIC_TV_TABLE("STATIC_TV_TABLE")
}
