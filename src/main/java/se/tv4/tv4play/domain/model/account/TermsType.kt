/*
 * Names the two kinds of terms, the privacy policy and the user terms.
 */
package se.tv4.tv4play.domain.model.account

enum class TermsType {
    PRIVACY_POLICY,
    USER_TERMS
}
