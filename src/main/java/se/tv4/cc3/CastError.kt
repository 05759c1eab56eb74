package se.tv4.cc3

import com.google.android.gms.cast.MediaError

/**
 * Information about an error related to the use of Google Cast over the Android SDK
 */
data class CastError(
    /**
     * A Google Cast code specifying the error
     */
    val castErrorCode: Int? = null,

    /**
     * The Google Cast error type
     */
    val castErrorType: String? = null,

    /**
     * The internal Cast description of the error
     */
    val castErrorReason: String? = null
) {
    /**
     * Builds from a Cast MediaError, taking the detailed error code rather than the request id or
     * plain code.
     */
    internal constructor(mediaError: MediaError) : this(
        castErrorCode = mediaError.detailedErrorCode,
        castErrorType = mediaError.type,
        castErrorReason = mediaError.reason
    )
}
