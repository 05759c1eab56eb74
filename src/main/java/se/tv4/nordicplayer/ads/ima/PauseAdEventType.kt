/*
 * Lists what can happen to a pause ad, including not being found.
 */
package se.tv4.nordicplayer.ads.ima

enum class PauseAdEventType {
    LOADED,
    CLOSE,
    CLICK,
    NOT_FOUND
}
