/*
 * Kinds of cell in a channel panel; each ordinal doubles as a RecyclerView view type.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

enum class ChannelPanelItemType {
    STANDARD_CHANNEL,
    VIRTUAL_CHANNEL,
    UPGRADE_PACKAGE_CTA,
    LOAD_MORE
}
