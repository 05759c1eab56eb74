/*
 * Names the three kinds of channel panel that ChannelPanel can carry.
 */
package se.tv4.tv4play.domain.model.content.panel

enum class ChannelPanelType {
    SIMPLE,
    EPG,
    UNKNOWN
}
