/*
 * Results of EpgItem.getVodType: on-demand media available now, available later, or absent.
 */
package se.tv4.tv4play.domain.model.content.channel

enum class EpgVodType {
    AVAILABLE,
    FUTURE,
    UNAVAILABLE,
}
