/*
 * Wraps an optional consent value under the fixed type tag "gdprConsentString".
 */
package se.tv4.cc3.dto.cc3

data class GdprConsent(
    val value: String? = null,
) : SendableCastMessage {
    val type = "gdprConsentString"
}
