/*
 * Search result filters, each tied to a fixed tab position from 0 to 4.
 */
package se.tv4.tv4play.ui.tv.search

enum class SearchAssetFilter(val tabIndex: Int) {
    ALL(0),
    PROGRAMS(1),
    CLIPS(2),
    SPORT_EVENTS(3),
    PAGES(4);

    companion object
}
