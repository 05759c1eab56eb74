/*
 * Enumerates the content reasons a Finnish rating can list.
 */
package se.tv4.tv4play.domain.model.content.parental

enum class ParentalRestrictionReasonType {
    ANXIETY,
    DRUGS,
    SEX,
    VIOLENCE
}
