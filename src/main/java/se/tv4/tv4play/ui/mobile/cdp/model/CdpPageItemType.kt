/*
 * Enumerates the kinds of CDP page items, each with a distinct integer id running from 0 to 15 in
 * declaration order.
 */
package se.tv4.tv4play.ui.mobile.cdp.model

enum class CdpPageItemType(val id: Int) {
    MOVIE_HEADER(0),
    SERIES_HEADER(1),
    SPORT_EVENT_HEADER(2),
    TABS(3),
    SIMILAR_TITLE(4),
    DETAILS(5),
    CLIP_PANEL(6),
    EPISODES_HEADER(7),
    EPISODE(8),
    EPISODE_LOADING_MORE(9),
    UPSELL_EPISODE(10),
    UPCOMING_EPISODE(11),
    UPCOMING_UPSELL_EPISODE(12),
    ELIMINATION_POLL(13),
    SURVEY_POLL(14),
    VOTING_MESSAGE(15),
}
