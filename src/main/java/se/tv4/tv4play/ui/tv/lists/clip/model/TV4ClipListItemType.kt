/*
 * Lists the two kinds of clip row, regular and news.
 */
package se.tv4.tv4play.ui.tv.lists.clip.model

enum class TV4ClipListItemType {
    REGULAR,
    NEWS,
}
