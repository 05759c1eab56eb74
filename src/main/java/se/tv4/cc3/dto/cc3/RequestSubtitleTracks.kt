package se.tv4.cc3.dto.cc3

/**
 * A fixed literal like REQUEST_CURRENT_MEDIA; no fields are serialized.
 */
internal val REQUEST_SUBTITLE_TRACKS: SendableCastMessage = object : SendableCastMessage {
    // Asks the receiver for its text (subtitle) tracks.
    override fun toJsonString() = """{ "type": "getTextTracks" }"""
}
