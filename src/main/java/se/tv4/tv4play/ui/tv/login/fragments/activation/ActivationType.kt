/*
 * The two login activation flows, one reported by each fragment.
 */
package se.tv4.tv4play.ui.tv.login.fragments.activation

enum class ActivationType {
    QR_CODE,
    ACTIVATION_CODE
}
