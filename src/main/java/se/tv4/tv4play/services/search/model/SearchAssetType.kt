/*
 * Lists the four kinds of asset a search can return.
 */
package se.tv4.tv4play.services.search.model

enum class SearchAssetType {
    PROGRAM,
    CLIP,
    SPORT_EVENT,
    PAGE,
    ;
}
