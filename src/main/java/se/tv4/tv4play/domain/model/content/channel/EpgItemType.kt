/*
 * Enumerates the guide entry kinds: live, recorded or unknown.
 */
package se.tv4.tv4play.domain.model.content.channel

enum class EpgItemType {
    LIVE,
    RECORDED,
    UNKNOWN,
}
