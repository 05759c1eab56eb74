/*
 * Lists the four kinds of media breakpoint: ad, end credits, recap and intro.
 */
package se.tv4.nordicplayer.video

enum class MediaBreakpointType {
    AD,
    END_CREDITS,
    RECAP,
    INTRO,
}
