package se.tv4.cc3.dto.cc3

import com.google.gson.annotations.SerializedName

/**
 * [ReceiverError] represents an error reported by the receiver.
 *
 * @property [code] The error code
 * @property [message] The error message
 */
internal data class ReceiverError(
        @SerializedName("code")
        val code: Int?,

        @SerializedName("message")
        val message: String?
)
