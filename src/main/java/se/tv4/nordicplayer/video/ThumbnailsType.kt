/*
 * Three fixed categories that each Thumbnails record is tagged with.
 */
package se.tv4.nordicplayer.video

enum class ThumbnailsType {
    MOBILE,
    TABLET,
    TV
}
