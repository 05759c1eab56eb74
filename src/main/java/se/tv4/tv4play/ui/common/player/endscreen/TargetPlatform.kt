/*
 * Names the three device classes that code can branch on: phone, tablet and TV.
 */
package se.tv4.tv4play.ui.common.player.endscreen

enum class TargetPlatform {
    PHONE, TABLET, TV
}
