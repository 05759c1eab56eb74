/*
 * Carries a numeric audio track id as a message tagged "changeAudioTrack".
 */
package se.tv4.cc3.dto.cc3

data class ChangeAudioTrack(
    val value: Long,
) : SendableCastMessage {
    val type = "changeAudioTrack"
}
