package se.tv4.cc3.dto.cc3

/**
 * Sent as a fixed literal, so it bypasses the default Gson serialization.
 */
internal val REQUEST_CURRENT_MEDIA: SendableCastMessage = object : SendableCastMessage {
    // Asks the receiver for the currently loaded media.
    override fun toJsonString() = """{ "type": "getCurrentMedia" }"""
}
