/*
 * Maps the GraphQL TermsType enum; safeValueOf returns PRIVACY_POLICY or USER_TERMS on an exact
 * rawValue match and otherwise UNKNOWN__, which the EnumType omits.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class TermsType(
    val rawValue: String,
) {
    PRIVACY_POLICY("PRIVACY_POLICY"),
    USER_TERMS("USER_TERMS"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {

        fun safeValueOf(rawValue: String): TermsType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        val `type`: EnumType = EnumType("TermsType", listOf("PRIVACY_POLICY", "USER_TERMS"))
    }
}
