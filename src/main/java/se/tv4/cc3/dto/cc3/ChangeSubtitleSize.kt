/*
 * Carries a subtitle size string, tagged "setSubtitlesSize" rather than the class name.
 */
package se.tv4.cc3.dto.cc3

data class ChangeSubtitleSize(
    val value: String,
) : SendableCastMessage {
    val type = "setSubtitlesSize"
}
