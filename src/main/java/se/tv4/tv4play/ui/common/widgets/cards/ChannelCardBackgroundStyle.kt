/*
 * Two background styles, light and dark, that a channel card can use.
 */
package se.tv4.tv4play.ui.common.widgets.cards

enum class ChannelCardBackgroundStyle {
    LIGHT,
    DARK,
}
