/*
 * Two-value level enum; ordinals follow the declared order, SEVERE then ATTENTION.
 */
package se.tv4.tv4play.domain.model.message

enum class ServiceMessageLevel {
    SEVERE, ATTENTION;
}
