/*
 * Carries the access and refresh tokens that are returned when activation finishes.
 */
package se.tv4.tv4play.domain.model.account

data class FinishActivationResult(
    val accessToken: String,
    val refreshToken: String
)
