package se.tv4.cc3.dto.cc3

data class ChangeTextTrack(val value: Long?) : SendableCastMessage {

    // A track id of -1 is sent as no text track (null).
    constructor(trackId: Long) : this(
        value = trackId.takeUnless { it == -1L }
    )

    /**
     * A null value means no text track should be shown.
     */
    val type = "changeTextTrack"
}
