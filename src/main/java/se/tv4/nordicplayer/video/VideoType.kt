/*
 * Three fixed video kinds; Video.type defaults to DEFAULT.
 */
package se.tv4.nordicplayer.video

enum class VideoType {
    DEFAULT,
    CLIP,
    CHANNEL
}
