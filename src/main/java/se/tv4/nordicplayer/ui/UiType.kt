/*
 * Lists three UI kinds, DEFAULT, TV and CLIP, which carry no data.
 */
package se.tv4.nordicplayer.ui

enum class UiType {
    DEFAULT,
    TV,
    CLIP
}
