/*
 * Holds the user code, device code and verification URL returned when activation starts.
 */
package se.tv4.tv4play.domain.model.account

data class InitActivationResult(
    val userCode: String,
    val deviceCode: String,
    val verificationUrl: String
)
